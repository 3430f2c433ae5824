package com.mivitra.hsjz.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mivitra.hsjz.httputils.Constant;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信回调页面：WeChat starts it with the result of a sign-in or a share. It keeps the result for
 * WxLoginActivity (resp, and the one-time code of a successful sign-in) and closes at once.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    public static BaseResp resp;
    public static String code;

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, Constant.WEIXIN_APP_ID, false);
        api.handleIntent(getIntent(), this);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        resp = baseResp;
        if (baseResp instanceof SendAuth.Resp) {
            // A failed or cancelled sign-in leaves no code behind.
            code = baseResp.errCode == BaseResp.ErrCode.ERR_OK ? ((SendAuth.Resp) baseResp).code : null;
        }
    }
}
