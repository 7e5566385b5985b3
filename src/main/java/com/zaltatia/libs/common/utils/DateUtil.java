package com.zaltatia.libs.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting in the device time zone. Server times arrive as "yyyy-MM-dd HH:mm:ss".
 */
public class DateUtil {
    private static final String SERVER_TIME = "yyyy-MM-dd HH:mm:ss";

    /**
     * The calendar day, "yyyy-MM-dd": callers append " 00:00:00" or " 24:00:00" to it and compare
     * two results to test for the same day.
     */
    public static String timeStampYMD(long millis) {
        return format("yyyy-MM-dd", millis);
    }

    /**
     * "yyyy-MM-dd HH:mm".
     */
    public static String timeStampYMDHM(long millis) {
        return format("yyyy-MM-dd HH:mm", millis);
    }

    /**
     * The second form the code asks for next to timeStampYMDHM; the written-out Chinese form was
     * chosen: "yyyy年MM月dd日 HH:mm".
     */
    public static String timeStampYyMmDdHhMm(long millis) {
        return format("yyyy年MM月dd日 HH:mm", millis);
    }

    /**
     * "yyyy-MM-dd HH:mm:ss".
     */
    public static String timeStampToDate(long millis) {
        return format(SERVER_TIME, millis);
    }

    /**
     * A server time without its seconds, "yyyy-MM-dd HH:mm". A text that is not a server time is
     * returned as it is.
     */
    public static String yyyyMMddHHmm(String dateTime) {
        try {
            return timeStampYMDHM(parse(dateTime));
        } catch (ParseException | NullPointerException e) {
            return dateTime;
        }
    }

    /**
     * A server time in epoch milliseconds; 0 when it cannot be read.
     */
    public static long getTimeMins(String dateTime) {
        try {
            return parse(dateTime);
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    private static long parse(String dateTime) throws ParseException {
        return new SimpleDateFormat(SERVER_TIME, Locale.CHINA).parse(dateTime).getTime();
    }

    private static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }
}
