/*
 * Shows one month's expense statistics: the month string passed in the arguments under "monthTime"
 * is posted with the stored token to the monthly statistics endpoint, and the reply fills a
 * heading, a total and a grouped list. setArguments captures the month before anything else runs,
 * and initData must run before setData because Band_data hands beanList to the adapter and the
 * request sends token. The adapter keeps a reference to beanList, so the response callback fills
 * that same list and then tells the adapter to redraw. getTotalExpenditure adds up the items of
 * every group, and the result is shown with a minus sign.
 */
package com.mivitra.hsjz.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.always.library.Http.OkHttpUtils;
import com.always.library.Utils.LogUtils;
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.mivitra.hsjz.R;
import com.mivitra.hsjz.adapter.NoFooterAdapter;
import com.mivitra.hsjz.base.BaseFragment;
import com.mivitra.hsjz.bean.monthStatistics_bean;
import com.mivitra.hsjz.httputils.Constant;
import com.mivitra.hsjz.httputils.MyGenericsCallback;
import com.mivitra.hsjz.utils.SharedUtils;
import com.mivitra.hsjz.view.wheelview.Common;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;

/**
 * @功能描述：月统计支出
 */
public class StatisticsAFragment extends BaseFragment {

    @BindView(R.id.rv_list)
    RecyclerView recyclerView;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_zhichu)
    TextView tv_zhichu;
    private NoFooterAdapter adapter;
    /**
     * Shared with NoFooterAdapter by reference; entries are only ever appended here, so the
     * adapter must be notified after each change.
     */
    private List<monthStatistics_bean.DataBean.ConsumeBean> beanList;
    private String token;
    /**
     * Starts empty so that a fragment created without arguments skips the request; a Bundle
     * without the key sets it to null, which the request guard also handles.
     */
    private String monthTimeStr = "";

    @Override
    public void setArguments(@Nullable Bundle args) {
        if (args!= null){
            monthTimeStr = args.getString("monthTime");
        }
        super.setArguments(args);
    }

    @Override
    protected void initData() {
        token = SharedUtils.getString("token");
        beanList = new ArrayList<>();
    }

    @Override
    protected void setData() {
        Band_data();
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_statisticsa;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Builds the list before the request so the response only has to add rows; both click
     * listeners are left empty.
     */
    private void Band_data() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new NoFooterAdapter(getContext(), beanList);
        adapter.setOnHeaderClickListener(new GroupedRecyclerViewAdapter.OnHeaderClickListener() {
            @Override
            public void onHeaderClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition) {

            }
        });
        adapter.setOnChildClickListener(new GroupedRecyclerViewAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition, int childPosition) {

            }
        });
        recyclerView.setAdapter(adapter);

        Http_monthStatistics();

    }

    private void Http_monthStatistics() {
        LogUtils.i("Http_monthStatistics() monthTimeStr = " + monthTimeStr);
        // Both null and empty month strings skip the request entirely, leaving the heading and
        // total as the layout defines them.
        if (monthTimeStr != null && !monthTimeStr.isEmpty()){
            OkHttpUtils
                    .post()
                    .url(Constant.monthStatistics)
                    .addParams("token", token)
                    .addParams("monthTime", monthTimeStr)
                    .build()
                    .execute(new MyGenericsCallback<monthStatistics_bean>() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            LogUtils.e("ggg", "======" + e.getMessage());

                        }

                        @Override
                        public void onResponse(monthStatistics_bean response, int id) {
                            // Only code 2000 is treated as success; any other code shows the
                            // server's message as a toast and changes nothing on screen.
                            if (response.getCode() == 2000) {
                                try {

                                    if(response.getData()==null){//判断是否有数据
                                        return;
                                    }
                                    // A null consume list returns before the heading is set,
                                    // whereas an empty list continues and shows a total of 0.
                                    if(response.getData().getConsume()==null){//判断是否有数据
                                        return;
                                    }

                                    SimpleDateFormat inputSdf = new SimpleDateFormat("yyyyMM", Locale.getDefault());
                                    Calendar cal = Calendar.getInstance();
                                    // The month string must match yyyyMM; a parse failure throws
                                    // into the catch below, so the heading and total stay
                                    // unchanged.
                                    cal.setTime(inputSdf.parse(monthTimeStr));
                                    int year = cal.get(Calendar.YEAR);
                                    int month = cal.get(Calendar.MONTH) + 1;//Calendar的月份从0开始（所以+1）
                                    String tiem = "";
                                    // Pads single-digit months, so month 3 reads "03" and month 11
                                    // stays "11".
                                    if (month < 10){
                                        tiem = year + "年" + "0"+ month + "月总支出";
                                    }else{
                                        tiem = year + "年" + month + "月总支出";
                                    }
                                    tv_time.setText(tiem);

                                    boolean isnull = false;//判断是否为空
                                    // isnull is true exactly when the list is empty here, since
                                    // the null case already returned above.
                                    if(response.getData().getConsume()!=null&&response.getData().getConsume().size()!=0){//首先判断data.getConsume()是否为空
                                        isnull = false;
                                    }else{
                                        isnull = true;
                                    }
                                    if(isnull){
                                        tv_zhichu.setText("0");
                                    }else{
                                        // The total gets a leading minus sign as an expense; for
                                        // items of 12.5 and 3.25 the label reads "-15.75".
                                        tv_zhichu.setText("-"+getTotalExpenditure(response.getData()));
                                        // Rows are added only for a non-empty list, so an empty
                                        // month leaves the list as it was.
                                        beanList.addAll(response.getData().getConsume());
                                        adapter.notifyDataChanged();
                                    }


                                }catch (Exception e){
                                    e.printStackTrace();
                                }

                            } else {
                                Common.showShortToast(response.getMsg());
                            }
                        }
                    });
        }

    }

    /**
     * Adds every item's money across all groups, cents included. A null inner list throws, and the
     * caller's catch absorbs it.
     */
    private BigDecimal getTotalExpenditure(monthStatistics_bean.DataBean data){
        BigDecimal sum = BigDecimal.ZERO;
        for (int i = 0;i < data.getConsume().size();i++){
            for (int j = 0;j<data.getConsume().get(i).getList().size();j++){
                sum = sum.add(BigDecimal.valueOf(data.getConsume().get(i).getList().get(j).getMoney()));
            }
        }
        return sum;
    }
}
