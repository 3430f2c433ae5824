/*
 * Lists monthly consume entries (monthStatistics_bean.DataBean.ConsumeBean) through
 * GroupedListAdapter with group footers turned off: hasFooter answers false for every group, so
 * the zero footer layout and the empty footer bind have no footer rows to serve.
 */
package com.mivitra.hsjz.adapter;

import android.content.Context;

import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.mivitra.hsjz.bean.monthStatistics_bean;

import java.util.List;

public class NoFooterAdapter extends GroupedListAdapter {

    public NoFooterAdapter(Context context, List<monthStatistics_bean.DataBean.ConsumeBean> groups) {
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
