/*
 * Shows a month grid of days, with a dot on days that have records, the month's expense and income
 * totals, and the records of the picked day. initData sets the formatters and the current year and
 * month. getdata or an arrow rebuilds list_days as padding cells plus every day of the month, then
 * posts the month as yyyyMM to Constant.calendar. The response fills calendar_list, whose RTime
 * strings mark days in bind_calendar. A tap or the highlighted cell calls band_info, which posts
 * that day to Constant.calendarInfo and sums its records into the totals. the_year, the_months,
 * monthTime, select_postion and this_postion are shared state that these paths read and rewrite.
 */
package com.mivitra.hsjz.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.always.library.Adapter.recycleAdapter.RCommonAdapter;
import com.always.library.Adapter.recycleAdapter.RMultiItemTypeAdapter;
import com.always.library.Adapter.recycleAdapter.base.ViewHolder;
import com.always.library.Http.OkHttpUtils;
import com.always.library.Utils.LogUtils;
import com.always.library.View.LrRecycleview.recyclerview.LRecyclerView;
import com.always.library.View.LrRecycleview.recyclerview.LRecyclerViewAdapter;
import com.mivitra.hsjz.R;
import com.mivitra.hsjz.activitys.AddActivity;
import com.mivitra.hsjz.base.BaseFragment;
import com.mivitra.hsjz.bean.calendarInfo_bean;
import com.mivitra.hsjz.bean.calendar_bean;
import com.mivitra.hsjz.httputils.Constant;
import com.mivitra.hsjz.httputils.MyGenericsCallback;
import com.mivitra.hsjz.utils.DateUtils;
import com.mivitra.hsjz.utils.SharedUtils;
import com.mivitra.hsjz.view.wheelview.Common;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

public class CalendarFragment extends BaseFragment {

    /**
     * Set to the running instance in initData, so it points at whichever instance last ran
     * initData.
     */
    public static CalendarFragment calendarFragment;
    @BindView(R.id.recyclerView)
    LRecyclerView recyclerView;
    @BindView(R.id.tv_this_time)
    TextView tv_this_time;
    @BindView(R.id.iv_next_month)
    ImageView iv_next_month;
    @BindView(R.id.iv_last_month)
    ImageView iv_last_month;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    @BindView(R.id.ll_info)
    LinearLayout ll_info;
    @BindView(R.id.tv_consumeSum)
    TextView tv_consumeSum;
    @BindView(R.id.tv_incomeSum)
    TextView tv_incomeSum;
    @BindView(R.id.recyclerView_info)
    LRecyclerView recyclerView_info;
    @BindView(R.id.tv_jizhang)
    TextView tv_jizhang;
    /**
     * The yyyy-MM-dd form is used for the title, for matching record RTime strings, and for the
     * day sent to AddActivity and to the day request.
     */
    private SimpleDateFormat sdf;
    private SimpleDateFormat sdftwo;
    private RMultiItemTypeAdapter<Date> day_adapter;
    private RMultiItemTypeAdapter<calendarInfo_bean.DataBean> info_adapter;
    /**
     * Records of the shown month from the last month response. When it is empty, no cell gets a
     * dot.
     */
    private List<calendar_bean.DataBean.ListBean> calendar_list;
    /**
     * Grid cells in order: padding days from the previous month, then each day of the shown month.
     * Index 0 is the first cell of the top row.
     */
    private List<Date> list_days;
    /**
     * Stays true until a bind finds today's cell, so select_postion and this_postion are seeded
     * from today only once.
     */
    private boolean is_first = true;
    /**
     * Moment of initData. It marks today for the first highlight and fixes the start year.
     */
    private Date this_time = null;
    /**
     * Grid index drawn as selected. -1 means no cell is highlighted.
     */
    private int select_postion = 0;
    /**
     * Index of the last picked day in the start month, restored when the arrows return to that
     * month.
     */
    private int this_postion = 0;
    /**
     * Last tapped day as yyyy-MM-dd, passed to AddActivity. It stays null until a cell is tapped.
     */
    private String select_time;
    private int the_year = 2019;
    /**
     * Zero-based shown month, 0 to 11, like Calendar.MONTH.
     */
    private int the_months;
    /**
     * Padding cells before day 1. convert also checks this list to hide those cells.
     */
    private List<Date> list_onebefore;
    /**
     * Reused by convert to read each cell's day of month.
     */
    private Calendar date_calendar;
    private Calendar before_calendar;
    /**
     * Month sent as monthTime: the_year followed by the two-digit month number, so index 2 gives
     * the year then 03.
     */
    private String monthTime;
    private String token;
    /**
     * First day of the shown month as yyyy-MM-01, written by setTitle_name and parsed by
     * build_month_days.
     */
    private String all_date;
    /**
     * Zero-based month of the start date, fixed at initData.
     */
    private int this_months;

