/*
 * Uses ButterKnife to bind the ten view fields of CalendarFragment by ID in the constructor, and
 * sets each back to null in unbind. findRequiredViewAsType throws when a view is missing or of the
 * wrong type, so the layout must hold all ten IDs.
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

import com.always.library.View.LrRecycleview.recyclerview.LRecyclerView;
import com.mivitra.hsjz.R;

public class CalendarFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment, cleared by unbind to mark the bindings as released.
   */
  private CalendarFragment target;

  @UiThread
  public CalendarFragment_ViewBinding(CalendarFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", LRecyclerView.class);
    target.tv_this_time = Utils.findRequiredViewAsType(source, R.id.tv_this_time, "field 'tv_this_time'", TextView.class);
    target.iv_next_month = Utils.findRequiredViewAsType(source, R.id.iv_next_month, "field 'iv_next_month'", ImageView.class);
    target.iv_last_month = Utils.findRequiredViewAsType(source, R.id.iv_last_month, "field 'iv_last_month'", ImageView.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    target.ll_info = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'll_info'", LinearLayout.class);
    target.tv_consumeSum = Utils.findRequiredViewAsType(source, R.id.tv_consumeSum, "field 'tv_consumeSum'", TextView.class);
    target.tv_incomeSum = Utils.findRequiredViewAsType(source, R.id.tv_incomeSum, "field 'tv_incomeSum'", TextView.class);
    target.recyclerView_info = Utils.findRequiredViewAsType(source, R.id.recyclerView_info, "field 'recyclerView_info'", LRecyclerView.class);
    target.tv_jizhang = Utils.findRequiredViewAsType(source, R.id.tv_jizhang, "field 'tv_jizhang'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CalendarFragment target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views.
    target.recyclerView = null;
    target.tv_this_time = null;
    target.iv_next_month = null;
    target.iv_last_month = null;
    target.ll_empty = null;
    target.ll_info = null;
    target.tv_consumeSum = null;
    target.tv_incomeSum = null;
    target.recyclerView_info = null;
    target.tv_jizhang = null;
  }
}
