/*
 * Turns a timestamp string into a relative or shortened display text by comparing it with the
 * device's current time and calendar.
 */
package com.ixtetor.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtil {

    /**
     * 友好时间：刚刚 / x分钟前 / x小时前 / 昨天 HH:mm / MM-dd HH:mm / yyyy-MM-dd
     */
    public static String formatDisplayTime(String time, String pattern) {
        Date date;
        try {
            date = new SimpleDateFormat(pattern).parse(time);
        } catch (ParseException | NullPointerException e) {
            // Text that does not match pattern, or null, is returned as given.
            return time;
        }
        long diff = System.currentTimeMillis() - date.getTime();
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        // Cases run from newest to oldest; a time in the future has a negative diff and also shows
        // as 刚刚.
        if (diff < 60 * 1000L)
            return "刚刚";
        if (diff < 60 * 60 * 1000L)
            return diff / (60 * 1000L) + "分钟前";
        // Hours are shown only within the same day of year: posted at 23:00 and viewed at 01:00
        // gives a 2-hour diff but falls through to the yesterday check.
        if (diff < 24 * 60 * 60 * 1000L && now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR))
            return diff / (60 * 60 * 1000L) + "小时前";
        // Stepping now back a day lets the year and day-of-year test recognise yesterday across
        // month and year boundaries.
        now.add(Calendar.DAY_OF_YEAR, -1);
        if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR) && now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR))
            return new SimpleDateFormat("昨天 HH:mm").format(date);
        // Same year as yesterday gives month, day and time; earlier years show only the full date.
        if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR))
            return new SimpleDateFormat("MM-dd HH:mm").format(date);
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }
}
