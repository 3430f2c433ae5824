/*
 * Base for the app's activities. onCreate sets up immersive bars with dark status text and
 * navigation icons and registers the activity with the app manager. Unless the intent carries
 * FLAG_ACTIVITY_BROUGHT_TO_FRONT, it then inflates getContentView(), binds ButterKnife views and
 * calls initData() before setData(), so both hooks can use bound views. onDestroy unregisters the
 * activity and dismisses the loading dialog. The showProgressDialog overloads create that dialog
 * lazily and reuse it, while hideProgressDialog only hides it.
 */
package com.mivitra.hsjz.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import butterknife.ButterKnife;

import com.always.library.View.LoadingDialog;
import com.gyf.barlibrary.ImmersionBar;
import com.mivitra.hsjz.App;
import com.mivitra.hsjz.R;

/**
 * @ClassName: BaseActivity
 * @Description: The base activity
 */
public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener {

    protected Context mContext;

    protected App application;
    private LoadingDialog loadingDialog;

    protected abstract int getContentView();

    protected abstract void setData();

    protected abstract void initData();

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).titleBar(R.id.toolbar).navigationBarColorInt(Color.WHITE).init(); //所有子类都将继承这些相同的属性
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f) //原理：如果当前设备支持状态栏字体变色，会设置状态栏字体为黑色，如果当前设备不支持状态栏字体变色，会使当前状态栏加上透明度，否则不执行透明度
                .navigationBarDarkIcon(true, 0.2f)
                .init();
        // 初始化参数
        mContext = this;
        application = new App();
        application.getAppManager().addActivity(this);
        // 解决打开新的Activity，并且销毁自己，若新的activity已经在堆栈顶了那么不执行oncreate新建堆栈的bug
        if ((this.getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            // Returning here skips setContentView and both hooks, so a finishing activity never
            // inflates its layout; it is already registered, and onDestroy later removes it.
            return;
        }
        // 设置布局资源
        setContentView(getContentView());
        // 绑定到butterknife
        ButterKnife.bind(this);

        // 初始化控件
        initData();
        // 初始化事件
        setData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        application.getAppManager().finishActivity(this);
        // A hidden dialog still holds its window until it is dismissed.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 页面跳转
     *
     * @param clazz 跳转的activity
     */
    protected void startActivity(Class<?> clazz) {
        startActivity(new Intent(this, clazz));
    }

    protected void showProgressDialog(String title) {
        showProgressDialog(title, false);
    }

    protected void showProgressDialog(boolean canClose) {
        showProgressDialog("", canClose);
    }

    protected void showProgressDialog(String title, boolean canClose) {
        // Built once on first use and reused, so later calls only change the message and whether
        // an outside touch closes it.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(mContext);
        }
        loadingDialog.setMessage(title);
        loadingDialog.setCanceledOnTouchOutside(canClose);
        loadingDialog.show();
    }

    protected void hideProgressDialog() {
        if (loadingDialog != null) {
            // hide keeps the dialog object for the next show; it is dismissed only in onDestroy.
            loadingDialog.hide();
        }
    }
}
