/*
 * Butter Knife binding for StatisticsAFragment. The constructor looks up three views in the
 * inflated layout and stores them in the fragment's fields. unbind nulls those fields again. The
 * constructor needs the layout already inflated, and unbind may run only once per binding.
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

public class StatisticsAFragment_ViewBinding implements Unbinder {
  private StatisticsAFragment target;

  @UiThread
  public StatisticsAFragment_ViewBinding(StatisticsAFragment target, View source) {
    this.target = target;

    // Throws if source has no view with this id or the view is not of the named class. The quoted
    // text names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'recyclerView'", RecyclerView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_zhichu = Utils.findRequiredViewAsType(source, R.id.tv_zhichu, "field 'tv_zhichu'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatisticsAFragment target = this.target;
    // A second unbind fails here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the references lets the views be collected once the fragment's view is gone, even
    // while the fragment object lives on.
    target.recyclerView = null;
    target.tv_time = null;
    target.tv_zhichu = null;
  }
}
