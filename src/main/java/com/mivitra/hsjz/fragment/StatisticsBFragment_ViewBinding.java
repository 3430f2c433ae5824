/*
 * Butter Knife binding for StatisticsBFragment. On construction it fills the list, time and income
 * text fields from the given layout view. unbind clears them. The layout must already be inflated
 * when the binding is built, and unbinding twice throws.
 */
package com.mivitra.hsjz.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivitra.hsjz.R;

public class StatisticsBFragment_ViewBinding implements Unbinder {
  private StatisticsBFragment target;

  @UiThread
  public StatisticsBFragment_ViewBinding(StatisticsBFragment target, View source) {
    this.target = target;

    // Fails at once with an exception naming the field if the id is missing or has another view
    // class.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'recyclerView'", RecyclerView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_shouru = Utils.findRequiredViewAsType(source, R.id.tv_shouru, "field 'tv_shouru'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatisticsBFragment target = this.target;
    // target doubles as the bound flag; null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fields so the fragment holds no views after its view is destroyed.
    target.recyclerView = null;
    target.tv_time = null;
    target.tv_shouru = null;
  }
}
