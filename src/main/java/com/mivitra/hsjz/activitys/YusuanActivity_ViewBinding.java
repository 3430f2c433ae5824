/*
 * Connects YusuanActivity's five view fields to the views in its layout and later clears them. The
 * one-argument constructor searches under the window's decor view. unbind nulls every field and
 * can run only once per binding.
 */
package com.mivitra.hsjz.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivitra.hsjz.R;

public class YusuanActivity_ViewBinding implements Unbinder {
  private YusuanActivity target;

  @UiThread
  public YusuanActivity_ViewBinding(YusuanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YusuanActivity_ViewBinding(YusuanActivity target, View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the field's type. The quoted
    // field name appears in the error raised when a required view is missing.
    target.ll_yusuan_setting = Utils.findRequiredViewAsType(source, R.id.ll_yusuan_setting, "field 'll_yusuan_setting'", LinearLayout.class);
    target.rlFinish = Utils.findRequiredViewAsType(source, R.id.rl_finish, "field 'rlFinish'", RelativeLayout.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tv_yusuan = Utils.findRequiredViewAsType(source, R.id.tv_yusuan, "field 'tv_yusuan'", TextView.class);
    target.iv_kaiguan = Utils.findRequiredViewAsType(source, R.id.iv_kaiguan, "field 'iv_kaiguan'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YusuanActivity target = this.target;
    // Because target is cleared below, a second unbind finds null here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_yusuan_setting = null;
    target.rlFinish = null;
    target.tvTitleName = null;
    target.tv_yusuan = null;
    target.iv_kaiguan = null;
  }
}
