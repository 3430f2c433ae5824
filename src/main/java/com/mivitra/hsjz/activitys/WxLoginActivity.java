/*
 * Runs the WeChat sign-in. A tap on ll_wxLogin sends an authorization request through the WeChat
 * SDK. When the screen resumes after WXEntryActivity has stored a login response and code, the
 * code is exchanged for an access token and openid, the WeChat profile is fetched, and the
 * nickname, avatar URL and openid are posted to the app server. A 2000 reply stores the returned
 * user data and token in shared storage and closes the screen.
 */
package com.mivitra.hsjz.activitys;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.always.library.Adapter.HttpUtils;
import com.always.library.Http.OkHttpUtils;
import com.always.library.Utils.LogUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.mivitra.hsjz.R;
import com.mivitra.hsjz.base.BaseActivity;
import com.mivitra.hsjz.bean.Weixin_result;
import com.mivitra.hsjz.bean.Weixin_userinfo;
import com.mivitra.hsjz.bean.WxLogin_bean;
import com.mivitra.hsjz.httputils.Constant;
import com.mivitra.hsjz.httputils.MyGenericsCallback;
import com.mivitra.hsjz.utils.SharedUtils;
import com.mivitra.hsjz.view.wheelview.Common;
import com.mivitra.hsjz.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import okhttp3.Call;

/**
 * 微信登录页面Activity
 */
public class WxLoginActivity extends BaseActivity {
    /**
     * Set from the profile response in get_Userinfo and read by http_wx_login.
     */
    public String openid = "";
    @BindView(R.id.ll_wxLogin)
    LinearLayout ll_wxLogin;

    @Override
    protected int getContentView() {
        return R.layout.activity_wx_login;
    }

    @Override
    protected void setData() {
    }

    @Override
    protected void initData() {
        // Two ImmersionBar setups run in turn: first the toolbar offset and white navigation bar,
        // then dark status and navigation icons.
        ImmersionBar.with(this)
                .titleBar(R.id.toolbar)
                .navigationBarColorInt(Color.WHITE)
                .init();
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarDarkIcon(true, 0.2f)
                .init();
        ll_wxLogin.setOnClickListener(this);
        // The API outlives this screen in a static field, so it keeps the application context.
        api = WXAPIFactory.createWXAPI(getApplicationContext(), null);
    }

    /**
     * initData assigns it each time the screen is created; onClick uses it, so clicks depend on
     * initData having run.
     */
    public static IWXAPI api;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_wxLogin:
                if (!api.isWXAppInstalled()) {// 判断 用户是否安装微信客户端
                    Toast.makeText(this, "您手机尚未安装微信，请安装后再登录", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Registers the app id before sending the request; the scope asks for profile
                // access, and the state value is returned with the response.
                api.registerApp(Constant.WEIXIN_APP_ID);
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_xb_live_state";
                api.sendReq(req);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first, so any stored login response of type 1 in
        // WXEntryActivity's static field starts the token exchange.
        if (WXEntryActivity.resp != null) {
            // 判断是否是微信认证的Resp
            if (WXEntryActivity.resp.getType() == 1) { // 登录回调
                WXGetAccessToken();
            }
        }
    }

    /**
     * 获取access_token
     */
    private void WXGetAccessToken() {
        // Trades the code saved by WXEntryActivity for an access token and openid at WeChat's
        // OAuth endpoint, then passes both to get_Userinfo. No failure callback is given, so the
        // flow moves on only after a successful reply.
        String url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=" + Constant.WEIXIN_APP_ID +
                "&secret=" + "YOUR_WEIXIN_APP_SECRET&code=" + WXEntryActivity.code + "&grant_type=authorization_code";
        new HttpUtils().get(url, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                LogUtils.e("ggg", "data====");
                Weixin_result weixin_result = JSON.parseObject(result, Weixin_result.class);
                get_Userinfo(weixin_result.getAccess_token(), weixin_result.getOpenid());
            }
        });
    }

    /**
     * 获取微信的个人信息
     */
    private void get_Userinfo(String access_token, String openId) {
        // Any exception while parsing or starting the login call shows a login-failed toast. The
        // openid goes into the field before the server call because http_wx_login reads it from
        // there.
        String url = "https://api.weixin.qq.com/sns/userinfo?access_token=" + access_token + "&openid=" + openId;
        new HttpUtils().get(url, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    LogUtils.e("ggg", "获取用户信息====" + result);
                    Weixin_userinfo weixin_userinfo = JSON.parseObject(result, Weixin_userinfo.class);
                    openid = weixin_userinfo.getOpenid();
                    LogUtils.e("ggg", "用户信息openid=====" + openid);
                    http_wx_login(weixin_userinfo.getNickname(), weixin_userinfo.getHeadimgurl());
                } catch (Exception e) {
                    Common.showShortToast("登录失败");
                }
            }
        });
    }

    /**
     * 微信登录-调接口
     */
    private void http_wx_login(String nickName, String headImgUrl) {
        // Posts openId, nickname and avatar URL. On 2000 the returned data object is saved as the
        // login bean that UserDataActivity reads, and its token is saved under the token key,
        // before the screen finishes.
        OkHttpUtils
                .post()
                .url(Constant.userLogin)
                .addParams("openId", openid)
                .addParams("nickName", nickName)
                .addParams("headImgUrl", headImgUrl)
                .build()
                .execute(new MyGenericsCallback<WxLogin_bean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.e("ggg", "=======" + e.getMessage());
                        Common.showShortToast("登录失败");
                    }

                    @Override
                    public void onResponse(WxLogin_bean login_bean, int id) {
                        if (login_bean.getCode() == 2000) {
                            SharedUtils.putBean(WxLoginActivity.this, Constant.SHARE_OBJECT_KEY, login_bean.getData(), Constant.SHARE_FILE_NAME);
                            SharedUtils.put("token", login_bean.getData().getToken());
                            finish();
                        } else {
                            Common.showShortToast(login_bean.getMsg());
                        }
                    }
                });
    }
}
