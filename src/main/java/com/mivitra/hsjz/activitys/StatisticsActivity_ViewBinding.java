/*
 * Binds StatisticsActivity's ViewPager and its three RelativeLayout controls (rl_zhichu,
 * rl_shouru, rl_finish) by id and type with Butterknife, and unbind sets all four fields back to
 * null. Each lookup throws if the view is missing or of another type, so the layout must contain
 * every id.
 */
package com.mivitra.hsjz.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivitra.hsjz.R;

public class StatisticsActivity_ViewBinding implements Unbinder {
  private StatisticsActivity target;

  @UiThread
  public StatisticsActivity_ViewBinding(StatisticsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StatisticsActivity_ViewBinding(StatisticsActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.rl_zhichu = Utils.findRequiredViewAsType(source, R.id.rl_zhichu, "field 'rl_zhichu'", RelativeLayout.class);
    target.rl_shouru = Utils.findRequiredViewAsType(source, R.id.rl_shouru, "field 'rl_shouru'", RelativeLayout.class);
    target.rl_finish = Utils.findRequiredViewAsType(source, R.id.rl_finish, "field 'rl_finish'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatisticsActivity target = this.target;
    // The target is cleared before the fields, so a repeated unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.rl_zhichu = null;
    target.rl_shouru = null;
    target.rl_finish = null;
  }
}
