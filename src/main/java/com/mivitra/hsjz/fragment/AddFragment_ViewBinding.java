/*
 * Connects AddFragment's pager and two tab layouts to their views by id with
 * findRequiredViewAsType, which throws if a view is missing or has another type. unbind nulls the
 * target first and then each field, so a second call throws IllegalStateException.
 */
package com.mivitra.hsjz.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivitra.hsjz.R;

public class AddFragment_ViewBinding implements Unbinder {
    private AddFragment target;

    @UiThread
    public AddFragment_ViewBinding(AddFragment target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.rl_zhichu = Utils.findRequiredViewAsType(source, R.id.rl_zhichu, "field 'rl_zhichu'", RelativeLayout.class);
        target.rl_shouru = Utils.findRequiredViewAsType(source, R.id.rl_shouru, "field 'rl_shouru'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddFragment target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.rl_zhichu = null;
        target.rl_shouru = null;
    }
}
