/*
 * Reformats date-time strings in the yyyy-MM-dd HH:mm pattern into shorter or normalized forms,
 * using shared static SimpleDateFormat instances. Each method parses with the same
 * minute-precision format. When parsing fails, it prints the stack trace and returns its input
 * unchanged.
 */
package com.rallanix.lib_base.view.date;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SelectDataStringUtil {

    private static final String TAG = "DataStringUtil";

    private final static java.text.SimpleDateFormat dateFormat =
            new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private final static java.text.SimpleDateFormat dateFormatDay =
            new java.text.SimpleDateFormat("yyyy-MM-dd");
    private final static java.text.SimpleDateFormat dateFormatMMDD =
            new java.text.SimpleDateFormat("MM-dd");
    private final static java.text.SimpleDateFormat dateFormatForHour =
            new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm");
    private final static java.text.SimpleDateFormat chatForHourMinute =
            new java.text.SimpleDateFormat("HH:mm");
    private final static java.text.SimpleDateFormat chatForMonth =
            new java.text.SimpleDateFormat("MM月dd日 HH:mm");
    private final static java.text.SimpleDateFormat dateNameFormat =
            new java.text.SimpleDateFormat("yyyyMMddHHmmss");
    private final static java.text.SimpleDateFormat dateFormatYear =
            new java.text.SimpleDateFormat("yyyy");

    public static String formatForHourMinute(String hourminute) {

        try {
            Date hourdate = dateFormatForHour.parse(hourminute);
            // Keeps only the time part, so an input ending in 07:08 gives 07:08.
            hourminute = chatForHourMinute.format(hourdate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return hourminute;
    }

    public static String formatForDay(String formatForDay) {
        // Null returns an empty string before any parsing; other input is cut to its yyyy-MM-dd
        // part when it parses.
        if (formatForDay == null) {
            return "";
        }
        try {
            Date hourdate = dateFormatForHour.parse(formatForDay);
            formatForDay = dateFormatDay.format(hourdate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return formatForDay;
    }

    public static String formatForHour(String hour) {

        try {
            // Parse and format use the same pattern, so this normalizes rather than shortens: the
            // default lenient parsing rolls a time of 07:75 into 08:15, and any text after the
            // minutes is dropped.
            hour = dateFormatForHour.format(dateFormatForHour.parse(hour));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return hour;
    }
}
