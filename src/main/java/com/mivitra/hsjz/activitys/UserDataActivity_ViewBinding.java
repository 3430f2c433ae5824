/*
 * Connects UserDataActivity's annotated fields and click handler to the views in its layout, and
 * undoes that link on unbind. Each required view is looked up by id and cast to its field type.
 * rl_finish, ll_user_data, tv_log_out and ll_compile_name also get a debouncing listener that
 * forwards to onViewClicked, and the binder keeps those four views so unbind can remove the
 * listeners.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivitra.hsjz.R;

public class UserDataActivity_ViewBinding implements Unbinder {
  private UserDataActivity target;

  private View rlFinishView;

  private View llUserDataView;

  private View tvLogOutView;

  private View llCompileNameView;

  @UiThread
  public UserDataActivity_ViewBinding(UserDataActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserDataActivity_ViewBinding(final UserDataActivity target, View source) {
    this.target = target;

    View view;
    // The description names the field and method, so a missing or wrongly typed view fails with a
    // message that points at them.
    view = Utils.findRequiredView(source, R.id.rl_finish, "field 'rlFinish' and method 'onViewClicked'");
    target.rlFinish = Utils.castView(view, R.id.rl_finish, "field 'rlFinish'", RelativeLayout.class);
    rlFinishView = view;
    // The debouncing listener drops clicks that arrive before the main thread has finished with an
    // earlier one, so a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_user_data, "field 'llUserData' and method 'onViewClicked'");
    target.llUserData = Utils.castView(view, R.id.ll_user_data, "field 'llUserData'", LinearLayout.class);
    llUserDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_log_out, "field 'tvLogOut' and method 'onViewClicked'");
    target.tvLogOut = Utils.castView(view, R.id.tv_log_out, "field 'tvLogOut'", TextView.class);
    tvLogOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    // ll_compile_name has no field on the activity, so it is looked up only to receive the
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_compile_name, "method 'onViewClicked'");
    llCompileNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserDataActivity target = this.target;
    // A second unbind throws instead of quietly setting nulls again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlFinish = null;
    target.tvTitleName = null;
    target.llUserData = null;
    target.tvLogOut = null;
    target.tv_name = null;
    target.iv_head = null;

    // Removing the listeners drops the views' references to the target, so they no longer hold the
    // activity after unbinding.
    rlFinishView.setOnClickListener(null);
    rlFinishView = null;
    llUserDataView.setOnClickListener(null);
    llUserDataView = null;
    tvLogOutView.setOnClickListener(null);
    tvLogOutView = null;
    llCompileNameView.setOnClickListener(null);
    llCompileNameView = null;
  }
}
