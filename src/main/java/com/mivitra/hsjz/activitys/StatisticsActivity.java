/*
 * Shows two statistics pages in a ViewPager, StatisticsAFragment at index 0 and
 * StatisticsBFragment at index 1, with rl_zhichu and rl_shouru serving as tab headers over them.
 * initData reads the "monthTime" extra; setData then builds the fragments, passing that month
 * string to both, and wires the tabs and the close button. setTabSelection keeps the tab
 * backgrounds and the pager in step whether the user taps a tab or swipes.
 */
package com.mivitra.hsjz.activitys;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.mivitra.hsjz.R;
import com.mivitra.hsjz.adapter.NoPreloadViewPagerAdapter;
import com.mivitra.hsjz.base.BaseActivity1;
import com.mivitra.hsjz.base.BaseFragment;
import com.mivitra.hsjz.fragment.StatisticsAFragment;
import com.mivitra.hsjz.fragment.StatisticsBFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 统计
 */

public class StatisticsActivity extends BaseActivity1 {
    @BindView(R.id.rl_zhichu) RelativeLayout rl_zhichu;
    @BindView(R.id.rl_shouru) RelativeLayout rl_shouru;
    @BindView(R.id.rl_finish) RelativeLayout rl_finish;
    @BindView(R.id.viewPager) ViewPager viewPager;
    private List<BaseFragment> fragmentsList;
    /**
     * Stays "" when there are no extras. Bundle.getString returns null for an absent key, so
     * extras without "monthTime" make this null, and both fragments receive null.
     */
    private String monthTimeStr = "";

    @Override
    protected void initData() {
        //接收值
        Bundle bundle=getIntent().getExtras();
        if (bundle!=null){
            monthTimeStr = bundle.getString("monthTime");
        }
        fragmentsList = new ArrayList<BaseFragment>();

    }

    @Override
    protected void setData() {
        //实例化碎片
        initFragment();
        rl_zhichu.setOnClickListener(this);
        rl_shouru.setOnClickListener(this);
        rl_finish.setOnClickListener(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_statistics;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_finish:
                finish();
                break;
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
        fragmentsList = new ArrayList<BaseFragment>();
        // One Bundle instance is shared as arguments by both fragments, so both see the same
        // monthTime.
        Bundle bundle=new Bundle();
        bundle.putString("monthTime",monthTimeStr);
        StatisticsAFragment statisticsAFragment = new StatisticsAFragment();
        statisticsAFragment.setArguments(bundle);
        StatisticsBFragment statisticsBFragment = new StatisticsBFragment();
        statisticsBFragment.setArguments(bundle);

        // Fragments are added in tab order, A for position 0 and B for position 1, matching the
        // cases in setTabSelection.
        fragmentsList.add(statisticsAFragment);
        fragmentsList.add(statisticsBFragment);
        NoPreloadViewPagerAdapter mAdapter =new NoPreloadViewPagerAdapter(getSupportFragmentManager(),fragmentsList);
        if (viewPager!=null)
            viewPager.setAdapter(mAdapter);
        // Page 0 is selected first, so rl_zhichu starts highlighted.
        setTabSelection(0);//设置tab和fragment的联动
        //ViewPager页面切换监听
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Swiping goes through setTabSelection so the tab backgrounds follow the page; its
                // setCurrentItem call then targets the page already showing.
                setTabSelection(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }
    /**
     * Gives the chosen tab its left or right white drawable and clears the other tab's background,
     * then moves the pager. A position other than 0 or 1 leaves both backgrounds unchanged but is
     * still passed to setCurrentItem.
     */
    private void setTabSelection(int currentFragmentPosition) {
        switch (currentFragmentPosition) {
            case 0:
                rl_zhichu.setBackground(getResources().getDrawable(R.drawable.shape_white_left5));
                rl_shouru.setBackground(null);
                break;
            case 1:
                rl_zhichu.setBackground(null);
                rl_shouru.setBackground(getResources().getDrawable(R.drawable.shape_white_right5));
                break;
        }
        viewPager.setCurrentItem(currentFragmentPosition);//根据点击切换ViewPager
    }
}
