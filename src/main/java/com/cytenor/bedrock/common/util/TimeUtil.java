package com.cytenor.bedrock.common.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Server dates ("@Date@" and epoch milliseconds) in the forms screens show.
 */
public class TimeUtil {

    /** The server date in the given format; "" when there is none. */
    public static String secondToFormat(String serverDate, SimpleDateFormat format) {
        long millis = RUtils.secondStringToLong(serverDate);
        return millis == 0 ? "" : format.format(millis);
    }

    public static String secondToDateYMD(String serverDate) {
        return secondToFormat(serverDate, new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
    }

    public static String secondToDateYMDHM(String serverDate) {
        return secondToFormat(serverDate, new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()));
    }

    public static String secondToDateYMDHMS(String serverDate) {
        return secondToFormat(serverDate, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()));
    }

    /** "yyyy-MM-dd" to a server date. */
    public static String dateStringToSecondString(String date) {
        return RUtils.dateStringToSecondString(date);
    }

    /** "yyyy-MM-dd HH:mm" to a server date. */
    public static String dateTimeStringToSecondString(String dateTime) {
        return RUtils.dateTimeStringToSecondString(dateTime);
    }

    /** Now as "yyyy-MM-dd HH:mm". */
    public static String getCurrentTimeForSchdeule() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(System.currentTimeMillis());
    }

    /** Days in the month (1 to 12) of the year. */
    public static int getMonthDaysCount(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** A chat message time in epoch seconds, as DateHelper shows it in lists. */
    public static String getChatTimeStr(long seconds) {
        return DateHelper.GetNewMsgDateStringFormat(seconds, false);
    }
}
