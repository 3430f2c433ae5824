/*
 * Feeds a ViewPager from a fixed list of BaseFragment pages, with optional tab titles.
 * instantiateItem lets FragmentStatePagerAdapter add or reuse the page and then shows it.
 * destroyItem does not call the superclass; it only hides the page, so a page that leaves the
 * pager stays in the FragmentManager and comes back by being shown again. Both transactions use
 * the fm field, which the one-argument constructor leaves null.
 */
package com.mivitra.hsjz.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.mivitra.hsjz.base.BaseFragment;

import java.util.List;

/**
 * 取消fragment预加载
 */
public class NoPreloadViewPagerAdapter extends FragmentStatePagerAdapter {
    public List<BaseFragment> list;
    public FragmentManager fm;

    /**
     * When null, getPageTitle falls back to the superclass title; otherwise it needs at least
     * getCount() entries, indexed by page position.
     */
    private String[] tableTexts = null;

    public NoPreloadViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public NoPreloadViewPagerAdapter(FragmentManager fm, List<BaseFragment> list, String[] tableTexts) {
        super(fm);
        this.fm = fm;
        this.list = list;
        this.tableTexts = tableTexts;
    }

    public NoPreloadViewPagerAdapter(FragmentManager fm, List<BaseFragment> list) {
        super(fm);
        this.fm = fm;
        this.list = list;
    }

    @Override
    public BaseFragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public BaseFragment instantiateItem(ViewGroup container, int position) {
        BaseFragment fragment = (BaseFragment) super.instantiateItem(container, position);
        fm.beginTransaction().show(fragment).commitAllowingStateLoss();
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        BaseFragment fragment = list.get(position);
        fm.beginTransaction().hide(fragment).commit();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if(tableTexts != null){
            return  tableTexts[position];
        } else {
            return super.getPageTitle(position);
        }
    }

}
