/*
 * Static helpers that parse and format date strings, convert between seconds, milliseconds, Date
 * and Calendar, and build Chinese labels for relative times and remaining durations. Every call
 * creates its own SimpleDateFormat or Calendar, so the only shared state is the pattern table.
 * getTimeOffsetStrByLong ties most of the other helpers together: it compares a time in seconds
 * with now, using the year, day-interval and same-day checks to pick an entry from parsePatterns
 * or a fixed label.
 */
package org.weldefen.baselibrary.utils;

import android.text.TextUtils;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import org.weldefen.baselibrary.log.XLog;

/**
 * 日期工具类
 */
public class DateUtils {
    /**
     * Log tag passed to XLog by the methods that catch exceptions.
     */
    private static final String TAG = "DateUtils";

    /**
     * Other methods pick entries by index: 0 is the default parse pattern, 2 is "HH:mm", 6 is
     * "MM月dd日 HH:mm" and 8 is "yyyy年MM月dd日 HH:mm". Inserting or reordering entries changes their
     * output.
     */
    public static final String[] parsePatterns = {
            DateFormat.YYYY_MM_DD_HH_MM_SS, //标准格式
            DateFormat.YYYY_MM_DD_HH_MM, //"yyyy-MM-dd HH:mm"
            "HH:mm",
            "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd", "yyyyMMdd", "MM月dd日 HH:mm", "yyyyMMddHHmmssSSS",
            "yyyy年MM月dd日 HH:mm", "MM-dd HH:mm", "yyyy年MM月dd日", "yyyyMMddHHmmss", "MM月dd日", "yyyy-MM-dd",
            "yyyy.MM.dd  HH:mm", "MM.dd  HH:mm"};

    /**
     * 日期格式字符串转换(正常的字符串转Date对象理论是进行normal->date->new Style该步骤的)
     *
     * @param time
     * @param oldStyle
     * @param newStyle
     * @return
     */
    public static String getStringDate(String time, String oldStyle, String newStyle) {
        // Both formats use the device locale, so month and day names in the new style follow the
        // system language.
        SimpleDateFormat oldformat = new SimpleDateFormat(oldStyle, Locale.getDefault());
        SimpleDateFormat newformat = new SimpleDateFormat(newStyle, Locale.getDefault());
        Date date;
        try {
            date = oldformat.parse(time);
        } catch (Exception e) {
            return "";
        }
        return newformat.format(date);
    }

    /**
     * 转换成指定的日期格式
     *
     * @param date
     * @param style
     * @return
     */
    public static String getStringDate(Date date, String style) {
        // Unlike the three-argument overload, nothing is caught here, so any error while
        // formatting reaches the caller.
        SimpleDateFormat format = new SimpleDateFormat(style, Locale.getDefault());
        return format.format(date);
    }

    /**
     * 毫秒转Calendar 时间
     *
     * @param timeLong 毫秒
     * @return
     */
    public static Calendar getCalendarByLong(long timeLong) {
        // The result stays null only if the Calendar cannot be created; otherwise it holds the
        // given milliseconds.
        Calendar c = null;
        try {
            c = Calendar.getInstance();
            c.setTimeInMillis(timeLong);
        } catch (Exception e) {
            XLog.e(TAG, e.getMessage());
        }
        return c;
    }

    /**
     * 日期转Calendar时间
     *
     * @param date
     * @return
     */
    public static Calendar getCalendar(Date date) {
        // A null date gives a null Calendar instead of the current time.
        if (date == null) {
            return null;
        }
        Calendar c = new GregorianCalendar();
        c.setTime(date);
        return c;
    }

    /**
     * 查看是否是一个月中的同一天
     *
     * @param startDate
     * @param endDate
     * @return
     */
    public static boolean checkIsIntervalDay(Date startDate, Date endDate) {
        // Only the day-of-month field is compared, so day 5 of two different months also returns
        // true.
        Calendar c = Calendar.getInstance();
        c.setTime(startDate);
        int firstDay = c.get(Calendar.DATE);
        c.setTime(endDate);
        int lastDay = c.get(Calendar.DATE);
        return firstDay == lastDay;
    }

    /**
     * 比较两个时间是否超过一年
     *
     * @param startTime
     * @param endTime
     * @return
     */
    public static boolean checkIsIntervalYear(Date startTime, Date endTime) {
        // Compares calendar years only: two instants one hour apart on either side of New Year
        // return true. If the arguments are swapped, the result is false.
        Calendar c = Calendar.getInstance();
        c.setTime(startTime);
        int startYear = c.get(Calendar.YEAR);
        c.setTime(endTime);
        int endYear = c.get(Calendar.YEAR);
        return (endYear - startYear) > 0;
    }