    @Override
    protected int getContentView() {
        return R.layout.fragment_calendar;
    }

    @Override
    protected void initData() {
        // Sets every field the loaders read before setData triggers the first getdata.
        calendarFragment = this;
        token = SharedUtils.getString("token");
        sdf = new SimpleDateFormat("yyyy-MM-dd");
        sdftwo = new SimpleDateFormat("yyyyMM");
        calendar_list = new ArrayList<>();
        list_days = new ArrayList<>();
        list_onebefore = new ArrayList<>();
        date_calendar = Calendar.getInstance();
        before_calendar = Calendar.getInstance();
        this_time = date_calendar.getTime();
        tv_this_time.setText(sdf.format(this_time));
        the_year = date_calendar.get(Calendar.YEAR);
        the_months = date_calendar.get(Calendar.MONTH);
        this_months = date_calendar.get(Calendar.MONTH);
        // Indexes 0 to 8 are months 1 to 9 and need a leading zero. Index 8 gives 09, and index 9
        // gives 10 with no zero.
        if (the_months < 9) {
            monthTime = the_year + "0" + (the_months + 1);
        } else {
            monthTime = "" + the_year + (the_months + 1);
        }
    }

    @Override
    protected void setData() {
        getdata();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Each return to visible refetches, so records added while the fragment was hidden show
        // up. Hiding does nothing.
        if (!hidden) {
            getdata();
        }
    }

