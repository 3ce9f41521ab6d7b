/*
 * Pulls the year, month or day out of a yyyy-MM-dd string and reformats minute-precision strings
 * to a day or to HH:mm. The lock is the class object, so no two of these methods run at once, even
 * when they use different formatters. A failed parse yields either the input or an empty string,
 * depending on the method, and the stack trace is printed.
 */
package com.rallanix.lib_base.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期工具
 */

public class DateUtils {
    private static final String TAG = "DateUtils";
    // 定义 SimpleDateFormat 对象，指定日期、时间字符串的格式
    // SimpleDateFormat is not thread-safe, so every helper below is synchronized on the class.
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private static final SimpleDateFormat dateFormatYMDHM= new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private static final SimpleDateFormat dateFormatYMD = new SimpleDateFormat("yyyy-MM-dd");
    private static final SimpleDateFormat dateFormatYM = new SimpleDateFormat("yyyy-MM");
    private static final SimpleDateFormat dateFormatForHour = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private static final SimpleDateFormat chatForHourMinute= new SimpleDateFormat("HH:mm");

    private static final SimpleDateFormat yyFormat = new SimpleDateFormat("yyyy");
    private static final SimpleDateFormat mmFormat = new SimpleDateFormat("MM");
    private static final SimpleDateFormat ddFormat = new SimpleDateFormat("dd");

    public static synchronized String getYMDString() {
        return dateFormatYMD.format(new Date());
    }

    /**
     * Parses as yyyy-MM-dd; a longer timestamp also works because parse ignores text after the
     * day. Gives an empty string on failure.
     */
    public static synchronized String getYearString(String date) {
        String resultDate;
        try {
            Date tempDate = dateFormatYMD.parse(date);
            resultDate = yyFormat.format(tempDate);
        } catch (ParseException e) {
            e.printStackTrace();
            resultDate = "";
        }
        return resultDate;
    }

    /**
     * Two-digit month of a yyyy-MM-dd string, or an empty string if it will not parse.
     */
    public static synchronized String getMonthString(String date) {
        String resultDate;
        try {
            Date tempDate = dateFormatYMD.parse(date);
            resultDate = mmFormat.format(tempDate);
        } catch (ParseException e) {
            e.printStackTrace();
            resultDate = "";
        }
        return resultDate;
    }

    /**
     * Two-digit day of the month, with the same parsing rules as the year and month helpers.
     */
    public static synchronized String getDayString(String date) {
        String resultDate;
        try {
            Date tempDate = dateFormatYMD.parse(date);
            resultDate = ddFormat.format(tempDate);
        } catch (ParseException e) {
            e.printStackTrace();
            resultDate = "";
        }
        return resultDate;
    }

    public static synchronized String StringForYDMHMS(Date date) {
        return dateFormat.format(date);
    }

    public static synchronized String StringForYDM(Date date) {
        return dateFormatYMD.format(date);
    }

    /**
     * Null and empty input both give an empty string; other unparsable text is returned unchanged.
     */
    public static synchronized String formatForDay(String date) {
        if (date == null || date.equals("")) {
           return "";
        }
        String resultDate = date;
        try {
            Date tempDate = dateFormatForHour.parse(date);
            resultDate = dateFormatYMD.format(tempDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return resultDate;
    }

    /**
     * Minute-precision input reduced to HH:mm; on failure the input is returned.
     */
    public static synchronized String formatForHourMinute(String date) {
        String resultDate = date;
        try {
            Date tempDate = dateFormatForHour.parse(date);
            resultDate = chatForHourMinute.format(tempDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return resultDate;
    }

    /**
     * Same as formatForDay for valid input, but a failed parse gives an empty string.
     */
    public static synchronized String DateString(String date) {
        String resultDate ;
        try {
            Date tempDate = dateFormatForHour.parse(date);
            resultDate = dateFormatYMD.format(tempDate);
        } catch (ParseException e) {
            e.printStackTrace();
            resultDate = "";
        }
        return resultDate;
    }
}