    /**
     * 返回两个时间的天数差(跨年返回365,跨月返回30)
     *
     * @param minDate
     * @param maxDate
     * @return
     */
    public static double getIntervalDays(Date minDate, Date maxDate) {
        // Returns 365 when the years differ upward, otherwise 30 when the months differ upward,
        // otherwise the day-of-month difference. For example, days 3 and 10 of the same month give
        // 7, and a maxDate earlier in the same month gives a negative value.
        Calendar c = Calendar.getInstance();
        c.setTime(minDate);
        int y = c.get(Calendar.YEAR);
        int m = c.get(Calendar.MONTH);
        int d = c.get(Calendar.DATE);
        c.setTime(maxDate);
        int y1 = c.get(Calendar.YEAR);
        int m1 = c.get(Calendar.MONTH);
        int d1 = c.get(Calendar.DATE);
        if ((y1 - y) > 0) {//跨年
            return 365;
        }
        if ((m1 - m) > 0) {//跨月
            return 30;
        }
        return d1 - d;
    }

    /**
     * 根据秒值获取与当前系统时间对比的时间差描述字符串
     *
     * @param timeLong 秒
     * @return
     */
    public static String getTimeOffsetStrByLong(long timeLong) {
        String result = "";
        try {
            // timeLong is in seconds. It is scaled to milliseconds for the Calendar, and "now" is
            // scaled down to seconds so that both sides compare in the same unit.
            Date curDate = new Date();
            Calendar calendar = DateUtils.getCalendarByLong(timeLong * 1000);
            Date pDate = calendar.getTime();//目标时间
            long curTimeLong = DateUtils.getCalendar(curDate).getTimeInMillis() / 1000;
            // A future target only ever gets a date label: pattern 8 if its year is later,
            // otherwise pattern 6.
            if (timeLong > curTimeLong) {//目标时间在当前时间之后
                if (DateUtils.checkIsIntervalYear(curDate, pDate)) {//跨年
                    result = DateUtils.getStringDate(pDate, parsePatterns[8]);
                } else {
                    result = DateUtils.getStringDate(pDate, parsePatterns[6]);
                }
            } else {//目标时间在当前时间之前
                if (DateUtils.checkIsIntervalYear(pDate, curDate)) {//跨年
                    result = DateUtils.getStringDate(pDate, parsePatterns[8]);
                } else {//同一年
                    // For a past target in the same year, a gap of 2 or more days, or any month
                    // change (counted as 30), shows pattern 6. What remains is a gap of 0 days
                    // (same day) or 1 day (yesterday).
                    if (DateUtils.getIntervalDays(pDate, curDate) > 1) {//间隔天数大于1天则显示后期的时间描述
                        result = DateUtils.getStringDate(pDate, parsePatterns[6]);
                    } else if (DateUtils.checkIsIntervalDay(pDate, curDate)) {//同一天
                        // For example, 45 s ago gives "刚刚", 150 s ago gives 150/60 = 2, so "2分钟前",
                        // and 3700 s ago is 61 minutes, so it shows "今天 HH:mm".
                        if ((curTimeLong - timeLong) < 60) {
                            result = "刚刚";
                        } else if ((curTimeLong - timeLong) / 60 < 60) {
                            result = ((curTimeLong - timeLong) / 60) + "分钟前";
                        } else {
                            result = "今天" + " " + DateUtils.getStringDate(pDate, parsePatterns[2]);
                        }
                    } else {//昨天
                        result = "昨天" + " " + DateUtils.getStringDate(pDate, parsePatterns[2]);
                    }
                }
            }
        } catch (Exception e) {
            // Any exception is logged and the initial empty string is returned.
            XLog.e(TAG, e.getMessage());
        }
        return result;
    }

    /**
     * 计算指定的结束秒值到当前时间的时间差
     *
     * @param endTime 结束时间
     * @param curTime 当前时间
     * @return
     */
    public static String getTimeOffDayStrByLong(long endTime, long curTime) {
        //格式化为整数,便于随后显示
        DecimalFormat df = new DecimalFormat("###");
        String result = "";
        try {
            // Both arguments are seconds. For example, a difference of 45 gives "45后结束", 90 gives
            // "1分钟后结束", 7200 gives "2小时后结束" and 200000 gives "2天后结束". Equal times give "0后结束", and
            // only an end strictly before the current time gives "已结束".
            if (endTime < curTime) {
                result = "已结束";
            } else if ((endTime - curTime) < 60) {
                result = df.format(endTime - curTime) + "后结束";
            } else if ((endTime - curTime) / 60 < 60) {
                result = ((endTime - curTime) / 60) + "分钟后结束";
            } else if (((endTime - curTime) / 3600) < 24) {
                result = ((endTime - curTime) / 3600) + "小时后结束";
            } else {
                result = ((endTime - curTime) / (3600 * 24)) + "天后结束";
            }
        } catch (Exception e) {
            XLog.e(TAG, e.getMessage());
        }
        return result;
    }

