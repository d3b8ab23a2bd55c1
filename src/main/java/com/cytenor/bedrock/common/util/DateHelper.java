package com.cytenor.bedrock.common.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Times shown in lists, relative to today.
 */
public class DateHelper {

    /**
     * The time of a server date ("@Date@" and epoch milliseconds) as GetNewMsgDateStringFormat
     * shows it; "" when there is none.
     */
    public static String GetNewMsgDateStringFormat(String serverDate, boolean onlyDate) {
        long millis = RUtils.secondStringToLong(serverDate);
        return millis == 0 ? "" : GetNewMsgDateStringFormat(millis / 1000, onlyDate);
    }

    /**
     * A time in epoch seconds: "HH:mm" today, "昨天 HH:mm" yesterday, "MM-dd HH:mm" this year,
     * else "yyyy-MM-dd HH:mm". onlyDate leaves the time of day out of the last two forms.
     */
    public static String GetNewMsgDateStringFormat(long seconds, boolean onlyDate) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(seconds * 1000);
        int days = dayDiff(then, now);
        if (days == 0) {
            return format(then, "HH:mm");
        } else if (days == 1) {
            return "昨天 " + format(then, "HH:mm");
        } else if (then.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
            return format(then, onlyDate ? "MM-dd" : "MM-dd HH:mm");
        }
        return format(then, onlyDate ? "yyyy-MM-dd" : "yyyy-MM-dd HH:mm");
    }

    /**
     * A message time in epoch seconds for the conversation list: "HH:mm" today, "昨天" yesterday,
     * the weekday within the week, else "yyyy/MM/dd"; showTime adds the time of day to the
     * older forms.
     */
    public static String GetStringFormat(long seconds, boolean showTime) {
        if (seconds <= 0) {
            return "";
        }
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(seconds * 1000);
        int days = dayDiff(then, now);
        String time = showTime ? " " + format(then, "HH:mm") : "";
        if (days == 0) {
            return format(then, "HH:mm");
        } else if (days == 1) {
            return "昨天" + time;
        } else if (days > 1 && days < 7) {
            String[] weekdays = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
            return weekdays[then.get(Calendar.DAY_OF_WEEK) - 1] + time;
        }
        return format(then, "yyyy/MM/dd") + time;
    }

    /** A folder's change time in epoch seconds as "yyyy-MM-dd HH:mm". */
    public static String getFolderDate(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(seconds * 1000));
    }

    private static String format(Calendar calendar, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(calendar.getTime());
    }

    private static int dayDiff(Calendar from, Calendar to) {
        Calendar a = (Calendar) from.clone();
        Calendar b = (Calendar) to.clone();
        for (Calendar c : new Calendar[]{a, b}) {
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
        }
        return (int) Math.round((b.getTimeInMillis() - a.getTimeInMillis()) / (24.0 * 60 * 60 * 1000));
    }
}
