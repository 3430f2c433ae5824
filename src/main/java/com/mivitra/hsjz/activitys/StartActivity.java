/*
 * Runs the splash screen. initData styles the system bars, loads the saved token from the "jyrj"
 * shared store and starts a three-second fade-in, and the end of the fade decides where to go
 * next. An empty token leads straight to MainActivity; a non-empty one is posted to
 * Constant.tokenLogin, and the server reply picks the next screen. Each path that navigates also
 * finishes this activity, so Back does not return to the splash.
 */
package com.mivitra.hsjz.activitys;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.always.library.Http.OkHttpUtils;
import com.always.library.Utils.LogUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.mivitra.hsjz.R;
import com.mivitra.hsjz.base.BaseActivity1;
import com.mivitra.hsjz.bean.WxLogin_bean;
import com.mivitra.hsjz.httputils.Constant;
import com.mivitra.hsjz.httputils.MyGenericsCallback;
import com.mivitra.hsjz.utils.SharedUtils;
import com.mivitra.hsjz.view.wheelview.Common;

import okhttp3.Call;

/**
 * Describe:启动页
 */

public class StartActivity extends BaseActivity1 {
    @BindView(R.id.rl_splash)  LinearLayout rlSplash;
    /**
     * Read by the animation's end callback; start_Animation is called last in initData, after the
     * token has been loaded here.
     */
    private String token = "";

    @Override
    protected void initData() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f).
                navigationBarDarkIcon(true, 0.2f)
                .init();
        // The store must be initialised before getString reads the token from it.
        SharedUtils.init(this,"jyrj");
        token = SharedUtils.getString("token");
       // Only whether a token exists is logged, never its value.
       LogUtils.e("ggg","token======"+(TextUtils.isEmpty(token) ? "empty" : "present"));
        start_Animation();
    }

    private void start_Animation() {//渐变展示启动屏
        //Alpha
        AlphaAnimation aa = new AlphaAnimation(0.0f, 1f);

        aa.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }
            @Override
            public void onAnimationEnd(Animation animation) {
                // With no saved token the user goes straight to MainActivity; otherwise navigation
                // waits for the server reply or its failure.
                if (TextUtils.isEmpty(token)){
                    startActivity(MainActivity.class);
                    finish();
                }else{
                    http_tokenLogin();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Alpha goes from fully transparent to opaque over 3000 ms, and routing waits for
        // onAnimationEnd.
        aa.setDuration(3000);
        rlSplash.startAnimation(aa);
    }

    private void http_tokenLogin(){
        OkHttpUtils.post().url(Constant.tokenLogin)
                .addParams("token",token)
                .build() .execute(new MyGenericsCallback<WxLogin_bean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed check keeps the saved login and opens MainActivity, as the user would
                // otherwise stay on the splash screen.
                LogUtils.e("ggg","======="+e.getMessage());
                startActivity(MainActivity.class);
                finish();
            }

            @Override
            public void onResponse(WxLogin_bean baseEntity, int id) {
                // On code 2000 with data present, the returned DataBean is saved under
                // SHARE_OBJECT_KEY and its token overwrites the stored one before MainActivity
                // opens.
                if (baseEntity.getCode()==2000){
                    if (baseEntity.getData() != null){
                        SharedUtils.putBean(StartActivity.this, Constant.SHARE_OBJECT_KEY, baseEntity.getData() , Constant.SHARE_FILE_NAME);
                        SharedUtils.put("token",baseEntity.getData().getToken());
                        startActivity(MainActivity.class);
                        finish();
                    }
                }else if (baseEntity.getCode()==4010){
                    SharedUtils.putBean(StartActivity.this, Constant.SHARE_OBJECT_KEY, new WxLogin_bean.DataBean() , Constant.SHARE_FILE_NAME);
                    SharedUtils.put("token","");
                    startActivity(WxLoginActivity.class);
                    finish();
                }else{
                    // Any other code shows the server message and opens MainActivity.
                    Common.showShortToast(baseEntity.getMsg());
                    startActivity(MainActivity.class);
                    finish();
                }
            }
        });
    }

    @Override
    protected void setData() {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_start;
    }

    @Override
    public void onClick(View view) {

    }

}
