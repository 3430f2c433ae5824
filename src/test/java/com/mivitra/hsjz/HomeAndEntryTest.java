/*
 * Drives the home tab, an entry's detail screen and the add/edit forms through Robolectric,
 * against data served by the test server set up in AppTestBase. Most tests seed data with signIn,
 * sampleMonth or entry, start an activity, and then wait for text, because replies arrive
 * asynchronously. Activities started by a screen are read back with next() and launched by the
 * test itself. The month() helper queries the server directly, so a test can confirm what a save
 * stored, separately from what the UI shows.
 */
package com.mivitra.hsjz;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.google.gson.JsonObject;
import com.mivitra.hsjz.activitys.AddActivity;
import com.mivitra.hsjz.activitys.HomepageInfoActivity;
import com.mivitra.hsjz.activitys.MainActivity;
import com.mivitra.hsjz.fragment.AddAFragment;
import com.mivitra.hsjz.fragment.AddBFragment;
import com.mivitra.hsjz.fragment.AddFragment;
import com.mivitra.hsjz.fragment.HomePageFragment;
import com.mivitra.hsjz.httputils.Constant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home page, an entry's detail, and adding or editing an entry. */
public class HomeAndEntryTest extends AppTestBase {

    /**
     * Returns the root view of the HomePageFragment held by the main activity's fragment manager.
     */
    private View home(MainActivity main) {
        return page(main.getSupportFragmentManager(), HomePageFragment.class);
    }

    @Test
    public void homeShowsTheMonthsTotalsAndItsEntriesByDayNewestFirst() throws Exception {
        // Going by the assertions, the sample month has one income of 100 and expenses of 30 and
        // 12.5. The balance is therefore 100 − 42.5 = 57.5.
        sampleMonth();
        View home = home(start(MainActivity.class));
        // The totals come from a server reply, so the test waits for the balance before it reads
        // the other sums.
        waitForText(home, R.id.tv_balance, "¥ 57.5");
        assertEquals("¥ 100", text(home, R.id.tv_incomeSum));
        assertEquals("¥ 42.5", text(home, R.id.tv_consumeSum));
        ViewGroup list = home.findViewById(R.id.rv_list);
        waitFor(() -> texts(list).contains("早饭"));
        List<String> shown = texts(list);
        // Days are listed newest first, so the header for DAY2 has to come before the header for
        // DAY1.
        assertTrue(shown.indexOf(date(0, DAY2, "yyyy-MM-dd")) < shown.indexOf(date(0, DAY1, "yyyy-MM-dd")));
        // Each day header shows that day's sums. DAY2 carries the 30 expense and the 100 income,
        // and DAY1 carries only the 12.5 expense, with income 0.
        assertTrue(shown.containsAll(java.util.Arrays.asList("支出：30", "收入：100", "支出：12.5", "收入：0")));
        // Expense rows show the amount negated with one decimal place. Income rows show it
        // unsigned.
        assertTrue(texts(row(list, "出行")).contains("-30.0"));
        assertTrue(texts(row(list, "工资")).contains("100.0"));
        // The row icon is picked by category, using the "_true" variant of that category's image.
        assertEquals(R.mipmap.icon_chuxing_true, imageRes(row(list, "出行"), R.id.iv_head));
        assertEquals(R.mipmap.icon_gongzi_true, imageRes(row(list, "工资"), R.id.iv_head));
        assertEquals(View.GONE, home.findViewById(R.id.ll_empty).getVisibility());
    }

    @Test
    public void homeShowsTheEmptyViewForAMonthWithNothing() throws Exception {
        // Signing in without adding entries leaves the current month empty.
        signIn();
        View home = home(start(MainActivity.class));
        waitFor(() -> home.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        assertEquals("¥ 0", text(home, R.id.tv_balance));
    }

    /** Turns a wheel as a finger would, so the wheels after it follow. */
    private static void turn(NumberPicker wheel, int value) {
        int old = wheel.getValue();
        wheel.setValue(value);
        // NumberPicker.setValue does not call the change listener, so the listener is invoked by
        // hand with the old and new values, as a user's swipe would do.
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, value);
    }

    /** Picks the month monthsAgo months back in the home page's month picker. */
    private void pickMonth(View home, int monthsAgo) {
        // Opens the month dialog, turns the year wheel and then the month wheel to day 1 of the
        // target month, and confirms. The year goes first so the month wheel can follow it.
        click(home, R.id.tv_data_spinner);
        Dialog picker = ShadowDialog.getLatestDialog();
        ViewGroup wheels = picker.findViewById(R.id.timepicker);
        turn((NumberPicker) wheels.getChildAt(0), Integer.parseInt(date(monthsAgo, 1, "yyyy")));
        turn((NumberPicker) wheels.getChildAt(1), Integer.parseInt(date(monthsAgo, 1, "MM")));
        click(picker.findViewById(R.id.tv_finish).getRootView(), R.id.tv_finish);
    }

