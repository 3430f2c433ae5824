/*
 * Shows home page groups of index_bean.DataBean through HomeGroupedListAdapter with group footers
 * turned off: hasFooter answers false for every group, so the zero footer layout and the empty
 * footer bind have no footer rows to serve.
 */
package com.mivitra.hsjz.adapter;

import android.content.Context;

import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.mivitra.hsjz.bean.index_bean;

import java.util.List;

public class HomepageAdapter extends HomeGroupedListAdapter {

    public HomepageAdapter(Context context, List<index_bean.DataBean> groups) {
        super(context, groups);
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    @Override
    public int getFooterLayout(int viewType) {
        return 0;
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {

    }
}
