package com.mivitra.hsjz.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivitra.hsjz.R;

public class CompileActivity_ViewBinding implements Unbinder {
  private CompileActivity target;

  @UiThread
  public CompileActivity_ViewBinding(CompileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompileActivity_ViewBinding(CompileActivity target, View source) {
    this.target = target;

    target.rlFinish = Utils.findRequiredViewAsType(source, R.id.rl_finish, "field 'rlFinish'", RelativeLayout.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.tv_save = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tv_save'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlFinish = null;
    target.tvTitleName = null;
    target.et_name = null;
    target.tv_save = null;
  }
}
