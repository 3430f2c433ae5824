/*
 * Checks DateUtils' day arithmetic, weekday numbering, month lengths, parsing and range tests
 * against fixed dates or dates counted from today, and checks that GroupModel numbers its sample
 * groups. Fixed dates are parsed at local midnight by one yyyy-MM-dd formatter, and results are
 * compared as day strings or millisecond values.
 */
package com.mivitra.hsjz;

import com.mivitra.hsjz.bean.GroupEntity;
import com.mivitra.hsjz.bean.GroupModel;
import com.mivitra.hsjz.utils.DateUtils;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The date helpers' calculations and the grouped sample data. */
public class DateUtilsTest {
    /**
     * SimpleDateFormat holds mutable state, but JUnit 4 builds a new test instance for each test
     * method, so no two tests share this formatter.
     */
    private final SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");

    private Date d(String text) throws Exception {
        return day.parse(text);
    }

    /**
     * Offsets the current moment by whole days. Calendar.add rolls the month and year, so 40 days
     * ahead can land in a later month.
     */
    private static Calendar inDays(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, days);
        return calendar;
    }

    @Test
    public void daysCountedFromToday() {
        assertEquals("" + inDays(40).get(Calendar.DAY_OF_MONTH), DateUtils.getTimeDate(40));
        assertEquals(day.format(inDays(-3).getTime()), DateUtils.getTimeDate1(-3));
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes the seven
        // weekday characters, which start at Sunday.
        assertEquals("" + "日一二三四五六".charAt(inDays(2).get(Calendar.DAY_OF_WEEK) - 1), DateUtils.getTimeday(2));
    }

    @Test
    public void weekdaysStartAtZeroOnSunday() throws Exception {
        // 2026-11-01 is a Sunday, so both helpers give 0. The day before is a Saturday and gives
        // 6, and 2026-12-01, 30 days later, is a Tuesday and gives 2.
        assertEquals(0, DateUtils.get_week(d("2026-11-01")));
        assertEquals(0, DateUtils.dateToWeek(d("2026-11-01")));
        assertEquals(6, DateUtils.dateToWeek(d("2026-10-31")));
        assertEquals(2, DateUtils.get_week(d("2026-12-01")));
    }

    @Test
    public void monthLengths() throws Exception {
        // 2024 is a leap year and 2026 is not, so February has 29 days and then 28.
        assertEquals(29, DateUtils.getDaysByYearMonth(2024, 2));
        assertEquals(28, DateUtils.getDaysByYearMonth(2026, 2));
        assertEquals(31, DateUtils.getDaysByYearMonth(2026, 12));
        assertEquals(30, DateUtils.getAllTheDateOftheMonth(d("2026-11-20")));
        assertEquals(29, DateUtils.getAllTheDateOftheMonth(d("2024-02-29")));
    }

    @Test
    public void dayArithmeticAndParsing() throws Exception {
        // Adding crosses the year end: 30 December plus 3 days is 2 January. Subtracting one day
        // from 1 March 2026 lands on 28 February.
        assertEquals("2027-01-02", day.format(DateUtils.getTimeDate(d("2026-12-30"), 3)));
        assertEquals("2026-02-28", day.format(DateUtils.getTimeDate(d("2026-03-01"), -1)));
        assertEquals(d("2026-12-05").getTime(), DateUtils.parseTime("2026-12-05"));
        // Text that is not in yyyy-MM-dd form is expected to give 0 rather than throw.
        assertEquals(0, DateUtils.parseTime("05.12.2026"));
    }

    @Test
    public void rangesIncludeTheirEndsButListOnlyTheDaysBetween() throws Exception {
        // Both ends of the range count as inside it.
        assertTrue(DateUtils.isEffectiveDate(d("2026-12-01"), d("2026-12-01"), d("2026-12-31")));
        assertTrue(DateUtils.isEffectiveDate(d("2026-12-31"), d("2026-12-01"), d("2026-12-31")));
        assertTrue(DateUtils.isEffectiveDate(d("2026-12-15"), d("2026-12-01"), d("2026-12-31")));
        assertFalse(DateUtils.isEffectiveDate(d("2027-01-01"), d("2026-12-01"), d("2026-12-31")));
        List<String> between = new ArrayList<>();
        // The listing leaves both ends out, so 30 December to 2 January yields only the two days
        // strictly between them.
        for (Date date : DateUtils.getBetweenDates(d("2026-12-30"), d("2027-01-02"))) {
            between.add(day.format(date));
        }
        assertEquals(java.util.Arrays.asList("2026-12-31", "2027-01-01"), between);
    }

    @Test
    public void groupsAreNumberedFromOne() {
        // The texts count groups and items from 1, so list index 1 is group 2 and child index 2 is
        // item 3.
        ArrayList<GroupEntity> groups = GroupModel.getGroups(2, 3);
        assertEquals(2, groups.size());
        assertEquals("第2组头部", groups.get(1).getHeader());
        assertEquals("第2组尾部", groups.get(1).getFooter());
        assertEquals(3, groups.get(1).getChildren().size());
        assertEquals("第2组第3项", groups.get(1).getChildren().get(2).getChild());
        assertTrue(GroupModel.getGroups(0, 3).isEmpty());
    }
}
