/*
 * Checks where the splash leads for no token, a valid token, an unreachable server and a token the
 * server rejects, then the main screen's tab bar and its update dialog. splash() starts the
 * splash, runs the main looper past its 3 s delay and polls next() for the activity it launched.
 * Each splash test reads its answer from that intent plus the stored token and user bean. The
 * update tests restart the server with options that set the offered version, description, download
 * link or mandatory flag; upgradeDialog() waits for the dialog and keeps the started activity in
 * main.
 */
package com.mivitra.hsjz;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import com.mivitra.hsjz.activitys.MainActivity;
import com.mivitra.hsjz.activitys.StartActivity;
import com.mivitra.hsjz.activitys.WxLoginActivity;
import com.mivitra.hsjz.bean.WxLogin_bean;
import com.mivitra.hsjz.enums.TabbarEnum;
import com.mivitra.hsjz.httputils.Constant;
import com.mivitra.hsjz.utils.SharedUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The splash and its login check, the main screen's tabs and the update check. */
public class StartAndMainTest extends AppTestBase {

    /** Fades the splash in for its 3 s and returns the activity it opens. */
    private Intent splash() {
        start(StartActivity.class);
        // 3100 ms is just past the 3 s delay, so the delayed step has run before the intents are
        // polled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        // A one-element array lets the lambda keep what next() returned; polling is needed because
        // the launch can wait on the login reply.
        Intent[] opened = new Intent[1];
        waitFor(() -> (opened[0] = next()) != null);
        return opened[0];
    }

    @Test
    public void splashWithoutTokenOpensMain() {
        assertEquals(MainActivity.class.getName(), splash().getComponent().getClassName());
    }

    @Test
    public void splashWithTokenLogsInAgainAndStoresNewToken() throws Exception {
        signIn();
        assertEquals(MainActivity.class.getName(), splash().getComponent().getClassName());
        // A relogin issues a new token: afterwards the old one gets code 4010 and the stored one
        // 2000.
        assertNotEquals(token, SharedUtils.getString("token"));
        assertEquals(4010, call(Constant.userStatistics, "token", token).get("code").getAsInt());
        assertEquals(2000, call(Constant.userStatistics, "token", SharedUtils.getString("token")).get("code").getAsInt());
        // The user bean saved under SHARE_OBJECT_KEY must carry the nickname from the login reply.
        WxLogin_bean.DataBean user = (WxLogin_bean.DataBean) SharedUtils.getBean(app, Constant.SHARE_OBJECT_KEY, Constant.SHARE_FILE_NAME);
        assertEquals("小明", user.getNickName());
    }

    @Test
    public void loginCheckGoesOverHttps() throws Exception {
        signIn();
        // Plain http:// now has no way to the server.
        System.clearProperty("http.proxyHost");
        // Main still opens and the token still changes, so the login check reached the server
        // without the http proxy property.
        assertEquals(MainActivity.class.getName(), splash().getComponent().getClassName());
        assertNotEquals(token, SharedUtils.getString("token"));
    }

    @Test
    public void splashWithTokenOpensMainWhenTheServerIsDown() throws Exception {
        signIn();
        server.stop();
        assertEquals(MainActivity.class.getName(), splash().getComponent().getClassName());
        assertEquals(token, SharedUtils.getString("token"));
    }

    @Test
    public void splashWithExpiredTokenClearsLoginAndOpensWxLogin() {
        // A token the server does not know leads to the login screen, with the stored token
        // blanked and the saved bean's token null.
        SharedUtils.put("token", "expired");
        assertEquals(WxLoginActivity.class.getName(), splash().getComponent().getClassName());
        assertEquals("", SharedUtils.getString("token"));
        WxLogin_bean.DataBean user = (WxLogin_bean.DataBean) SharedUtils.getBean(app, Constant.SHARE_OBJECT_KEY, Constant.SHARE_FILE_NAME);
        assertNull(user.getToken());
    }

