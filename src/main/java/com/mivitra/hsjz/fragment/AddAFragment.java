/*
 * Screen for recording a new expense entry or editing an existing one: the user picks one of ten
 * categories in a grid, types an amount and a remark, and may change the date, then saving posts
 * the fields to one of two endpoints. initData reads the token and the mode (flg 0 adds, 1 edits),
 * builds the category list and, in edit mode, prefills the fields from the record held by
 * HomepageInfoActivity; setData then raises the keyboard and binds the grid. The category sent as
 * class_str is written only while the adapter renders the selected cell, and time_unix is
 * recomputed whenever the shown date changes. The flag is_first blocks a second save until a
 * callback answers, and a successful save closes AddActivity and makes the home page reload.
 */
package com.mivitra.hsjz.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.always.library.Adapter.recycleAdapter.RCommonAdapter;
import com.always.library.Adapter.recycleAdapter.RMultiItemTypeAdapter;
import com.always.library.Adapter.recycleAdapter.base.ViewHolder;
import com.always.library.Http.OkHttpUtils;
import com.always.library.Utils.LogUtils;
import com.always.library.View.LrRecycleview.recyclerview.LRecyclerView;
import com.always.library.View.LrRecycleview.recyclerview.LRecyclerViewAdapter;
import com.bigkoo.pickerview.view.TimePickerView;
import com.mivitra.hsjz.R;
import com.mivitra.hsjz.activitys.AddActivity;
import com.mivitra.hsjz.activitys.HomepageInfoActivity;
import com.mivitra.hsjz.base.BaseFragment;
import com.mivitra.hsjz.bean.Add_bean;
import com.mivitra.hsjz.bean.All_bean;
import com.mivitra.hsjz.httputils.Constant;
import com.mivitra.hsjz.httputils.MyGenericsCallback;
import com.mivitra.hsjz.utils.CustomPickerUtils;
import com.mivitra.hsjz.utils.SharedUtils;
import com.mivitra.hsjz.utils.SoftKeyboardStateHelper;
import com.mivitra.hsjz.utils.TheUtils;
import com.mivitra.hsjz.view.wheelview.Common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;

/**
 * 添加界面
 */
@SuppressLint("ValidFragment")
public class AddAFragment extends BaseFragment {
    /**
     * Category grid; bind_data gives it a five-column layout, so the ten categories fill two rows.
     */
    @BindView(R.id.recyclerView)
    LRecyclerView recyclerView;
    /**
     * Header icon and label; convert rewrites them to match whichever category cell is rendered as
     * selected.
     */
    @BindView(R.id.iv_title_img)
    ImageView iv_title_img;
    @BindView(R.id.tv_title_name)
    TextView tv_title_name;
    @BindView(R.id.root_layout)
    RelativeLayout root_layout;
    /**
     * Remark text, sent as "remarks"; may be empty.
     */
    @BindView(R.id.et_input)
    EditText et_input;
    /**
     * Amount text, sent as "money" exactly as typed; an empty field stops saving before any
     * request.
     */
    @BindView(R.id.et_input_money)
    EditText et_input_money;
    @BindView(R.id.iv_add_calendar)//日历
    ImageView calendarIv;
    @BindView(R.id.tv_add_saveBtn)//保存
    TextView saveBtnTv;
    /**
     * Shows the date as yyyy/MM/dd; its text is what dateToStamp turns into time_unix.
     */
    @BindView(R.id.tv_rTime)//时间
    TextView tv_rTime;
    //时间选取器
    private TimePickerView mTimePicker;

    /**
     * Kept as a field so the cell click handler can call notifyDataSetChanged, and that re-render
     * is what moves class_str and the header to the new choice.
     */
    private RMultiItemTypeAdapter<Add_bean> day_adapter;
    /**
     * The ten categories, with the first one selected at start; after any click exactly one is
     * selected. In edit mode, a record class that matches no name leaves none selected, so
     * class_str stays "".
     */
    private List<Add_bean> data_list;

    private int mTextColor = Color.BLACK;
    private boolean keyBoardShown = true;
    /**
     * Login token from shared preferences, read in initData and sent with both requests.
     */
    private String token = "";
    /**
     * class_str is the category sent as "class". time_unix is the timestamp string sent as
     * "rTime"; it stays "" until a date parses.
     */
    private String class_str = "", time_unix = "";
    /**
     * Date handed in by the caller in yyyy-MM-dd style; "0" means none was given, and then today
     * (add) or the record's own date (edit) is shown instead.
     */
    private String select_time = "0";
    //***根据不同界面来判断是添加还是修改****//
    private int flg;//0添加  1 修改
    /**
     * Used only to format today's date in add mode, with the same pattern as getTime so
     * dateToStamp gets one format.
     */
    private SimpleDateFormat sdf;

