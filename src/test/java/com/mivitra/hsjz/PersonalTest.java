/*
 * Drives the me tab, WeChat sign-in and the user data screen, both signed out and signed in with
 * the sample month. Rows are checked by the activity each one starts. Changes are checked through
 * what SharedUtils stores and what the server answers afterwards. The avatar tests pick a file
 * through the album intent, then check the upload either by fetching the served bytes or by the
 * failure toast once the server is stopped.
 */
package com.mivitra.hsjz;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import com.mivitra.hsjz.activitys.AboutUsActivity;
import com.mivitra.hsjz.activitys.CompileActivity;
import com.mivitra.hsjz.activitys.FeedbackActivity;
import com.mivitra.hsjz.activitys.JizhangTixingActivity;
import com.mivitra.hsjz.activitys.MainActivity;
import com.mivitra.hsjz.activitys.ShareActivity;
import com.mivitra.hsjz.activitys.UserDataActivity;
import com.mivitra.hsjz.activitys.WxLoginActivity;
import com.mivitra.hsjz.activitys.YusuanActivity;
import com.mivitra.hsjz.bean.WxLogin_bean;
import com.mivitra.hsjz.fragment.PersonalFragment;
import com.mivitra.hsjz.httputils.Constant;
import com.mivitra.hsjz.utils.SharedUtils;
import com.mivitra.hsjz.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The me tab, WeChat sign-in and the user's data. */
public class PersonalTest extends AppTestBase {

    /**
     * Switches to the me tab with ll_wode and returns the PersonalFragment's view.
     */
    private View me(MainActivity main) {
        click(main.getWindow().getDecorView(), R.id.ll_wode);
        return page(main.getSupportFragmentManager(), PersonalFragment.class);
    }

    /**
     * Clicks a row and returns the class name of the activity that the click started.
     */
    private String opened(View root, int row) {
        click(root, row);
        return next().getComponent().getClassName();
    }

    @Test
    public void meTabLoggedOutShowsPlaceholdersAndAsksForLogin() {
        // Nothing signs in here, so the tab shows placeholders.
        View me = me(start(MainActivity.class));
        assertEquals("注册/登录", text(me, R.id.tv_name));
        assertEquals("--", text(me, R.id.tv_personal_curMonth));
        assertEquals("0", text(me, R.id.tv_balance));
        // When signed out, both the reminder row and the login row lead to WeChat sign-in.
        assertEquals(WxLoginActivity.class.getName(), opened(me, R.id.ll_tixing));
        assertEquals(WxLoginActivity.class.getName(), opened(me, R.id.ll_login));
    }

    @Test
    public void meTabLoggedInShowsTheUsersFiguresAndOpensItsRows() throws Exception {
        sampleMonth();
        View me = me(start(MainActivity.class));
        // The sample month holds three entries, and the balance is 100 − 42.5 = 57.5. Expenses are
        // shown negated, as −42.5.
        waitForText(me, R.id.tv_detailedCount, "3");
        waitForText(me, R.id.tv_balance, "57.5");
        assertEquals("小明", text(me, R.id.tv_name));
        assertEquals("1", text(me, R.id.tv_dayCount));
        assertEquals("2", text(me, R.id.tv_detailedDay));
        assertEquals("100", text(me, R.id.tv_incomeSum));
        assertEquals("-42.5", text(me, R.id.tv_consumeSum));
        // Calendar.MONTH counts from 0, so 1 is added to get the month shown.
        assertEquals("" + (Calendar.getInstance().get(Calendar.MONTH) + 1), text(me, R.id.tv_personal_curMonth));

        assertEquals(JizhangTixingActivity.class.getName(), opened(me, R.id.ll_tixing));
        click(me, R.id.ll_yusuan);
        Intent budget = next();
        assertEquals(YusuanActivity.class.getName(), budget.getComponent().getClassName());
        // The budget row passes the budget state and amount as string extras.
        assertEquals("2", budget.getStringExtra("isBudget"));
        assertEquals("0", budget.getStringExtra("budgetMoney"));
        assertEquals(AboutUsActivity.class.getName(), opened(me, R.id.ll_about));
        assertEquals(FeedbackActivity.class.getName(), opened(me, R.id.ll_feedback));
        // When signed in, the login row opens the user data screen instead of sign-in.
        assertEquals(UserDataActivity.class.getName(), opened(me, R.id.ll_login));
        assertEquals(ShareActivity.class.getName(), opened(me, R.id.ll_share));
    }

