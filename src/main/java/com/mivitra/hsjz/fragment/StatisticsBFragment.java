/*
 * Shows one month's income statistics and mirrors the expense fragment step by step: the
 * "monthTime" argument captured in setArguments is posted with the stored token, the reply's month
 * becomes a heading, and the income groups fill a grouped list shown through StatisticsBAdapter.
 * initData must precede setData, since the adapter is given beanList and the request reads token.
 * Unlike the expense screen, a null income list still sets the heading, and the total is shown
 * without a sign.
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
import com.mivitra.hsjz.adapter.StatisticsBAdapter;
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
 * @功能描述：月统计收入
 */
public class StatisticsBFragment extends BaseFragment {

    @BindView(R.id.rv_list)
    RecyclerView recyclerView;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_shouru)
    TextView tv_shouru;
    private StatisticsBAdapter adapter;
    /**
     * Held by reference in the adapter; the callback appends to it and then notifies the adapter.
     */
    private List<monthStatistics_bean.DataBean.IncomeBean> beanList;
    private String token;
    /**
     * A Bundle lacking the key turns this into null, which the request guard treats like the empty
     * default.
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
        return R.layout.fragment_statisticsb;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Only logs; no reload happens here.
        LogUtils.i("onResume()");
    }

    /**
     * Attaches the adapter before the request is sent so the response can fill the already-bound
     * list; both click listeners do nothing.
     */
    private void Band_data() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new StatisticsBAdapter(getContext(), beanList);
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
        // Without a month nothing is requested and the screen keeps its layout defaults.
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
                            // Code 2000 is the only success value; other codes show the server
                            // message in a toast.
                            if (response.getCode() == 2000) {

                                try {

                                    // Only a missing data object returns early here; a missing
                                    // income list is handled after the heading is set.
                                    if(response.getData()==null){//判断是否有数据
                                        return;
                                    }

                                    SimpleDateFormat inputSdf = new SimpleDateFormat("yyyyMM", Locale.getDefault());
                                    Calendar cal = Calendar.getInstance();
                                    // A string not in yyyyMM form throws a parse error into the
                                    // catch, which only prints it, so nothing on screen changes.
                                    cal.setTime(inputSdf.parse(monthTimeStr));
                                    int year = cal.get(Calendar.YEAR);
                                    int month = cal.get(Calendar.MONTH) + 1;//Calendar的月份从0开始（所以+1）
                                    String tiem = "";
                                    // A month below 10 gets a leading zero, so month 7 is shown as
                                    // "07".
                                    if (month < 10){
                                        tiem = year + "年" + "0"+ month + "月总收入";
                                    }else{
                                        tiem = year + "年" + month + "月总收入";
                                    }
                                    tv_time.setText(tiem);
                                    // A null income list shows "0" and adds no rows. An empty list
                                    // takes the other branch, but the sum starts at
                                    // BigDecimal.ZERO, so it also prints "0".
                                    if(response.getData().getIncome() == null){
                                        tv_shouru.setText("0");
                                    }else {
                                        // The BigDecimal prints in plain form with no sign; items
                                        // of 100 and 20.5 give "120.5".
                                        tv_shouru.setText(getTotalIncome(response.getData()) + "");
                                        beanList.addAll(response.getData().getIncome());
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
     * Sums money over every group and item, cents included. A null inner list throws into the
     * caller's catch.
     */
    private BigDecimal getTotalIncome(monthStatistics_bean.DataBean data){
        BigDecimal sum = BigDecimal.ZERO;
        for (int i = 0;i < data.getIncome().size();i++){
            for (int j = 0;j<data.getIncome().get(i).getList().size();j++){
                // Accumulating in BigDecimal rather than adding the raw values keeps each addition
                // exact.
                sum = sum.add(BigDecimal.valueOf(data.getIncome().get(i).getList().get(j).getMoney()));
            }
        }
        return sum;
    }
}
