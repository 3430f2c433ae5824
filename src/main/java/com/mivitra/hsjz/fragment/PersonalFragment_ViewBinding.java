/*
 * Connects PersonalFragment's fifteen view fields to the views of an inflated layout and clears
 * them on unbind. The constructor looks up each ID in source and writes the result straight into
 * the fragment's package-private fields. unbind nulls the same fields and its own target
 * reference.
 */
package com.mivitra.hsjz.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivitra.hsjz.R;

public class PersonalFragment_ViewBinding implements Unbinder {
    private PersonalFragment target;

    @UiThread
    public PersonalFragment_ViewBinding(PersonalFragment target, View source) {
        this.target = target;

        // Each lookup goes through Butter Knife's findRequiredViewAsType, which throws if the ID
        // is missing or the view has a different type. The string argument names the field in that
        // error.
        target.ll_tixing = Utils.findRequiredViewAsType(source, R.id.ll_tixing, "field 'll_tixing'", LinearLayout.class);
        target.ll_yusuan = Utils.findRequiredViewAsType(source, R.id.ll_yusuan, "field 'll_yusuan'", LinearLayout.class);
        target.ll_about = Utils.findRequiredViewAsType(source, R.id.ll_about, "field 'll_about'", LinearLayout.class);
        target.ll_feedback = Utils.findRequiredViewAsType(source, R.id.ll_feedback, "field 'll_feedback'", LinearLayout.class);
        target.ll_login = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'll_login'", LinearLayout.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
        target.tv_dayCount = Utils.findRequiredViewAsType(source, R.id.tv_dayCount, "field 'tv_dayCount'", TextView.class);
        target.tv_detailedDay = Utils.findRequiredViewAsType(source, R.id.tv_detailedDay, "field 'tv_detailedDay'", TextView.class);
        target.tv_detailedCount = Utils.findRequiredViewAsType(source, R.id.tv_detailedCount, "field 'tv_detailedCount'", TextView.class);
        // curMonthTv is bound to tv_personal_curMonth, so renaming the field or the ID means
        // changing this line and the @BindView annotation together.
        target.curMonthTv = Utils.findRequiredViewAsType(source, R.id.tv_personal_curMonth, "field 'curMonthTv'", TextView.class);
        target.tv_incomeSum = Utils.findRequiredViewAsType(source, R.id.tv_incomeSum, "field 'tv_incomeSum'", TextView.class);
        target.tv_consumeSum = Utils.findRequiredViewAsType(source, R.id.tv_consumeSum, "field 'tv_consumeSum'", TextView.class);
        target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
        // ll_share is looked up last. The lookups are independent, so their order has no effect on
        // the result.
        target.ll_share = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'll_share'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PersonalFragment target = this.target;
        // Calling unbind a second time throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled here, so the fragment no longer holds its
        // views after unbinding. Any field added to the constructor needs a matching line here.
        target.ll_tixing = null;
        target.ll_yusuan = null;
        target.ll_about = null;
        target.ll_feedback = null;
        target.ll_login = null;
        target.tv_name = null;
        target.iv_head = null;
        target.tv_dayCount = null;
        target.tv_detailedDay = null;
        target.tv_detailedCount = null;
        target.curMonthTv = null;
        target.tv_incomeSum = null;
        target.tv_consumeSum = null;
        target.tv_balance = null;
        target.ll_share = null;
    }
}