    @Test
    public void wechatSignInStoresTheUserAndToken() {
        ActivityController<WxLoginActivity> login = Robolectric.buildActivity(WxLoginActivity.class).setup();
        click(login.get().getWindow().getDecorView(), R.id.ll_wxLogin);
        Intent[] answer = new Intent[1];
        // The intent is kept in a one-element array, because a lambda cannot assign a local
        // variable. The wait ends once an intent has been started.
        waitFor(() -> (answer[0] = next()) != null);
        assertEquals(WXEntryActivity.class.getName(), answer[0].getComponent().getClassName());
        // Creating WXEntryActivity with that intent completes the sign-in.
        Robolectric.buildActivity(WXEntryActivity.class, answer[0]).create();
        // Pausing and resuming lets the sign-in screen notice the stored login on resume and
        // finish.
        login.pause().resume();
        waitFor(login.get()::isFinishing);
        assertFalse(SharedUtils.getString("token").isEmpty());
        WxLogin_bean.DataBean user = (WxLogin_bean.DataBean) SharedUtils.getBean(app, Constant.SHARE_OBJECT_KEY, Constant.SHARE_FILE_NAME);
        assertEquals("微信用户", user.getNickName());
    }

    private WxLogin_bean.DataBean stored() {
        return (WxLogin_bean.DataBean) SharedUtils.getBean(app, Constant.SHARE_OBJECT_KEY, Constant.SHARE_FILE_NAME);
    }

    /**
     * The picked file holds these bytes, and the server has to serve them back unchanged.
     */
    private final byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};

    /** Picks a picture from the album on the user's data screen, once its upload token is in. */
    private UserDataActivity pickAvatar() throws Exception {
        UserDataActivity user = start(UserDataActivity.class);
        // quiet() lets pending requests settle, so the upload token has arrived before a picture
        // is chosen.
        quiet();
        click(user.getWindow().getDecorView(), R.id.ll_user_data);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_album).performClick();
        ShadowActivity.IntentForResult pick;
        // Other for-result intents are skipped until the album pick request appears.
        do {
            pick = shadowOf(user).getNextStartedActivityForResult();
        } while (!Intent.ACTION_PICK.equals(pick.intent.getAction()));
        File picture = new File(app.getCacheDir(), "head.png");
        Files.write(picture.toPath(), bytes);
        // The picture is returned as a file Uri, as the album would return it.
        shadowOf(user).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        return user;
    }

    @Test
    public void newAvatarFromTheAlbumIsUploadedAndSet() throws Exception {
        signIn();
        UserDataActivity user = pickAvatar();
        assertEquals("小明", text(user.getWindow().getDecorView(), R.id.tv_name));
        // The stored head URL changes to one under QN_IMG_URL only after the upload has succeeded.
        waitFor(() -> stored().getHeadImgUrl().startsWith(Constant.QN_IMG_URL));
        byte[] served = new OkHttpClient().newCall(new Request.Builder().url(stored().getHeadImgUrl()).build())
                .execute().body().bytes();
        assertArrayEquals(bytes, served);
    }

    @Test
    public void uploadThatFailsIsReported() throws Exception {
        signIn();
        // With the server stopped, the upload cannot succeed and the screen has to report the
        // failure.
        server.stop();
        pickAvatar();
        waitFor(() -> "上传失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void cameraIsAskedForAPicture() throws Exception {
        signIn();
        UserDataActivity user = start(UserDataActivity.class);
        click(user.getWindow().getDecorView(), R.id.ll_user_data);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_camera).performClick();
        ShadowActivity.IntentForResult shot;
        do {
            shot = shadowOf(user).getNextStartedActivityForResult();
        } while (!MediaStore.ACTION_IMAGE_CAPTURE.equals(shot.intent.getAction()));
        // The camera is asked with request code 188.
        assertEquals(188, shot.requestCode);
    }

    @Test
    public void renameRefusesAnEmptyNameThenStoresTheNewOne() throws Exception {
        signIn();
        UserDataActivity user = start(UserDataActivity.class);
        click(user.getWindow().getDecorView(), R.id.ll_compile_name);
        Intent rename = next();
        CompileActivity compile = start(CompileActivity.class, rename);
        View view = compile.getWindow().getDecorView();
        ((EditText) view.findViewById(R.id.et_name)).setText("");
        click(view, R.id.tv_save);
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        quiet();
        assertFalse(compile.isFinishing());
        ((EditText) view.findViewById(R.id.et_name)).setText("小红");
        click(view, R.id.tv_save);
        waitFor(compile::isFinishing);
        // Handing RESULT_OK back makes the user screen show the new name. The stored user record
        // carries it too.
        shadowOf(user).receiveResult(rename, Activity.RESULT_OK, null);
        assertEquals("小红", text(user.getWindow().getDecorView(), R.id.tv_name));
        assertEquals("小红", stored().getNickName());
    }

    @Test
    public void logOutEndsTheToken() throws Exception {
        signIn();
        UserDataActivity user = start(UserDataActivity.class);
        click(user.getWindow().getDecorView(), R.id.tv_log_out);
        waitFor(user::isFinishing);
        // Logging out stores an empty token. The old token is then refused by the server with
        // 4010, the code whose message asks the user to sign in.
        assertEquals("", SharedUtils.getString("token"));
        assertEquals(4010, call(Constant.userStatistics, "token", token).get("code").getAsInt());
    }
}
