/*
 * Shows one month's account summary (balance, income and spending totals) above a grouped list of
 * that month's entries, both loaded from two POST requests keyed by the saved login token and a
 * month string. initData puts the current month, formatted as "yyyy年MM月", on the picker label, and
 * setData then calls getdata, which turns that label into the request month. getdata builds the
 * list adapter over the shared beanList and sends both requests. Picking a month in the time
 * picker changes the label and month string and resends both requests against the existing
 * adapter. Showing the fragment again after it was hidden repeats getdata.
 */
package com.mivitra.hsjz.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.always.library.Adapter.recycleAdapter.RMultiItemTypeAdapter;
import com.always.library.Http.OkHttpUtils;
import com.always.library.Utils.LogUtils;
import com.bigkoo.pickerview.view.TimePickerView;
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.mivitra.hsjz.R;
import com.mivitra.hsjz.adapter.HomepageAdapter;
import com.mivitra.hsjz.base.BaseFragment;
import com.mivitra.hsjz.bean.indexT_bean;
import com.mivitra.hsjz.bean.index_bean;
import com.mivitra.hsjz.httputils.Constant;
import com.mivitra.hsjz.httputils.MyGenericsCallback;
import com.mivitra.hsjz.utils.CustomPickerUtils;
import com.mivitra.hsjz.utils.SharedUtils;
import com.mivitra.hsjz.view.wheelview.Common;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

public class HomePageFragment extends BaseFragment {

    /**
     * Static handle to the instance that last ran initData, so code elsewhere can reach this
     * fragment.
     */
    public static HomePageFragment homePageFragment;
    @BindView(R.id.rv_list)
    RecyclerView recyclerView;
    @BindView(R.id.tv_balance)
    TextView tv_balance;
    private HomepageAdapter adapter;
    @BindView(R.id.tv_incomeSum)
    TextView tv_incomeSum;
    @BindView(R.id.tv_consumeSum)
    TextView tv_consumeSum;
    @BindView(R.id.tv_top)
    TextView tv_top;
    @BindView(R.id.tv_data_spinner)
    TextView dataSelectSp;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    /**
     * Shared by initData and getTime, so the labels always carry the "yyyy年MM月" shape that getdata
     * and the picker callback later strip down to digits.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月");

    private Calendar date_calendar;
    /**
     * Calendar.MONTH is zero-based, so this holds the current month number minus one.
     */
    private int the_months;
    private List<String> str_list;
    private RMultiItemTypeAdapter<String> day_adapter;
    private String select_item;
    private TimePickerView mTimePicker;
    private String token;
    private List<index_bean.DataBean> beanList;

    @Override
    protected int getContentView() {
        return R.layout.fragment_homepage;
    }

    @Override
    protected void initData() {
        homePageFragment = this;
        str_list = new ArrayList<>();
        token = SharedUtils.getString("token");

        // Both labels start on the current month, and getdata reads the request month back from
        // dataSelectSp, so this must run before setData.
        String month = sdf.format(new Date());
        tv_top.setText(month);
        dataSelectSp.setText(month);
        beanList = new ArrayList<>();
        date_calendar = Calendar.getInstance();
        the_months = date_calendar.get(Calendar.MONTH);
        // With a zero-based month of 2 the loop runs for j = 0 and 1, adding the current month and
        // the month before it.
        for (int j = 0; j < the_months; j++) {
            str_list.add(getLastMonths(j));//添加月份
        }

        // mTimePicker is assigned by initDataPicker on the next line, which is before any click
        // can run this lambda.
        dataSelectSp.setOnClickListener(v -> mTimePicker.show());
        initDataPicker();
    }

    private void initDataPicker() {
        mTimePicker = CustomPickerUtils.getInstance().createCustomTimePicker(this.getContext(), new CustomPickerUtils.IMyTimePickerCallBack() {
            @Override
            public void selectDateCallBack(Date date) {
                // The label keeps the "yyyy年MM月" text, while the request value drops both
                // characters, so "yyyy年MM月" becomes "yyyyMM".
                select_item = getTime(date);
                dataSelectSp.setText(select_item);
                select_item = select_item.replace("年", "");
                select_item = select_item.replace("月", "");
                LogUtils.e("ggg", "====" + select_item);
                // Only the two requests are sent here; the list refresh relies on the adapter that
                // Band_data already built and attached.
                Http_indexT();
                Http_index();
            }

            @Override
            public void confirmClickCallBack() {
                // Confirm has the picker return its selection before it closes; cancel only closes
                // it.
                mTimePicker.returnData();
                mTimePicker.dismiss();
            }

            @Override
            public void cancelClickCallBack() {
                mTimePicker.dismiss();

            }
        });
    }

