// Stand-in for com.vondear.rxtools.RxTimeTool (RxTools): dates to and from text.
package com.vondear.rxtools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class RxTimeTool {
    public static String date2String(Date date, SimpleDateFormat format) {
        return format.format(date);
    }

    /** The time read with the pattern, or null when it does not match. */
    public static Date string2Date(String pattern, String time) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(time);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String getCurTimeString(SimpleDateFormat format) {
        return format.format(new Date());
    }

    /** The day of the week of a yyyy-MM-dd date, in English ("Monday"...), or null when unreadable. */
    public static String stringForWeek(String time) {
        Date date = string2Date("yyyy-MM-dd", time);
        return date == null ? null : new SimpleDateFormat("EEEE", Locale.ENGLISH).format(date);
    }
}
