package com.mivitra.hsjz.activitys;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.mivitra.hsjz.R;
import com.mivitra.hsjz.adapter.NoPreloadViewPagerAdapter;
import com.mivitra.hsjz.base.BaseActivity1;
import com.mivitra.hsjz.base.BaseFragment;
import com.mivitra.hsjz.fragment.AddAFragment;
import com.mivitra.hsjz.fragment.AddBFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 记账（添加或修改一条明细）
 * Extras (all strings): flg "0" add / "1" edit, type "1" income / "2" expense (edit only),
 * select_time "yyyy-MM-dd" or "0" for no preset day. Page 0 is expense (支出), page 1 income (收入).
 */
public class AddActivity extends BaseActivity1 {
    /**
     * The open instance; AddAFragment and AddBFragment finish it after a save.
     */
    public static AddActivity addActivity;

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.rl_zhichu)
    RelativeLayout rl_zhichu;
    @BindView(R.id.rl_shouru)
    RelativeLayout rl_shouru;

    private List<BaseFragment> fragmentsList;
    private String flg = "0";
    private String type = "";
    private String select_time = "0";

    @Override
    protected int getContentView() {
        return R.layout.fragment_add;
    }

    @Override
    protected void initData() {
        addActivity = this;
        //接收值
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (!TextUtils.isEmpty(bundle.getString("flg"))) {
                flg = bundle.getString("flg");
            }
            if (bundle.getString("type") != null) {
                type = bundle.getString("type");
            }
            if (!TextUtils.isEmpty(bundle.getString("select_time"))) {
                select_time = bundle.getString("select_time");
            }
        }
        fragmentsList = new ArrayList<BaseFragment>();
    }

    @Override
    protected void setData() {
        initFragment();
        rl_zhichu.setOnClickListener(this);
        rl_shouru.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_zhichu:
                //支出
                setTabSelection(0);
                break;
            case R.id.rl_shouru:
                //收入
                setTabSelection(1);
                break;
        }
    }

    private void initFragment() {
        int flgInt = Integer.parseInt(flg);
        fragmentsList = new ArrayList<BaseFragment>();
        fragmentsList.add(new AddAFragment(flgInt, select_time));
        fragmentsList.add(new AddBFragment(flgInt, select_time));
        NoPreloadViewPagerAdapter mAdapter = new NoPreloadViewPagerAdapter(getSupportFragmentManager(), fragmentsList);
        viewPager.setAdapter(mAdapter);
        // Editing an income entry opens on the income page.
        if ("1".equals(type)) {
            setTabSelection(1);
        } else {
            setTabSelection(0);
        }
        //ViewPager页面切换监听
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                setTabSelection(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Highlights tab position (0 支出, 1 收入) and moves the pager there.
     */
    private void setTabSelection(int position) {
        switch (position) {
            case 0:
                rl_zhichu.setBackground(getResources().getDrawable(R.drawable.shape_yellow_left5));
                rl_shouru.setBackground(null);
                break;
            case 1:
                rl_zhichu.setBackground(null);
                rl_shouru.setBackground(getResources().getDrawable(R.drawable.shape_yellow_right5));
                break;
        }
        if (viewPager.getCurrentItem() != position) {
            viewPager.setCurrentItem(position);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (addActivity == this) {
            addActivity = null;
        }
    }
}
