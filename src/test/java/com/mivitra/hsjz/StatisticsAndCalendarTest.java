/*
 * Checks the statistics tab, one month's statistics screen and the calendar tab against entries
 * made through sampleMonth() and entry(...). The asserted figures fit together: this month holds
 * 100 income and 42.5 expense. That splits as 12.5 expense on DAY1, and 30.0 expense plus the 100
 * income on DAY2, so the month's balance is 57.5. date(m, d, pattern) is used with m 0 for this
 * month and 1 for the one before, as the last-month click confirms. Calendar tests reach the
 * fragment through calendar(main), which clicks the tab each time.
 */
package com.mivitra.hsjz;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.mivitra.hsjz.activitys.AddActivity;
import com.mivitra.hsjz.activitys.MainActivity;
import com.mivitra.hsjz.activitys.StatisticsActivity;
import com.mivitra.hsjz.activitys.WxLoginActivity;
import com.mivitra.hsjz.fragment.AddAFragment;
import com.mivitra.hsjz.fragment.CalendarFragment;
import com.mivitra.hsjz.fragment.PersonalFragment;
import com.mivitra.hsjz.fragment.StatisticsAFragment;
import com.mivitra.hsjz.fragment.StatisticsBFragment;
import com.mivitra.hsjz.fragment.StatisticsFragment;
import com.mivitra.hsjz.utils.DateUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The statistics tab, a month's statistics and the calendar. */
public class StatisticsAndCalendarTest extends AppTestBase {

    @Test
    public void statisticsTabShowsARowPerMonthThatOpensItsStatistics() throws Exception {
        sampleMonth();
        // An 8 entry in the month before gives a second row, so one row per month is checked, not
        // just a single row.
        entry(1, "理财", "8", date(1, 5, "yyyy/MM/dd"), "");
        MainActivity main = start(MainActivity.class);
        click(main.getWindow().getDecorView(), R.id.ll_statistcs);
        View stats = page(main.getSupportFragmentManager(), StatisticsFragment.class);
        // The rows are the first child of pull_recyclerview, and that list's first child is the
        // banner header, ahead of the month rows.
        ViewGroup rows = (ViewGroup) ((ViewGroup) stats.findViewById(R.id.pull_recyclerview)).getChildAt(0);
        // 57.5 is the month's 100 income minus its 42.5 expense.
        waitFor(() -> texts(rows).contains("¥ 57.5"));
        assertNotNull(rows.getChildAt(0).findViewById(R.id.banner));
        List<String> row = texts(row(rows, "¥ 57.5"));
        assertTrue(row.containsAll(java.util.Arrays.asList(date(0, 1, "MM") + "月", date(0, 1, "yyyy") + "年",
                "¥ 100", "¥ 42.5")));
        assertTrue(texts(row(rows, "¥ 8")).contains(date(1, 1, "MM") + "月"));

        row(rows, "¥ 57.5").findViewById(R.id.ll_item).performClick();
        Intent month = next();
        assertEquals(StatisticsActivity.class.getName(), month.getComponent().getClassName());
        assertEquals(date(0, 1, "yyyyMM"), month.getStringExtra("monthTime"));
    }

    @Test
    public void statisticsTabUsesALoginMadeAfterTheMainScreenStarted() throws Exception {
        // Main starts signed out and the login screen is opened for a result from the personal
        // tab. sampleMonth() runs before that result comes back, so the tab can only show 57.5 if
        // it uses the login made after main started.
        MainActivity main = start(MainActivity.class);
        click(main.getWindow().getDecorView(), R.id.ll_wode);
        click(page(main.getSupportFragmentManager(), PersonalFragment.class), R.id.ll_login);
        ShadowActivity.IntentForResult login = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(WxLoginActivity.class.getName(), login.intent.getComponent().getClassName());
        sampleMonth();
        shadowOf(main).receiveResult(login.intent, Activity.RESULT_OK, new Intent());
        click(main.getWindow().getDecorView(), R.id.ll_statistcs);
        View stats = page(main.getSupportFragmentManager(), StatisticsFragment.class);
        waitFor(() -> texts(stats.findViewById(R.id.pull_recyclerview)).contains("¥ 57.5"));
    }

    @Test
    public void monthStatisticsShowsExpenseAndIncomePagesWithTheirTotals() throws Exception {
        sampleMonth();
        StatisticsActivity stats = start(StatisticsActivity.class,
                new Intent(app, StatisticsActivity.class).putExtra("monthTime", date(0, 1, "yyyyMM")));
        View expense = page(stats.getSupportFragmentManager(), StatisticsAFragment.class);
        // The expense page totals -42.5 from items -12.5 and -30.0 and must not list the 工资 income
        // entry.
        waitForText(expense, R.id.tv_zhichu, "-42.5");
        assertEquals(date(0, 1, "yyyy年MM月") + "总支出", text(expense, R.id.tv_time));
        waitFor(() -> texts(expense.findViewById(R.id.rv_list)).containsAll(java.util.Arrays.asList("-12.5", "-30.0")));
        assertTrue(!texts(expense.findViewById(R.id.rv_list)).contains("工资"));

        click(stats.getWindow().getDecorView(), R.id.rl_shouru);
        ViewPager pager = stats.findViewById(R.id.viewPager);
        assertEquals(1, pager.getCurrentItem());
        View income = page(stats.getSupportFragmentManager(), StatisticsBFragment.class);
        waitForText(income, R.id.tv_shouru, "100.0");
        waitFor(() -> texts(income.findViewById(R.id.rv_list)).contains("+100.0"));

        // Turning the pager back moves the highlight: the expense header gets a background and the
        // income header loses it.
        pager.setCurrentItem(0);
        assertNotNull(stats.findViewById(R.id.rl_zhichu).getBackground());
        assertNull(stats.findViewById(R.id.rl_shouru).getBackground());
    }

