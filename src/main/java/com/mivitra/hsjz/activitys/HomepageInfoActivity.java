/*
 * Shows one income or expense entry, chosen by the "id" intent extra, and lets the user delete or
 * edit it. initData reads the stored token and that id and wires the back, delete and edit clicks.
 * setData then loads the entry through Http_detailedInfo, which fills the views and keeps the
 * entry in dataBean and its type in type. The edit click opens AddActivity for a result. When that
 * returns, the entry is reloaded and, if the home fragment exists, the home list is refreshed. A
 * successful delete closes the screen.
 */
package com.mivitra.hsjz.activitys;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.always.library.Http.OkHttpUtils;
import com.always.library.Utils.LogUtils;
import com.mivitra.hsjz.R;
import com.mivitra.hsjz.base.BaseActivity;
import com.mivitra.hsjz.bean.All_bean;
import com.mivitra.hsjz.bean.detailedInfo_bean;
import com.mivitra.hsjz.fragment.HomePageFragment;
import com.mivitra.hsjz.httputils.Constant;
import com.mivitra.hsjz.httputils.MyGenericsCallback;
import com.mivitra.hsjz.utils.SharedUtils;
import com.mivitra.hsjz.view.wheelview.Common;

public class HomepageInfoActivity extends BaseActivity {