    private String getTime(Date date) {
        return sdf.format(date);
    }

    @Override
    protected void setData() {
        getdata();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            getdata();
        }
    }

    public void getdata() {
        // The month is taken from the label text, so it follows whatever initData or the picker
        // last wrote there.
        select_item = dataSelectSp.getText().toString();
        select_item = select_item.replace("年", "");
        select_item = select_item.replace("月", "");
        LogUtils.e("ggg", select_item);
        // The token is read again on every refresh, so a login or logout since initData applies to
        // these requests.
        token = SharedUtils.getString("token");
        Http_indexT();
        Band_data();
    }

    private void Band_data() {
        // Each call creates a new layout manager and a new adapter, but both adapters wrap the
        // same beanList, which the response handler clears and refills in place.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new HomepageAdapter(getContext(), beanList);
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
        // The list request is sent only after the adapter is attached, because its response calls
        // adapter.notifyDataChanged.
        Http_index();
    }

    @Override
    public void onClick(View view) {

    }

    private void Http_index() {
        OkHttpUtils
                .post()
                .url(Constant.index)
                .addParams("token", token)
                .addParams("monthTime", select_item)
                .build()
                .execute(new MyGenericsCallback<index_bean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ll_empty.setVisibility(View.VISIBLE);

                    }

                    @Override
                    public void onResponse(index_bean bean, int id) {
                        // Code 2000 refills the list. Code 4120 (no entries) empties it and shows
                        // the empty view. Any other code shows the server message and leaves the
                        // list and empty view as they were. A failed request only shows the empty
                        // view and keeps the old rows.
                        if (bean.getCode() == 2000) {
                            // A 2000 response with null data shows the empty view and leaves
                            // beanList untouched.
                            if (bean.getData() != null) {
                                beanList.clear();
                                if (bean.getData().size() > 0) {
                                    ll_empty.setVisibility(View.GONE);
                                    beanList.addAll(bean.getData());
                                    adapter.notifyDataChanged();
                                } else {
                                    ll_empty.setVisibility(View.VISIBLE);
                                    adapter.notifyDataChanged();
                                }
                            } else {
                                ll_empty.setVisibility(View.VISIBLE);

                            }
                        } else if (bean.getCode() == 4120) {
                            ll_empty.setVisibility(View.VISIBLE);
                            beanList.clear();
                            adapter.notifyDataChanged();
                        } else {

                            Common.showShortToast(bean.getMsg());
                        }

                    }


                });
    }


    private void Http_indexT() {
        OkHttpUtils
                .post()
                .url(Constant.indexT)
                .addParams("token", token)
                .addParams("monthTime", select_item)
                .build()
                .execute(new MyGenericsCallback<indexT_bean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.e("ggg", "======" + e.getMessage());
                        // On a failed request all three amounts reset to "¥ 0" instead of keeping
                        // the previous month's figures.
                        tv_balance.setText("¥ " + 0);
                        tv_incomeSum.setText("¥ " + 0);
                        tv_consumeSum.setText("¥ " + 0);
                    }

                    @Override
                    public void onResponse(indexT_bean bean, int id) {
                        if (bean.getCode() == 2000) {
                            // A 2000 response with null data leaves the three amounts as they
                            // were.
                            if (bean.getData() != null) {
                                tv_balance.setText("¥ " + bean.getData().getBalance());
                                tv_incomeSum.setText("¥ " + bean.getData().getIncomeSum());
                                tv_consumeSum.setText("¥ " + bean.getData().getConsumeSum());
                            }
                        } else {
                            Common.showShortToast(bean.getMsg());
                        }
                    }

                });

    }


    /**
     * 当前系统时间往前推j个月对应的日期
     */
    public String getLastMonths(int j) {
        SimpleDateFormat formatDate = new SimpleDateFormat("yyyy年MM月");
        Calendar cal = Calendar.getInstance();//获得当前时间
        cal.setTime(new Date());
        // Calendar rolls the year back as needed, so going back 1 month from January gives
        // December of the previous year.
        cal.add(Calendar.MONTH, -j);//取得第j个月
        Date lastDate = cal.getTime();
        System.out.println(formatDate.format(lastDate));
        return formatDate.format(lastDate);
    }

}
