/*
 * Binds MainActivity's view fields to the views in its layout with Butterknife and releases them
 * again. The constructor looks up each required view by id and type, filling five ImageView fields
 * and the ll_viewList list, and unbind clears those same fields and drops the target. A lookup
 * throws if a view is missing or of another type, so the layout must contain every id. Each
 * instance may be unbound only once.
 */
package com.mivitra.hsjz.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivitra.hsjz.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // With no explicit root, views are searched from the window's decor view, so the content view
    // must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.ivHomepage = Utils.findRequiredViewAsType(source, R.id.iv_homepage, "field 'ivHomepage'", ImageView.class);
    target.iv_statistcs = Utils.findRequiredViewAsType(source, R.id.iv_statistcs, "field 'iv_statistcs'", ImageView.class);
    target.ivPersonal = Utils.findRequiredViewAsType(source, R.id.iv_personal, "field 'ivPersonal'", ImageView.class);
    target.iv_add = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'iv_add'", ImageView.class);
    target.iv_calendar = Utils.findRequiredViewAsType(source, R.id.iv_calendar, "field 'iv_calendar'", ImageView.class);
    // List order is ll_home, ll_statistcs, ll_add, ll_calendar, ll_wode, so index 0 is the ll_home
    // row and index 4 the ll_wode row; any index into ll_viewList follows this order.
    target.ll_viewList = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.ll_home, "field 'll_viewList'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.ll_statistcs, "field 'll_viewList'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'll_viewList'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.ll_calendar, "field 'll_viewList'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.ll_wode, "field 'll_viewList'", LinearLayout.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHomepage = null;
    target.iv_statistcs = null;
    target.ivPersonal = null;
    target.iv_add = null;
    target.iv_calendar = null;
    target.ll_viewList = null;
  }
}
