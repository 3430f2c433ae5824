/*
 * Shows a bottom-docked share sheet that sends the web link in Constant.SHARE_URL through the
 * WeChat SDK, either to a chat or to the timeline. setData creates and registers the static
 * IWXAPI, initData wires the two share rows and the cancel button to onClick, and onClick records
 * the chosen scene in Wx_flg before weixin_share builds the message. weixin_share uses the api
 * assigned in setData, so setData must have run before a share row is clicked. After a request is
 * sent, or on cancel, the activity finishes.
 */
package com.mivitra.hsjz.activitys;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.mivitra.hsjz.R;
import com.mivitra.hsjz.base.BaseActivity;
import com.mivitra.hsjz.httputils.Constant;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

/**
 * Describe: 分享弹出框
 */

public class ShareActivity extends BaseActivity {
    //微信注册API
    public static IWXAPI api = null;
    /**
     * Both share rows are bound here; tv_finish has no field and gets its listener in initData.
     */
    @BindView(R.id.ll_weixin_pyq)  LinearLayout ll_weixin_pyq;
    @BindView(R.id.ll_weixin)  LinearLayout ll_weixin;
    //微信  0  朋友圈 1
    private int Wx_flg = 0;
    /**
     * weixin_share treats any non-zero Wx_flg as the timeline, so only 0 selects mTargetScene.
     */
    private int mTargetScene = SendMessageToWX.Req.WXSceneSession;
    private int WXSceneTimeline =  SendMessageToWX.Req.WXSceneTimeline;

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        float width=1.0f;
        float height = 1.0f;

        View decorView = getWindow().getDecorView();
        // The window's layout params are edited in place and pushed back with updateViewLayout; a
        // width factor of 1.0 makes the sheet span the display, e.g. 1080 px wide on a 1080 px
        // display, while the height stays as it was.
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) decorView
                .getLayoutParams();
        lp.gravity= Gravity.BOTTOM;
        lp.width = (int) (this.getWindowManager().getDefaultDisplay().getWidth() * width);
        lp.height = (int) (lp.height * height);
        this.getWindowManager().updateViewLayout(decorView, lp);
    }

    @Override
    protected void initData() {
        ll_weixin_pyq.setOnClickListener(this);
        ll_weixin.setOnClickListener(this);
        findViewById(R.id.tv_finish).setOnClickListener(this);
    }

    @Override
    protected void setData() {
        //微信分享
        api = WXAPIFactory.createWXAPI(this, Constant.WEIXIN_APP_ID, true);
        api.registerApp(Constant.WEIXIN_APP_ID);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_share;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            //朋友
            case R.id.ll_weixin:
                Wx_flg = 0;
                weixin_share();
                break;
            //朋友圈
            case R.id.ll_weixin_pyq:
                Wx_flg = 1;
                weixin_share();
                break;
            //取消
            case R.id.tv_finish:
                finish();
                break;

        }
    }

    //微信分享
    private void weixin_share() {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = Constant.SHARE_URL;
        WXMediaMessage msg = new WXMediaMessage(webpage);

        // getAppName returns null when the label cannot be read, and the message then goes out
        // with no title.
        msg.title = getAppName(ShareActivity.this);
        msg.description = "生活记账好助手";

        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.logo);
        // Passing true recycles the logo bitmap inside bmpToByteArray once its PNG bytes are
        // taken, so thumb must not be used after this line.
        msg.thumbData = bmpToByteArray(thumb, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction id is "webpage" followed by the current millisecond count.
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        if (Wx_flg == 0) {
            req.scene = mTargetScene;
        } else {
            req.scene = WXSceneTimeline;
        }
        // The activity closes right after handing the request to the SDK, without waiting for any
        // result.
        api.sendReq(req);
        finish();

    }

    /**
     * Compresses bmp to PNG and returns the bytes; PNG is lossless, so the quality of 100 does not
     * change the output. The bytes are already in the stream before any recycling, so recycling
     * does not affect them, but a caller passing needRecycle=true gives up the bitmap.
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Appends System.currentTimeMillis() to type, and a null type yields the digits alone; two
     * calls within the same millisecond produce the same id.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Reads the application's label resource id through the package manager and resolves it to a
     * string. Any failure is printed and null is returned; for example, a labelRes of 0 makes
     * getString throw, and that exception is caught here.
     */
    public static synchronized String getAppName(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            int labelRes = packageInfo.applicationInfo.labelRes;
            return context.getResources().getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