    @Test
    public void monthPickerShowsTheChosenMonth() throws Exception {
        signIn();
        // Type 2 is an expense, as the edit intent and the saved record below also show. Dating it
        // on day 3 of last month leaves the current month empty.
        entry(2, "购物", "88", date(1, 3, "yyyy/MM/dd"), "");
        View home = home(start(MainActivity.class));
        waitFor(() -> home.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        pickMonth(home, 1);
        assertEquals(date(1, 1, "yyyy年MM月"), text(home, R.id.tv_data_spinner));
        // The chosen month holds only the 88 expense, so its balance is −88.
        waitForText(home, R.id.tv_balance, "¥ -88");
        waitFor(() -> texts(home.findViewById(R.id.rv_list)).contains("-88.0"));

        // A month with nothing empties the list.
        pickMonth(home, 2);
        waitForText(home, R.id.tv_balance, "¥ 0");
        waitFor(() -> !texts(home.findViewById(R.id.rv_list)).contains("-88.0"));
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_empty).getVisibility());
    }

    @Test
    public void detailShowsTheEntryThenEditsAndDeletesIt() throws Exception {
        sampleMonth();
        // The detail screen loads entry "1" from the server. In the sample data that is the
        // breakfast expense on DAY1.
        HomepageInfoActivity detail = start(HomepageInfoActivity.class,
                new Intent(app, HomepageInfoActivity.class).putExtra("id", "1"));
        View view = detail.getWindow().getDecorView();
        // An expense detail shows its amount with a minus sign.
        waitForText(view, R.id.tv_money, "-12.5");
        assertEquals("支出", text(view, R.id.tv_type));
        assertEquals("吃喝", text(view, R.id.tv_class));
        assertEquals(date(0, DAY1, "yyyy-MM-dd"), text(view, R.id.tv_rTime));
        assertEquals("早饭", text(view, R.id.tv_remarks));
        assertEquals(R.mipmap.icon_chihe_true, imageRes(view, R.id.iv_head));

        click(view, R.id.tv_compile);
        // The edit intent carries flg "1" for edit mode, and the type of the entry, here 2 for
        // expense.
        Intent edit = next();
        assertEquals("1", edit.getStringExtra("flg"));
        assertEquals("2", edit.getStringExtra("type"));
        // A screen that the system recreates, as on rotation, stays in edit mode.
        AddActivity add = Robolectric.buildActivity(AddActivity.class, edit).setup().recreate().get();
        // After the system recreates the activity, the form still holds the entry's amount and
        // date.
        View form = page(add.getSupportFragmentManager(), AddAFragment.class);
        assertEquals("12.5", text(form, R.id.et_input_money));
        assertEquals(date(0, DAY1, "yyyy/MM/dd"), text(form, R.id.tv_rTime));
        ((EditText) form.findViewById(R.id.et_input_money)).setText("15");
        // Saving 15 in place of 12.5 finishes the add screen.
        click(form, R.id.tv_add_saveBtn);
        waitFor(add::isFinishing);
        // The RESULT_OK is handed back to the detail screen, which reloads and shows the new
        // amount.
        shadowOf(detail).receiveResult(edit, android.app.Activity.RESULT_OK, null);
        waitForText(view, R.id.tv_money, "-15.0");

        // iv_right deletes the entry and closes the detail screen.
        click(view, R.id.iv_right);
        waitFor(detail::isFinishing);
        // Once the entry is deleted, the detail query answers 4000, not the 2000 that other
        // queries here return when they find data.
        assertEquals(4000, call(Constant.detailedInfo, "token", token, "id", "1").get("code").getAsInt());
    }

    @Test
    public void detailThatFailsToLoadHidesItsDialogAndOffersNoEdit() throws Exception {
        signIn();
        HomepageInfoActivity detail = start(HomepageInfoActivity.class,
                new Intent(app, HomepageInfoActivity.class).putExtra("id", "99"));
        // The loading dialog must close even though id 99 fails to load.
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());
        click(detail.getWindow().getDecorView(), R.id.tv_compile);
        // The edit button starts nothing when the entry never loaded.
        assertNull(next());
    }

    @Test
    public void editingAnIncomeOpensTheIncomePage() throws Exception {
        sampleMonth();
        HomepageInfoActivity detail = start(HomepageInfoActivity.class,
                new Intent(app, HomepageInfoActivity.class).putExtra("id", "3"));
        // An income detail shows its amount with a plus sign.
        waitForText(detail.getWindow().getDecorView(), R.id.tv_money, "+100.0");
        click(detail.getWindow().getDecorView(), R.id.tv_compile);
        AddActivity add = start(AddActivity.class, next());
        // Page 1 of the pager is the income form, AddBFragment.
        assertEquals(1, ((ViewPager) add.findViewById(R.id.viewPager)).getCurrentItem());
        assertEquals("100.0", text(page(add.getSupportFragmentManager(), AddBFragment.class), R.id.et_input_money));
    }

    @Test
    public void addTabSavesAnExpenseDatedTodayAndRefusesAnEmptyAmount() throws Exception {
        signIn();
        MainActivity main = start(MainActivity.class);
        click(main.getWindow().getDecorView(), R.id.ll_add);
        View form = page(main.getSupportFragmentManager(), AddAFragment.class);
        // The expense form's date defaults to today, in yyyy/MM/dd form.
        String today = new java.text.SimpleDateFormat("yyyy/MM/dd").format(new java.util.Date());
        assertEquals(today, text(form, R.id.tv_rTime));

        click(form, R.id.tv_add_saveBtn);
        // An empty amount is refused with a toast. After quiet(), the month query still answers
        // 4120, so nothing reached the server.
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        quiet();
        assertEquals(4120, month().get("code").getAsInt());

        ViewGroup categories = form.findViewById(R.id.recyclerView);
        // A category is chosen by clicking its item row, and its name then shows as the form's
        // title.
        row(categories, "出行").findViewById(R.id.ll_item).performClick();
        quiet();
        assertEquals("出行", text(form, R.id.tv_title_name));
        ((EditText) form.findViewById(R.id.et_input_money)).setText("12.5");
        ((EditText) form.findViewById(R.id.et_input)).setText("地铁");
        click(form, R.id.tv_add_saveBtn);
        waitFor(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject saved = month().getAsJsonArray("data").get(0).getAsJsonObject().getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("出行", saved.get("class").getAsString());
        assertEquals(2, saved.get("type").getAsInt());
        assertEquals(12.5, saved.get("money").getAsDouble(), 0);
        // The server stores the date with dashes, whereas the form shows slashes.
        assertEquals(today.replace('/', '-'), saved.get("rTime").getAsString());
    }

    @Test
    public void addTabIncomePageSavesAnIncome() throws Exception {
        signIn();
        MainActivity main = start(MainActivity.class);
        click(main.getWindow().getDecorView(), R.id.ll_add);
        View tabs = page(main.getSupportFragmentManager(), AddFragment.class);
        click(tabs, R.id.rl_shouru);
        assertEquals(1, ((ViewPager) tabs.findViewById(R.id.viewPager)).getCurrentItem());
        View form = page(main.getSupportFragmentManager(), AddBFragment.class);
        ((EditText) form.findViewById(R.id.et_input_money)).setText("100");
        click(form, R.id.tv_add_saveBtn);
        waitFor(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject saved = month().getAsJsonArray("data").get(0).getAsJsonObject().getAsJsonArray("list").get(0).getAsJsonObject();
        // No category was picked on the income page, yet the record is saved as 工资, which is the
        // page's default.
        assertEquals("工资", saved.get("class").getAsString());
        assertEquals(1, saved.get("type").getAsInt());
        // rl_zhichu switches the pager back to page 0, the expense form.
        click(tabs, R.id.rl_zhichu);
        assertEquals(0, ((ViewPager) tabs.findViewById(R.id.viewPager)).getCurrentItem());
    }

    @Test
    public void savingThenLeavingBeforeTheReplyStillSaves() throws Exception {
        signIn();
        // flg "0" opens the form in add mode.
        ActivityController<AddActivity> add = Robolectric.buildActivity(AddActivity.class,
                new Intent(app, AddActivity.class).putExtra("flg", "0").putExtra("select_time", "0")).setup();
        View form = page(add.get().getSupportFragmentManager(), AddAFragment.class);
        ((EditText) form.findViewById(R.id.et_input_money)).setText("9");
        // The server answers nothing while its lock is held, so the screen is gone before the reply.
        synchronized (server) {
            // The click sends the save while the server is blocked on the lock.
            form.findViewById(R.id.tv_add_saveBtn).performClick();
            // The activity is destroyed before any reply can arrive. The test then expects the
            // save to complete and its toast to appear anyway.
            add.pause().stop().destroy();
        }
        waitFor(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        // The month query answering 2000 shows that the entry was stored even though its screen
        // was already gone.
        assertEquals(2000, month().get("code").getAsInt());
    }

    /**
     * Queries the server for the current month, keyed as yyyyMM, with the signed-in token.
     */
    private JsonObject month() throws Exception {
        return call(Constant.index, "token", token, "monthTime", new java.text.SimpleDateFormat("yyyyMM").format(new java.util.Date()));
    }
}
