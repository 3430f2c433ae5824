/*
 * Shows a budget amount and an on/off flag and posts every change to the server. Both values
 * arrive as intent extras. Tapping the amount row opens YusuanSettingActivity, and the new figure
 * comes back through onActivityResult. Tapping the switch flips isBudget. Both paths end in
 * Http_setting, which sends the token, the amount and the flag together, so budgetMoney and
 * isBudget must hold the latest values before it runs. A successful save asks the static
 * PersonalFragment.personalFragment, when set, to reload its statistics.
 */
package com.mivitra.hsjz.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.always.library.Http.OkHttpUtils;
import com.always.library.Utils.LogUtils;
import com.mivitra.hsjz.R;
import com.mivitra.hsjz.base.BaseActivity;
import com.mivitra.hsjz.bean.All_bean;
import com.mivitra.hsjz.fragment.PersonalFragment;
import com.mivitra.hsjz.httputils.Constant;
import com.mivitra.hsjz.httputils.MyGenericsCallback;
import com.mivitra.hsjz.utils.SharedUtils;
import com.mivitra.hsjz.view.wheelview.Common;

import okhttp3.Call;

public class YusuanActivity extends BaseActivity {


    @BindView(R.id.ll_yusuan_setting)
    LinearLayout ll_yusuan_setting;
    @BindView(R.id.rl_finish)
    RelativeLayout rlFinish;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_yusuan)
    TextView tv_yusuan;
    @BindView(R.id.iv_kaiguan)
    ImageView iv_kaiguan;
    /**
     * isBudget is kept as the string "1" or "2" because it is sent as-is as a server parameter.
     * Its initial "2" is replaced in initData by the launching intent's extra.
     */
    private String token, isBudget = "2";
    private String budgetMoney;

    @Override
    protected int getContentView() {
        return R.layout.activity_yusuan;
    }

    @Override
    protected void initData() {
        // The token is read once here and reused by every later post from this screen.
        token = SharedUtils.getString("token");
        isBudget = getIntent().getStringExtra("isBudget");
        budgetMoney = getIntent().getStringExtra("budgetMoney");
        tvTitleName.setText("预算设置");
        tv_yusuan.setText(budgetMoney);
        LogUtils.e("ggg", "isBudget======" + isBudget);
        // Any value other than "1", including "2", shows the off icon.
        if (isBudget.equals("1")) { //1开启 2关闭
            iv_kaiguan.setImageResource(R.mipmap.icon_kaiguan_true);
        } else {
            iv_kaiguan.setImageResource(R.mipmap.icon_kaiguan_false);
        }
    }

    @Override
    protected void setData() {
        ll_yusuan_setting.setOnClickListener(this);
        rlFinish.setOnClickListener(this);
        iv_kaiguan.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_yusuan_setting:
                // Request code 100 is checked again in onActivityResult together with result code
                // 100, which YusuanSettingActivity sets when the user saves.
                startActivityForResult(new Intent(YusuanActivity.this, YusuanSettingActivity.class), 100);
                break;

            case R.id.rl_finish:
                finish();
                break;

            case R.id.iv_kaiguan:
                // A value other than "1" or "2" leaves the flag and the icon unchanged, yet the
                // post below still runs.
                if (isBudget.equals("1")) {
                    isBudget = "2";
                    iv_kaiguan.setImageResource(R.mipmap.icon_kaiguan_false);
                } else if (isBudget.equals("2")) {
                    isBudget = "1";
                    iv_kaiguan.setImageResource(R.mipmap.icon_kaiguan_true);
                }
                // This posts the current amount: the one received at start, or the last one set.
                Http_setting(budgetMoney);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Leaving the setting screen without saving returns a different result code, so nothing
        // changes and nothing is posted.
        if (requestCode == 100 && resultCode == 100) {
            Bundle extras = data.getExtras();
            String value = extras.getString("value");
            // The field is updated before posting so that a later switch tap sends this amount
            // instead of the one from the intent.
            budgetMoney = value;
            tv_yusuan.setText(value);
            Http_setting(value);
        }
    }

    /**
     * The parameter hides the budgetMoney field, while the flag is always read from the isBudget
     * field, so callers must update isBudget first.
     */
    private void Http_setting(String budgetMoney) {
        OkHttpUtils.post().url(Constant.budgetSet).addParams("token", token)
                .addParams("budgetMoney", budgetMoney)//预算金额
                .addParams("isBudget", isBudget)//1开启 2关闭
                .build().execute(new MyGenericsCallback<All_bean>() {

            @Override
            public void onError(Call call, Exception e, int id) {

                // Failures are only logged, so the icon and amount already changed on screen stay
                // as they are even though nothing was saved.
                LogUtils.e("ggg", "======" + e.getMessage());
            }

            @Override
            public void onResponse(All_bean response, int id) {
                // 2000 counts as success and refreshes the me tab's figures once the server has
                // saved. Any other code shows the server message as a toast, while network errors
                // are only logged.
                if (response.getCode() != 2000) {
                    Common.showShortToast(response.getMsg());
                } else if (PersonalFragment.personalFragment != null) {
                    PersonalFragment.personalFragment.Http_userStatistics();
                }
            }
        });
    }
}
