/*
 * Lets the user type free-text feedback and send it to the server. Butter Knife binds the title
 * bar, send button and edit box, and routes clicks on the back area and the send button to
 * onViewClicked. initData styles the system bars, sets the title and reads the stored token. A
 * send click with non-empty text calls Http_addAdvice, which posts the token and text and closes
 * the screen when the response code is 2000.
 */
package com.mivitra.hsjz.activitys;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.always.library.Http.OkHttpUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.mivitra.hsjz.R;
import com.mivitra.hsjz.base.BaseActivity;
import com.mivitra.hsjz.bean.All_bean;
import com.mivitra.hsjz.httputils.Constant;
import com.mivitra.hsjz.httputils.MyGenericsCallback;
import com.mivitra.hsjz.utils.SharedUtils;
import com.mivitra.hsjz.view.wheelview.Common;

public class FeedbackActivity extends BaseActivity {
    @BindView(R.id.rl_finish)
    RelativeLayout rlFinish;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.et_edit)
    EditText et_edit;

    /**
     * Session token read from shared storage in initData and sent with each feedback request.
     */
    private String token;

    @Override
    public void onClick(View v) {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initData() {
        // Two ImmersionBar chains run here: this one pads the status bar for the toolbar and makes
        // the navigation bar white, and the next one darkens the status-bar text and navigation
        // icons.
        ImmersionBar.with(this).titleBar(R.id.toolbar).navigationBarColorInt(Color.WHITE).init();
        ImmersionBar
                .with(this)
                .statusBarDarkFont(true, 0.2f)//原理：如果当前设备支持状态栏字体变色，会设置状态栏字体为黑色，
                // 如果当前设备不支持状态栏字体变色，会使当前状态栏加上透明度，
                // 否则不执行透明度
                .navigationBarDarkIcon(true, 0.2f)
                .init();
        tvTitleName.setText("意见反馈");

        token = SharedUtils.getString("token");
    }

    @Override
    protected void setData() {

    }

    /**
     * Both bound views share this handler, which dispatches on the clicked view's id.
     */
    @OnClick({R.id.rl_finish, R.id.tv_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_finish:
                finish();
                break;
            case R.id.tv_send:
                // Only empty text is rejected; text made only of spaces passes and is sent
                // unchanged.
                if (TextUtils.isEmpty(et_edit.getText().toString())) {
                    Toast.makeText(FeedbackActivity.this, "请输入反馈内容", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    Http_addAdvice();
                }
                break;
        }
    }

    /**
     * Posts the token and the edit box text as the remarks parameter. A network failure only shows
     * a toast, leaving the text in place for another try.
     */
    private void Http_addAdvice() {
        OkHttpUtils.post()
                .url(Constant.remarksAdd)//接口
                .addParams("token", token)
                .addParams("remarks", et_edit.getText().toString())
                .build()
                .execute(new MyGenericsCallback<All_bean>() {
                    @Override
                    public void onError(okhttp3.Call call, final Exception e, final int id) {
                        Common.showShortToast("反馈失败");
                    }

                    @Override
                    public void onResponse(All_bean bean, int id) {
                        // Only code 2000 counts as success. Any other code shows the server's
                        // message and keeps the screen open.
                        if (bean.getCode() == 2000) {
                            Toast.makeText(FeedbackActivity.this, "反馈成功", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Common.showShortToast(bean.getMsg());
                        }
                    }
                });
    }
}
