/*
 * Connects YusuanSettingActivity's save button and input field to the views of its layout, and
 * unbind later nulls both fields. The one-argument constructor looks them up under the window's
 * decor view.
 */
package com.mivitra.hsjz.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivitra.hsjz.R;

public class YusuanSettingActivity_ViewBinding implements Unbinder {
  private YusuanSettingActivity target;

  @UiThread
  public YusuanSettingActivity_ViewBinding(YusuanSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YusuanSettingActivity_ViewBinding(YusuanSettingActivity target, View source) {
    this.target = target;

    target.tv_save = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tv_save'", TextView.class);
    target.et_input = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'et_input'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YusuanSettingActivity target = this.target;
    // Clearing target first makes a repeated unbind throw rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_save = null;
    target.et_input = null;
  }
}
