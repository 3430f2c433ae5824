/*
 * Handles taps on the profile rows and fills the header and monthly figures from two POST requests
 * that use the token cached in the token field. That field is read in initData and read again in
 * onActivityResult and in the reminder and login click branches, and update_us always uses the
 * cached value. Both login-related rows start their activity with request code 1000, and the
 * result handler reloads the token and profile bean and then calls update_us. This lets a login or
 * logout show up as soon as the user returns.
 */
package com.mivitra.hsjz.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.always.library.Http.OkHttpUtils;
import com.always.library.Utils.LogUtils;
import com.mivitra.hsjz.R;
import com.mivitra.hsjz.activitys.AboutUsActivity;
import com.mivitra.hsjz.activitys.FeedbackActivity;
import com.mivitra.hsjz.activitys.JizhangTixingActivity;
import com.mivitra.hsjz.activitys.ShareActivity;
import com.mivitra.hsjz.activitys.UserDataActivity;
import com.mivitra.hsjz.activitys.WxLoginActivity;
import com.mivitra.hsjz.activitys.YusuanActivity;
import com.mivitra.hsjz.base.BaseFragment;
import com.mivitra.hsjz.bean.WxLogin_bean;
import com.mivitra.hsjz.bean.userBill_bean;
import com.mivitra.hsjz.bean.userStatistics_bean;
import com.mivitra.hsjz.httputils.Constant;
import com.mivitra.hsjz.httputils.MyGenericsCallback;
import com.mivitra.hsjz.utils.SharedUtils;
import com.mivitra.hsjz.utils.TheUtils;
import com.mivitra.hsjz.view.wheelview.Common;

import java.util.Calendar;
import java.util.Date;

import okhttp3.Call;

/**
 * Profile tab. personalFragment holds the latest instance, which initData sets and onDestroy
 * clears. With no token it shows placeholders. With a token it loads statistics and the current
 * month's bill.
 */
public class PersonalFragment extends BaseFragment {

