/*
 * Converts between date-time strings, Date objects and epoch milliseconds using shared
 * SimpleDateFormat patterns, and derives calendar facts such as weekday names, day and week
 * bounds, and relative "ago" labels. Most string inputs are read with FORMAT_DATE_TIME, either
 * through parseDate, which returns null on a ParseException, or through parse with a
 * ParsePosition, which returns a null Date when the text does not match. Week logic rests on
 * getDayOfWeek, which renumbers Calendar weekdays to Monday=1 through Sunday=7, so getWeekStart,
 * getWeekEnd and isInWeek treat Monday as the first day of the week. The formatter fields are
 * static and shared by the methods; some methods are synchronized on the class and others use the
 * same formatters without it. Every Calendar comes from Calendar.getInstance, so results follow
 * the default time zone and locale.
 */
package tv.aniu.dzlc.common.util;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Holds only static constants and methods; no instance is ever needed.
 */
public class DateUtils {

    public static final long ONE_MIN_TIME = 60 * 1000; // 1分钟时间
    public static final long TWO_DAY_TIME = 2 * 24 * 60 * 60 * 1000; // 2天时间
    /**
     * Each product is computed in int before widening to long; three days is 259,200,000 ms,
     * inside the int range.
     */
    public static final long THREE_DAY_TIME = 3 * 24 * 60 * 60 * 1000; // 3天时间
    public static final long EIGHT_HOUR_TIME = 8 * 60 * 60 * 1000; // 8小时

    public static final long LIVING_RECORD_TIME = 5 * 60 * 1000;// 直播记录: 5分钟

