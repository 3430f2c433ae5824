package com.mivitra.hsjz.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivitra.hsjz.R;

public class AddActivity_ViewBinding implements Unbinder {
  private AddActivity target;

  @UiThread
  public AddActivity_ViewBinding(AddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddActivity_ViewBinding(AddActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.rl_zhichu = Utils.findRequiredViewAsType(source, R.id.rl_zhichu, "field 'rl_zhichu'", RelativeLayout.class);
    target.rl_shouru = Utils.findRequiredViewAsType(source, R.id.rl_shouru, "field 'rl_shouru'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.rl_zhichu = null;
    target.rl_shouru = null;
  }
}
