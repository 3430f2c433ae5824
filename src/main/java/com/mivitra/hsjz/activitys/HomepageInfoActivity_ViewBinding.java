/*
 * Looks up the eleven views HomepageInfoActivity needs in its layout and assigns them to the
 * activity's fields. It fails at once with the field's description if a view is missing or of the
 * wrong type. No click listeners are attached here, because the activity sets its own in initData,
 * and unbind leaves those listeners on the views. The one-argument constructor searches from the
 * window's decor view.
 */
package com.mivitra.hsjz.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivitra.hsjz.R;

public class HomepageInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. Null marks the binding as already released, so a
   * second unbind throws.
   */
  private HomepageInfoActivity target;

  @UiThread
  public HomepageInfoActivity_ViewBinding(HomepageInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root of the search, and each view is found by its id somewhere under it.
   */
  @UiThread
  public HomepageInfoActivity_ViewBinding(HomepageInfoActivity target, View source) {
    this.target = target;

    target.rlFinish = Utils.findRequiredViewAsType(source, R.id.rl_finish, "field 'rlFinish'", RelativeLayout.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tv_class = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tv_class'", TextView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_cTime = Utils.findRequiredViewAsType(source, R.id.tv_cTime, "field 'tv_cTime'", TextView.class);
    target.tv_rTime = Utils.findRequiredViewAsType(source, R.id.tv_rTime, "field 'tv_rTime'", TextView.class);
    target.tv_remarks = Utils.findRequiredViewAsType(source, R.id.tv_remarks, "field 'tv_remarks'", TextView.class);
    target.tv_compile = Utils.findRequiredViewAsType(source, R.id.tv_compile, "field 'tv_compile'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomepageInfoActivity target = this.target;
    // Clearing target before the fields makes a repeated call fail fast instead of silently
    // nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlFinish = null;
    target.tvTitleName = null;
    target.ivRight = null;
    target.tv_class = null;
    target.iv_head = null;
    target.tv_type = null;
    target.tv_money = null;
    target.tv_cTime = null;
    target.tv_rTime = null;
    target.tv_remarks = null;
    target.tv_compile = null;
  }
}
