package com.cybevel.cloudinstitute.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {
    private static final String DAY = "yyyy-MM-dd";
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    /**
     * Today as "yyyy-MM-dd".
     */
    public static String getToday() {
        return new SimpleDateFormat(DAY, Locale.CHINA).format(new Date());
    }

    public static String getNowDate() {
        return getToday();
    }

    /**
     * True when the text starts with today's "yyyy-MM-dd".
     */
    public static boolean isToday(String date) {
        return date != null && date.startsWith(getToday());
    }

    /**
     * date is in Date.toString() form; true when it falls in the current week (Monday first).
     */
    public static boolean isThisWeek(String date) {
        try {
            Date then = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US).parse(date);
            Calendar now = Calendar.getInstance();
            now.setFirstDayOfWeek(Calendar.MONDAY);
            Calendar cal = Calendar.getInstance();
            cal.setFirstDayOfWeek(Calendar.MONDAY);
            cal.setTime(then);
            now.add(Calendar.DATE, -((now.get(Calendar.DAY_OF_WEEK) + 5) % 7));
            cal.add(Calendar.DATE, -((cal.get(Calendar.DAY_OF_WEEK) + 5) % 7));
            return now.get(Calendar.YEAR) == cal.get(Calendar.YEAR)
                    && now.get(Calendar.DAY_OF_YEAR) == cal.get(Calendar.DAY_OF_YEAR);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Milliseconds as "mm:ss", or "HH:mm:ss" from one hour on.
     */
    public static String formatDuration(long millis) {
        long seconds = Math.max(0, millis / 1000);
        long h = seconds / 3600, m = seconds % 3600 / 60, s = seconds % 60;
        return h > 0 ? String.format(Locale.US, "%02d:%02d:%02d", h, m, s) : String.format(Locale.US, "%02d:%02d", m, s);
    }

    public static String formatTime(long millis) {
        return formatDuration(millis);
    }

    /**
     * Seconds as words, e.g. 125 gives "2分5秒".
     */
    public static String formatSeconds(int seconds) {
        int h = seconds / 3600, m = seconds % 3600 / 60, s = seconds % 60;
        return (h > 0 ? h + "小时" : "") + (h > 0 || m > 0 ? m + "分" : "") + s + "秒";
    }

    /**
     * Remaining milliseconds as "HH:mm:ss"; nothing left gives "00:00:00".
     */
    public static String formatCountdown(long millis) {
        long seconds = Math.max(0, millis / 1000);
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /**
     * end - start for two "yyyy-MM-dd HH:mm:ss" times; 0 when either cannot be read.
     */
    public static long getDiffMillis(String end, String start) {
        try {
            SimpleDateFormat format = new SimpleDateFormat(DATE_TIME, Locale.CHINA);
            return format.parse(end).getTime() - format.parse(start).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" shortened to "MM.dd"; other text comes back unchanged.
     */
    public static String formatDate(String dateTime) {
        try {
            Date date = new SimpleDateFormat(DATE_TIME, Locale.CHINA).parse(dateTime);
            return new SimpleDateFormat("MM.dd", Locale.CHINA).format(date);
        } catch (ParseException | NullPointerException e) {
            return dateTime;
        }
    }
}