    @Test
    public void tabsShowTheirPageAndMarkTheirIcon() {
        MainActivity main = start(MainActivity.class);
        // Both arrays follow TabbarEnum's order, since the loop compares page.ordinal() with the
        // tab index and picks icons by ordinal. Walking from the last tab down ends on the first
        // tab, so returning to it is checked too.
        int[] tabs = {R.id.ll_home, R.id.ll_statistcs, R.id.ll_add, R.id.ll_calendar, R.id.ll_wode};
        int[] icons = {R.id.iv_homepage, R.id.iv_statistcs, R.id.iv_add, R.id.iv_calendar, R.id.iv_personal};
        for (int tab = tabs.length - 1; tab >= 0; tab--) {
            click(main.getWindow().getDecorView(), tabs[tab]);
            for (TabbarEnum page : TabbarEnum.values()) {
                Fragment fragment = main.getSupportFragmentManager().findFragmentByTag(page.name());
                // Each page's fragment is tagged with its enum name; only the clicked tab's page
                // may be visible and only its icon selected. The page name is the failure message.
                assertEquals(page.name(), page.ordinal() != tab, fragment.isHidden());
                assertEquals(page.ordinal() == tab, main.findViewById(icons[page.ordinal()]).isSelected());
            }
        }
    }

    @Test
    public void noDialogWhenTheServerOffersTheAppsOwnVersion() throws Exception {
        start(MainActivity.class);
        quiet();
        // The server's default offer equals the installed version, so after quiet() no dialog may
        // exist.
        assertNull(ShadowDialog.getLatestDialog());
    }

    /**
     * Set by upgradeDialog() so a test can check whether the main screen finished.
     */
    private MainActivity main;

    /** Starts the main screen against a server started with options and returns its upgrade dialog. */
    private Dialog upgradeDialog(String... options) {
        restartServer(options);
        main = start(MainActivity.class);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void laterRemembersTheVersionSoItIsNotOfferedAgain() throws Exception {
        Dialog dialog = upgradeDialog("--version=1.0.1", "--desc=修复问题");
        View content = dialog.findViewById(R.id.tv_upgrade_dialog_version).getRootView();
        assertEquals("1.0.1", text(content, R.id.tv_upgrade_dialog_version));
        assertEquals("修复问题", text(content, R.id.tv_upgrade_dialog_detail));
        click(content, R.id.tv_upgrade_dialog_cancelBtn);
        assertFalse(dialog.isShowing());
        // Later stores the offered version under IGONRE_VERSION; resetting ShadowDialog then makes
        // the final null check about the second start alone.
        assertEquals("1.0.1", SharedUtils.getString(Constant.IGONRE_VERSION));

        ShadowDialog.reset();
        start(MainActivity.class);
        quiet();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void laterClosesTheAppWhenTheUpdateIsMandatory() {
        Dialog dialog = upgradeDialog("--version=1.0.1", "--must-update");
        click(dialog.findViewById(R.id.tv_upgrade_dialog_cancelBtn).getRootView(), R.id.tv_upgrade_dialog_cancelBtn);
        assertTrue(main.isFinishing());
        // A mandatory update's Later finishes main and stores nothing under the ignore key.
        assertEquals("", SharedUtils.getString(Constant.IGONRE_VERSION));
    }

    @Test
    public void upgradeOpensTheDownloadLink() {
        // Fewer parts than the installed 1.0.0, and newer.
        Dialog dialog = upgradeDialog("--version=2.0", "--download=http://download.example/new.apk");
        click(dialog.findViewById(R.id.tv_upgrade_dialog_confirmBtn).getRootView(), R.id.tv_upgrade_dialog_confirmBtn);
        // The confirm button must start an ACTION_VIEW intent whose data is the offered download
        // link.
        Intent view = next();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://download.example/new.apk", view.getDataString());
    }
}
