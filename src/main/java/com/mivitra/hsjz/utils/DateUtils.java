/*
 * Static helpers for local calendar arithmetic: shifting today or a given date by a number of
 * days, naming and numbering weekdays, counting the days in a month, parsing yyyy-MM-dd strings,
 * and testing or listing dates between two bounds. Each method creates its own Calendar or
 * SimpleDateFormat, so calls share no state.
 */
package com.mivitra.hsjz.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DateUtils {
    public static String getTimeDate(int days){
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd");

        Date date=new Date();

        Calendar   calendar   =   Calendar.getInstance();

        calendar.setTime(date);

        calendar.add(Calendar.DATE, days);

        date = calendar.getTime();
        System.out.println(simpleDateFormat.format(date));
        // Returns only the day of month of the shifted date; when today is the 30th of a 31-day
        // month, days = 2 gives "1". The full formatted date goes only to standard output.
        return date.getDate()+"";
    }
    public static String getTimeDate1(int days){
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd");

        Date date=new Date();

        Calendar   calendar   =   Calendar.getInstance();

        calendar.setTime(date);

        calendar.add(Calendar.DATE, days);

        date = calendar.getTime();
        System.out.println(simpleDateFormat.format(date));
        return simpleDateFormat.format(date);
    }
    public static String getTimeday(int days){

        Date date=new Date();

        Calendar   calendar   =   Calendar.getInstance();

        calendar.setTime(date);

        calendar.add(Calendar.DATE, days);

        date = calendar.getTime();
        // Date.getDay counts from 0 for Sunday up to 6 for Saturday, and each value maps to its
        // Chinese weekday character.
        if (date.getDay()==1){
            return "一";
        }
        else if (date.getDay()==2){
            return "二";
        }
        else if (date.getDay()==3){
            return "三";
        }
        else if (date.getDay()==4){
            return "四";
        }
        else if (date.getDay()==5){
            return "五";
        }
        else if (date.getDay()==6){
            return "六";
        }
        else if (date.getDay()==0){
            return "日";
        }else {
            return "";
        }

    }
    /**
     * 获取日期是星期几
     * @return 星期几（0为星期日）
     */
    public static int get_week(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal.getTime().getDay();
    }
    public static int getDaysByYearMonth(int year, int month) {

        Calendar a = Calendar.getInstance();
        a.set(Calendar.YEAR, year);
        a.set(Calendar.MONTH, month - 1);
        a.set(Calendar.DATE, 1);
        // Rolling the day back from the 1st wraps within the same month instead of changing the
        // month, so it lands on the last day; month 2 of a leap year gives 29.
        a.roll(Calendar.DATE, -1);
        int maxDate = a.get(Calendar.DATE);
        return maxDate;
    }
    /**
     * Overload that shifts a given date instead of now and returns the Date itself.
     */
    public static Date getTimeDate(Date date,int days){

        Calendar   calendar   =   Calendar.getInstance();

        calendar.setTime(date);

        calendar.add(Calendar.DATE, days);

        date = calendar.getTime();
        return date;
    }
    public static long parseTime(String time) {
        long timemill=0;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // Parses to local midnight of that day; an unparseable string is logged and yields 0.
            timemill= format.parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return timemill;
    }
    /**
     * 功 能:根据日期取得星期几
     */
    public static int dateToWeek( Date date) {

        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 gives the same
        // 0–6 numbering as get_week.
        return cal.get(Calendar.DAY_OF_WEEK) - 1;
    }

    /**
     * 功 能:根据日期算出月份天数
     */
    public static int getAllTheDateOftheMonth(Date date) {
        List<Date> lDate = new ArrayList<Date>();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.DATE, 1);
        int month = calendar.get(Calendar.MONTH);
        // Steps one day at a time from the 1st until the month changes; the list exists only to be
        // counted, so a 30-day month returns 30.
        while (calendar.get(Calendar.MONTH) == month) {
            lDate.add(calendar.getTime());
            calendar.add(Calendar.DATE, 1);
        }
        return lDate.size();
    }

    /**
     * 功 能:判断当前日期处于开始时间和结束时间之间
     */
    public static boolean isEffectiveDate(Date nowTime, Date startTime, Date endTime) {
        // Exact millisecond equality with either bound counts as inside, which makes the range
        // inclusive; otherwise the time must be strictly after the start and strictly before the
        // end.
        if (nowTime.getTime() == startTime.getTime()
                || nowTime.getTime() == endTime.getTime()) {
            return true;
        }
        Calendar date = Calendar.getInstance();
        date.setTime(nowTime);

        Calendar begin = Calendar.getInstance();
        begin.setTime(startTime);

        Calendar end = Calendar.getInstance();
        end.setTime(endTime);

        if (date.after(begin) && date.before(end)) {
            return true;
        } else {
            return false;
        }
    }
    public static List<Date> getBetweenDates(Date start, Date end) {
        List<Date> result = new ArrayList<Date>();
        Calendar tempStart = Calendar.getInstance();
        tempStart.setTime(start);
        // Both bounds are excluded, and each entry keeps the start's time of day. From day 1
        // midnight to day 4 midnight the result is day 2 and day 3, and an end within one day of
        // the start gives an empty list.
        tempStart.add(Calendar.DAY_OF_YEAR, 1);

        Calendar tempEnd = Calendar.getInstance();
        tempEnd.setTime(end);
        while (tempStart.before(tempEnd)) {
            result.add(tempStart.getTime());
            tempStart.add(Calendar.DAY_OF_YEAR, 1);
        }
        return result;
    }

}