    // yyyy-MM-dd HH:mm:ss
    public static final SimpleDateFormat FORMAT_DATE_TIME = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    // yyyy-MM-dd HH:mm
    public static final SimpleDateFormat FORMAT_MINUTE_DATE_TIME = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    // yyyy-MM-dd
    public static final SimpleDateFormat FORMAT_DAY_DATE_TIME = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    // yyyyMMddHHmmss
    public static final SimpleDateFormat FORMAT_YYYYM_MDDH_HMMSS = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
    // HHmmss
    public static final SimpleDateFormat FORMAT_H_HMMSS = new SimpleDateFormat("HHmmss", Locale.CHINA);
    // MM-dd
    public static final SimpleDateFormat FORMAT_MM_DD = new SimpleDateFormat("MM-dd", Locale.CHINA);
    // yyyy-MM
    public static final SimpleDateFormat FORMAT_YYYY_MM = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
    // HH:mm
    public static final SimpleDateFormat FORMAT_HH_MM = new SimpleDateFormat("HH:mm", Locale.CHINA);
    // MM-dd HH:mm
    public static final SimpleDateFormat FORMAT_M_D_H_M = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
    /**
     * Formats like "MM-dd HH:mm" but puts the month and day suffix characters after the two-digit
     * month and day.
     */
    public static final SimpleDateFormat FORMAT_MDHM = new SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINA);
    public static final SimpleDateFormat FORMAT_MD = new SimpleDateFormat("MM月dd日", Locale.CHINA);
    // yyyy.MM.dd
    public static final SimpleDateFormat FORMAT_DAY_DATE = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);
    // yyyyMMdd
    public static final SimpleDateFormat FORMAT_DAY_YMD = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
    // yyyy-MM-dd'T'HH:mm:ss
    public static final SimpleDateFormat FORMAT_DAY_T = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.CHINA);

    /**
     * 处理日期格式yyyy-MM-dd HH:mm:ss
     */
    public static String changeFormat(String time, SimpleDateFormat format) {
        // The time must match yyyy-MM-dd HH:mm:ss, because parseDate returns null on a mismatch
        // and the getTime call then throws NullPointerException.
        Calendar calendar = parseDate(FORMAT_DATE_TIME, time);
        return format.format(calendar.getTime());
    }

    /**
     * Joins two parsed times as "HH:mm - HH:mm", for example "09:30 - 11:00". If the start does
     * not parse, only the end time is returned; if the end does not parse, the text ends with " -
     * "; if neither parses, the result is empty.
     */
    public static String changeStartEnd(String opStartTime, String opEndTime) {
        Calendar calendarStart = parseDate(FORMAT_DATE_TIME, opStartTime);
        Calendar calendarEnd = parseDate(FORMAT_DATE_TIME, opEndTime);
        StringBuilder stringBuilder = new StringBuilder();
        if (calendarStart != null) {
            stringBuilder.append(FORMAT_HH_MM.format(calendarStart.getTime()));
            stringBuilder.append(" - ");
        }
        if (calendarEnd != null) {
            stringBuilder.append(FORMAT_HH_MM.format(calendarEnd.getTime()));
        }
        return stringBuilder.toString();
    }

    public static String getYMD(String time) {
        // A non-matching string makes parse return null, so getTime throws here.
        long nowTime = FORMAT_DATE_TIME.parse(time, new ParsePosition(0)).getTime();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(nowTime));
        // MONTH is zero-based, hence the +1; month and day are appended as plain ints, so they
        // carry no leading zeros.
        return calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DAY_OF_MONTH)
                + "日";
    }

    public static String getMonthDay(int days) {
        Calendar calendar = Calendar.getInstance();
        // Adding to DAY_OF_YEAR rolls over month and year boundaries; a negative days value moves
        // into the past.
        calendar.add(Calendar.DAY_OF_YEAR, days);
        return FORMAT_DAY_DATE_TIME.format(calendar.getTime());
    }

    public static String getCurrentMD(String currentDate) {
        long nowTime = 0;
        String nowHM = "";
        try {
            Calendar calendar = Calendar.getInstance();
            nowTime = FORMAT_DATE_TIME.parse(currentDate).getTime();
            String formatS = "";
            calendar.setTimeInMillis(nowTime);
            int msg = calendar.get(Calendar.MONTH) + 1;
            // Builds the label from unpadded ints, unlike FORMAT_MD, which pads to two digits.
            formatS = msg + "月" + calendar.get(Calendar.DATE) + "日";
            nowHM = formatS;
        } catch (ParseException e) {
            e.printStackTrace();
            // On a parse failure the caller gets its own input back unchanged.
            return currentDate;
        }
        return nowHM;
    }

    public static String getCurrentHM(String beginTime) {
        long nowTime = 0;
        String nowHM = "";
        try {
            // Null or empty input yields "" before any parsing is tried.
            if (beginTime == null || beginTime.isEmpty()) {
                return nowHM;
            }
            nowTime = FORMAT_DATE_TIME.parse(beginTime).getTime();
            nowHM = FORMAT_HH_MM.format(new Date(nowTime));
        } catch (ParseException e) {
            e.printStackTrace();
            // Unparsable text is returned unchanged rather than blanked.
            nowHM = beginTime;
        }
        return nowHM;
    }

    /**
     * 获取日期部分(年月日)
     */
    public static String getCurrentYMD(String currentDate) {
        // Takes the first piece of a split on a single space, so "yyyy-MM-dd HH:mm:ss" yields its
        // "yyyy-MM-dd" part; the input is returned as is when the split yields no pieces.
        String[] split = StringUtil.safeSplit(currentDate, " ");
        if (split.length > 0) {
            String newString = split[0];
            return newString;
        } else {
            return currentDate;
        }
    }

    /**
     * 得到指定日期是星期几(周一为1，周日为7)
     */
    public static int getDayOfWeek(Date date) {
        int today = 0;
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Calendar numbers Sunday 1 through Saturday 7; subtracting 1 gives Monday 1 through
        // Saturday 6 and Sunday 0, which the next branch remaps to 7. Wednesday, for example, is
        // 4, which becomes 3.
        int day = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (day == 0) {
            today = 7;
        } else {
            today = day;
        }
        return today;
    }

    /**
     * @param date 传入的时间
     * @Title getWeekStart
     * @Description 表示获取本周一的日期的开始时间
     */
    public static String getWeekStart(Date date) {
        int day = getDayOfWeek(date);
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Steps back day-1 days to Monday: a Wednesday (3) moves back 2 days and a Sunday (7)
        // moves back 6. Milliseconds are not reset, but the output pattern has no millisecond
        // field.
        cal.add(Calendar.DATE, -day + 1);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        SimpleDateFormat yyyyMMddHHmmss = FORMAT_YYYYM_MDDH_HMMSS;
        return yyyyMMddHHmmss.format(cal.getTime());
    }

    /**
     * @param date 传入的时间
     * @Title getWeekEnd
     * @Description 表示获取本周日的日期的结束时间
     */
    public static String getWeekEnd(Date date) {
        int day = getDayOfWeek(date);
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Moves forward 7-day days to Sunday: a Wednesday (3) moves ahead 4 days and a Sunday
        // stays put.
        cal.add(Calendar.DATE, -day + 7);
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);
        SimpleDateFormat yyyyMMddHHmmss = FORMAT_YYYYM_MDDH_HMMSS;
        return yyyyMMddHHmmss.format(cal.getTime());
    }

    /**
     * @param date 传入的时间
     * @Title getDayStart
     * @Description 表示获取当天日期的开始时间
     */
    public static String getDayStart(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Only hour, minute and second are reset, which is all the yyyyMMddHHmmss output can show.
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        SimpleDateFormat yyyyMMddHHmmss = FORMAT_YYYYM_MDDH_HMMSS;
        return yyyyMMddHHmmss.format(cal.getTime());
    }

    /**
     * @param date 传入的时间
     * @Title getDayEnd
     * @Description 表示获取当天日期的结束时间
     */
    public static String getDayEnd(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);
        SimpleDateFormat yyyyMMddHHmmss = FORMAT_YYYYM_MDDH_HMMSS;
        return yyyyMMddHHmmss.format(cal.getTime());
    }

    /**
     * 获取当前时间(yyyyMMddHHmmss格式)
     */
    public static synchronized String getCurrentTime() {
        return FORMAT_YYYYM_MDDH_HMMSS.format(Calendar.getInstance().getTime());
    }

    /**
     * 获取时间 时分秒 HHmmss
     */
    public static synchronized String getTimeStrHMS() {
        return FORMAT_H_HMMSS.format(Calendar.getInstance().getTime());
    }

    /**
     * Gives the same output as getCurrentTime, with the same pattern and the same source of the
     * current time.
     */
    public static synchronized String getCurrentDateStrYyyyMMddHHmmss() {
        return FORMAT_YYYYM_MDDH_HMMSS.format(Calendar.getInstance().getTime());
    }

    /**
     * 根据long型的时间，来得到最终想要的时间格式 格式为：2007-01-23 16:06:01(yyyy-MM-dd HH:mm:ss)
     */
    public static synchronized String getTimeByLong(long time) {
        Date date = new Date();
        date.setTime(time);
        SimpleDateFormat timFormat = FORMAT_DATE_TIME;
        return timFormat.format(date);
    }

    /**
     * 根据long型的时间，来得到最终想要的时间格式 格式为：2007-01-23 16:06(yyyy-MM-dd HH:mm)
     */
    public static synchronized String getTimeByLongM(long time) {
        Date date = new Date();
        date.setTime(time);
        SimpleDateFormat timFormat = FORMAT_MINUTE_DATE_TIME;
        return timFormat.format(date);
    }

    /**
     * 根据long型的时间，来得到最终想要的时间格式 格式为：2007-01-23 (yyyy-MM-dd)
     */
    public static synchronized String getTimeByLongMYMD(long time) {
        Date date = new Date();
        date.setTime(time);
        // Builds a new formatter on each call instead of reusing FORMAT_DAY_DATE_TIME, which has
        // the same pattern.
        SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        return timeFormat.format(date);
    }

    /**
     * 根据yyyy-MM-dd HH:mm:ss格式的日期来得到对应的long型的毫秒数
     */
    public static synchronized long getTimeToLong(String timeString) {
        long timeLong = 0;
        ParsePosition pos = new ParsePosition(0);
        // A string that does not start with the pattern makes parse return null, and getTime then
        // throws; text after a valid prefix is ignored.
        Date date = FORMAT_DATE_TIME.parse(timeString, pos);
        timeLong = date.getTime();
        return timeLong;
    }

    /**
     * 获取当前时间偏移days天后的时间，由dateFormat指定格式
     */
    public static String getCurrentTimeNextDayByFormat(int days, SimpleDateFormat dateFormat) {
        // Works like getMonthDay, but the caller chooses the output pattern.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, days);
        return dateFormat.format(calendar.getTime());
    }

    /**
     * 获取时间
     *
     * @param calendarFormat yyyy-MM-dd HH:mm:ss
     *                       yyyyMMddHHmmss
     *                       HHmmss
     *                       MM-dd
     *                       MM-dd HH:mm
     *                       HH:mm
     *                       yyyy.MM.dd
     */
    public static synchronized String getCurrentTimeByFormat(SimpleDateFormat calendarFormat) {
        return calendarFormat.format(Calendar.getInstance().getTime());
    }

    public static String getTimeStrMD(String time) {
        // stringToDate returns null for non-matching input, which the formatter cannot format.
        return FORMAT_MD.format(stringToDate(time));
    }

    public static String getTimeStrMDHM(String time) {
        return FORMAT_MDHM.format(stringToDate(time));
    }

    public static Date stringToDate(String strTime) {
        SimpleDateFormat formatter = FORMAT_DATE_TIME;
        ParsePosition pos = new ParsePosition(0);
        // Returns null when the text does not start with yyyy-MM-dd HH:mm:ss; any trailing
        // characters after the match are ignored.
        Date strtodate = formatter.parse(strTime, pos);
        return strtodate;
    }

    /**
     * 获取星期几
     */
    public static String getWeek(String time) {
        String dayStr = "周";
        // Only the leading yyyy-MM-dd is read, so a full date-time string also works because its
        // time part is ignored. A parse failure leaves just the bare prefix.
        Calendar calendar = parseDate(FORMAT_DAY_DATE_TIME, time);
        if (calendar != null) {
            int dayWeek = calendar.get(Calendar.DAY_OF_WEEK);
            switch (dayWeek) {
                case Calendar.SUNDAY:
                    dayStr += "日";
                    break;
                case Calendar.MONDAY:
                    dayStr += "一";
                    break;
                case Calendar.TUESDAY:
                    dayStr += "二";
                    break;
                case Calendar.WEDNESDAY:
                    dayStr += "三";
                    break;
                case Calendar.THURSDAY:
                    dayStr += "四";
                    break;
                case Calendar.FRIDAY:
                    dayStr += "五";
                    break;
                case Calendar.SATURDAY:
                    dayStr += "六";
                    break;
                default:
                    break;
            }
        }
        return dayStr;
    }

    /**
     * 获取星期几
     */
    public static String getWeek(String time, String dayStr) {
        // A null or empty prefix falls back to the default label. This variant parses the full
        // date-time pattern, so a date-only string fails and only the prefix is returned.
        if (dayStr == null || dayStr.isEmpty()) dayStr = "星期";
        Calendar calendar = parseDate(FORMAT_DATE_TIME, time);
        if (calendar != null) {
            int dayWeek = calendar.get(Calendar.DAY_OF_WEEK);
            switch (dayWeek) {
                case Calendar.SUNDAY:
                    dayStr += "日";
                    break;
                case Calendar.MONDAY:
                    dayStr += "一";
                    break;
                case Calendar.TUESDAY:
                    dayStr += "二";
                    break;
                case Calendar.WEDNESDAY:
                    dayStr += "三";
                    break;
                case Calendar.THURSDAY:
                    dayStr += "四";
                    break;
                case Calendar.FRIDAY:
                    dayStr += "五";
                    break;
                case Calendar.SATURDAY:
                    dayStr += "六";
                    break;
                default:
                    break;
            }
        }
        return dayStr;
    }

    /**
     * Returns a Calendar for the parsed instant, or null after logging when the text does not
     * match the given pattern.
     */
    public static Calendar parseDate(SimpleDateFormat simpleDateFormat, String date) {
        try {
            Date parse = simpleDateFormat.parse(date);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(parse);
            return calendar;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取日期的星期几
     */
    public static String getWeek(Date date) {
        // Uses the same weekday mapping as getWeek(String) but needs no parsing, so it always
        // appends a day character.
        String dayStr = "周";
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int dayWeek = calendar.get(Calendar.DAY_OF_WEEK);
        switch (dayWeek) {
            case Calendar.SUNDAY:
                dayStr += "日";
                break;
            case Calendar.MONDAY:
                dayStr += "一";
                break;
            case Calendar.TUESDAY:
                dayStr += "二";
                break;
            case Calendar.WEDNESDAY:
                dayStr += "三";
                break;
            case Calendar.THURSDAY:
                dayStr += "四";
                break;
            case Calendar.FRIDAY:
                dayStr += "五";
                break;
            case Calendar.SATURDAY:
                dayStr += "六";
                break;
            default:
                break;
        }
        return dayStr;
    }

    /**
     * 将字符串日期转为Date类型
     */
    public static Date sqlDateStringToDate(String dateString) {
        // Chooses among three inputs: text containing 'T' is read with FORMAT_DAY_T, text that
        // parses as a long is taken as epoch milliseconds, and anything else is read as yyyy-MM-dd
        // HH:mm:ss, which may return null.
        if (dateString.contains("T")) {
            final SimpleDateFormat simpleDateFormat = FORMAT_DAY_T;
            final ParsePosition pos = new ParsePosition(0);
            final Date parse = simpleDateFormat.parse(dateString, pos);
            final Calendar instance = Calendar.getInstance();
            instance.setTime(parse);
            // Shifts the parsed instant forward by 8 hours before returning it; the other two
            // paths apply no shift.
            instance.add(Calendar.HOUR_OF_DAY, 8);
            return instance.getTime();
        }
        try {
            // A NumberFormatException from a non-numeric string sends control to the date-time
            // parse below.
            return new Date(Long.parseLong(dateString));
        } catch (NumberFormatException nfe) {
            final ParsePosition pos = new ParsePosition(0);
            return FORMAT_DATE_TIME.parse(dateString, pos);
        }
    }

    @SuppressLint("SimpleDateFormat")
    public static String dateFormat(String dateStr) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            long lateDate = 0;
            // A space marks a date-time string; otherwise the text goes through
            // ParseUtil.parseLong as milliseconds. If the date-time parse fails, lateDate stays 0,
            // so epoch zero is formatted below.
            if (dateStr.contains(" ")) {
                try {
                    Date date = sdf.parse(dateStr);
                    lateDate = date.getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else {
                lateDate = ParseUtil.parseLong(dateStr);
            }

            long now = new Date().getTime();
            // Integer division truncates: 90 minutes gives hourTime 1 and unuteTime 90.
            long date = now - lateDate;
            long unuteTime = date / (1000 * 60);
            long hourTime = (date / 3600000);

            // Checked before minutes, so 1 to 23 full hours gives "N小时前"; 90 minutes gives "1小时前".
            if (hourTime > 0 && hourTime < 24) {
                String temp = "" + hourTime;
                if (temp.indexOf(".") > 0) {
                    return temp.substring(0, temp.indexOf(".")) + "小时前";
                }
                return temp + "小时前";
            }

            // Reached only when hourTime is 0 or at least 24. A positive age under an hour gives
            // whole minutes, so 59 minutes gives "59分钟前" and 30 seconds gives "0分钟前". Ages of 24
            // hours or more, and future times, fall through to the absolute format.
            if (date > 0 && date < 3600000) {
                String temp = "" + unuteTime;
                if (temp.indexOf(".") > 0) {
                    return temp.substring(0, temp.indexOf(".")) + "分钟前";
                }
                return temp + "分钟前";
            } else {
                sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                return sdf.format(new Date(lateDate));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when the block above throws; it returns the current time instead of the
        // input.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(new Date());
    }

    /**
     * @Description:按与当前时间的差值格式化日期
     */
    @SuppressLint("SimpleDateFormat")
    public static String dateFormat(Date dateStr, SimpleDateFormat simpleDateFormat) {
        // Uses inclusive thresholds: up to 1 minute gives "刚刚", up to 60 minutes whole minutes, up
        // to 24 hours whole hours, up to 15 days whole days, and beyond that the caller's format.
        // Exactly 60 minutes gives "60分钟前", while 61 minutes gives "1小时前". Future dates have a
        // negative difference and give "刚刚".
        long lateDate = dateStr.getTime();
        long now = new Date().getTime();
        long date = now - lateDate;
        String cont;
        long offset = date / (1000 * 60);
        long hourOffset = (date / 3600000);
        if (date <= 1000 * 60) {
            cont = "刚刚";
        } else if (date <= 60 * 1000 * 60) {
            cont = Math.round(offset) + "分钟前";
        } else if (date <= 24 * 60 * 60 * 1000) {
            cont = Math.round(hourOffset) + "小时前";
        } else if (date <= 15 * 24 * 60 * 60 * 1000) {
            cont = Math.round(date / (24 * 60 * 60 * 1000)) + "天前";
        } else {
            cont = simpleDateFormat.format(dateStr);
        }
        return cont;
    }

    /**
     * @Description:计算时间差(毫秒)
     */
    public static long calculateDifference(long fromTime, long toTime) {
        Date fromDate = new Date(fromTime);
        Date toDate = new Date(toTime);
        // Equals toTime - fromTime; it is positive when toTime is later.
        return toDate.getTime() - fromDate.getTime();
    }

    /**
     * 判断时间是不是在当前时间之后
     */
    public static boolean afterCurrent(String time) {
        // 19 is the length of yyyy-MM-dd HH:mm:ss. Shorter or null input is false, and only the
        // first 19 characters are parsed, so any suffix is dropped.
        if (time == null || time.length() < 19) return false;
        try {
            Date date = FORMAT_DATE_TIME.parse(time.substring(0, 19));
            return date.getTime() > System.currentTimeMillis();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 判断两个时间的差是否大于dif分钟
     */
    public static boolean calculateDifference(String startTime, String stopTime, int dif) {
        try {
            Date formDate = FORMAT_DATE_TIME.parse(startTime);
            Date toDate = FORMAT_DATE_TIME.parse(stopTime);
            long toTime = toDate.getTime() - formDate.getTime();
            // The comparison is strict: with dif 5 the limit is 300,000 ms, so a gap of exactly 5
            // minutes gives false. A negative gap is false, and so is a parse failure.
            return toTime > dif * 60 * 1000;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 判断两个时间的差的绝对值是否大于dif分钟
     */
    public static boolean calculateDifferenceMathabs(String startTime, String stopTime, int dif) {
        try {
            Date formDate = FORMAT_DATE_TIME.parse(startTime);
            Date toDate = FORMAT_DATE_TIME.parse(stopTime);
            long toTime = toDate.getTime() - formDate.getTime();
            // The absolute value makes the argument order irrelevant, so a stop time 10 minutes
            // before the start counts like one 10 minutes after.
            return Math.abs(toTime) > dif * 60 * 1000;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * @Description:按指定格式计算时间差(毫秒)
     */
    public static long calculateDifference(SimpleDateFormat dateformat, String fromTime, String toTime) {
        long currentTime = 0;
        try {
            Date fromDate = dateformat.parse(fromTime);
            Date toDate = dateformat.parse(toTime);
            currentTime = toDate.getTime() - fromDate.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A parse failure returns 0, which is the same value as two equal times.
        return currentTime;
    }

    /**
     * @Description:判断是不是同一天
     */
    public static boolean isSameDay(String date1, String date2) {
        try {
            Calendar calendar1 = Calendar.getInstance();
            calendar1.setTime(FORMAT_DATE_TIME.parse(date1));
            Calendar calendar2 = Calendar.getInstance();
            calendar2.setTime(FORMAT_DATE_TIME.parse(date2));
            // Compares year, month and day-of-month in the default time zone; any parse failure
            // gives false.
            if (calendar1.get(Calendar.YEAR) != calendar2.get(Calendar.YEAR)) {
                return false;
            }
            if (calendar1.get(Calendar.MONTH) != calendar2.get(Calendar.MONTH)) {
                return false;
            }
            if (calendar1.get(Calendar.DAY_OF_MONTH) != calendar2.get(Calendar.DAY_OF_MONTH)) {
                return false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * @Description:是否是同一天
     */
    public static boolean isSameDay(Date date1, Date date2) {
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTime(date1);
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTime(date2);
        if (calendar1.get(Calendar.YEAR) != calendar2.get(Calendar.YEAR)) {
            return false;
        }
        if (calendar1.get(Calendar.MONTH) != calendar2.get(Calendar.MONTH)) {
            return false;
        }
        if (calendar1.get(Calendar.DAY_OF_MONTH) != calendar2.get(Calendar.DAY_OF_MONTH)) {
            return false;
        }
        return true;
    }

    /**
     * @Description:是不是今天
     */
    public static boolean isToday(String date) {
        // The string must match yyyy-MM-dd HH:mm:ss, or parse returns null and getTime throws.
        long longTime = FORMAT_DATE_TIME.parse(date, new ParsePosition(0)).getTime();
        Date date1 = new Date(longTime);
        return isSameDay(date1, new Date());
    }

    /**
     * @Description:是不是同一星期
     */
    public static boolean isInWeek(String date1) {
        ParsePosition position = new ParsePosition(0);
        // Parsed as yyyy-MM-dd only, so the date stands at midnight and any time part is ignored.
        long longTime = FORMAT_DAY_DATE_TIME.parse(date1, position).getTime();

        int day = getDayOfWeek(new Date());
        Calendar instance = Calendar.getInstance();
        instance.setTime(new Date());
        instance.add(Calendar.DATE, -day + 1);
        // Milliseconds are also cleared here, unlike in getWeekStart, because raw millisecond
        // values are compared below.
        instance.set(Calendar.HOUR_OF_DAY, 0);
        // 将分钟至0
        instance.set(Calendar.MINUTE, 0);
        // 将秒至0
        instance.set(Calendar.SECOND, 0);
        // 将毫秒至0
        instance.set(Calendar.MILLISECOND, 0);
        long startTime = instance.getTimeInMillis();
        // 本周日
        instance.add(Calendar.DATE, 6);
        instance.set(Calendar.HOUR_OF_DAY, 23);
        instance.set(Calendar.MINUTE, 59);
        instance.set(Calendar.SECOND, 59);
        instance.set(Calendar.MILLISECOND, 999);
        long endTime = instance.getTimeInMillis();

        return longTime >= startTime && longTime <= endTime;
    }

    /**
     * @Description:计算指定日期偏移beforeDays天后的日期，refreshTime为true时设为当天结束时间
     */
    public static Date operatorSpecifyDate(Date start, int beforeDays,
                                           boolean refreshTime) {
        // A null start means now. Adding to DAY_OF_MONTH rolls into other months and years, and a
        // negative count moves backward.
        Date date = start == null ? new Date() : start;
        Calendar startDate = Calendar.getInstance();
        startDate.setTime(date);
        startDate.add(Calendar.DAY_OF_MONTH, beforeDays);

        if (refreshTime) {
            // Only hour, minute and second are set; the milliseconds of the source date are kept.
            startDate.set(Calendar.HOUR_OF_DAY, 23);
            startDate.set(Calendar.MINUTE, 59);
            startDate.set(Calendar.SECOND, 59);
        }
        return startDate.getTime();
    }

    /**
     * @Description:计算指定日期按月偏移后的日期，refreshTime为true时设为当天结束时间
     */
    public static Date operatorSpecifyDateByMonth(Date start, int beforeDays,
                                                  boolean refreshTime) {
        Date date = start == null ? new Date() : start;
        Calendar startDate = Calendar.getInstance();
        startDate.setTime(date);
        // beforeDays counts months here. Calendar.add clamps the day to the target month's length,
        // so a 31st moved into a 30-day month becomes the 30th.
        startDate.add(Calendar.MONTH, beforeDays);

        if (refreshTime) {
            startDate.set(Calendar.HOUR_OF_DAY, 23);
            startDate.set(Calendar.MINUTE, 59);
            startDate.set(Calendar.SECOND, 59);
        }

        return startDate.getTime();
    }

    /**
     * @Description:修改时间
     */
    public static synchronized String operatorSpecifyDateStr(Date start, int beforeDays) {
        // Always shifts by days without the end-of-day adjustment.
        Date date = operatorSpecifyDate(start, beforeDays, false);
        SimpleDateFormat simpleDateFormat = FORMAT_DATE_TIME;
        return simpleDateFormat.format(date);
    }

    public static String formatLongDate(String time) {
        // The string must hold epoch milliseconds. A year before the current one gives yyyy-MM-dd;
        // otherwise the same day-of-year as today gives HH:mm, and any other day gives MM-dd
        // HH:mm.
        long millTime = Long.parseLong(time);
        Date currentTime = new Date(millTime);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(currentTime);
        Calendar now = Calendar.getInstance();
        if (calendar.get(Calendar.YEAR) < now.get(Calendar.YEAR)) {
            return FORMAT_DAY_DATE_TIME.format(currentTime);
        } else if (calendar.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)) {
            return FORMAT_HH_MM.format(currentTime);
        } else {
            return FORMAT_M_D_H_M.format(currentTime);
        }
    }

    public static long toLongDate(String time, SimpleDateFormat simpleDateFormat) {
        // A non-matching string makes parse return null, so getTime throws.
        return simpleDateFormat.parse(time, new ParsePosition(0)).getTime();
    }

    public static Date stringToDate(String strTime, SimpleDateFormat formatter) {
        ParsePosition pos = new ParsePosition(0);
        Date strtodate = formatter.parse(strTime, pos);
        return strtodate;
    }

    /**
     * 根据分钟数算出结束时间
     */
    public static int calculateEndTime(String currentDate, int time) {
        // Adds the minutes to a parsed HH:mm, formats the result as HH:mm and drops the colon. For
        // example "09:30" plus 45 gives "10:15", which becomes 1015. Leading zeros vanish, so
        // "09:05" becomes 905, and times past midnight wrap, so "23:30" plus 60 gives 30.
        long trade = parseDate(FORMAT_HH_MM, currentDate).getTimeInMillis();
        String time1 = FORMAT_HH_MM.format(new Date(trade + time * 1000 * 60));
        return Integer.parseInt(time1.replace(":", ""));
    }

    public static int calculateTradeTime(String tradingTime, String indicatorTime) {
        long trade = parseDate(FORMAT_HH_MM, tradingTime).getTimeInMillis();
        long indicator = parseDate(FORMAT_HH_MM, indicatorTime).getTimeInMillis();
        // Both times are parsed onto the same base day, so the result is the signed minute gap:
        // "09:30" to "11:00" gives 90, and the reverse gives -90.
        return (int) ((indicator - trade) / 1000 / 60);
    }

    public static boolean isCurrentBetweenTime(Date beginTime, Date endTime) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
        Date nowTime = new Date();
        Calendar date = Calendar.getInstance();
        date.setTime(nowTime);

        Calendar begin = Calendar.getInstance();
        begin.setTime(beginTime);

        Calendar end = Calendar.getInstance();
        end.setTime(endTime);
        // Compares full instants including the date, not just the time of day, and both bounds are
        // exclusive, so being exactly at beginTime gives false.
        return date.after(begin) && date.before(end);
    }
}
