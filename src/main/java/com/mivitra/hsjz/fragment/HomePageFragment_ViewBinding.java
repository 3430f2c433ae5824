/*
 * Connects HomePageFragment's seven view fields to the views in an inflated layout and clears them
 * again. The fields are package-private so that this class, which is in the same package, can
 * assign them directly. Several field names differ from their IDs; for example, dataSelectSp is
 * bound to tv_data_spinner.
 */
package com.mivitra.hsjz.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivitra.hsjz.R;

public class HomePageFragment_ViewBinding implements Unbinder {
    private HomePageFragment target;

    @UiThread
    public HomePageFragment_ViewBinding(HomePageFragment target, View source) {
        this.target = target;

        // Butter Knife's findRequiredViewAsType throws if the ID is missing from source or the
        // view has another type, so a layout change fails here rather than later.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'recyclerView'", RecyclerView.class);
        target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
        target.tv_incomeSum = Utils.findRequiredViewAsType(source, R.id.tv_incomeSum, "field 'tv_incomeSum'", TextView.class);
        target.tv_consumeSum = Utils.findRequiredViewAsType(source, R.id.tv_consumeSum, "field 'tv_consumeSum'", TextView.class);
        target.tv_top = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tv_top'", TextView.class);
        target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
        target.dataSelectSp = Utils.findRequiredViewAsType(source, R.id.tv_data_spinner, "field 'dataSelectSp'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomePageFragment target = this.target;
        // A second unbind call throws; the target is cleared before the fields, so a binding can
        // never be reused.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.tv_balance = null;
        target.tv_incomeSum = null;
        target.tv_consumeSum = null;
        target.tv_top = null;
        target.ll_empty = null;
        target.dataSelectSp = null;
    }
}