    /**
     * Needed when the system recreates the fragment; flg and select_time then come back from the
     * arguments in initData.
     */
    public AddAFragment() {
    }

    @SuppressLint("ValidFragment")
    public AddAFragment(int flg, String select_time) {
        this.flg = flg;
        this.select_time = select_time;
        // Kept as arguments too, so a copy that the system recreates with the empty constructor
        // gets them back in initData.
        Bundle arguments = new Bundle();
        arguments.putInt("flg", flg);
        arguments.putString("select_time", select_time);
        setArguments(arguments);
    }

    @Override
    protected void initData() {
        // Falls back to the field default when arguments are absent: flg 0 (add mode) and
        // select_time "0".
        token = SharedUtils.getString("token");
        if (getArguments() != null) {
            flg = getArguments().getInt("flg");
            select_time = getArguments().getString("select_time");
        }

        sdf = new SimpleDateFormat("yyyy/MM/dd");// 设置日期格式

        // List order sets grid position: with five columns, items one to five make the first row.
        data_list = new ArrayList<>();
        data_list.add(new Add_bean(R.mipmap.icon_chihe_true, R.mipmap.icon_chihe_false, "吃喝", true));
        data_list.add(new Add_bean(R.mipmap.icon_chuxing_true, R.mipmap.icon_chuxing_false, "出行", false));
        data_list.add(new Add_bean(R.mipmap.icon_gouwu_true, R.mipmap.icon_gouwu_false, "购物", false));
        data_list.add(new Add_bean(R.mipmap.icon_yule_true, R.mipmap.icon_yule_false, "娱乐", false));
        data_list.add(new Add_bean(R.mipmap.icon_zhufang_true, R.mipmap.icon_zhufang_false, "住房", false));
        data_list.add(new Add_bean(R.mipmap.icon_xuexi_true, R.mipmap.icon_xuexi_false, "学习", false));
        data_list.add(new Add_bean(R.mipmap.icon_yiliao_true, R.mipmap.icon_yiliao_false, "医疗", false));
        data_list.add(new Add_bean(R.mipmap.icon_lijin_true, R.mipmap.icon_lijin_false, "礼金", false));
        data_list.add(new Add_bean(R.mipmap.icon_daikuan_true, R.mipmap.icon_daikuan_false, "贷款", false));
        data_list.add(new Add_bean(R.mipmap.icon_qita_true, R.mipmap.icon_qita_false, "其它", false));

        // Edit mode reads the record through the static HomepageInfoActivity reference; when
        // getDataBean is null nothing is prefilled, and time_unix stays "".
        if (flg == 1) {
            if (HomepageInfoActivity.homepageInfoActivity.getDataBean() != null) {
                // Clears every cell, then selects the one whose name equals the record's class, so
                // at most one cell ends up selected.
                for (int i = 0; i < data_list.size(); i++) {
                    data_list.get(i).setIs_select(false);
                    if (data_list.get(i).getName().equals(HomepageInfoActivity.homepageInfoActivity.getDataBean().getClassX())) {
                        data_list.get(i).setIs_select(true);
                    }
                }
                et_input_money.setText("" + HomepageInfoActivity.homepageInfoActivity.getDataBean().getMoney());
                //时间选择啊
                if (!select_time.equals("0")) {
                    tv_rTime.setText(select_time.replace("-", "/"));
                } else {
                    tv_rTime.setText(HomepageInfoActivity.homepageInfoActivity.getDataBean().getRTime().replace("-", "/"));
                }

                // Derives the timestamp from the text just shown, so the value sent matches what
                // the user sees; on ParseException time_unix keeps its previous value.
                try {
                    time_unix = TheUtils.dateToStamp(tv_rTime.getText().toString());
                    LogUtils.e("ggg", "time_unix====" + time_unix);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                if (TextUtils.isEmpty(HomepageInfoActivity.homepageInfoActivity.getDataBean().getRemarks())) {
                    et_input.setText("");
                } else {
                    et_input.setText(HomepageInfoActivity.homepageInfoActivity.getDataBean().getRemarks());
                }
            }
        } else {
            LogUtils.e("ggg", "select_time=====" + select_time);

            // Same choice as in edit mode, except that a missing date falls back to today,
            // formatted by sdf.
            if (!select_time.equals("0")) {
                tv_rTime.setText(select_time.replace("-", "/"));
            } else {
                tv_rTime.setText(sdf.format(new Date()));
            }
            try {
                time_unix = TheUtils.dateToStamp(tv_rTime.getText().toString());
                LogUtils.e("ggg", "time_unix====" + time_unix);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        //事件监听
        calendarIv.setOnClickListener(this);
        // Both the calendar icon and the date text lead to onClick, which opens the picker.
        tv_rTime.setOnClickListener(this);
        // Save tap: while is_first is false a request is already running, so the tap does nothing.
        saveBtnTv.setOnClickListener(v -> {
            if (is_first) {
                // Returns before clearing is_first, so after the toast the user can fix the amount
                // and tap again.
                if (TextUtils.isEmpty(et_input_money.getText().toString())) {
                    Toast.makeText(getContext(), "请输入金额", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Cleared before the request starts; every onError and onResponse branch sets it
                // back to true.
                is_first = false;

                LogUtils.e("ggg", "搜索" + et_input.getText().toString());
                // flg picks the endpoint: 0 posts a new entry, anything else updates the record
                // being edited.
                if (flg == 0) {
                    Http_detailedAdd();
                } else {
                    Http_detailedSet();//修改
                }
            }
        });

        // The picker must exist before onClick can show it; it is built after the date fields are
        // filled.
        initDataPicker();
    }

    /**
     * Hides the keyboard when the screen loses focus.
     */
    @Override
    public void onPause() {
        hideSoftWindowKeyboard();

        super.onPause();
    }

    /**
     * 关闭软键盘
     */
    private void hideSoftWindowKeyboard() {
        // getContext is null once the fragment is detached, so there is nothing to hide then.
        if (getContext() == null) {
            return;
        }
        Common.hideInputSoftKey(getContext(), et_input);
        Common.hideInputSoftKey(getContext(), et_input_money);
    }


    /*********************
     * 时间选择
     ****************************/
    private void initDataPicker() {
        // A chosen date is formatted, converted to a timestamp and shown. Confirm calls returnData
        // and then dismisses the picker; cancel only dismisses it, so the date and time_unix stay
        // as they were.
        mTimePicker = CustomPickerUtils.getInstance().createCustomDatePicker(getContext(), new CustomPickerUtils.IMyTimePickerCallBack() {
            @Override
            public void selectDateCallBack(Date date) {
                try {
                    String time = getTime(date);
                    // Converted before the text is set, so if dateToStamp throws, neither the
                    // shown date nor time_unix changes.
                    time_unix = TheUtils.dateToStamp(time);
                    tv_rTime.setText(time);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void confirmClickCallBack() {
                mTimePicker.returnData();
                mTimePicker.dismiss();
            }

            @Override
            public void cancelClickCallBack() {
                mTimePicker.dismiss();
            }
        });
    }

    //格式化时间
    private String getTime(Date date) {
        // Same yyyy/MM/dd pattern as sdf and the slash-converted incoming dates, so every path
        // feeds dateToStamp one format.
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
        return format.format(date);
    }

    /**
     * Forces the keyboard up for the remark field, then binds the category grid.
     */
    @Override
    protected void setData() {
        //弹出软键盘
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(et_input, InputMethodManager.SHOW_FORCED);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        bind_data();
    }

    @Override
    public void onClick(View v) {
        // Both date views share one case: hide the keyboard first so it does not cover the picker.
        switch (v.getId()) {
            case R.id.iv_add_calendar://日历选择
            case R.id.tv_rTime://日历选择
                hideSoftWindowKeyboard();
                mTimePicker.show();
                break;
        }
    }

    //监听键盘打开状态 打开的时候ll_bottom底部边距置0  关闭的时候恢复
    private void setListenerFotEditText(View etMsg, LinearLayout ll_bottom) {
        // On keyboard open, sets ll_bottom's bottom margin to 0; on close, sets it back to 50dp
        // converted to pixels. The casts require ll_bottom to have LinearLayout parameters.
        new SoftKeyboardStateHelper(etMsg).addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {
                Toast.makeText(getContext(), "打开", Toast.LENGTH_SHORT).show();
                //键盘打开改变距离底部的参数
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ll_bottom.getLayoutParams();
                params.bottomMargin = 0;
                ll_bottom.setLayoutParams(params);
            }

            @Override
            public void onSoftKeyboardClosed() {
                Toast.makeText(getContext(), "关闭", Toast.LENGTH_SHORT).show();
                //键盘关闭恢复参数
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ll_bottom.getLayoutParams();
                params.bottomMargin = TheUtils.dip2px(getContext(), 50);
                ll_bottom.setLayoutParams(params);
            }
        });
    }

    private void bind_data() {
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 5);
        recyclerView.setLayoutManager(layoutManager);
        // convert writes class_str and the header for the selected item. Because only the selected
        // cell is rendered that way, class_str stays "" until that cell is bound.
        day_adapter = new RCommonAdapter<Add_bean>(getContext(), R.layout.item_adda) {
            @Override
            protected void convert(ViewHolder holder, Add_bean item, int position) {
                ImageView iv_img = holder.getImageView(R.id.iv_img);
                if (item.isIs_select()) {
                    class_str = item.getName();

                    iv_title_img.setImageResource(item.getImgurl());
                    tv_title_name.setText(item.getName());
                    iv_img.setImageResource(item.getImgurl());
                } else {
                    iv_img.setImageResource(item.getImgurl_false());
                }
                holder.setText(R.id.tv_name, item.getName());

                // Selection is matched by name: the tapped name becomes selected and all others
                // are cleared, then the full re-render updates the icons, the header and
                // class_str.
                holder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        for (int i = 0; i < data_list.size(); i++) {
                            if (data_list.get(i).getName().equals(item.getName())) {
                                data_list.get(i).setIs_select(true);
                            } else {
                                data_list.get(i).setIs_select(false);
                            }
                        }
                        day_adapter.notifyDataSetChanged();
                    }
                });
            }
        };
        // Wrapped for LRecyclerView; refresh and load-more are turned off because the list is
        // fixed.
        LRecyclerViewAdapter mLRecyclerViewAdapter = new LRecyclerViewAdapter(day_adapter);
        recyclerView.setAdapter(mLRecyclerViewAdapter);
        recyclerView.setLoadMoreEnable(false);//设置是否可以上拉加载
        recyclerView.setRefreshEnabled(false);

        // Fills the adapter with the ten prepared items and renders them, which also sets
        // class_str for the initially selected cell.
        day_adapter.clear();
        day_adapter.add(data_list);
        day_adapter.notifyDataSetChanged();
    }

    /**
     * True when a save may start; it guards against duplicate requests from repeated taps.
     */
    private boolean is_first = true;

    /**
     * 添加明细
     */
    private void Http_detailedAdd() {
        // Posts a new entry built from the current field values, time_unix and class_str; "type"
        // is always "2".
        OkHttpUtils.post()
                .url(Constant.detailedAdd)
                .addParams("token", token)
                .addParams("type", "2")
                .addParams("class", class_str)
                .addParams("money", et_input_money.getText().toString())
                .addParams("remarks", et_input.getText().toString())
                .addParams("rTime", time_unix)
                .build()
                .execute(new MyGenericsCallback<All_bean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On network failure the save button is re-armed and a generic failure
                        // toast is shown.
                        is_first = true;
                        LogUtils.e("ggg", "======" + e.getMessage());
                        Common.showShortToast("保存失败");
                    }

                    @Override
                    public void onResponse(All_bean response, int id) {
                        // Only code 2000 counts as success and triggers successHandler; any other
                        // code just shows the server message. Both branches re-arm saving.
                        if (response.getCode() == 2000) {
                            Common.showShortToast(response.getMsg());
                            is_first = true;
                            successHandler();
                        } else {
                            is_first = true;
                            Common.showShortToast(response.getMsg());
                        }
                    }
                });
    }

    /**
     * 成功或者修改成功 返回数据
     */
    private void successHandler() {
        // Closes AddActivity and asks HomePageFragment to reload its data, each through a static
        // reference that is checked for null first.
        if (AddActivity.addActivity != null) {
            AddActivity.addActivity.finish();
        }
        if (HomePageFragment.homePageFragment != null) {
            HomePageFragment.homePageFragment.getdata();
        }
    }

    /**
     * 修改明细
     */
    private void Http_detailedSet() {
        // Same fields as the add request, plus the id of the record read from
        // HomepageInfoActivity.
        OkHttpUtils.post()
                .url(Constant.detailedSet)
                .addParams("id", "" + HomepageInfoActivity.homepageInfoActivity.getDataBean().getId())
                .addParams("token", token)
                .addParams("type", "2")
                .addParams("class", class_str)
                .addParams("money", et_input_money.getText().toString())
                .addParams("remarks", et_input.getText().toString())
                .addParams("rTime", time_unix)
                .build()
                .execute(new MyGenericsCallback<All_bean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        is_first = true;
                        LogUtils.e("ggg", "======" + e.getMessage());
                        Common.showShortToast("保存失败");
                    }

                    @Override
                    public void onResponse(All_bean response, int id) {
                        if (response.getCode() == 2000) {
                            Common.showShortToast(response.getMsg());
                            is_first = true;
                            successHandler();
                        } else {
                            is_first = true;
                            Common.showShortToast(response.getMsg());
                        }
                    }
                });
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_adda;
    }
}
