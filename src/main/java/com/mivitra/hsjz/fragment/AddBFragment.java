/*
 * Screen for entering or editing one income record, made of a five-entry category grid, an amount
 * field, a remark field and a date chosen with a picker. initData builds the category list and
 * fills the fields, either from the record held by HomepageInfoActivity when flg is 1 or from
 * select_time or today's date otherwise; it then wires the calendar and save buttons and creates
 * the picker, and setData binds the grid. The chosen category reaches class_str only while grid
 * rows are drawn, and the date is kept as a stamp string in time_unix. Saving posts both to the
 * add or the edit endpoint depending on flg, and is_first blocks another save until a callback
 * answers.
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
 * 添加收入
 */

@SuppressLint("ValidFragment")
public class AddBFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    LRecyclerView recyclerView;
    @BindView(R.id.iv_title_img)
    ImageView iv_title_img;
    @BindView(R.id.tv_title_name)
    TextView tv_title_name;
    @BindView(R.id.root_layout)
    RelativeLayout root_layout;
    @BindView(R.id.et_input)
    EditText et_input;
    @BindView(R.id.et_input_money)
    EditText et_input_money;
    @BindView(R.id.iv_add_calendar)
    ImageView calendarIv;
    @BindView(R.id.tv_rTime)
    TextView tv_rTime;
    @BindView(R.id.tv_add_saveBtn)
    TextView saveBtnTv;
    /**
     * Created by initDataPicker at the end of initData; the calendar listener only reads it on a
     * click, so by then it is set.
     */
    private TimePickerView mTimePicker;
    /**
     * The "yyyy/MM/dd" pattern gives today's default date and each picked date the same slash form
     * that tv_rTime shows and that is passed to TheUtils.dateToStamp.
     */
    private SimpleDateFormat sdf;

    /**
     * The click handler leaves only the entry with the clicked name selected; in edit mode, a
     * stored class name that matches no entry leaves none selected and class_str unchanged.
     */
    private List<Add_bean> data_list;
    private RMultiItemTypeAdapter<Add_bean> day_adapter;

    private int mTextColor = Color.BLACK;
    private boolean keyBoardShown = true;
    private String token = "";
    /**
     * Written by the adapter's convert when a selected row is drawn, so it follows the selection
     * only after the grid has been bound; sent as "class".
     */
    private String class_str="";
    /**
     * Result of TheUtils.dateToStamp on the shown date text; it keeps its previous value, starting
     * at "", when parsing throws, and it is sent as "rTime".
     */
    private String time_unix ="";
    /**
     * Cleared when a save request starts and set back to true in every success, failure and error
     * callback, so taps in between do nothing.
     */
    private boolean is_first=true;

    private int flg;//0为添加,1为编辑
    /**
     * Preset date with '-' separators; null or "0" means none, and the date then comes from the
     * record or today.
     */
    private String select_time;

    /**
     * A bare instance, as AddFragment creates, keeps flg at 0 (add mode) and select_time null, so
     * it starts on today's date.
     */
    public AddBFragment() {
    }
    @SuppressLint("ValidFragment")
    public AddBFragment(int flg,String select_time) {
        this.flg=flg;
        this.select_time=select_time;
        // Kept as arguments too, so a copy that the system recreates with the empty constructor
        // gets them back in initData.
        Bundle arguments = new Bundle();
        arguments.putInt("flg", flg);
        arguments.putString("select_time", select_time);
        setArguments(arguments);
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_addb;
    }

    @Override
    protected void initData() {
        // Read once and sent with every request.
        token = SharedUtils.getString("token");
        // Values from the arguments overwrite the fields, so both constructors and a recreated
        // copy end with the same flg and select_time.
        if (getArguments() != null) {
            flg = getArguments().getInt("flg");
            select_time = getArguments().getString("select_time");
        }
        // Must exist before the add branch formats today's date and before the picker callback
        // uses getTime.
        sdf = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());

        data_list = new ArrayList<>();
        // Only the first category starts selected, so a new record has a class even if the user
        // never taps the grid.
        data_list.add(new Add_bean(R.mipmap.icon_gongzi_true, R.mipmap.icon_gongzi_false, "工资", true));
        data_list.add(new Add_bean(R.mipmap.icon_licai_true, R.mipmap.icon_licai_false, "理财", false));
        data_list.add(new Add_bean(R.mipmap.icon_jianzhi_true, R.mipmap.icon_jianzhi_false, "兼职", false));
        data_list.add(new Add_bean(R.mipmap.icon_lijin_true, R.mipmap.icon_lijin_false, "礼金", false));
        data_list.add(new Add_bean(R.mipmap.icon_qita_true, R.mipmap.icon_qita_false, "其它", false));

        // Edit mode copies category, amount, date and remarks from the record HomepageInfoActivity
        // exposes; if getDataBean is null the fields stay blank and time_unix stays "".
        if (flg==1) {
            if (HomepageInfoActivity.homepageInfoActivity.getDataBean()!=null) {
                for (int i=0;i<data_list.size();i++){
                    // Clearing each entry first lets the stored class name replace the default
                    // selection on the first entry.
                    data_list.get(i).setIs_select(false);
                    if (data_list.get(i).getName().equals(HomepageInfoActivity.homepageInfoActivity.getDataBean().getClassX())) {
                        data_list.get(i).setIs_select(true);
                    }
                }
                et_input_money.setText(""+HomepageInfoActivity.homepageInfoActivity.getDataBean().getMoney());
                // A preset select_time wins over the record's stored date; either one is shown
                // with each '-' turned into '/'.
                if(select_time != null && !select_time.equals("0"))
                    tv_rTime.setText(select_time.replace("-","/"));
                else
                    tv_rTime.setText(HomepageInfoActivity.homepageInfoActivity.getDataBean().getRTime().replace("-","/"));
                try {
                    // The stamp is taken from the shown text, so time_unix matches what the user
                    // sees.
                    time_unix= TheUtils.dateToStamp(tv_rTime.getText().toString());
                    LogUtils.e("ggg","time_unix===="+time_unix);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Null or empty remarks become an empty field.
                if(TextUtils.isEmpty(HomepageInfoActivity.homepageInfoActivity.getDataBean().getRemarks())){
                    et_input.setText("");
                }else {
                    et_input.setText(HomepageInfoActivity.homepageInfoActivity.getDataBean().getRemarks());
                }
            }
        }else {
            // Add mode uses the preset date when there is one and today's date in sdf form
            // otherwise.
            if(select_time != null && !select_time.equals("0"))
                tv_rTime.setText(select_time.replace("-","/"));
            else
                tv_rTime.setText(sdf.format(new Date()));
            try {
                time_unix= TheUtils.dateToStamp(tv_rTime.getText().toString());
                LogUtils.e("ggg","time_unix===="+time_unix);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // Both keyboards are hidden before the picker opens.
        calendarIv.setOnClickListener(view -> {
            hideSoftWindowKeyboard();
            mTimePicker.show();
        });

        // Only a non-empty amount starts a save, and is_first is cleared before the request so
        // repeated taps are ignored until a callback resets it.
        saveBtnTv.setOnClickListener(view -> {
            if (is_first) {
                if (TextUtils.isEmpty(et_input_money.getText().toString())) {
                    Toast.makeText(getContext(), "请输入金额", Toast.LENGTH_SHORT).show();
                } else {
                    is_first = false;
                    LogUtils.e("ggg", "搜索" + et_input.getText().toString());
                    // flg 0 creates a new record; any other value edits the record held by
                    // HomepageInfoActivity.
                    if (flg==0){
                        Http_detailedAdd();
                    }else {
                        Http_detailedSet();
                    }
                }
            }
        });

        // Runs after the listeners are set, but before any click can reach mTimePicker.
        initDataPicker();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onPause() {
        hideSoftWindowKeyboard();
        super.onPause();
    }

    /**
     * Does nothing once the fragment has no context.
     */
    private void hideSoftWindowKeyboard() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        Common.hideInputSoftKey(context, et_input);
        Common.hideInputSoftKey(context, et_input_money);
    }
    /**
     * A picked date updates the label and time_unix together; confirm asks the picker to return
     * its data and then closes it, while cancel only closes it.
     */
    private void initDataPicker() {
        mTimePicker = CustomPickerUtils.getInstance().createCustomDatePicker(getContext(), new CustomPickerUtils.IMyTimePickerCallBack() {
            @Override
            public void selectDateCallBack(Date date) {
                String stime = getTime(date);
                tv_rTime.setText(stime);
                try {
                    // stime is in sdf form, the same text the label shows.
                    time_unix = TheUtils.dateToStamp(stime);
                } catch (ParseException e) {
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
    private String getTime(Date date) {
        return sdf.format(date);
    }

    @Override
    protected void setData() {
        // Forces the soft keyboard up when the screen is shown; onPause and the calendar button
        // hide it again.
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(et_input, InputMethodManager.SHOW_FORCED);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        bind_data();
    }

    /**
     * 绑定值
     */
    private void bind_data() {

        // Five columns hold the five categories in one row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 5);
        recyclerView.setLayoutManager(gridLayoutManager);
        // Drawing a selected row also writes class_str and the header image and name, so the
        // header and the value to be saved follow each redraw.
        day_adapter = new RCommonAdapter<Add_bean>(getContext(), R.layout.item_adda) {
            @Override
            protected void convert(ViewHolder holder, final Add_bean item, int position) {
                ImageView img = holder.getImageView(R.id.iv_img);
                if (item.isIs_select()) {
                    class_str=item.getName();
                    iv_title_img.setImageResource(item.getImgurl());
                    tv_title_name.setText(item.getName());
                    img.setImageResource(item.getImgurl());
                } else {
                    img.setImageResource(item.getImgurl_false());
                }
                holder.setText(R.id.tv_name, item.getName());
                holder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Selection is matched by name, so entries sharing a name would all be
                        // selected; the full refresh that follows redraws the images, the header
                        // and class_str.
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
        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(day_adapter);
        recyclerView.setAdapter(lRecyclerViewAdapter);

        recyclerView.setLoadMoreEnable(false);
        recyclerView.setRefreshEnabled(false);

        // Clearing before adding leaves a single copy of the list if binding runs again.
        day_adapter.clear();
        day_adapter.add(data_list);
        day_adapter.notifyDataSetChanged();
    }

    /**
     * Posts a new income record; only code 2000 counts as success and runs successHandler, and any
     * other code shows the server's message.
     */
    private void Http_detailedAdd() {
        OkHttpUtils.post().url(Constant.detailedAdd)
                .addParams("token",token)
                .addParams("type","1")
                .addParams("class",class_str)
                .addParams("money",et_input_money.getText().toString())
                .addParams("remarks",et_input.getText().toString())
                .addParams("rTime",time_unix)
                .build()
                .execute(new MyGenericsCallback<All_bean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Reset first so the user can retry after a failed request.
                        is_first = true;
                        LogUtils.e("ggg","======"+e.getMessage());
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

    /**
     * Sends the same fields as Http_detailedAdd plus the id of the record being edited.
     */
    private void Http_detailedSet() {
        OkHttpUtils.post().url(Constant.detailedSet)
                .addParams("id",""+HomepageInfoActivity.homepageInfoActivity.getDataBean().getId())
                .addParams("token",token)
                .addParams("type","1")
                .addParams("class",class_str)
                .addParams("money",et_input_money.getText().toString())
                .addParams("remarks",et_input.getText().toString())
                .addParams("rTime",time_unix)
                .build()
                .execute(new MyGenericsCallback<All_bean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        is_first = true;
                        LogUtils.e("ggg","======"+e.getMessage());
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

    //编辑/保存成功后
    private void successHandler(){
        // Both static references are checked, since either screen may be gone; the home page
        // reloads its data after the save.
        if (AddActivity.addActivity!=null){
            AddActivity.addActivity.finish();
        }
        if (HomePageFragment.homePageFragment!= null) {
            HomePageFragment.homePageFragment.getdata();
        }
    }

}
