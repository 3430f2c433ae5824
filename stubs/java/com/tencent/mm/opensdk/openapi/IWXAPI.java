// Stand-in for the WeChat open SDK (it reaches only the WeChat app, not here): the app's line to WeChat.
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {

    boolean isWXAppInstalled();

    boolean registerApp(String appId);

    /** Hands a request to WeChat; true when WeChat took it. The answer comes to WXEntryActivity. */
    boolean sendReq(BaseReq req);

    /** Reads WeChat's answer out of the intent that started WXEntryActivity; false when it holds none. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
