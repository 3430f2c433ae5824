/*
 * Lays out index_bean day groups in a RecyclerView through GroupedRecyclerViewAdapter, with one
 * header, one child row per ListBean, and an empty footer per day. Unlike the monthly adapters,
 * the header shows the day together with both of the day's totals. Child rows pick an icon by
 * category name, show remarks only when present, put a minus sign on type 2 amounts, and open
 * HomepageInfoActivity with the record id on tap.
 */
package com.mivitra.hsjz.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.mivitra.hsjz.R;
import com.mivitra.hsjz.activitys.HomepageInfoActivity;
import com.mivitra.hsjz.bean.index_bean;

import java.util.List;

public class HomeGroupedListAdapter extends GroupedRecyclerViewAdapter {
    private List<index_bean.DataBean> mGroups;

    public HomeGroupedListAdapter(Context context, List<index_bean.DataBean> groups) {

        super(context);
        mGroups = groups;
    }

    @Override
    public int getGroupCount() {
        // When the list is null there are zero groups. The methods below index mGroups without a
        // null check.
        return mGroups == null ? 0 : mGroups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<index_bean.DataBean.ListBean> childList = mGroups.get(groupPosition).getList();
        // A null child list means no rows for that day, while its header and footer still appear.
        return childList == null ? 0 : childList.size();
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        return true;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return true;

    }

    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.adapter_header;
    }

    @Override
    public int getFooterLayout(int viewType) {
        return R.layout.adapter_footer;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.item_message;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        final index_bean.DataBean entity = mGroups.get(groupPosition);
        holder.setText(R.id.tv_header, entity.getDay());
        // tv_incomeDay receives the consume total and tv_consumeDay the income total, each after
        // its own label text. The view ids therefore do not match the values they show.
        holder.setText(R.id.tv_incomeDay, "支出：" + entity.getConsumeDay());
        holder.setText(R.id.tv_consumeDay, "收入：" + entity.getIncomeDay());
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {
    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        ImageView iv_head = (ImageView) holder.get(R.id.iv_head);
        final index_bean.DataBean.ListBean entity = mGroups.get(groupPosition).getList().get(childPosition);
        // Category names must match exactly. Any other name leaves the icon view untouched, so it
        // keeps whatever it showed before.
        if (entity.getClassX().equals("吃喝")) {
            iv_head.setImageResource(R.mipmap.icon_chihe_true);
        } else if (entity.getClassX().equals("出行")) {
            iv_head.setImageResource(R.mipmap.icon_chuxing_true);
        } else if (entity.getClassX().equals("购物")) {
            iv_head.setImageResource(R.mipmap.icon_gouwu_true);
        } else if (entity.getClassX().equals("娱乐")) {
            iv_head.setImageResource(R.mipmap.icon_yule_true);
        } else if (entity.getClassX().equals("住房")) {
            iv_head.setImageResource(R.mipmap.icon_zhufang_true);
        } else if (entity.getClassX().equals("学习")) {
            iv_head.setImageResource(R.mipmap.icon_xuexi_true);
        } else if (entity.getClassX().equals("医疗")) {
            iv_head.setImageResource(R.mipmap.icon_yiliao_true);
        } else if (entity.getClassX().equals("礼金")) {
            iv_head.setImageResource(R.mipmap.icon_lijin_true);
        } else if (entity.getClassX().equals("贷款")) {
            iv_head.setImageResource(R.mipmap.icon_daikuan_true);
        } else if (entity.getClassX().equals("其它")) {
            iv_head.setImageResource(R.mipmap.icon_qita_true);
        } else if (entity.getClassX().equals("工资")) {
            iv_head.setImageResource(R.mipmap.icon_gongzi_true);
        } else if (entity.getClassX().equals("理财")) {
            iv_head.setImageResource(R.mipmap.icon_licai_true);
        } else if (entity.getClassX().equals("兼职")) {
            iv_head.setImageResource(R.mipmap.icon_jianzhi_true);
        }


        holder.setText(R.id.tv_class, entity.getClassX());
        // Visibility is set on both paths because recycled holders may still carry the state of a
        // previous row.
        if (!TextUtils.isEmpty(entity.getRemarks())) {
            holder.get(R.id.tv_remarks).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_remarks, entity.getRemarks());
        } else {
            holder.get(R.id.tv_remarks).setVisibility(View.GONE);
        }
        // Type 2 amounts get a leading minus and others are shown bare. For example, money 30
        // shows "-30" for type 2 and "30" otherwise.
        if (entity.getType() == 2) {
            holder.setText(R.id.tv_money, "-" + entity.getMoney());
        } else {
            holder.setText(R.id.tv_money, "" + entity.getMoney());
        }
        // The final entity is captured by the listener, and its id is sent as a string, so 15
        // becomes "15".
        holder.get(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, HomepageInfoActivity.class);
                intent.putExtra("id", entity.getId()+"");
                mContext.startActivity(intent);
            }
        });

    }
}