    /**
     * Rebuilds the grid for the shown month (the_year, the_months) and loads its records. Without a
     * token, it only clears the markers and totals.
     */
    public void getdata(){
        // Re-read on every load, so a token saved or cleared since the last load takes effect
        // here.
        token = SharedUtils.getString("token");
        //获取当月第一天的位置
        before_calendar.set(the_year, the_months, 1);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so one_day - 1 padding cells fill a
        // Sunday-first row. A month whose day 1 is a Wednesday (4) gets 3.
        int one_day = before_calendar.get(Calendar.DAY_OF_WEEK);
        list_onebefore.clear();
        list_days.clear();
        for (int i = 1; i <= one_day - 1; i++) {
            try {
                // Offsets -1, -2 and so on from day 1 are added in that order, so the reverse
                // below puts the earliest padding cell first. A failing offset is logged and left
                // out.
                list_onebefore.add(DateUtils.getTimeDate(before_calendar.getTime(), -i));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Collections.reverse(list_onebefore);
        list_days.addAll(list_onebefore);
        list_days.addAll(getAllTheDateOftheMonth(before_calendar.getTime()));
        // Listeners are set on every load rather than once.
        iv_last_month.setOnClickListener(this);
        iv_next_month.setOnClickListener(this);
        tv_jizhang.setOnClickListener(this);
        if (TextUtils.isEmpty(token)) {
            // With no token no request is made, and clearing calendar_list removes every dot.
            calendar_list.clear();
            tv_consumeSum.setText("支出: 0");
            tv_incomeSum.setText("收入: 0");
            bind_calendar();
        } else {
            Http_calendar();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_last_month:
                // Stepping back from January gives -1, which wraps to index 11 in the_year - 1.
                the_months--;
                if (the_months < 0) {
                    the_year--;
                    the_months = Calendar.DECEMBER;
                }
                if (the_months < 9) {
                    monthTime = the_year + "0" + (the_months + 1);
                } else {
                    monthTime = "" + the_year + (the_months + 1);
                }
                // The request is asynchronous. build_month_days must refill list_days before
                // bind_calendar draws the grid, and the response redraws it again with the new
                // markers.
                Http_calendar();
                build_month_days();
                bind_calendar();
                break;
            case R.id.iv_next_month:
                // Stepping past index 11 wraps to index 0 in the_year + 1.
                the_months++;
                if (the_months > Calendar.DECEMBER) {
                    the_year++;
                    the_months = Calendar.JANUARY;
                }
                if (the_months < 9) {
                    monthTime = the_year + "0" + (the_months + 1);
                } else {
                    monthTime = "" + the_year + (the_months + 1);
                }
                Http_calendar();
                build_month_days();
                bind_calendar();
                LogUtils.e("ggg", "all_date========" + all_date);
                break;
            case R.id.tv_jizhang:
                LogUtils.e("ggg", "====" + select_time);
                Intent intent = new Intent(getContext(), AddActivity.class);
                // Opens AddActivity with flg 0 and the tapped day, or the string "0" when no cell
                // was tapped. Request code 10 is what onActivityResult waits for.
                intent.putExtra("flg", "0");
                if (TextUtils.isEmpty(select_time)) {
                    intent.putExtra("select_time", "0");
                } else {
                    intent.putExtra("select_time", select_time);
                }
                startActivityForResult(intent, 10);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from request 10, whatever resultCode, refetches the month and redraws the
        // grid.
        if (requestCode == 10) {
            LogUtils.e("ggg", "进入-10");
            Http_calendar();
            bind_calendar();
        }
    }

    /**
     * Refills list_days from all_date, which setTitle_name writes first, instead of from
     * before_calendar. The padding count is taken as is from DateUtils.dateToWeek, with i running
     * from 1 to one_day.
     */
    private void build_month_days() {
        setTitle_name();
        list_onebefore.clear();
        list_days.clear();
        int one_day = 0;
        try {
            // If parsing fails, one_day stays 0 and no padding cells are added.
            one_day = DateUtils.dateToWeek(sdf.parse(all_date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        for (int i = 1; i <= one_day; i++) {
            try {
                // Padding offsets count back from day 1 and are reversed below, as in getdata.
                list_onebefore.add(DateUtils.getTimeDate(sdf.parse(all_date), -i));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        Collections.reverse(list_onebefore);
        list_days.addAll(list_onebefore);
        try {
            list_days.addAll(getAllTheDateOftheMonth(sdf.parse(all_date)));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Only the start month of the start year restores the remembered position. Any other month
        // starts with no highlight.
        if (this_months != the_months || the_year != this_time.getYear() + 1900) {
            select_postion = -1;
        } else {
            select_postion = this_postion;
        }
    }

    /**
     * Writes all_date as yyyy-MM-01 for the zero-based month and shows it as the title. Index 0
     * gives the_year-01-01 and index 11 gives the_year-12-01. Any other index leaves both
     * unchanged.
     */
    private void setTitle_name() {
        switch (the_months) {
            case 0:
                all_date = the_year + "-01-01";
                tv_this_time.setText(all_date);
                break;
            case 1:
                all_date = the_year + "-02-01";
                tv_this_time.setText(all_date);
                break;
            case 2:
                all_date = the_year + "-03-01";
                tv_this_time.setText(all_date);
                break;
            case 3:
                all_date = the_year + "-04-01";
                tv_this_time.setText(all_date);
                break;
            case 4:
                all_date = the_year + "-05-01";
                tv_this_time.setText(all_date);
                break;
            case 5:
                all_date = the_year + "-06-01";
                tv_this_time.setText(all_date);
                break;
            case 6:
                all_date = the_year + "-07-01";
                tv_this_time.setText(all_date);
                break;
            case 7:
                all_date = the_year + "-08-01";
                tv_this_time.setText(all_date);
                break;
            case 8:
                all_date = the_year + "-09-01";
                tv_this_time.setText(all_date);
                break;
            case 9:
                all_date = the_year + "-10-01";
                tv_this_time.setText(all_date);
                break;
            case 10:
                all_date = the_year + "-11-01";
                tv_this_time.setText(all_date);
                break;
            case 11:
                all_date = the_year + "-12-01";
                tv_this_time.setText(all_date);
                break;
        }
    }


    /**
     * Builds a new seven-column adapter on each call, so every redraw reads the current list_days,
     * calendar_list and select_postion.
     */
    private void bind_calendar() {
        GridLayoutManager manager = new GridLayoutManager(getContext(), 7);
        recyclerView.setLayoutManager(manager);
        day_adapter = new RCommonAdapter<Date>(getContext(), R.layout.item_days) {
            @SuppressLint("WrongConstant")
            @Override
            protected void convert(ViewHolder holder, Date item, int position) {
                TextView view = holder.getConvertView().findViewById(R.id.tv_day);
                // Loads the cell's date so the day of month can be read at the end of convert.
                date_calendar.setTime(item);
                // Padding cells are hidden yet still take a column, which puts day 1 under its
                // weekday.
                for (int i = 0; i < list_onebefore.size(); i++) {
                    if (list_onebefore.get(i).equals(item)) {
                        view.setVisibility(View.GONE);
                    }
                }
                if (is_first) {
                    // Today's cell is found by its yyyy-MM-dd text, so the time of day plays no
                    // part.
                    if (sdf.format(this_time).equals(sdf.format(item))) {
                        select_postion = position;
                        this_postion = position;
                        is_first = false;
                    }
                }
                View vw_view = holder.getView(R.id.vw_view);
                vw_view.setVisibility(View.GONE);
                // A cell gets a dot when any record's RTime equals its yyyy-MM-dd. Several records
                // on one day still give one dot.
                if (calendar_list.size() > 0) {
                    for (int i = 0; i < calendar_list.size(); i++) {
                        if (calendar_list.get(i).getRTime().equals(sdf.format(item))) {
                            LogUtils.e("ggg", "进入日期=========" + calendar_list.get(i).getRTime());
                            vw_view.setVisibility(View.VISIBLE);
                        }
                    }
                }
                view.setOnClickListener(new View.OnClickListener() {
                    @SuppressLint("WrongConstant")
                    @Override
                    public void onClick(View v) {
                        select_time = sdf.format(item);
                        // The dot decides the outcome: a dotted day loads its record list, and an
                        // empty day shows the empty panel with zero totals.
                        if (vw_view.getVisibility() == View.VISIBLE) {
                            ll_info.setVisibility(View.VISIBLE);
                            ll_empty.setVisibility(View.GONE);
                            band_info(sdf.format(item));
                        } else {
                            tv_consumeSum.setText("支出: 0");
                            tv_incomeSum.setText("收入: 0");
                            ll_info.setVisibility(View.GONE);
                            ll_empty.setVisibility(View.VISIBLE);
                        }
                        select_postion = position;
                        // getMonth() is zero-based like this_months, so only clicks in the start
                        // month of the start year update the remembered position.
                        if (this_months == item.getMonth() && item.getYear() == this_time.getYear()) {
                            this_postion = position;
                        }
                        // Redraws the grid so the highlight moves to the tapped cell.
                        day_adapter.notifyDataSetChanged();
                        tv_this_time.setText(sdf.format(item));
                    }
                });

                // Drawing the selected cell also shows its date and, for a dotted day, loads its
                // records. Every redraw with such a cell selected sends a new day request.
                if (select_postion == position && select_postion != -1) {
                    view.setBackground(getResources().getDrawable(R.drawable.shape_yellow_yuan));
                    tv_this_time.setText(sdf.format(item));
                    if (vw_view.getVisibility() == View.VISIBLE) {
                        ll_info.setVisibility(View.VISIBLE);
                        ll_empty.setVisibility(View.GONE);
                        band_info(sdf.format(item));
                    } else {
                        ll_info.setVisibility(View.GONE);
                        ll_empty.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Cells that are not selected lose any earlier highlight here, because holders
                    // are reused.
                    view.setTextColor(getResources().getColor(R.color.black));
                    view.setBackground(null);
                }
                view.setText(date_calendar.get(Calendar.DAY_OF_MONTH) + "");
            }
        };
        // The adapter is wrapped in LRecyclerViewAdapter for LRecyclerView, with load-more and
        // pull-to-refresh turned off.
        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(day_adapter);
        recyclerView.setAdapter(lRecyclerViewAdapter);
        recyclerView.setLoadMoreEnable(false);
        recyclerView.setRefreshEnabled(false);
        // The cells are loaded only after the adapter is attached, and list_days is copied in
        // full.
        day_adapter.clear();
        day_adapter.add(list_days);
        day_adapter.notifyDataSetChanged();
    }

    /*****************
     * 交易列表
     ****************/

    private void Http_calendar() {
        // Posts the token and monthTime. The grid redraws when the response arrives, not when this
        // method returns.
        LogUtils.e("ggg", "time===" + monthTime);
        OkHttpUtils.post().url(Constant.calendar).addParams("token", token)
                .addParams("monthTime", monthTime)
                .build().execute(new MyGenericsCallback<calendar_bean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e("ggg", "=======" + e.getMessage());
                // The shown totals belong to no month now, so they fall back to 0.
                tv_consumeSum.setText("支出: 0");
                tv_incomeSum.setText("收入: 0");
            }

            @Override
            public void onResponse(calendar_bean response, int id) {
                // Only code 2000 updates the view. Any other code shows its msg as a toast and
                // leaves totals, records and grid unchanged.
                if (response.getCode() == 2000) {
                    if (response.getData() != null) {
                        // Month totals are shown as the server sends them.
                        tv_consumeSum.setText("支出: " + response.getData().getConsumeSum());
                        tv_incomeSum.setText("收入: " + response.getData().getIncomeSum());
                        // The list replaces calendar_list. An empty list also switches to the
                        // empty panel.
                        calendar_list.clear();
                        if (response.getData().getList().size() > 0) {
                            calendar_list.addAll(response.getData().getList());
                        } else {
                            ll_empty.setVisibility(View.VISIBLE);
                            ll_info.setVisibility(View.GONE);
                        }
                        // day_adapter is null until the first bind_calendar.
                        if (day_adapter != null) {
                            day_adapter.notifyDataSetChanged();
                        }
                        LogUtils.e("ggg", "数据====" + calendar_list.size());
                    }
                    // The grid is rebuilt even when data is null, so the dots come from whatever
                    // calendar_list already holds.
                    bind_calendar();
                } else {
                    Common.showShortToast(response.getMsg());
                }
            }

        });
    }

    /******************
     * 这天的交易信息
     ****************/

    private void band_info(String time) {
        // Builds a new list adapter for the day's records, then requests them.
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView_info.setLayoutManager(manager);
        info_adapter = new RCommonAdapter<calendarInfo_bean.DataBean>(getContext(), R.layout.item_message) {
            @SuppressLint("WrongConstant")
            @Override
            protected void convert(ViewHolder holder, calendarInfo_bean.DataBean item, int position) {
                ImageView imageView = holder.getImageView(R.id.iv_head);
                // Each known category name gets its icon. An unknown name keeps whatever image the
                // reused holder last showed.
                if (item.getClassX().equals("吃喝")) {
                    imageView.setImageResource(R.mipmap.icon_chihe_true);
                } else if (item.getClassX().equals("出行")) {
                    imageView.setImageResource(R.mipmap.icon_chuxing_true);
                } else if (item.getClassX().equals("购物")) {
                    imageView.setImageResource(R.mipmap.icon_gouwu_true);
                } else if (item.getClassX().equals("娱乐")) {
                    imageView.setImageResource(R.mipmap.icon_yule_true);
                } else if (item.getClassX().equals("住房")) {
                    imageView.setImageResource(R.mipmap.icon_zhufang_true);
                } else if (item.getClassX().equals("学习")) {
                    imageView.setImageResource(R.mipmap.icon_xuexi_true);
                } else if (item.getClassX().equals("医疗")) {
                    imageView.setImageResource(R.mipmap.icon_yiliao_true);
                } else if (item.getClassX().equals("礼金")) {
                    imageView.setImageResource(R.mipmap.icon_lijin_true);
                } else if (item.getClassX().equals("贷款")) {
                    imageView.setImageResource(R.mipmap.icon_daikuan_true);
                } else if (item.getClassX().equals("其它")) {
                    imageView.setImageResource(R.mipmap.icon_qita_true);
                } else if (item.getClassX().equals("工资")) {
                    imageView.setImageResource(R.mipmap.icon_gongzi_true);
                } else if (item.getClassX().equals("理财")) {
                    imageView.setImageResource(R.mipmap.icon_licai_true);
                } else if (item.getClassX().equals("兼职")) {
                    imageView.setImageResource(R.mipmap.icon_jianzhi_true);
                }
                holder.setText(R.id.tv_class, item.getClassX());
                if (!TextUtils.isEmpty(item.getRemarks())) {
                    holder.getView(R.id.tv_remarks).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_remarks, item.getRemarks());
                } else {
                    holder.getView(R.id.tv_remarks).setVisibility(View.GONE);
                }
                // Type 2 amounts get a minus sign. getDayTotalBill counts every type other than 1
                // as expense.
                if (item.getType() == 2) {
                    holder.setText(R.id.tv_money, "-" + item.getMoney());
                } else {
                    holder.setText(R.id.tv_money, item.getMoney() + "");
                }
            }
        };
        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(info_adapter);
        recyclerView_info.setAdapter(lRecyclerViewAdapter);
        recyclerView_info.setLoadMoreEnable(false);
        recyclerView_info.setRefreshEnabled(false);
        // The request goes out after the adapter exists, because the response writes into
        // info_adapter.
        Http_calendarInfo(time);
    }

    private void Http_calendarInfo(String time) {
        OkHttpUtils.post().url(Constant.calendarInfo).addParams("token", token)
                .addParams("rTime", time)
                .build()
                .execute(new MyGenericsCallback<calendarInfo_bean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.e("ggg", "=======" + e.getMessage());
                    }

                    @Override
                    public void onResponse(calendarInfo_bean response, int id) {
                        // Only code 2000 with non-null data replaces the list. Another code shows
                        // its msg as a toast.
                        if (response.getCode() == 2000) {
                            if (response.getData() != null) {
                                info_adapter.clear();
                                info_adapter.add(response.getData());
                                // The day totals overwrite the month totals written by
                                // Http_calendar.
                                getDayTotalBill(response);
                                info_adapter.notifyDataSetChanged();
                            }
                        } else {
                            Common.showShortToast(response.getMsg());
                        }
                    }
                });
    }

    /**
     * Adds up one day's records with BigDecimal. Type 1 counts as income and every other type as
     * expense. Records of type 1 with 50 and type 2 with 20 and 30 show income 50 and expense 50.
     */
    private void getDayTotalBill(calendarInfo_bean response) {
        BigDecimal zhichu = BigDecimal.ZERO;
        BigDecimal shouru = BigDecimal.ZERO;
        // No records shows both totals as 0.
        if (response.getData() == null || response.getData().size() == 0) {
            tv_consumeSum.setText("支出: 0");
            tv_incomeSum.setText("收入: 0");
            return;
        } else {
            for (int i = 0; i < response.getData().size(); i++) {
                calendarInfo_bean.DataBean bean = response.getData().get(i);
                if (bean.getType() == 1) {
                    shouru = shouru.add(BigDecimal.valueOf(bean.getMoney()));
                } else {
                    zhichu = zhichu.add(BigDecimal.valueOf(bean.getMoney()));
                }
            }
        }
        tv_consumeSum.setText("支出: " + zhichu);
        tv_incomeSum.setText("收入: " + shouru);
    }

    //获取月的所有日期
    private List<Date> getAllTheDateOftheMonth(Date date) {
        // Starts at day 1 and adds one day at a time until the month field changes, so it returns
        // 28 to 31 dates. Each date keeps the time of day of the input.
        List<Date> list = new ArrayList<Date>();
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.DATE, 1);
        int month = cal.get(Calendar.MONTH);
        while (cal.get(Calendar.MONTH) == month) {
            list.add(cal.getTime());
            cal.add(Calendar.DATE, 1);
        }
        return list;
    }
}