    /**
     * 日期转秒值
     *
     * @param date    日期
     * @param pattern 格式
     * @return
     */
    public static long date2Millis(String date, String pattern) {
        // The result is in seconds, not milliseconds. Empty or null input, and any parse failure,
        // give 0, which callers cannot tell apart from the epoch.
        if (TextUtils.isEmpty(date)) {
            return 0;
        }
        long millis = 0;
        // The locale is fixed to CHINA here, unlike the default-locale formatters elsewhere in
        // this class.
        SimpleDateFormat formatter = new SimpleDateFormat(pattern, Locale.CHINA);
        try {
            millis = formatter.parse(date).getTime() / 1000;
        } catch (ParseException e) {
            XLog.e(TAG, "date2Millis" + e.getMessage());
            e.printStackTrace();
        }
        return millis;
    }

    /**
     * 按照默认格式将日期转化为秒值
     *
     * @param date
     * @return
     */
    public static long date2Millis(String date) {
        // Uses parsePatterns[0], so the input must look like "yyyy-MM-dd HH:mm:ss".
        if (TextUtils.isEmpty(date)) {
            return 0;
        }
        return date2Millis(date, parsePatterns[0]);
    }

    /**
     * 获取系统时间
     *
     * @return 系统时间(秒)
     */
    public static long getSystemTime() {
        // Formatting now and then parsing it back with the same pattern gives the current time in
        // whole seconds, with the milliseconds dropped.
        Date nowTime = new Date(System.currentTimeMillis());
        SimpleDateFormat sdFormatter = new SimpleDateFormat(parsePatterns[0], Locale.CHINA);
        String retStrFormatNowDate = sdFormatter.format(nowTime);
        long systemTime = DateUtils.date2Millis(retStrFormatNowDate);
        return systemTime;
    }

    /**
     * 获取指定格式
     *
     * @param format 格式
     * @return 当前时间
     */
    public static String getSystemTime(String format) {
        // Returns the formatted string rather than a number, using the device locale.
        Date nowTime = new Date(System.currentTimeMillis());
        SimpleDateFormat sdFormatter = new SimpleDateFormat(format, Locale.getDefault());
        String retStrFormatNowDate = sdFormatter.format(nowTime);

        return retStrFormatNowDate;
    }

    /**
     * 是否处在它们之间
     *
     * @param startDate
     * @param endDate
     * @return
     */
    public static boolean checkIsValidDate(String startDate, String endDate) {
        // Both strings must match "yyyy-MM-dd HH:mm:ss". The interval is open, so a "now" exactly
        // equal to the start or end returns false, and a parse failure also returns false.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        boolean isTrue = false;
        try {
            Date start = format.parse(startDate);
            Date end = format.parse(endDate);
            Date now = new Date();

            if (now.getTime() > start.getTime() && now.getTime() < end.getTime()) {
                isTrue = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return isTrue;

    }

    /**
     * 该时间是否超过了当前时间
     *
     * @param targetDate
     * @return
     */
    public static boolean checkIsValidDate(String targetDate) {
        // Returns true only when the parsed time is strictly after now. Empty input and
        // unparseable text both give false.
        if (TextUtils.isEmpty(targetDate)) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        boolean isTrue = false;
        try {
            Date target = format.parse(targetDate);
            Date now = new Date();
            if (target.getTime() > now.getTime()) {
                isTrue = true;//目标时间超过当前时间
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return isTrue;

    }

    /**
     * 格式化展示播放或播放历史时长
     *
     * @param playTime
     * @return
     */
    public static String formatPlayTime(int playTime) {
        // playTime is in milliseconds. For example, 3725000 gives h = 1, m = 2, s = 5, so
        // "01:02:05", and 65000 has no hour, so "01:05". Hours are not capped, so 100 hours prints
        // as "100:..".
        int hour = 60 * 60 * 1000;
        int minute = 60 * 1000;
        int second = 1000;
        int h = playTime / hour;
        int m = playTime % hour / minute;
        int s = playTime % minute / second;
        if (h > 0) {
            return String.format("%02d:%02d:%02d", h, m, s);
        } else {
            return String.format("%02d:%02d", m, s);
        }
    }

    /**
     * The constants here are compile-time strings, so parsePatterns can use them even though this
     * is a non-static inner class.
     */
    class DateFormat {
        static final String HH_MM_SS = "HH:mm:ss";
        static final String YYYY_MM_DD_HH_MM_SS = "yyyy-MM-dd HH:mm:ss";
        static final String YYYY_MM_DD_HH_MM = "yyyy-MM-dd HH:mm";
    }
}
