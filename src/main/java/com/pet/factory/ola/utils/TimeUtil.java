package com.pet.factory.ola.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class TimeUtil {

    private static final long DAY = 24 * 60 * 60 * 1000L;

    /**
     * The current time in the given pattern, e.g. "yyyy-MM-dd" or "yyyy-MM-dd HH:mm:ss".
     */
    public static String getFormatTime(String pattern) {
        return dateToString(new Date(), pattern);
    }

    /**
     * Today plus days, as "yyyy-MM-dd".
     */
    public static String getDateAfter(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return dateToString(calendar.getTime(), "yyyy-MM-dd");
    }

    public static String getDateAfterByDays(String date, String pattern, int days) {
        Date d = stringToDate(pattern, date);
        if (d == null) {
            return date;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return dateToString(calendar.getTime(), pattern);
    }

    /**
     * Whole days from start to end (negative when end is earlier), both read with pattern.
     * Counted on the local wall clock, so two dates in "yyyy-MM-dd" differ by their calendar days.
     * 0 when either cannot be parsed.
     */
    public static int daysBetweenTwoDate(String start, String end, String pattern) {
        Date startDate = stringToDate(pattern, start);
        Date endDate = stringToDate(pattern, end);
        if (startDate == null || endDate == null) {
            return 0;
        }
        TimeZone zone = TimeZone.getDefault();
        long s = startDate.getTime() + zone.getOffset(startDate.getTime());
        long e = endDate.getTime() + zone.getOffset(endDate.getTime());
        return (int) ((e - s) / DAY);
    }

    /**
     * The pattern comes first. null when the text does not match it.
     */
    public static Date stringToDate(String pattern, String text) {
        if (text == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String dateToString(Date date, String pattern) {
        return new SimpleDateFormat(pattern).format(date);
    }

    /**
     * A "time ago" label for a "yyyy-MM-dd HH:mm:ss" time: 刚刚, N分钟前, N小时前, N天前, and the
     * date itself from 30 days on. Text that does not parse is returned as it is.
     */
    public static String dateArrange(String createTime) {
        Date date = stringToDate("yyyy-MM-dd HH:mm:ss", createTime);
        if (date == null) {
            return createTime;
        }
        long diff = System.currentTimeMillis() - date.getTime();
        long minute = 60 * 1000L;
        long hour = 60 * minute;
        if (diff < minute) {
            return "刚刚";
        } else if (diff < hour) {
            return diff / minute + "分钟前";
        } else if (diff < DAY) {
            return diff / hour + "小时前";
        } else if (diff < 30 * DAY) {
            return diff / DAY + "天前";
        }
        return dateToString(date, "yyyy-MM-dd");
    }

    /**
     * Age in whole years from a "yyyy-MM-dd" birthday, e.g. "25岁". "" when there is no valid
     * birthday.
     */
    public static String age(String birthday) {
        Date date = stringToDate("yyyy-MM-dd", birthday);
        if (date == null) {
            return "";
        }
        Calendar birth = Calendar.getInstance();
        birth.setTime(date);
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        if (now.get(Calendar.MONTH) < birth.get(Calendar.MONTH)
                || (now.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        if (age < 0) {
            age = 0;
        }
        return age + "岁";
    }
}
