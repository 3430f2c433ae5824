/*
 * Hosts two pages in a ViewPager, with AddAFragment at index 0 and AddBFragment in add mode at
 * index 1. Tapping rl_zhichu or rl_shouru moves the pager to page 0 or 1, and every page change,
 * whether from a tap or a swipe, reaches setTabSelection to highlight the matching tab. The pages
 * are created in setData through initFragment, after the views are bound.
 */
package com.mivitra.hsjz.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.mivitra.hsjz.R;
import com.mivitra.hsjz.adapter.NoPreloadViewPagerAdapter;
import com.mivitra.hsjz.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class AddFragment extends BaseFragment {
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.rl_zhichu)
    RelativeLayout rl_zhichu;
    @BindView(R.id.rl_shouru)
    RelativeLayout rl_shouru;

    private List<BaseFragment> fragmentsList;

    @Override
    protected int getContentView() {
        return R.layout.fragment_add;
    }

    @Override
    protected void initData() {
        fragmentsList = new ArrayList<>();
    }

    @Override
    protected void setData() {
        // The pager must be set up before the tab clicks can move it.
        initFragment();
        rl_zhichu.setOnClickListener(this);
        rl_shouru.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Switching the page here also fires onPageSelected, which repaints the tabs.
        switch (v.getId()) {
            case R.id.rl_zhichu:
                viewPager.setCurrentItem(0);
                break;
            case R.id.rl_shouru:
                viewPager.setCurrentItem(1);
                break;

        }

    }

    private void initFragment() {
        fragmentsList = new ArrayList<>();
        fragmentsList.add(new AddAFragment());
        fragmentsList.add(new AddBFragment());

        // The child fragment manager owns the two pages because they live inside this fragment.
        NoPreloadViewPagerAdapter adapter = new NoPreloadViewPagerAdapter(
                getChildFragmentManager(), fragmentsList);
        if (viewPager != null) {
            viewPager.setAdapter(adapter);
        }

        // Page 0 is shown first, so its tab is highlighted at start.
        setTabSelection(0);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setTabSelection(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Gives the active tab its rounded yellow background and clears the other; any index other
     * than 0 or 1 leaves both unchanged.
     */
    private void setTabSelection(int index) {
        switch (index) {
            case 0:
                rl_zhichu.setBackground(getResources().getDrawable(R.drawable.shape_yellow_left5));
                rl_shouru.setBackground(null);
                break;
            case 1:
                rl_zhichu.setBackground(null);
                rl_shouru.setBackground(getResources().getDrawable(R.drawable.shape_yellow_right5));
                break;
        }
    }
}