    public static PersonalFragment personalFragment;
    @BindView(R.id.ll_tixing)
    LinearLayout ll_tixing;
    @BindView(R.id.ll_yusuan)
    LinearLayout ll_yusuan;
    @BindView(R.id.ll_about)
    LinearLayout ll_about;
    @BindView(R.id.ll_feedback)
    LinearLayout ll_feedback;
    @BindView(R.id.ll_login)
    LinearLayout ll_login;
    @BindView(R.id.ll_share)
    LinearLayout ll_share;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.tv_dayCount)
    TextView tv_dayCount;
    @BindView(R.id.tv_detailedDay)
    TextView tv_detailedDay;
    @BindView(R.id.tv_detailedCount)
    TextView tv_detailedCount;
    @BindView(R.id.tv_personal_curMonth)
    TextView curMonthTv;
    @BindView(R.id.tv_incomeSum)
    TextView tv_incomeSum;
    @BindView(R.id.tv_consumeSum)
    TextView tv_consumeSum;
    @BindView(R.id.tv_balance)
    TextView tv_balance;
    /**
     * Both values are filled as strings from the statistics response, or set to "0" when logged
     * out, and are forwarded to YusuanActivity as intent extras. They stay null until one of these
     * has run.
     */
    private String isBudget;
    private String budgetMoney;

    /**
     * The saved login profile, read from shared storage in initData and onActivityResult and used
     * only for the name and avatar.
     */
    private WxLogin_bean.DataBean dataBean;
    private String token;

    @Override
    protected int getContentView() {
        return R.layout.fragment_personal;
    }

    @Override
    protected void initData() {
        personalFragment = this;
        token = SharedUtils.getString("token");
        // This may be null when nothing is saved; update_us then skips the name and avatar.
        dataBean = (WxLogin_bean.DataBean) SharedUtils.getBean(getContext(), Constant.SHARE_OBJECT_KEY, Constant.SHARE_FILE_NAME);
        // The fragment itself is the listener for all six rows, so each row's ID must have a case
        // in onClick.
        ll_tixing.setOnClickListener(this);
        ll_yusuan.setOnClickListener(this);
        ll_about.setOnClickListener(this);
        ll_feedback.setOnClickListener(this);
        ll_login.setOnClickListener(this);
        ll_share.setOnClickListener(this);

    }

    @Override
    protected void setData() {
        update_us();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static field is cleared only if it still points at this instance, so a newer
        // instance that already ran initData keeps its reference.
        if (personalFragment == this) {
            personalFragment = null;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            update_us();
        }
    }

    public void update_us() {
        // With no token, every figure is reset to a placeholder and no request is sent, so the
        // screen shows no figures from a previous login.
        if (TextUtils.isEmpty(token)) {
            tv_name.setText("注册/登录");
            iv_head.setImageResource(R.mipmap.default_head);
            tv_dayCount.setText("0");
            tv_detailedDay.setText("0");
            tv_detailedCount.setText("0");
            isBudget = "0";
            budgetMoney = "0";
            curMonthTv.setText("--");
            tv_incomeSum.setText("0");
            tv_consumeSum.setText("0");
            tv_balance.setText("0");
        } else {
            // The two requests run independently, and each fills its own views when it returns.
            Http_userStatistics();//用户统计信息
            Http_userBill();//当月账单总览

            // With a token but no saved profile, the name and avatar keep whatever they last
            // showed.
            if (dataBean != null) {
                tv_name.setText(dataBean.getNickName());
                TheUtils.loadCircleCrop(getContext(), dataBean.getHeadImgUrl(), iv_head, R.mipmap.default_head);
            }
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.ll_tixing://记账提醒
                // The token is read again here, so a login made elsewhere lets the user go
                // straight to the reminder screen.
                token = SharedUtils.getString("token");
                if (TextUtils.isEmpty(token)) {
                    startActivityForResult(new Intent(getContext(), WxLoginActivity.class), 1000);
                } else {
                    startActivity(JizhangTixingActivity.class);
                }
                break;
            case R.id.ll_yusuan://预算管理
                intent = new Intent(getContext(), YusuanActivity.class);
                // Before the statistics response arrives, these extras are still null when logged
                // in, or "0" when logged out.
                intent.putExtra("isBudget", isBudget);
                intent.putExtra("budgetMoney", budgetMoney);
                startActivity(intent);
                break;
            case R.id.ll_about://关于我们
                startActivity(AboutUsActivity.class);
                break;
            case R.id.ll_feedback://意见反馈
                startActivity(FeedbackActivity.class);
                break;
            case R.id.ll_login:
                token = SharedUtils.getString("token");
                if (TextUtils.isEmpty(token)) {
                    startActivityForResult(new Intent(getContext(), WxLoginActivity.class), 1000);
                } else {
                    // Both branches use request code 1000, so coming back from either the login
                    // screen or the user-data screen triggers a refresh.
                    startActivityForResult(new Intent(getContext(), UserDataActivity.class), 1000);
                }
                break;
            case R.id.ll_share://分享好友
                startActivity(ShareActivity.class);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so returning from either screen reloads the token and profile
        // even when the user backed out.
        if (requestCode == 1000) {
            LogUtils.e("ggg", "onActivityResult===");
            token = SharedUtils.getString("token");
            dataBean = (WxLogin_bean.DataBean) SharedUtils.getBean(getContext(), Constant.SHARE_OBJECT_KEY, Constant.SHARE_FILE_NAME);
            update_us();
        }
    }

    /**
     * 用户统计信息
     */
    public void Http_userStatistics() {
        OkHttpUtils
                .post()
                .url(Constant.userStatistics)
                .addParams("token", token)
                .build()
                .execute(new MyGenericsCallback<userStatistics_bean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.e("ggg", "======" + e.getMessage());
                    }

                    @Override
                    public void onResponse(userStatistics_bean bean, int id) {
                        // Numbers are turned into display strings by concatenating them with "",
                        // and the budget values are stored the same way for the budget screen.
                        if (bean.getCode() == 2000) {
                            tv_dayCount.setText("" + bean.getData().getDayCount());
                            tv_detailedDay.setText("" + bean.getData().getDetailedDay());
                            tv_detailedCount.setText("" + bean.getData().getDetailedCount());
                            isBudget = "" + bean.getData().getIsBudget();
                            budgetMoney = "" + bean.getData().getBudgetMoney();

                        } else {
                            Common.showShortToast(bean.getMsg());
                        }
                    }

                });
    }


    /**
     * 当月账单总览
     */
    private void Http_userBill() {

        OkHttpUtils
                .post()
                .url(Constant.userBill)
                .addParams("token", token)
                .build()
                .execute(new MyGenericsCallback<userBill_bean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.e("ggg", "======" + e.getMessage());
                    }

                    @Override
                    public void onResponse(userBill_bean bean, int id) {
                        if (bean.getCode() == 2000) {

                            //当前月份为当前系统月份
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTime(new Date());
                            // Calendar.MONTH is zero-based, so 1 is added and a zero-based month
                            // of 0 displays as "1".
                            curMonthTv.setText("" + (calendar.get(Calendar.MONTH) + 1));

                            tv_incomeSum.setText("" + bean.getData().getIncomeSum());
                            String consumeSum = "" + bean.getData().getConsumeSum();
                            // Spending is always shown with a leading minus: "12.5" becomes
                            // "-12.5", and "-12.5" stays as it is.
                            if (!consumeSum.contains("-")) {
                                consumeSum = "-" + consumeSum;
                            }
                            tv_consumeSum.setText(consumeSum);

                            String balance = "" + bean.getData().getBalance();
                            tv_balance.setText(balance);

                        } else {
                            Common.showShortToast(bean.getMsg());
                        }
                    }

                });
    }
}
