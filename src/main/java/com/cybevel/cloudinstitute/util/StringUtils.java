/*
 * Provides text helpers for null checks, trimming, parsing and formatting numbers, checking
 * passwords, showing relative times and joining ids, and turns JSON into maps. Many members are
 * aliases that forward to a few core methods, so they give exactly the same results. Most helpers
 * accept null and turn it into "", false or a default value, but the two map converters do not.
 */
package com.cybevel.cloudinstitute.util;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

public class StringUtils {
    /**
     * The only input form that formatTime parses.
     */
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isBlank(String s) {
        // Unlike isEmpty, this treats whitespace-only text as blank; trim only removes characters
        // up to U+0020, so text made of full-width spaces is not blank.
        return s == null || s.trim().length() == 0;
    }

    public static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    public static String nonNull(String s) {
        return nullToEmpty(s);
    }

    public static String formatName(String name) {
        return nullToEmpty(name);
    }

    public static String formatUserName(String name) {
        return nullToEmpty(name);
    }

    public static String formatNickName(String name) {
        return nullToEmpty(name);
    }

    public static String getDisplayName(String name) {
        return nullToEmpty(name);
    }

    public static String toDisplayText(String text) {
        return nullToEmpty(text);
    }

    /**
     * Server messages are shown without surrounding blanks; null reads as "".
     */
    public static String trim(String msg) {
        return msg == null ? "" : msg.trim();
    }

    public static String trimMessage(String msg) {
        return trim(msg);
    }

    public static String formatMessage(String msg) {
        return trim(msg);
    }

    public static int parseInt(String s, int defValue) {
        try {
            // The trim lets " 42 " parse as 42; a null input fails on trim with an exception that
            // is caught like any bad number, so it also returns defValue.
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return defValue;
        }
    }

    public static int parseObject(String s) {
        return parseInt(s, 0);
    }

    public static boolean isInteger(String s) {
        try {
            // There is no trim here, so " 42 " is not an integer even though parseInt(" 42 ", 0)
            // returns 42; values outside int range such as "3000000000" also give false.
            Integer.parseInt(s);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isNumeric(String s) {
        // \d matches ASCII digits only here, so "-5" and "1.5" fail, and a digit string of any
        // length passes, even one too long for an int.
        return s != null && s.matches("\\d+");
    }

    /**
     * Allowed are visible ASCII characters only (letters, digits and symbols).
     */
    public static boolean isInvalidPassword(String password) {
        // The range 0x21–0x7e excludes space, control characters and anything outside ASCII, so
        // "abc 123" is invalid; an empty string fails the + and is invalid too.
        return password == null || !password.matches("[\\x21-\\x7e]+");
    }

    /**
     * A number with at most two decimals and no trailing zeros: "85.0" gives "85", "66.666" gives
     * "66.67". Text that is not a number comes back unchanged.
     */
    public static String formatNumber(String number) {
        try {
            // DecimalFormat rounds half-even, so "0.125" gives "0.12". It takes its decimal
            // separator from the default locale, so where that locale uses a comma, "66.666" gives
            // "66,67".
            return new DecimalFormat("0.##").format(Double.parseDouble(number));
        } catch (Exception e) {
            return number;
        }
    }

    public static String formatNumber(int number) {
        return String.valueOf(number);
    }

    public static String formatRate(String rate) {
        return formatNumber(rate);
    }

    public static String formatDecimal(String number) {
        return formatNumber(number);
    }

    public static String formatPrice(String price) {
        return formatNumber(price);
    }

    /**
     * Money with two decimals, e.g. 12.5 gives "12.50".
     */
    public static String formatMoney(float money) {
        // Locale.US keeps a dot as the decimal separator whatever the device locale is.
        return String.format(Locale.US, "%.2f", money);
    }

    public static String formatPrice(float price) {
        return formatMoney(price);
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" as a distance from now: 刚刚, N分钟前, N小时前, 昨天 HH:mm, MM-dd HH:mm
     * within the year, yyyy-MM-dd before it. Text in another form comes back unchanged.
     */
    public static String formatTime(String time) {
        if (isEmpty(time)) {
            return "";
        }
        Date date;
        try {
            date = new SimpleDateFormat(DATE_TIME, Locale.CHINA).parse(time);
        } catch (ParseException e) {
            return time;
        }
        // A time in the future gives a negative diff, which falls below one minute and so shows
        // 刚刚.
        long diff = System.currentTimeMillis() - date.getTime();
        if (diff < 60 * 1000L) {
            return "刚刚";
        }
        if (diff < 60 * 60 * 1000L) {
            // Integer division rounds down, so 150 seconds ago shows 2分钟前.
            return diff / (60 * 1000L) + "分钟前";
        }
        if (diff < 24 * 60 * 60 * 1000L) {
            // Also rounds down, so 3 hours 59 minutes ago shows 3小时前.
            return diff / (60 * 60 * 1000L) + "小时前";
        }
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        // Moving now back one day makes the match test for yesterday's calendar day. At 10:00,
        // yesterday 08:00 (26 hours ago) shows 昨天 08:00, while yesterday 12:00 (22 hours ago) has
        // already shown 22小时前.
        now.add(Calendar.DAY_OF_YEAR, -1);
        if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR)) {
            return new SimpleDateFormat("昨天 HH:mm", Locale.CHINA).format(date);
        }
        // A fresh Calendar is used because now has been moved back a day; on 1 January that shift
        // would otherwise put now in the previous year.
        if (Calendar.getInstance().get(Calendar.YEAR) == then.get(Calendar.YEAR)) {
            return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(date);
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    public static String formatCreateTime(String time) {
        return formatTime(time);
    }

    /**
     * Ids joined by commas, e.g. {3, 5} gives "3,5".
     */
    public static String toIdString(int[] ids) {
        StringBuilder sb = new StringBuilder();
        // A null or empty array gives "".
        for (int i = 0; ids != null && i < ids.length; i++) {
            if (i > 0) {
                sb.append(',');
            }
            sb.append(ids[i]);
        }
        return sb.toString();
    }

    public static String arrayToString(int[] ids) {
        return toIdString(ids);
    }

    /**
     * Values keep the types that JSONObject.get returns, such as String, Integer, nested
     * JSONObject or JSONArray, and JSONObject.NULL; nothing is converted.
     */
    public static HashMap<String, Object> jsonToMap(JSONObject json) throws JSONException {
        HashMap<String, Object> map = new HashMap<>();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, json.get(key));
        }
        return map;
    }

    public static HashMap<String, String> toStringMap(HashMap<String, Object> map) {
        HashMap<String, String> result = new HashMap<>();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            // String.valueOf turns a null value into "null" and nested JSON into its JSON text.
            result.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return result;
    }
}
