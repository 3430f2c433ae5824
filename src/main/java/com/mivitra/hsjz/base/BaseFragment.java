/*
 * Base for fragments. onCreateView inflates getContentView(), binds ButterKnife views, builds a
 * LoadingView on that view and returns the layout from attchView as the fragment's root, calling
 * initData() then setData() first. The loading, hide and error helpers drive that LoadingView, so
 * they work only after onCreateView has run. ButterKnife bindings are released in onDestroyView.
 */
package com.mivitra.hsjz.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.always.library.View.LoadingView;
import com.mivitra.hsjz.App;

/**
 * @ClassName: BaseFragment
 * @Description: The base Fragment
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    public Context mContext;
    // 全局变量
    protected LoadingView loadingView;
    public View view;
    protected App application;
    private Unbinder unbinder;

    protected abstract void setData();

    protected abstract void initData();

    protected abstract int getContentView();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mContext is set only when the host is a BaseActivity1; under any other host it stays
        // null when the LoadingView is built.
        if (context instanceof BaseActivity1) {
            this.mContext = context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        application = new App();
        view = inflater.inflate(getContentView(), container, false);
        // 绑定到butterknife
        unbinder = ButterKnife.bind(this, view);
        loadingView = new LoadingView(mContext, view);
        // onCreateView returns this layout rather than view; the view field keeps pointing at the
        // inflated content.
        ViewGroup layout = loadingView.attchView();
        // 初始化数据
        initData();
        // 设置数据
        setData();
        return layout;
    }

    /**
     * 显示加载动画
     */
    protected void showLoadingLayout() {
        loadingView.showLoadingLayout();
    }

    /**
     * 隐藏加载动画
     */
    protected void hideLoadingLayout() {
        loadingView.hideLoadingLayout();
    }

    /**
     * 加载失败
     */
    protected void showErrorLayout(LoadingView.LayoutUIListener listener) {
        loadingView.showErrorLayout(listener);
    }


    /**
     * 界面跳转
     *
     * @param clazz
     */
    protected void startActivity(Class<?> clazz) {
        Intent intent = new Intent(getActivity(), clazz);
        startActivity(intent);

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