    @BindView(R.id.rl_finish)
    RelativeLayout rlFinish;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    /**
     * Static reference to the most recently created instance, readable from other classes. It is
     * cleared when that instance is destroyed.
     */
    public static HomepageInfoActivity homepageInfoActivity;
    @BindView(R.id.tv_class)
    TextView tv_class;
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_cTime)
    TextView tv_cTime;
    @BindView(R.id.tv_rTime)
    TextView tv_rTime;
    @BindView(R.id.tv_remarks)
    TextView tv_remarks;
    @BindView(R.id.tv_compile)
    TextView tv_compile;


    /**
     * token comes from shared storage and id from the launching intent. Both are sent with every
     * detail and delete request.
     */
    private String token, id;
    /**
     * String form of the loaded entry's numeric type. It is set only after a successful load and
     * is passed to AddActivity.
     */
    private String type;

    /**
     * Replaced on each successful load, including the reload after returning from AddActivity. A
     * failed load keeps the previous value.
     */
    private detailedInfo_bean.DataBean dataBean;

    @Override
    protected int getContentView() {
        return R.layout.content_homepage_info;
    }

    @Override
    protected void initData() {
        // Publishes this instance. A newer HomepageInfoActivity overwrites it.
        homepageInfoActivity = this;

        // The dialog is hidden once the detail load answers, whatever the outcome.
        showProgressDialog("加载中...");

        token = SharedUtils.getString("token");
        id = getIntent().getStringExtra("id");

        tvTitleName.setText("详情");
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.mipmap.icon_delete);

        // These three views use the activity itself as their listener and are handled by onClick
        // below. The binding class attaches no listeners of its own.
        rlFinish.setOnClickListener(this);
        tv_compile.setOnClickListener(this);
        ivRight.setOnClickListener(this);
    }

    @Override
    protected void setData() {
        // Initial load of the entry, using the token and id read in initData.
        Http_detailedInfo();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_finish:
                finish();
                break;
            // Delete runs at once on tap, with no confirmation step.
            case R.id.iv_right:
                Http_delete();
                break;
            case R.id.tv_compile:
                // The edit screen reads the loaded entry, so it opens only once the details are in.
                if (dataBean == null) {
                    break;
                }
                Intent intent = new Intent(HomepageInfoActivity.this, AddActivity.class);
                // AddActivity receives flg and select_time as strings.
                intent.putExtra("flg", "1");
                intent.putExtra("type", type);
                intent.putExtra("select_time", "0");
                // onActivityResult matches this request code to trigger the reload.
                startActivityForResult(intent, Constant.START_ADD_ACTIVITY_REQUEST_CODE);
                break;
        }
    }

    /**
     * Returns null until a detail load has succeeded.
     */
    public detailedInfo_bean.DataBean getDataBean() {
        return dataBean;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The identity check stops an older instance that is destroyed late from clearing the
        // reference to a newer one.
        if (homepageInfoActivity == this) {
            homepageInfoActivity = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code and data are ignored, so the entry reloads even when AddActivity returns
        // without a change. The static fragment reference is null-checked because that fragment
        // may not exist.
        if (requestCode == Constant.START_ADD_ACTIVITY_REQUEST_CODE) {
            Http_detailedInfo();
            if (HomePageFragment.homePageFragment != null) HomePageFragment.homePageFragment.getdata();
        }
    }

    /**
     * 明细删除
     */
    private void Http_delete() {
        // Posts token and id to the delete endpoint. Code 2000 shows a toast and closes the
        // screen, and any other code shows the server message. A network error is only logged, so
        // the user sees nothing and stays on the entry.
        OkHttpUtils.post()
                .url(Constant.detailedDel)//接口
                .addParams("token", token)
                .addParams("id", id)
                .build()
                .execute(new MyGenericsCallback<All_bean>() {
                    @Override
                    public void onError(okhttp3.Call call, final Exception e, final int id) {
                        LogUtils.e("ggg", "======" + e.getMessage());
                    }

                    @Override
                    public void onResponse(All_bean bean, int id) {
                        if (bean.getCode() == 2000) {
                            Toast.makeText(HomepageInfoActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Common.showShortToast(bean.getMsg());
                        }
                    }
                });
    }

    /**
     * 明细详情
     */
    private void Http_detailedInfo() {
        // Fetches the entry and fills every view from it. A code other than 2000 only shows the
        // server message and leaves the views as they were.
        OkHttpUtils.post()
                .url(Constant.detailedInfo)//接口
                .addParams("token", token)
                .addParams("id", id)
                .build()
                .execute(new MyGenericsCallback<detailedInfo_bean>() {
                    @Override
                    public void onError(okhttp3.Call call, final Exception e, final int id) {
                        hideProgressDialog();
                        LogUtils.e("ggg", "======" + e.getMessage());
                    }

                    @Override
                    public void onResponse(detailedInfo_bean bean, int id) {
                        if (bean.getCode() == 2000) {
                            dataBean = bean.getData();
                            // Concatenating with an empty string turns the numeric type into text;
                            // for example, 2 becomes "2".
                            type = bean.getData().getType() + "";
                            // Only type 2 is labelled as expense; every other value, including
                            // unexpected ones, shows as income.
                            if (bean.getData().getType() == 2) {
                                tv_type.setText("支出");
                            } else {
                                tv_type.setText("收入");
                            }
                            // Category names are matched exactly against the fixed list below. A
                            // name outside the list leaves iv_head with whatever image it already
                            // showed, which on a reload is the icon from before.
                            if (bean.getData().getClassX().equals("吃喝")) {
                                iv_head.setImageResource(R.mipmap.icon_chihe_true);
                            } else if (bean.getData().getClassX().equals("出行")) {
                                iv_head.setImageResource(R.mipmap.icon_chuxing_true);
                            } else if (bean.getData().getClassX().equals("购物")) {
                                iv_head.setImageResource(R.mipmap.icon_gouwu_true);
                            } else if (bean.getData().getClassX().equals("娱乐")) {
                                iv_head.setImageResource(R.mipmap.icon_yule_true);
                            } else if (bean.getData().getClassX().equals("住房")) {
                                iv_head.setImageResource(R.mipmap.icon_zhufang_true);
                            } else if (bean.getData().getClassX().equals("学习")) {
                                iv_head.setImageResource(R.mipmap.icon_xuexi_true);
                            } else if (bean.getData().getClassX().equals("医疗")) {
                                iv_head.setImageResource(R.mipmap.icon_yiliao_true);
                            }else if (bean.getData().getClassX().equals("礼金")) {
                                iv_head.setImageResource(R.mipmap.icon_lijin_true);
                            }else if (bean.getData().getClassX().equals("贷款")) {
                                iv_head.setImageResource(R.mipmap.icon_daikuan_true);
                            }else if (bean.getData().getClassX().equals("其它")) {
                                iv_head.setImageResource(R.mipmap.icon_qita_true);
                            }else if (bean.getData().getClassX().equals("工资")) {
                                iv_head.setImageResource(R.mipmap.icon_gongzi_true);
                            }else if (bean.getData().getClassX().equals("理财")) {
                                iv_head.setImageResource(R.mipmap.icon_licai_true);
                            }else if (bean.getData().getClassX().equals("兼职")) {
                                iv_head.setImageResource(R.mipmap.icon_jianzhi_true);
                            }

                            tv_class.setText(bean.getData().getClassX());
                            // The sign follows the same type test. For type 2 and a money value of
                            // 35 the view shows "-35", and for any other type it shows "+35".
                            if (bean.getData().getType() == 2) {
                                tv_money.setText("-" + bean.getData().getMoney());
                            } else {
                                tv_money.setText("+" + bean.getData().getMoney());
                            }

                            tv_cTime.setText(bean.getData().getCTime());
                            tv_rTime.setText(bean.getData().getRTime());
                            // An empty or null remark clears the view instead of being passed to
                            // setText.
                            if (TextUtils.isEmpty(bean.getData().getRemarks())) {
                                tv_remarks.setText("");
                            } else {
                                tv_remarks.setText(bean.getData().getRemarks());
                            }

                            hideProgressDialog();

                        } else {
                            hideProgressDialog();
                            Common.showShortToast(bean.getMsg());
                        }
                    }
                });
    }
}
