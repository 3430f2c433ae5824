// Stand-in for the WeChat open SDK (it reaches only the WeChat app, not here): plays the installed WeChat app.
package com.tencent.mm.opensdk.openapi;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Hands out the line to WeChat. The WeChat app that answers here is this stand-in: a sign-in
 * request asks WeChat's authorize page for a one-time code, a share request is written to the log;
 * either is answered by starting the app's .wxapi.WXEntryActivity, whose intent handleIntent reads
 * back into a SendAuth.Resp or a SendMessageToWX.Resp.
 */
public final class WXAPIFactory {

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    /** checkSignature is about the real WeChat app's check of this app's signature; nothing to check here. */
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new StandInWeChat(context, appId);
    }

    private static final class StandInWeChat implements IWXAPI {

        private static final String TAG = "WXStandIn";
        private static final String AUTHORIZE_URL = "http://open.weixin.qq.com/connect/oauth2/authorize";
        // The answer's extras in the intent that starts WXEntryActivity.
        private static final String EXTRA_TYPE = "wxstandin.type";
        private static final String EXTRA_ERR_CODE = "wxstandin.errCode";
        private static final String EXTRA_TRANSACTION = "wxstandin.transaction";
        private static final String EXTRA_CODE = "wxstandin.code";
        private static final String EXTRA_STATE = "wxstandin.state";

        private static final OkHttpClient CLIENT = new OkHttpClient();

        private final Context mContext;
        private String mAppId;

        StandInWeChat(Context context, String appId) {
            Context app = context.getApplicationContext();
            mContext = app != null ? app : context;
            mAppId = appId;
        }

        @Override
        public boolean isWXAppInstalled() {
            return true;
        }

        @Override
        public boolean registerApp(String appId) {
            // The real SDK registers the id with the installed WeChat app. Here the id is only
            // kept for the sign-in query, and true always comes back.
            mAppId = appId;
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            // The real SDK first checks the request's fields and refuses a faulty request with
            // false. Here any SendAuth or SendMessageToWX request is taken as it is.
            if (req instanceof SendAuth.Req) {
                authorize((SendAuth.Req) req);
                return true;
            }
            if (req instanceof SendMessageToWX.Req) {
                share((SendMessageToWX.Req) req);
                return true;
            }
            return false;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || !intent.hasExtra(EXTRA_TYPE)) {
                return false;
            }
            int type = intent.getIntExtra(EXTRA_TYPE, 0);
            BaseResp resp;
            if (type == SendAuth.TYPE) {
                SendAuth.Resp auth = new SendAuth.Resp();
                auth.code = intent.getStringExtra(EXTRA_CODE);
                auth.state = intent.getStringExtra(EXTRA_STATE);
                resp = auth;
            } else if (type == SendMessageToWX.TYPE) {
                resp = new SendMessageToWX.Resp();
            } else {
                return false;
            }
            resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_COMM);
            resp.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
            if (handler != null) {
                handler.onResp(resp);
            }
            return true;
        }

        /** Off the main thread: asks the authorize page for a code, then answers WXEntryActivity. */
        private void authorize(final SendAuth.Req req) {
            final String appId = mAppId;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The real SDK makes no HTTP request itself: there the WeChat app signs the
                    // user in and sends the code back.
                    String code = requestCode(appId, req.scope, req.state);
                    Intent answer = answer(SendAuth.TYPE,
                            code != null ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_COMM, req.transaction);
                    answer.putExtra(EXTRA_CODE, code);
                    answer.putExtra(EXTRA_STATE, req.state);
                    deliver(answer);
                }
            }, "WXStandIn-auth").start();
        }

        /** The code of the authorize page's {"code":"..."} reply; null when there is none. */
        private static String requestCode(String appId, String scope, String state) {
            HttpUrl url = HttpUrl.parse(AUTHORIZE_URL).newBuilder()
                    .addQueryParameter("appid", appId == null ? "" : appId)
                    .addQueryParameter("scope", scope == null ? "" : scope)
                    .addQueryParameter("state", state == null ? "" : state)
                    .build();
            try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    Log.w(TAG, "authorize: HTTP " + response.code());
                    return null;
                }
                JSONObject reply = new JSONObject(response.body().string());
                if (!reply.has("code") || reply.isNull("code")) {
                    Log.w(TAG, "authorize: no code in " + reply);
                    return null;
                }
                String code = reply.getString("code");
                return code.isEmpty() ? null : code;
            } catch (IOException | JSONException e) {
                Log.w(TAG, "authorize failed", e);
                return null;
            }
        }

        private void share(SendMessageToWX.Req req) {
            WXMediaMessage message = req.message;
            String title = message == null ? null : message.title;
            String description = message == null ? null : message.description;
            String url = message == null || message.mediaObject == null ? null : message.mediaObject.webpageUrl;
            Log.i(TAG, "share scene=" + req.scene + " title=" + title + " description=" + description + " url=" + url);
            // Nothing goes to any chat or timeline, and thumbData is never read. Every share is
            // answered ERR_OK.
            deliver(answer(SendMessageToWX.TYPE, BaseResp.ErrCode.ERR_OK, req.transaction));
        }

        private Intent answer(int type, int errCode, String transaction) {
            Intent intent = new Intent();
            intent.setClassName(mContext, mContext.getPackageName() + ".wxapi.WXEntryActivity");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(EXTRA_TYPE, type);
            intent.putExtra(EXTRA_ERR_CODE, errCode);
            intent.putExtra(EXTRA_TRANSACTION, transaction);
            return intent;
        }

        /** On the main thread, as WeChat switching back to the app would. */
        private void deliver(final Intent intent) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    try {
                        mContext.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Log.e(TAG, "no WXEntryActivity to answer", e);
                    }
                }
            });
        }
    }
}
