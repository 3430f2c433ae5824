/*
 * Drives the budget, feedback, share, reminder and about screens under Robolectric and checks both
 * what each screen shows and what reached the test server. Tests that need an account call
 * signIn() first, then read the server back through call(...) with token. They poll with waitFor
 * because the screens post asynchronously. The budget test is the only one that chains two
 * activities: the amount form's result is handed back to the budget screen by hand before its text
 * and the server are checked.
 */
package com.mivitra.hsjz;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.mivitra.hsjz.activitys.AboutUsActivity;
import com.mivitra.hsjz.activitys.FeedbackActivity;
import com.mivitra.hsjz.activitys.JizhangTixingActivity;
import com.mivitra.hsjz.activitys.ShareActivity;
import com.mivitra.hsjz.activitys.YusuanActivity;
import com.mivitra.hsjz.activitys.YusuanSettingActivity;
import com.mivitra.hsjz.httputils.Constant;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Budget, feedback, share, reminders and about. */
public class SettingsTest extends AppTestBase {

    /**
     * Posts the token to the userStatistics endpoint and returns its data object; the waits call
     * it on every poll, so each poll sees the server's latest values.
     */
    private JsonObject user() {
        return call(Constant.userStatistics, "token", token).getAsJsonObject("data");
    }

    @Test
    public void budgetSwitchAndNewAmountArePostedAndKept() throws Exception {
        signIn();
        // The extras open the screen with the switch off and a zero amount; going by the waits
        // below, the server stores isBudget 1 for on and 2 for off.
        YusuanActivity budget = start(YusuanActivity.class, new Intent(app, YusuanActivity.class)
                .putExtra("isBudget", "2").putExtra("budgetMoney", "0"));
        View view = budget.getWindow().getDecorView();
        assertEquals(R.mipmap.icon_kaiguan_false, imageRes(view, R.id.iv_kaiguan));
        click(view, R.id.iv_kaiguan);
        assertEquals(R.mipmap.icon_kaiguan_true, imageRes(view, R.id.iv_kaiguan));
        waitFor(() -> user().get("isBudget").getAsInt() == 1);

        click(view, R.id.ll_yusuan_setting);
        // The intent the click started is used twice: to launch the amount form, and to match the
        // form's result back to this request.
        Intent ask = next();
        YusuanSettingActivity setting = start(YusuanSettingActivity.class, ask);
        View form = setting.getWindow().getDecorView();
        click(form, R.id.tv_save);
        assertEquals("请输入预算金额", ShadowToast.getTextOfLatestToast());
        assertFalse(setting.isFinishing());
        ((EditText) form.findViewById(R.id.et_input)).setText("3000");
        click(form, R.id.tv_save);
        assertTrue(setting.isFinishing());
        // Robolectric does not pass results between activities by itself, so the form's result
        // code and intent are delivered to the budget screen here.
        shadowOf(budget).receiveResult(ask, shadowOf(setting).getResultCode(), shadowOf(setting).getResultIntent());
        assertEquals("3000", text(view, R.id.tv_yusuan));
        waitFor(() -> user().get("budgetMoney").getAsString().equals("3000"));

        // A later switch posts the new amount, not the one the screen opened with.
        click(view, R.id.iv_kaiguan);
        waitFor(() -> user().get("isBudget").getAsInt() == 2);
        assertEquals("3000", user().get("budgetMoney").getAsString());
    }

    @Test
    public void feedbackRefusesAnEmptyTextAndSendsOne() throws Exception {
        signIn();
        FeedbackActivity feedback = start(FeedbackActivity.class);
        View view = feedback.getWindow().getDecorView();
        click(view, R.id.tv_send);
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        // Looking at server.feedback only after quiet() gives any request the empty send might
        // have made time to arrive, so an empty list means none was sent.
        quiet();
        assertTrue(server.feedback.isEmpty());
        ((EditText) view.findViewById(R.id.et_edit)).setText("很好用");
        click(view, R.id.tv_send);
        waitFor(feedback::isFinishing);
        // A one-element list shows that only the second, non-empty send reached the server.
        assertEquals(Collections.singletonList("很好用"), server.feedback);
    }

    /**
     * Clears the log, opens the share sheet, taps the given row and requires the sheet to close.
     * Returns the last message logged under the share tag, or null when the row logged nothing, as
     * the cancel row does.
     */
    private String shared(int row) {
        ShadowLog.clear();
        ShareActivity share = start(ShareActivity.class);
        click(share.getWindow().getDecorView(), row);
        assertTrue(share.isFinishing());
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("WXStandIn");
        return logs.isEmpty() ? null : logs.get(logs.size() - 1).msg;
    }

    @Test
    public void shareGoesToAFriendOrTheTimelineAndCancelCloses() {
        // The logged message doubles as the assertion text, so a failure prints it; scene=0 is the
        // friend chat and scene=1 the timeline.
        String friend = shared(R.id.ll_weixin);
        assertTrue(friend, friend.contains("scene=0") && friend.contains("title=记账本")
                && friend.contains("url=" + Constant.SHARE_URL));
        assertTrue(shared(R.id.ll_weixin_pyq).contains("scene=1"));
        assertEquals(null, shared(R.id.tv_finish));
    }

    @Test
    public void remindersAreAddedSwitchedAndDeleted() throws Exception {
        signIn();
        JizhangTixingActivity reminders = start(JizhangTixingActivity.class);
        View view = reminders.getWindow().getDecorView();
        ViewGroup list = view.findViewById(R.id.rv_list);
        click(view, R.id.tv_add);
        // Tapping add shows a TimePickerDialog; setting 7:05 and confirming must produce a
        // zero-padded 07:05 row that starts switched on.
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(7, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> texts(list).contains("07:05"));
        assertEquals(R.mipmap.icon_kaiguan_true, imageRes(row(list, "07:05"), R.id.iv_kaiguan));

        row(list, "07:05").findViewById(R.id.iv_kaiguan).performClick();
        waitFor(() -> imageRes(row(list, "07:05"), R.id.iv_kaiguan) == R.mipmap.icon_kaiguan_false);
        // The only reminder is the first in the server's list; its state reads 2 once it is
        // switched off.
        assertEquals(2, call(Constant.remindList, "token", token).getAsJsonArray("data").get(0)
                .getAsJsonObject().get("state").getAsInt());

        row(list, "07:05").findViewById(R.id.iv_delete).performClick();
        waitFor(() -> list.getChildCount() == 0);
        assertEquals(0, call(Constant.remindList, "token", token).getAsJsonArray("data").size());
    }

    @Test
    public void aboutShowsTheAppsNameAndVersion() {
        View view = start(AboutUsActivity.class).getWindow().getDecorView();
        assertEquals("记账本", text(view, R.id.tv_app_name));
        assertTrue(text(view, R.id.tv_version).contains("1.0.0"));
    }
}