    private View calendar(MainActivity main) {
        click(main.getWindow().getDecorView(), R.id.ll_calendar);
        return page(main.getSupportFragmentManager(), CalendarFragment.class);
    }

    @Test
    public void calendarMarksDaysWithEntriesAndShowsADaysEntries() throws Exception {
        sampleMonth();
        MainActivity main = start(MainActivity.class);
        View cal = calendar(main);
        // Month totals are shown without a trailing .0 (42.5, 100), while a selected day's totals
        // keep it (100.0, 30.0).
        waitForText(cal, R.id.tv_consumeSum, "支出: 42.5");
        assertEquals("收入: 100", text(cal, R.id.tv_incomeSum));
        RecyclerView grid = cal.findViewById(R.id.recyclerView);
        waitFor(() -> row(grid, "" + DAY1).findViewById(R.id.vw_view).getVisibility() == View.VISIBLE);
        // The grid holds dateToWeek's value for the 1st as leading cells plus one cell per day;
        // e.g. 3 for the 1st and a 30-day month give 33 items.
        int leading = DateUtils.dateToWeek(new Date(DateUtils.parseTime(date(0, 1, "yyyy-MM-dd"))));
        assertEquals(leading + DateUtils.getAllTheDateOftheMonth(new Date()), grid.getAdapter().getItemCount());
        // Only days with entries get the vw_view mark: DAY2 has it, the day after does not.
        assertEquals(View.VISIBLE, row(grid, "" + DAY2).findViewById(R.id.vw_view).getVisibility());
        assertEquals(View.GONE, row(grid, "" + (DAY2 + 1)).findViewById(R.id.vw_view).getVisibility());

        // Each rebind of the selected day asks for its details again; those replies come first.
        quiet();
        row(grid, "" + DAY1).findViewById(R.id.tv_day).performClick();
        waitForText(cal, R.id.tv_consumeSum, "支出: 12.5");
        quiet();
        row(grid, "" + DAY2).findViewById(R.id.tv_day).performClick();
        waitForText(cal, R.id.tv_incomeSum, "收入: 100.0");
        assertEquals("支出: 30.0", text(cal, R.id.tv_consumeSum));
        assertEquals(View.VISIBLE, cal.findViewById(R.id.ll_info).getVisibility());
        waitFor(() -> texts(cal.findViewById(R.id.recyclerView_info)).containsAll(java.util.Arrays.asList("出行", "工资")));

        // Add from the calendar passes flg 0 and the selected day as yyyy-MM-dd; the add form
        // shows the same day as yyyy/MM/dd.
        click(cal, R.id.tv_jizhang);
        Intent add = next();
        assertEquals("0", add.getStringExtra("flg"));
        assertEquals(date(0, DAY2, "yyyy-MM-dd"), add.getStringExtra("select_time"));
        AddActivity screen = start(AddActivity.class, add);
        assertEquals(date(0, DAY2, "yyyy/MM/dd"),
                text(page(screen.getSupportFragmentManager(), AddAFragment.class), R.id.tv_rTime));
    }

    @Test
    public void calendarMonthsWrapAcrossTheYearBothWays() throws Exception {
        signIn();
        entry(2, "学习", "20", date(1, 5, "yyyy/MM/dd"), "");
        MainActivity main = start(MainActivity.class);
        View cal = calendar(main);
        RecyclerView grid = cal.findViewById(R.id.recyclerView);
        // The month header reads the 1st of the shown month, here last month's; from January this
        // is December of the year before.
        click(cal, R.id.iv_last_month);
        assertEquals(date(1, 1, "yyyy-MM-dd"), text(cal, R.id.tv_this_time));
        waitForText(cal, R.id.tv_consumeSum, "支出: 20");
        waitFor(() -> row(grid, "5").findViewById(R.id.vw_view).getVisibility() == View.VISIBLE);

        // Leaving the tab and coming back keeps the month that was shown.
        click(main.getWindow().getDecorView(), R.id.ll_home);
        calendar(main);
        quiet();
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        Date first = day.parse(date(1, 1, "yyyy-MM-dd"));
        // After leaving and reopening the tab, the grid still sizes itself to last month: its
        // leading cells plus its days.
        assertEquals(DateUtils.dateToWeek(first) + DateUtils.getAllTheDateOftheMonth(first), grid.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, row(grid, "5").findViewById(R.id.vw_view).getVisibility());

        int year = Integer.parseInt(date(0, 1, "yyyy"));
        String shown = "";
        // Steps forward until the header reads January 1st of next year. yyyy-MM-dd strings
        // compare in date order, so the check fails if the header passes that date instead of
        // looping for ever. The month just before the wrap must be December of this year.
        while (!shown.equals((year + 1) + "-01-01")) {
            assertTrue(shown, shown.compareTo((year + 1) + "-01-01") < 0);
            String before = shown;
            click(cal, R.id.iv_next_month);
            shown = text(cal, R.id.tv_this_time);
            if (shown.equals((year + 1) + "-01-01")) {
                assertTrue(before, before.startsWith(year + "-12-"));
            }
        }
        // January has 31 days, so the grid holds its leading cells plus 31.
        assertEquals(DateUtils.dateToWeek(day.parse(shown)) + 31, grid.getAdapter().getItemCount());
        click(cal, R.id.iv_last_month);
        // December of this year; when that is the month the tab opened on, its selected day shows.
        assertTrue(text(cal, R.id.tv_this_time).startsWith(year + "-12-"));
        // Stepping back crosses the year the other way, to this December and its 31 days.
        assertEquals(DateUtils.dateToWeek(day.parse(year + "-12-01")) + 31, grid.getAdapter().getItemCount());
    }
}
