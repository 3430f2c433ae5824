/*
 * Binds AddAFragment's nine view fields to the views found by id under the given root view, and
 * sets them back to null on unbind.
 */
package com.mivitra.hsjz.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.always.library.View.LrRecycleview.recyclerview.LRecyclerView;
import com.mivitra.hsjz.R;

public class AddAFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bindings are live; set to null on unbind to mark them cleared.
   */
  private AddAFragment target;

  @UiThread
  public AddAFragment_ViewBinding(AddAFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", LRecyclerView.class);
    target.iv_title_img = Utils.findRequiredViewAsType(source, R.id.iv_title_img, "field 'iv_title_img'", ImageView.class);
    target.tv_title_name = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tv_title_name'", TextView.class);
    target.root_layout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'root_layout'", RelativeLayout.class);
    target.et_input = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'et_input'", EditText.class);
    target.et_input_money = Utils.findRequiredViewAsType(source, R.id.et_input_money, "field 'et_input_money'", EditText.class);
    target.calendarIv = Utils.findRequiredViewAsType(source, R.id.iv_add_calendar, "field 'calendarIv'", ImageView.class);
    target.tv_rTime = Utils.findRequiredViewAsType(source, R.id.tv_rTime, "field 'tv_rTime'", TextView.class);
    target.saveBtnTv = Utils.findRequiredViewAsType(source, R.id.tv_add_saveBtn, "field 'saveBtnTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAFragment target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the fragment no longer holds its views after unbinding.
    target.recyclerView = null;
    target.iv_title_img = null;
    target.tv_title_name = null;
    target.root_layout = null;
    target.et_input = null;
    target.et_input_money = null;
    target.calendarIv = null;
    target.tv_rTime = null;
    target.saveBtnTv = null;
  }
}
