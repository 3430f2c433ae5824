/*
 * Binds WxLoginActivity's ll_wxLogin field to its layout view and clears it on unbind. No click
 * listener is set here, since the activity registers itself in initData, and a second unbind
 * throws IllegalStateException.
 */
package com.mivitra.hsjz.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivitra.hsjz.R;

public class WxLoginActivity_ViewBinding implements Unbinder {
  private WxLoginActivity target;

  @UiThread
  public WxLoginActivity_ViewBinding(WxLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WxLoginActivity_ViewBinding(WxLoginActivity target, View source) {
    this.target = target;

    target.ll_wxLogin = Utils.findRequiredViewAsType(source, R.id.ll_wxLogin, "field 'll_wxLogin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WxLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_wxLogin = null;
  }
}
