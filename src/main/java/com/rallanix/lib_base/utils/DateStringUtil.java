/*
 * Converts between date strings, Date objects and millisecond timestamps with fixed
 * SimpleDateFormat patterns, and builds relative labels for lists and chats. Most string-to-string
 * helpers parse with one pattern and format with another, and return the input unchanged when
 * parsing fails; a few return an empty string instead. The shared static formatters use the
 * default time zone and locale and take no lock. Some methods build a fresh formatter per call
 * instead. DateFormat.parse reads from the start and ignores trailing text, so a string with
 * seconds also parses under a minute pattern.
 */
package com.rallanix.lib_base.utils;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateStringUtil {
    private static final String TAG = "DateStringUtil";

    /**
     * Second-precision pattern used both to parse full timestamps and to format longs back into
     * strings.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private static final SimpleDateFormat dateFormatMonth = new SimpleDateFormat("yyyy-MM");
    private static final SimpleDateFormat dateFormatDay = new SimpleDateFormat("yyyy-MM-dd");
    private static final SimpleDateFormat dateFormatMMDD= new SimpleDateFormat("MM-dd");
    private static final SimpleDateFormat dateFormatForHour = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private static final SimpleDateFormat chatForHourMinute= new SimpleDateFormat("HH:mm");
    private static final SimpleDateFormat chatForMonth = new SimpleDateFormat("MM月dd日 HH:mm");
    private static final SimpleDateFormat chatForDay = new SimpleDateFormat("yyyy年MM月dd日");

    /**
     * Fourteen digits, year through second, with no separators; two calls within the same second
     * give the same name.
     */
    private static final SimpleDateFormat dateNameFormat = new SimpleDateFormat("yyyyMMddHHmmss");

    private static final SimpleDateFormat yyFormat = new SimpleDateFormat("yyyy");
    private static final SimpleDateFormat mmFormat = new SimpleDateFormat("MM");

    public static String getNewName() {
        Date newDate = new Date();
        return dateNameFormat.format(newDate);
    }

    public static String getNewdateFormatDayString() {
        Date now  = new Date();
        return dateFormatDay.format(now);
    }

    /**
     * Current year followed by a fixed January 1st suffix, in the yyyy-MM-dd shape.
     */
    public static String getYearFirstDay() {
        return yyFormat.format(new Date()) + "-01-01";
    }

    public static String getThisMonth() {
        Date newDate = new Date();
        return dateFormatMonth.format(newDate);
    }

    public static String getYearString() {
        Date newDate = new Date();
        return yyFormat.format(newDate);
    }

    public static String getMonthString() {
        Date newDate = new Date();
        return mmFormat.format(newDate);
    }

    public static String getYearMonthDayString() {
        Date newDate = new Date();
        return dateFormatDay.format(newDate);
    }

    /**
     * Current month with day 01 appended, in the yyyy-MM-dd shape.
     */
    public static String getThisMonthFirstDay() {
        return dateFormatMonth.format(new Date()) + "-01";
    }

    public static String DateForYYMMDD(Date date) {
        return dateFormatDay.format(date);
    }

    /**
     * Needs the full pattern with seconds; a minute-only string fails to parse and is returned
     * unchanged.
     */
    public static String formatDateForHourMinute(String date) {
        String resultDate = date;
        try {
            Date tempDate = dateFormat.parse(date);
            resultDate = chatForHourMinute.format(tempDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return resultDate;
    }

    /**
     * A date-only string fails under the minute pattern and comes back as given; input with
     * seconds parses because the trailing text is ignored.
     */
    public static String formatDateForYYMMDD(String date) {
        String resultDate = date;
        try {
            Date tempDate = dateFormatForHour.parse(date);
            resultDate = dateFormatDay.format(tempDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return resultDate;
    }

    /**
     * Drops the seconds from a full timestamp; without seconds the parse fails and the input is
     * returned.
     */
    public static String formatDateForYYMMDDHHMM(String date) {
        String resultDate = date;
        try {
            Date tempDate = dateFormat.parse(date);
            resultDate = dateFormatForHour.format(tempDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return resultDate;
    }

    /**
     * Keeps only month and day of a yyyy-MM-dd string; any time part after the day is ignored by
     * parse.
     */
    public static String formatForMMDD(String date) {
        String resultDate = date;
        try {
            Date tempDate = dateFormatDay.parse(date);
            resultDate = dateFormatMMDD.format(tempDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return resultDate;
    }

    /**
     * True only when now is strictly after the given minute; a parse failure, including null,
     * yields false.
     */
    public static Boolean isTimeOut(String dateString) {
        Log.d(TAG, "判断是否超时 dateTime : " + dateString);
        Boolean result = false;

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // The input is expected at minute precision, so seconds are appended to fit the full
            // pattern; extra text after the seconds is ignored by parse.
            dateString = dateString + ":00";
            Date date =new Date();
            Date dt2=sdf.parse(dateString);
            long d3=date.getTime();
            long d4=dt2.getTime();
            Log.d(TAG, (d3 > d4) + "");
            result =  d3 > d4;
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * True only for a yyyy-MM-dd day strictly before today; today and later days give false, as
     * does an unparsable string.
     */
    public static Boolean isDateOut(String dateString) {
        Boolean result = false;

        Date nowDate = new Date();
        String date = dateFormatDay.format(nowDate);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // Both sides are pinned to midnight, so only the calendar day takes part in the
            // comparison.
            date = date + " 00:00:00";
            dateString = dateString + " 00:00:00";

            // Today's midnight, so a date of today is not out yet.
            Date newDate = sdf.parse(date);

            Date dt2 = sdf.parse(dateString);

            long d3 = newDate.getTime();
            long d4 = dt2.getTime();
            Log.d(TAG, (d3 > d4) + "");
            result =  d3 > d4;
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * True when the yyyy-MM-dd day is today; both sides are turned into midnight instants and
     * compared exactly.
     */
    public static Boolean isDateEqual(String dateString) {
        Boolean result = false;

        Date nowDate = new Date();
        String date = dateFormatDay.format(nowDate);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            date = date + " 00:00:00";
            dateString = dateString + " 00:00:00";

            Date dt1=sdf.parse(date);
            Date dt2 = sdf.parse(dateString);
            long d3 = dt1.getTime();
            long d4 = dt2.getTime();
            Log.d(TAG, (d3 > d4) + "");
            result =  d3 == d4;
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Minute-precision input reduced to HH:mm; on failure the input is returned as given.
     */
    public static String formatForHourMinute(String date) {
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
     * Null is turned into an empty string here, but an unparsable string is returned unchanged.
     */
    public static String formatForDay(String date) {
        if (date == null) {
           return "";
        }
        String resultDate = date;
        try {

            Date tempDate = dateFormatForHour.parse(date);
            resultDate = dateFormatDay.format(tempDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return resultDate;
    }

    /**
     * Same conversion as formatDateForYYMMDDHHMM: a full timestamp loses its seconds, anything
     * else comes back as given.
     */
    public static String formatSSForMM(String date) {
        String resultDate = date;
        try {
            Date tempDate = dateFormat.parse(date);
            resultDate = dateFormatForHour.format(tempDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return resultDate;
    }

    public static String formatLongToString(Long time) {
        Date tempDate = new Date(time);
        return dateFormat.format(tempDate);
    }

    /**
     * Builds a new formatter on each call instead of using the shared minute pattern.
     */
    public static String formatForHour(Long time) {
        Date date = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sdf.format(date);
    }

    /**
     * Parsing and formatting with the same pattern normalises the string, so trailing seconds are
     * dropped.
     */
    public static String formatForHour(String date) {
        String resultDate = date;
        try {
            Date tempDate = dateFormatForHour.parse(date);
            resultDate = dateFormatForHour.format(tempDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return resultDate;
    }

    /**
     * Starts from the minute-normalised date, which stays the answer for ages of three days or
     * more or when parsing fails.
     */
    public static String ItemDateString(String date) {
        String resultDate = formatForHour(date);
        try {
            Date tempDate = dateFormatForHour.parse(date);
            // Age in whole seconds; a time in the future gives a negative value and so falls into
            // the just-now band.
            int lasted =calLastedTime(tempDate);
             if (lasted < 60) {
                 resultDate = "刚刚";
             }

            if (lasted > 60 && lasted < 60*60) {
                // Integer division truncates: 150 s gives 2 minutes, and 7300 s in the next branch
                // gives 2 hours.
                resultDate = (int)Math.floor(lasted / 60) + "分钟前";
                Log.d(TAG, "分钟前: " + Math.floor(lasted / 60));
            }
            if (lasted > 60*60 && lasted < 60*60*24) {
                resultDate = (int)Math.floor(lasted / (60*60)) + "小时前";
            }
            if (lasted > 60*60*24 && lasted < 60*60*24*3) {
                resultDate = (int)Math.floor(lasted / (60*60*24)) + "天前";
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return resultDate;
    }

    /**
     * Milliseconds from startDate to now, divided by 1000 and truncated, then narrowed to int.
     */
    public static int calLastedTime(Date startDate) {
        Date newDate = new Date();
        long lasted = newDate.getTime() - startDate.getTime();
        return (int)(lasted / 1000);
    }

    public static String getNewDateString() {
        Date newDate = new Date();
        return dateFormat.format(newDate);
    }

    //聊天列表时间显示
    public static String ItemChatListDateString(long date) {
        // Picks one of four shapes: same calendar day gives HH:mm, the previous day gives a
        // yesterday prefix with the time, the same year gives month and day only, and older years
        // add the year.
        String resultDate ;
        Date oldDate = new Date(date);
         // Today and yesterday are calendar days, not spans of 24 hours.
         if (dateFormatDay.format(oldDate).equals(getNewdateFormatDayString())) {
             // The raw long is passed to format, which DateFormat accepts as milliseconds.
             resultDate = new SimpleDateFormat("HH:mm").format(date);
         } else if (dateFormatDay.format(oldDate).equals(dateFormatDay.format(new Date(System.currentTimeMillis() - 24*60*60*1000L)))) {
             resultDate = new SimpleDateFormat("昨天 HH:mm").format(date);
         } else {
             Date nowYmd = new Date();
             // This local year-only formatter shadows the static field of the same name inside
             // this branch.
             SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy");
             String nowYear = dateFormat.format(nowYmd);
             String date_year  = dateFormat.format(oldDate);//年

             if (nowYear.equalsIgnoreCase(date_year)) {
                 resultDate = new SimpleDateFormat("MM月dd日").format(date);

             }else {
                 resultDate = new SimpleDateFormat("yyyy年MM月dd日").format(date);

             }
         }

         return resultDate;
    }

    //聊天消息时间显示
    public static String ItemChatDateString(long date) {
        // Same day tests as the chat list label, but the older branches keep HH:mm after the date.
        String resultDate ;
        Date oldDate = new Date(date);
         // Today and yesterday are calendar days, not spans of 24 hours.
         if (dateFormatDay.format(oldDate).equals(getNewdateFormatDayString())) {
             resultDate = new SimpleDateFormat("HH:mm").format(date);
         } else if (dateFormatDay.format(oldDate).equals(dateFormatDay.format(new Date(System.currentTimeMillis() - 24*60*60*1000L)))) {
             resultDate = new SimpleDateFormat("昨天 HH:mm").format(date);
         } else {
             Date nowYmd = new Date();
             SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy");
             String nowYear = dateFormat.format(nowYmd);
             String date_year  = dateFormat.format(oldDate);//年

             // Years are compared as formatted four-digit strings.
             if (nowYear.equalsIgnoreCase(date_year)) {
                 resultDate = new SimpleDateFormat("MM月dd日 HH:mm").format(date);

             }else {
                 resultDate = new SimpleDateFormat("yyyy年MM月dd日 HH:mm").format(date);

             }
         }

         return resultDate;
    }

    public static String timeStampString() {
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * Formats with the shared second-precision pattern in the default time zone.
     */
    public static String timeStampToDateString(long timeStamp) {
        Date date = new Date(timeStamp);
        return dateFormat.format(date);
    }
    public static long timeStamp() {
        return System.currentTimeMillis();
    }

    /**
     * Unlike the other parsers, a ParseException reaches the caller here.
     */
    public static long dateToStamp(String date) throws ParseException {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d = simpleDateFormat.parse(date);
        return d.getTime();
    }

    /**
     * Minute-precision input becomes month, day and time in Chinese form; on failure the result is
     * an empty string, not the input.
     */
    public static String DateStringToDayString(String dateString) {
        String dayString = "";
        Date tempDate;
        try {
            tempDate = dateFormatForHour.parse(dateString);
            SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:mm");
            dayString = sdf.format(tempDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dayString;
    }

    /**
     * Turns a yyyy-MM-dd string into month and day; on failure it returns an empty string.
     */
    public static String ProjectDateToString(String date) {
        String resultDate ;
        try {
            Date tempDate = dateFormatDay.parse(date);
            SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
            resultDate = sdf.format(tempDate);
        } catch (ParseException e) {
            e.printStackTrace();
            resultDate = "";
        }
        return resultDate;
    }

    /**
     * Same conversion as formatDateForYYMMDD, except that a failed parse gives an empty string.
     */
    public static String DateString(String date) {
        String resultDate ;
        try {
            Date tempDate = dateFormatForHour.parse(date);
            resultDate = dateFormatDay.format(tempDate);
        } catch (ParseException e) {
            e.printStackTrace();
            resultDate = "";
        }
        return resultDate;
    }
}
