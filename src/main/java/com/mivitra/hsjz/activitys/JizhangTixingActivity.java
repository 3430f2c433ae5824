package com.mivitra.hsjz.activitys;

import android.app.TimePickerDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;

import com.always.library.Adapter.recycleAdapter.RCommonAdapter;
import com.always.library.Adapter.recycleAdapter.base.ViewHolder;
import com.always.library.Http.OkHttpUtils;
import com.always.library.Utils.LogUtils;
import com.mivitra.hsjz.R;
import com.mivitra.hsjz.base.BaseActivity;
import com.mivitra.hsjz.bean.All_bean;
import com.mivitra.hsjz.bean.remindList_bean;
import com.mivitra.hsjz.httputils.Constant;
import com.mivitra.hsjz.httputils.MyGenericsCallback;
import com.mivitra.hsjz.utils.SharedUtils;
import com.mivitra.hsjz.view.wheelview.Common;

import java.util.Calendar;
import java.util.Locale;

import okhttp3.Call;

/**
 * Describe: 记账提醒. Lists the reminders; a switch tap posts the flipped state, the delete icon
 * deletes, tv_add picks a time of day and adds one. Every successful change reloads the list.
 */
public class JizhangTixingActivity extends BaseActivity {
    @BindView(R.id.rl_finish)
    RelativeLayout rlFinish;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_add)
    TextView tv_add;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;

    private String token;
    private RCommonAdapter<remindList_bean.DataBean> adapter;

    @Override
    protected int getContentView() {
        return R.layout.activity_jizhang_tixing;
    }

    @Override
    protected void initData() {
        tvTitleName.setText("记账提醒");
        token = SharedUtils.getString("token");
        bind_list();
    }

    @Override
    protected void setData() {
        rlFinish.setOnClickListener(this);
        tv_add.setOnClickListener(this);
        Http_remindList();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_finish:
                finish();
                break;
            case R.id.tv_add:
                show_timePicker();
                break;
        }
    }

    private void bind_list() {
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RCommonAdapter<remindList_bean.DataBean>(this, R.layout.item_tixing) {
            @Override
            protected void convert(ViewHolder holder, final remindList_bean.DataBean item, int position) {
                holder.setText(R.id.tv_time, item.getTime());
                ImageView iv_kaiguan = holder.getImageView(R.id.iv_kaiguan);
                //1开启 2关闭
                if (item.getState() == 1) {
                    iv_kaiguan.setImageResource(R.mipmap.icon_kaiguan_true);
                } else {
                    iv_kaiguan.setImageResource(R.mipmap.icon_kaiguan_false);
                }
                iv_kaiguan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Http_remindState(item.getId(), item.getState() == 1 ? "2" : "1");
                    }
                });
                holder.getView(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Http_remindDel(item.getId());
                    }
                });
            }
        };
        rv_list.setAdapter(adapter);
    }

    /**
     * A 24-hour time picker, starting at the current time; its OK button adds a reminder.
     */
    private void show_timePicker() {
        Calendar calendar = Calendar.getInstance();
        TimePickerDialog dialog = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                Http_remindAdd(String.format(Locale.US, "%02d:%02d", hourOfDay, minute));
            }
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true);
        dialog.show();
    }

    /**
     * 提醒列表
     */
    private void Http_remindList() {
        OkHttpUtils.post()
                .url(Constant.remindList)
                .addParams("token", token)
                .build()
                .execute(new MyGenericsCallback<remindList_bean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.e("ggg", "======" + e.getMessage());
                    }

                    @Override
                    public void onResponse(remindList_bean response, int id) {
                        if (response.getCode() == 2000) {
                            adapter.clear();
                            if (response.getData() != null) {
                                adapter.add(response.getData());
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            Common.showShortToast(response.getMsg());
                        }
                    }
                });
    }

    /**
     * 添加提醒, time "HH:mm"
     */
    private void Http_remindAdd(String time) {
        OkHttpUtils.post()
                .url(Constant.remindAdd)
                .addParams("token", token)
                .addParams("time", time)
                .build()
                .execute(new ChangeCallback());
    }

    /**
     * 删除提醒
     */
    private void Http_remindDel(int remindId) {
        OkHttpUtils.post()
                .url(Constant.remindDel)
                .addParams("token", token)
                .addParams("id", "" + remindId)
                .build()
                .execute(new ChangeCallback());
    }

    /**
     * 开关提醒, state "1" on / "2" off
     */
    private void Http_remindState(int remindId, String state) {
        OkHttpUtils.post()
                .url(Constant.remindState)
                .addParams("token", token)
                .addParams("id", "" + remindId)
                .addParams("state", state)
                .build()
                .execute(new ChangeCallback());
    }

    /**
     * Shared by add, delete and switch: 2000 reloads the list, any other code shows the message.
     */
    private class ChangeCallback extends MyGenericsCallback<All_bean> {
        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtils.e("ggg", "======" + e.getMessage());
        }

        @Override
        public void onResponse(All_bean response, int id) {
            if (response.getCode() == 2000) {
                Http_remindList();
            } else {
                Common.showShortToast(response.getMsg());
            }
        }
    }
}
