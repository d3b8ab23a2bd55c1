/*
 * Static helpers shared across the app. They cover text cleanup and checks, conversion between the
 * server's "@Date@" millisecond strings and display patterns, calendar-day arithmetic, file and
 * image handling, Glide loading with fallback icons, and local reminder alarms. Many helpers pass
 * their input through isEmpty or filerEmpty first, so null, blank text and the word "null" all act
 * as an empty string. Reminder alarms go through AlarmManager with a PendingIntent keyed by the
 * memo id's hash, and ClockMap remembers each one so cancelClock can find it. Helpers with no
 * Context argument use the MyApplication instance.
 */
package com.cytenor.bedrock.common.util;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cytenor.bedrock.BuildConfig;
import com.cytenor.bedrock.R;
import com.cytenor.bedrock.application.MyApplication;
import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.data.Dictionary;
import com.cytenor.bedrock.common.data.company.AdvanceTimeInfo;
import com.cytenor.bedrock.common.data.project.ProjectGroupInfo;
import com.cytenor.bedrock.common.global.ConstantDataBase;
import com.cytenor.bedrock.company.clock.RemindClock;
import com.cytenor.bedrock.company.receiver.RBLAlarmReceiver;
import com.cytenor.medical.common.data.M_TraineeMemberInfo;
import com.cytenor.medical.common.global.M_ConstantDataBase;
import com.tencent.TIMManager;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXTextObject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The app's shared helpers: text, dates ("@Date@" followed by epoch milliseconds, as the server
 * sends and takes them), files, images and the local reminder clocks.
 */
public class RUtils {

    /**
     * secondStringToLong and secondToDate strip this prefix, and the ...StringToSecondString
     * methods add it back.
     */
    public static final String DATE_PREFIX = "@Date@";

    /** Reminder clocks armed in the AlarmManager, by memo id. */
    public static Map<String, PendingIntent> ClockMap = new ConcurrentHashMap<>();

    /** Advance of each remind type in milliseconds; type 0 is no reminder. */
    private static final long[] ADVANCE_TIMES = {-1, 0, 5 * 60 * 1000, 15 * 60 * 1000, 30 * 60 * 1000, 60 * 60 * 1000, 120 * 60 * 1000};
    /**
     * Display names indexed by remind type, kept in step with ADVANCE_TIMES. getAdvanceTimeList
     * and getAdvanceTimeString both rely on this order.
     */
    private static final String[] ADVANCE_NAMES = {"不提醒", "日程开始时", "提前5分钟", "提前15分钟", "提前30分钟", "提前1小时", "提前2小时"};

    /**
     * Matched against extensions after extOf has lower-cased them and removed any dot.
     */
    private static final List<String> IMAGE_EXTS = Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "webp");
    private static final List<String> VIDEO_EXTS = Arrays.asList("mp4", "3gp", "avi", "mov", "rmvb", "rm", "mkv", "wmv", "flv", "m4v", "mpg", "mpeg");

    private static final int MIN_CLICK_DELAY_TIME = 800;
    /**
     * Time of the last tap that isFastClick accepted. It is static and shared by every caller, so
     * taps on different buttons count against one another.
     */
    private static long lastClickTime;

    public enum JSON_TYPE {
        JSON_TYPE_OBJECT, JSON_TYPE_ARRAY, JSON_TYPE_ERROR
    }

    private static Context context() {
        return MyApplication.getInstance();
    }

    // ---------------------------------------------------------------- text

    /** True for null, blank text and the JSON word "null". */
    public static boolean isEmpty(String str) {
        // The text is trimmed before comparing, so " null " also counts as empty. "NULL" does not,
        // because equals is case-sensitive.
        return str == null || str.trim().length() == 0 || "null".equals(str.trim());
    }

    /** The text itself, or "" where isEmpty holds. */
    public static String filerEmpty(String str) {
        // Non-empty text comes back untrimmed, so " a " stays " a ".
        return isEmpty(str) ? "" : str;
    }

    public static void setTextView(TextView textView, String text) {
        if (textView != null) {
            textView.setText(filerEmpty(text));
        }
    }

    /** Shows at most maxLength characters, the rest as "...". */
    public static void setTextView(TextView textView, String text, int maxLength) {
        setTextView(textView, getSubString(text, maxLength));
    }

    /** The first length characters followed by "..." when the text is longer. */
    public static String getSubString(String str, int length) {
        str = filerEmpty(str);
        // A length of 0 or less returns the whole text. For example, "abcdef" with length 4 gives
        // "abcd...".
        if (length <= 0 || str.length() <= length) {
            return str;
        }
        return str.substring(0, length) + "...";
    }

    /** A title made from content: its first line, at most 20 characters. */
    public static String subTitle(String content) {
        // Trimming before searching for the line break means leading blank lines do not produce an
        // empty title.
        content = filerEmpty(content).trim();
        int lineEnd = content.indexOf('\n');
        if (lineEnd >= 0) {
            content = content.substring(0, lineEnd).trim();
        }
        // A longer first line is cut to 20 characters with no "..." added, unlike getSubString.
        return content.length() > 20 ? content.substring(0, 20) : content;
    }

    /** Full-width form of the text: ASCII characters and spaces turned into their wide forms. */
    public static String ToSBC(String input) {
        char[] c = filerEmpty(input).toCharArray();
        for (int i = 0; i < c.length; i++) {
            // The ASCII space maps to the ideographic space U+3000, which does not follow the
            // fixed offset used for other characters.
            if (c[i] == ' ') {
                c[i] = '\u3000';
            } else if (c[i] > 32 && c[i] < 127) {
                // Printable ASCII 33 to 126 shifts by 65248 (0xFEE0) into the fullwidth block, so
                // 'A' (65) becomes U+FF21. Control characters and values of 127 and above are kept
                // as they are.
                c[i] = (char) (c[i] + 65248);
            }
        }
        return new String(c);
    }

    public static String getDoubleString(double value) {
        // Going through String.valueOf gives the shortest decimal form instead of the binary
        // expansion; trailing zeros are then removed. So 2.50 gives "2.5", and 100.0 gives "100"
        // because toPlainString avoids exponent form.
        return new BigDecimal(String.valueOf(value)).stripTrailingZeros().toPlainString();
    }

    public static String getNumberString(double value) {
        return getDoubleString(value);
    }

    /**
     * Joins with commas and no spaces. A null list gives "", and a null entry appears as "null".
     */
    public static String listToString(ArrayList<String> list) {
        StringBuilder sb = new StringBuilder();
        if (list != null) {
            for (String s : list) {
                if (sb.length() > 0) {
                    sb.append(",");
                }
                sb.append(s);
            }
        }
        return sb.toString();
    }

    /** "name(department)", or the name alone when there is no department. */
    public static String jointNameAndDepartmentName(String name, String departmentName) {
        // An empty department, including the word "null", leaves the name alone with no
        // parentheses.
        if (isEmpty(departmentName)) {
            return filerEmpty(name);
        }
        return filerEmpty(name) + "(" + departmentName + ")";
    }

    public static String getUserNames(ArrayList<M_TraineeMemberInfo> memberInfos) {
        StringBuilder sb = new StringBuilder();
        if (memberInfos != null) {
            for (M_TraineeMemberInfo info : memberInfos) {
                // getUserName is preferred, falling back to getName. A member with neither is
                // skipped without adding a separator.
                String name = !isEmpty(info.getUserName()) ? info.getUserName() : info.getName();
                if (isEmpty(name)) {
                    continue;
                }
                if (sb.length() > 0) {
                    sb.append("、");
                }
                sb.append(name);
            }
        }
        return sb.toString();
    }

    public static String getProjectGroupNames(ArrayList<ProjectGroupInfo> projectGroupInfos) {
        StringBuilder sb = new StringBuilder();
        if (projectGroupInfos != null) {
            for (ProjectGroupInfo info : projectGroupInfos) {
                // Unlike getUserNames, an empty group name still gets a separator, so it leaves
                // two separators side by side.
                if (sb.length() > 0) {
                    sb.append("、");
                }
                sb.append(filerEmpty(info.getProjectGroupName()));
            }
        }
        return sb.toString();
    }

    /** The content with each occurrence of keyword in the given colour. */
    public static SpannableString matcherSearchContent(int color, String content, String keyword) {
        content = filerEmpty(content);
        SpannableString span = new SpannableString(content);
        if (isEmpty(keyword)) {
            return span;
        }
        // Pattern.quote makes characters such as "." or "(" in the keyword match literally.
        // CASE_INSENSITIVE alone folds ASCII case only, so "ab" also colours "AB".
        Matcher m = Pattern.compile(Pattern.quote(keyword), Pattern.CASE_INSENSITIVE).matcher(content);
        while (m.find()) {
            span.setSpan(new ForegroundColorSpan(color), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    public static boolean isEmail(String email) {
        return !isEmpty(email) && Pattern.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$", email);
    }

    /** A mainland mobile number: 11 digits starting with 1. */
    public static boolean isMobile(String mobile) {
        // The number is trimmed before matching, so surrounding spaces are allowed.
        return !isEmpty(mobile) && Pattern.matches("^1\\d{10}$", mobile.trim());
    }

    /** A mobile number for the area code: the mainland rule for 86 (or none), else 5 to 15 digits. */
    public static boolean isMobileNO(String mobile, String areaCode) {
        if (isEmpty(mobile)) {
            return false;
        }
        // Spaces and dashes are removed and a leading "+86" is dropped, so "+86 138-0000-0000" is
        // checked as "13800000000".
        String number = mobile.replace(" ", "").replace("-", "");
        if (number.startsWith("+86")) {
            number = number.substring(3);
        }
        // An empty area code, "86" or "+86" all use the mainland rule.
        if (isEmpty(areaCode) || "86".equals(areaCode.replace("+", ""))) {
            return isMobile(number);
        }
        // Any other area takes 5 to 15 digits with an optional leading plus.
        return Pattern.matches("^\\+?\\d{5,15}$", number);
    }

    /** A second tap within 800 ms of the last one counts as fast. */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        // A fast tap does not move lastClickTime, so the 800 ms window is measured from the last
        // accepted tap. Quick repeated taps stay blocked until 800 ms after that tap.
        boolean fast = now - lastClickTime < MIN_CLICK_DELAY_TIME;
        if (!fast) {
            lastClickTime = now;
        }
        return fast;
    }

    public static JSON_TYPE getJSONType(String str) {
        if (isEmpty(str)) {
            return JSON_TYPE.JSON_TYPE_ERROR;
        }
        try {
            // nextValue reads only the first value, so text after a complete object or array is
            // not checked. A string, number or boolean falls through to JSON_TYPE_ERROR.
            Object value = new JSONTokener(str.trim()).nextValue();
            if (value instanceof JSONObject) {
                return JSON_TYPE.JSON_TYPE_OBJECT;
            } else if (value instanceof JSONArray) {
                return JSON_TYPE.JSON_TYPE_ARRAY;
            }
        } catch (JSONException e) {
            // not JSON
        }
        return JSON_TYPE.JSON_TYPE_ERROR;
    }

    /** Puts the entity name (when given) and its rows into entities, the form the server takes. */
    public static JSONObject makeEntitie(JSONObject entities, String entityName, JSONArray rows) {
        // A null entities gets a new object; otherwise the given object is changed in place and
        // returned.
        if (entities == null) {
            entities = new JSONObject();
        }
        try {
            if (!isEmpty(entityName)) {
                // An empty entity name leaves any existing EntityName as it was, while Rows is
                // always replaced.
                entities.put("EntityName", entityName);
            }
            entities.put("Rows", rows);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return entities;
    }

    /** The query parameters of a URL. */
    public static Map<String, String> URLRequest(String url) {
        Map<String, String> map = new HashMap<>();
        if (isEmpty(url) || url.indexOf('?') < 0) {
            return map;
        }
        // The query is everything after the first '?' and before any '#'.
        String query = url.substring(url.indexOf('?') + 1);
        int hash = query.indexOf('#');
        if (hash >= 0) {
            query = query.substring(0, hash);
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            // Pairs with no '=' or with an empty name (eq is 0) are dropped. A repeated name keeps
            // its last value.
            if (eq <= 0) {
                continue;
            }
            String value = pair.substring(eq + 1);
            try {
                // Decoding turns "+" into a space and %XX escapes into characters; a malformed
                // escape keeps the raw value. Names are never decoded.
                value = URLDecoder.decode(value, "UTF-8");
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                // keep it as written
            }
            map.put(pair.substring(0, eq), value);
        }
        return map;
    }

    public static boolean isMedicalApp() {
        // Decided at build time by the product flavor.
        return "medical".equals(BuildConfig.FLAVOR);
    }

    /** The industry code the app sends to the server. */
    public static String getYyCode() {
        return isMedicalApp() ? ConstantDataBase.INDUSTRY_CODE_YLHY : ConstantDataBase.INDUSTRY_CODE_RJYY;
    }

    public static String getChineseMonth(int month) {
        String[] names = {"一月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "十一月", "十二月"};
        // A month outside 1 to 12 falls back to the number itself, so 13 gives "13月".
        return month >= 1 && month <= 12 ? names[month - 1] : month + "月";
    }

    /** "星期一" ... for a weekday name in English or a Calendar day number (1 is Sunday). */
    public static String getChineseDayOfWeek(String day) {
        String[] chinese = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        String[] english = {"sunday", "monday", "tuesday", "wednesday", "thursday", "friday", "saturday"};
        if (isEmpty(day)) {
            return "";
        }
        String d = day.trim().toLowerCase(Locale.ENGLISH);
        for (int i = 0; i < english.length; i++) {
            // Full names and three-letter forms are accepted in any case, for example "Mon" or
            // "MONDAY".
            if (english[i].equals(d) || english[i].substring(0, 3).equals(d)) {
                return chinese[i];
            }
        }
        // A single digit from 1 to 7 uses Calendar's numbering.
        if (d.matches("[1-7]")) {
            return chinese[Integer.parseInt(d) - 1];
        }
        // Anything else is returned as the caller wrote it, untrimmed.
        return day;
    }

    // ---------------------------------------------------------------- dates

    private static String format(long millis, String pattern) {
        // A new SimpleDateFormat is made per call, so static callers on different threads never
        // share one instance, which that class does not support. The default time zone and locale
        // apply.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * Returns epoch milliseconds in the default time zone, or 0 for null or text that does not fit
     * the pattern. Parsing stops once the pattern is used up, so extra text after a match is
     * accepted and ignored.
     */
    private static long parse(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text.trim()).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    /** The epoch milliseconds of a server date ("@Date@1500000000000" or the bare number); 0 when none. */
    public static long secondStringToLong(String second) {
        // A value that is only the prefix, or is not numeric, gives 0, which callers treat as no
        // date.
        String value = filerEmpty(second).replace(DATE_PREFIX, "").trim();
        if (value.length() == 0) {
            return 0;
        }
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A server date in the pattern; "" when there is none, and text that is no date as it is. */
    public static String secondToDate(String second, String pattern) {
        // Non-numeric text is returned exactly as passed, prefix included, so already-formatted
        // text passes through unchanged.
        String value = filerEmpty(second).replace(DATE_PREFIX, "").trim();
        if (value.length() == 0) {
            return "";
        }
        try {
            return format(Long.parseLong(value), pattern);
        } catch (NumberFormatException e) {
            return second;
        }
    }

    public static String secondToDate(String second) {
        return secondToDate(second, "yyyy-MM-dd");
    }

    public static String secondToDate(long millis) {
        return format(millis, "yyyy-MM-dd");
    }

    /**
     * secondToDateTime and secondToYMDHM produce the same pattern.
     */
    public static String secondToDateTime(String second) {
        return secondToDate(second, "yyyy-MM-dd HH:mm");
    }

    public static String secondToYMDHM(String second) {
        return secondToDate(second, "yyyy-MM-dd HH:mm");
    }

    public static String secondToYMDHMS(String second) {
        return secondToDate(second, "yyyy-MM-dd HH:mm:ss");
    }

    public static String secondToYMD(String second) {
        return secondToDate(second, "yyyy-MM-dd");
    }

    public static String secondToYM(String second) {
        return secondToDate(second, "yyyy-MM");
    }

    public static String secondToDateHHMM(String second) {
        return secondToDate(second, "HH:mm");
    }

    public static String secondToDateMD1(String second) {
        return secondToDate(second, "MM.dd");
    }

    /** "yyyy-MM-dd" to a server date. */
    public static String dateStringToSecondString(String date) {
        // The text is parsed as local midnight. Text that fails to parse still gives "@Date@0"
        // rather than "".
        return isEmpty(date) ? "" : DATE_PREFIX + parse(date, "yyyy-MM-dd");
    }

    /** "yyyy-MM-dd HH:mm" to a server date. */
    public static String dateTimeStringToSecondString(String dateTime) {
        return isEmpty(dateTime) ? "" : DATE_PREFIX + parse(dateTime, "yyyy-MM-dd HH:mm");
    }

    /** "yyyy-MM" to a server date. */
    public static String dateYMStringToSecondString(String date) {
        return isEmpty(date) ? "" : DATE_PREFIX + parse(date, "yyyy-MM");
    }

    /** "yyyy-MM-dd HH:mm" to epoch seconds. */
    public static long dateTimeStringToSecond(String dateTime) {
        // Integer division drops the milliseconds; unparsable text gives 0.
        return parse(filerEmpty(dateTime), "yyyy-MM-dd HH:mm") / 1000;
    }

    /** "yyyy-MM-dd" to epoch seconds. */
    public static long dateTimeYMDStringToSecond(String date) {
        return parse(filerEmpty(date), "yyyy-MM-dd") / 1000;
    }

    public static Date getDateFromStringYMDHM(String dateTime) {
        // Unparsable text gives the Date at epoch 0, not null.
        return new Date(parse(filerEmpty(dateTime), "yyyy-MM-dd HH:mm"));
    }

    public static String getStringYMDFromDate(Date date) {
        return date == null ? "" : new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
    }

    public static String getCurrentDate() {
        return format(System.currentTimeMillis(), "yyyy-MM-dd");
    }

    public static String getCurrentDateTime(String pattern) {
        return format(System.currentTimeMillis(), pattern);
    }

    public static String getCurrentTimeForSchdeule(String pattern) {
        // Same result as getCurrentDateTime.
        return format(System.currentTimeMillis(), pattern);
    }

    private static Calendar calendarOf(String second) {
        Calendar calendar = Calendar.getInstance();
        // An empty or invalid server date becomes epoch 0. The year, month and day read from it
        // are then those of that instant in the local zone.
        calendar.setTimeInMillis(secondStringToLong(second));
        return calendar;
    }

    public static int getYearFromSecond(String second) {
        return calendarOf(second).get(Calendar.YEAR);
    }

    /** The month, 1 to 12. */
    public static int getMonthFromSecond(String second) {
        return calendarOf(second).get(Calendar.MONTH) + 1;
    }

    public static int getDayFromSecond(String second) {
        return calendarOf(second).get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Local midnight at the start of the calendar day that contains millis.
     */
    private static long startOfDay(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    private static int daysBetween(long startMillis, long endMillis) {
        // Counts calendar days, not 24-hour spans. Rounding absorbs a 23- or 25-hour
        // daylight-saving day. For example, 23:59 on one day to 00:01 on the next gives 1.
        return (int) Math.round((startOfDay(endMillis) - startOfDay(startMillis)) / (24.0 * 60 * 60 * 1000));
    }

    /** Days from the start day to the day of date: 0 for the same day. */
    public static int getDayNum(String startDate, String date) {
        // Negative when date falls before startDate. An unreadable string counts as epoch 0.
        return daysBetween(secondStringToLong(startDate), secondStringToLong(date));
    }

    /** Calendar days from start to end, counting both ends when includeEnds. */
    public static int getDayCountBetween(String startDate, String endDate, boolean includeEnds) {
        // Here an empty input gives 0, whereas getDayNum would measure from epoch 0.
        if (isEmpty(startDate) || isEmpty(endDate)) {
            return 0;
        }
        int days = daysBetween(secondStringToLong(startDate), secondStringToLong(endDate));
        // With includeEnds, the same start and end day gives 1 instead of 0.
        return includeEnds ? days + 1 : days;
    }

    /** Days from the start to the end (both in epoch seconds), counting both. */
    public static int getDayNumber(long startSecond, long endSecond) {
        // Seconds are scaled to milliseconds first. Both ends are always counted, so a start and
        // end on the same day give 1.
        return daysBetween(startSecond * 1000, endSecond * 1000) + 1;
    }

    public static boolean isSameDay(String first, String second) {
        // Compares the yyyy-MM-dd form of both, so two empty values count as the same day and
        // non-numeric text is compared as written.
        return secondToDate(first).equals(secondToDate(second));
    }

    // ---------------------------------------------------------------- reminder clocks

    public static String getAdvanceTimeString(int remindType) {
        // An out-of-range type gives "" instead of throwing.
        return remindType >= 0 && remindType < ADVANCE_NAMES.length ? ADVANCE_NAMES[remindType] : "";
    }

    public static List<AdvanceTimeInfo> getAdvanceTimeList() {
        List<AdvanceTimeInfo> list = new ArrayList<>();
        for (int i = 0; i < ADVANCE_NAMES.length; i++) {
            AdvanceTimeInfo info = new AdvanceTimeInfo();
            // The code is the array index, which is the remind type that createClock reads.
            info.setCode(i);
            info.setTime(ADVANCE_NAMES[i]);
            list.add(info);
        }
        return list;
    }

    /**
     * Builds the broadcast RBLAlarmReceiver gets, carrying the memo id, title, start time as HH:mm
     * and the advance name as extras. PendingIntent matching ignores extras, so the same memo id
     * always finds the same PendingIntent. That lets FLAG_UPDATE_CURRENT refresh the extras of an
     * armed alarm, and lets cancelClock recover one missing from ClockMap.
     */
    private static PendingIntent clockIntent(RemindClock remindClock, int flags) {
        Intent intent = new Intent(context(), RBLAlarmReceiver.class);
        long start = secondStringToLong(remindClock.getRemindDate());
        intent.putExtra("remind_id", remindClock.getMemoId());
        intent.putExtra("remind_title", remindClock.getRemindTitle());
        intent.putExtra("remindstarthmtime", start > 0 ? format(start, "HH:mm") : "");
        intent.putExtra("remind_remind", getAdvanceTimeString(remindClock.getRemindType()));
        // The request code is the memo id's hashCode. FLAG_IMMUTABLE is added to whatever flag the
        // caller passes.
        return PendingIntent.getBroadcast(context(), filerEmpty(remindClock.getMemoId()).hashCode(), intent,
                flags | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Arms an alarm for the reminder: its date less the advance of its remind type. Type 0, an
     * unknown type or a time already past arms nothing.
     */
    public static void createClock(RemindClock remindClock) {
        if (remindClock == null || isEmpty(remindClock.getMemoId())) {
            return;
        }
        int type = remindClock.getRemindType();
        // Type 0, which means no reminder, and any type outside ADVANCE_TIMES arm nothing.
        if (type <= 0 || type >= ADVANCE_TIMES.length) {
            return;
        }
        // The alarm fires at the start time less the advance: a type 3 reminder starting at 10:00
        // fires at 09:45.
        long triggerAt = secondStringToLong(remindClock.getRemindDate()) - ADVANCE_TIMES[type];
        // A trigger time already in the past arms nothing.
        if (triggerAt < System.currentTimeMillis()) {
            return;
        }
        PendingIntent pendingIntent = clockIntent(remindClock, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context().getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP wakes the device at that wall-clock time. With set, the system may defer
        // delivery to batch alarms.
        alarmManager.set(AlarmManager.RTC_WAKEUP, triggerAt, pendingIntent);
        // Setting an equal PendingIntent replaces the earlier alarm, so re-arming a memo replaces
        // both the alarm and the map entry for that memo id.
        ClockMap.put(remindClock.getMemoId(), pendingIntent);
    }

    /** Cancels the alarm armed for the reminder's memo id, if any. */
    public static void cancelClock(RemindClock remindClock) {
        if (remindClock == null || isEmpty(remindClock.getMemoId())) {
            return;
        }
        // The entry is taken out of ClockMap first. The map only lives in memory, so when it has
        // no entry the intent is rebuilt with FLAG_NO_CREATE, which returns null when no matching
        // PendingIntent exists.
        PendingIntent pendingIntent = ClockMap.remove(remindClock.getMemoId());
        if (pendingIntent == null) {
            pendingIntent = clockIntent(remindClock, PendingIntent.FLAG_NO_CREATE);
        }
        if (pendingIntent != null) {
            AlarmManager alarmManager = (AlarmManager) context().getSystemService(Context.ALARM_SERVICE);
            alarmManager.cancel(pendingIntent);
            // Cancelling the PendingIntent as well means a later FLAG_NO_CREATE lookup for this
            // memo finds nothing.
            pendingIntent.cancel();
        }
    }

    // ---------------------------------------------------------------- files

    /** The extension of a path or name without its dot, in lower case; "" when there is none. */
    public static String getFileExt(String path) {
        // Only the last segment is searched, so a dot in a folder name is ignored: "a.b/file"
        // gives "".
        String name = getAllFileName(path);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ENGLISH);
    }

    /** The last segment of a path or URL, without its query. */
    public static String getAllFileName(String path) {
        String name = filerEmpty(path);
        // The query is cut before searching for the slash, so "dir/x.jpg?v=1" gives "x.jpg".
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        int slash = name.lastIndexOf('/');
        return slash >= 0 ? name.substring(slash + 1) : name;
    }

    /** The file name of a path without its extension. */
    public static String getFileName(String path) {
        String name = getAllFileName(path);
        int dot = name.lastIndexOf('.');
        // A dot at position 0, as in ".nomedia", does not count as an extension, so the whole name
        // is returned.
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /** The name shortened to maxLength characters in its middle, keeping the extension. */
    public static String subInnerFileName(String fileName, int maxLength) {
        fileName = filerEmpty(fileName);
        if (fileName.length() <= maxLength) {
            return fileName;
        }
        String ext = "";
        int dot = fileName.lastIndexOf('.');
        if (dot > 0) {
            ext = fileName.substring(dot);
        }
        String name = fileName.substring(0, fileName.length() - ext.length());
        // The base keeps at least one character even when the extension alone reaches maxLength.
        int keep = Math.max(1, maxLength - ext.length());
        if (name.length() <= keep) {
            return fileName;
        }
        // The "..." is added on top of keep. For example, "longdocumentname.pdf" with maxLength 10
        // keeps 6 base characters and gives "longdo....pdf".
        return name.substring(0, keep) + "..." + ext;
    }

    private static String extOf(String ext) {
        // Keeps what follows the last dot, so "jpg", ".JPG" and "photo.jpg" all give "jpg".
        String e = filerEmpty(ext).trim();
        int dot = e.lastIndexOf('.');
        if (dot >= 0) {
            e = e.substring(dot + 1);
        }
        return e.toLowerCase(Locale.ENGLISH);
    }

    /** Whether an extension (with or without its dot) or file name is a picture's. */
    public static boolean isImage(String ext) {
        return IMAGE_EXTS.contains(extOf(ext));
    }

    public static boolean isVideo(String ext) {
        return VIDEO_EXTS.contains(extOf(ext));
    }

    public static String getMIMEType(File file) {
        String ext = getFileExt(file.getName());
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        // An extension that MimeTypeMap does not know gets the wildcard type.
        return type == null ? "*/*" : type;
    }

    /** Copies src to dst; rewrite decides whether an existing dst is replaced. */
    public static boolean copyfile(File src, File dst, boolean rewrite) {
        if (src == null || !src.exists() || !src.isFile() || !src.canRead()) {
            return false;
        }
        // Missing parent folders are created before copying.
        if (dst.getParentFile() != null && !dst.getParentFile().exists()) {
            dst.getParentFile().mkdirs();
        }
        if (dst.exists()) {
            if (!rewrite) {
                return false;
            }
            // An existing dst is deleted when rewrite is true; otherwise the copy is refused
            // above.
            dst.delete();
        }
        try (FileInputStream in = new FileInputStream(src); FileOutputStream out = new FileOutputStream(dst)) {
            byte[] buffer = new byte[8192];
            int n;
            // Copies in 8 KB chunks until read reports end of file. An IOException returns false
            // and can leave a partly written dst.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** The app's folder on external storage: the directory under it is made; 1 when it is there. */
    public static int CreateFileToSDCard(String dir) {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return 0;
        }
        File folder = new File(Environment.getExternalStorageDirectory(), dir);
        // Gives 1 when the folder already existed or was made, and 0 when storage is not mounted
        // or mkdirs fails.
        return folder.exists() || folder.mkdirs() ? 1 : 0;
    }

    public static String getFromAssets(String fileName) {
        StringBuilder sb = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context().getAssets().open(fileName), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine drops line breaks, so the lines are joined with nothing between them. A
                // read error returns whatever was read before it.
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    public static Uri getUriFromFile(File file) {
        return Uri.fromFile(file);
    }

    /** The file path behind a file: or content: Uri, or null. */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A Uri with no scheme is treated as a plain path.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            // Asks the provider for the DATA column. A provider without that column, an empty
            // result, or any exception gives null.
            try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                    if (index >= 0) {
                        return cursor.getString(index);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static String getRealFilePathFromUri(Context context, Uri uri) {
        return getPathFromUri(context, uri);
    }

    public static String getPath(Context context, Uri uri) {
        return getPathFromUri(context, uri);
    }

    public static boolean hasExternalStoragePermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /** Hands the file's URL to the system (a browser or the download manager) to fetch. */
    public static void downloadFile(Context context, String url) {
        if (isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The activity is started only when some app resolves the intent, so a URL nothing can
        // open is silently ignored.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }

    // ---------------------------------------------------------------- images

    /** The rotation an image's EXIF data asks for, in degrees. */
    public static int readPictureDegree(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            // Only the three plain rotations count. Flipped or transposed orientations, and a
            // missing or unreadable file, give 0.
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException | RuntimeException e) {
            return 0;
        }
    }

    public static Bitmap rotaingImageView(int angle, Bitmap bitmap) {
        // A multiple of 360 returns the same bitmap object. Otherwise a new rotated bitmap is
        // created and the original is left as it was.
        if (bitmap == null || angle % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static Bitmap getBitmapFromUri(Context context, Uri uri) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            // The stream is closed after decoding. Content that is not an image decodes to null.
            return BitmapFactory.decodeStream(in);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    public static Bitmap getBitmapForFile(String path) {
        // Decodes at full size, unlike getNormalBitmap.
        return isEmpty(path) ? null : BitmapFactory.decodeFile(path);
    }

    /** The picture at path, at most about 1280 pixels on its longer side. */
    public static Bitmap getNormalBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int longer = Math.max(options.outWidth, options.outHeight);
        options.inSampleSize = 1;
        // inSampleSize doubles until the longer side fits within 1280. For example, 4000 px needs
        // 4, which decodes at 1000 px.
        while (longer / options.inSampleSize > 1280) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /** The picture at path turned upright as its EXIF data says. */
    public static Bitmap GetRightOritationNew(String path) {
        // The rotation is read from the file's EXIF data and applied to the downsampled bitmap.
        return rotaingImageView(readPictureDegree(path), getNormalBitmap(path));
    }

    /** Saves the bitmap as a JPEG under the folder on external storage; returns its path or "". */
    public static String saveBitmap(String folder, Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        File dir = new File(Environment.getExternalStorageDirectory(), folder);
        // When the folder on shared storage cannot be made, the app's own external files folder of
        // that name is used instead.
        if (!dir.exists() && !dir.mkdirs()) {
            dir = context().getExternalFilesDir(folder);
        }
        // The millisecond timestamp gives each save its own file name.
        File file = new File(dir, "picture_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /** Writes the picture in src as a smaller JPEG to dst, turned upright; keeps src unless deleteSrc. */
    public static boolean saveImageToJPG(File src, File dst, boolean deleteSrc) {
        // The picture is downsampled to about 1280 px on its longer side and turned upright, then
        // written at quality 70.
        Bitmap bitmap = GetRightOritationNew(src.getAbsolutePath());
        if (bitmap == null) {
            return false;
        }
        if (dst.getParentFile() != null && !dst.getParentFile().exists()) {
            dst.getParentFile().mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(dst)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        if (deleteSrc) {
            // The source is deleted only after a successful write.
            src.delete();
        }
        return true;
    }

    /** A 200 x 200 thumbnail of the picture next to it ("_thumb.jpg"); returns its path. */
    public static String makeThumb_ka(String srcPath) {
        Bitmap bitmap = getNormalBitmap(srcPath);
        if (bitmap == null) {
            // When the picture cannot be decoded, the source path is returned, and the same
            // happens on a write failure.
            return srcPath;
        }
        // extractThumbnail scales and centre-crops to exactly 200 x 200.
        Bitmap thumb = ThumbnailUtils.extractThumbnail(bitmap, 200, 200);
        File src = new File(srcPath);
        File dir = context().getExternalCacheDir() != null ? context().getExternalCacheDir() : context().getCacheDir();
        // The thumbnail is written to the external cache folder, or the internal cache when there
        // is none. A source "IMG_1.png" gives "IMG_1_thumb.jpg".
        File file = new File(dir, getFileName(src.getName()) + "_thumb.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            thumb.compress(Bitmap.CompressFormat.JPEG, 80, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return srcPath;
        }
    }

    public static Bitmap getAppLogoBitmap(Context context) {
        Drawable drawable = context.getApplicationInfo().loadIcon(context.getPackageManager());
        // An icon that is not a BitmapDrawable, such as a vector or adaptive icon, falls back to
        // decoding the launcher mipmap.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        return BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
    }

    public static void setSmallHead(ImageView imageView, String url) {
        setSmallHead(imageView.getContext(), imageView, url);
    }

    /** Loads a head picture, the default head while it loads or when there is none. */
    public static void setSmallHead(Context context, ImageView imageView, String url) {
        if (isEmpty(url)) {
            imageView.setImageResource(R.mipmap.default_user_icon);
            return;
        }
        // dontAnimate shows the loaded image without a crossfade.
        Glide.with(context).load(url).placeholder(R.mipmap.default_user_icon)
                .error(R.mipmap.default_user_icon).dontAnimate().into(imageView);
    }

    public static void setSmallPicture(ImageView imageView, String url) {
        if (isEmpty(url)) {
            imageView.setImageResource(R.mipmap.cloud_file_image);
            return;
        }
        Glide.with(imageView.getContext()).load(url).placeholder(R.mipmap.cloud_file_image)
                .error(R.mipmap.cloud_file_image).centerCrop().into(imageView);
    }

    public static void setIcon(ImageView imageView, String url) {
        if (isEmpty(url)) {
            imageView.setImageResource(R.mipmap.ic_launcher);
            return;
        }
        Glide.with(imageView.getContext()).load(url).placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher).into(imageView);
    }

    /** A picture's own thumbnail, or the icon of the file's type. */
    public static void showProjectFileThumb(ImageView imageView, String path) {
        String ext = getFileExt(path);
        // Pictures load from the path itself through Glide; other types get a fixed icon chosen by
        // extension.
        if (isImage(ext)) {
            setSmallPicture(imageView, path);
            return;
        }
        int resId;
        // startsWith covers both the short and the x-suffixed form, for example doc and docx.
        if (ext.startsWith("doc")) {
            resId = R.mipmap.cloud_file_doc_docx;
        } else if (ext.startsWith("xls")) {
            resId = R.mipmap.cloud_file_xls_xlsx;
        } else if (ext.startsWith("ppt")) {
            resId = R.mipmap.cloud_file_ppt_pptx;
        } else if (ext.equals("pdf")) {
            resId = R.mipmap.cloud_file_pdf;
        } else if (ext.equals("txt")) {
            resId = R.mipmap.cloud_file_txt;
        } else if (ext.equals("dwg")) {
            resId = R.mipmap.cloud_file_dwg;
        } else if (ext.equals("skb") || ext.equals("skp")) {
            resId = R.mipmap.cloud_file_skb_skp;
        } else {
            resId = R.mipmap.cloud_file_y;
        }
        imageView.setImageResource(resId);
    }

    public static void showOrHide(View view, boolean show) {
        // Uses GONE rather than INVISIBLE, so a hidden view takes no layout space.
        view.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    // ---------------------------------------------------------------- screen

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dip2px(Context context, int dp) {
        // Adding 0.5 before the cast rounds to nearest: 10 dp at density 2.75 is 27.5 and gives 28
        // px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, int dp) {
        return dip2px(context, dp);
    }

    public static int px2dp(Context context, int px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(Context context, int sp) {
        // applyDimension includes the user's font scale, and the cast truncates.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    public static Animation viewShowFromBottomAnimation() {
        // The view starts one full height of its own below its place and slides up into place over
        // 300 ms.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        animation.setDuration(300);
        return animation;
    }

    public static Animation viewDismissToBottomAnimation() {
        // The reverse movement: from its place down to one height of its own below.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
        animation.setDuration(300);
        return animation;
    }

    // ---------------------------------------------------------------- system

    /** Whether the activity of that class is on top of this app's task. */
    public static boolean isForeground(Context context, String className) {
        if (context == null || isEmpty(className)) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // getAppTasks lists only this app's own tasks.
        List<ActivityManager.AppTask> tasks = am.getAppTasks();
        for (ActivityManager.AppTask task : tasks) {
            ActivityManager.RecentTaskInfo info = task.getTaskInfo();
            // Compares the fully qualified class name of each task's top activity.
            if (info != null && info.topActivity != null && className.equals(info.topActivity.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public static boolean isWeixinAvilible(Context context) {
        try {
            // NameNotFoundException means the WeChat package is not installed.
            PackageInfo info = context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return info != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Sends the text to WeChat: flag 0 to a chat, any other value to the timeline. */
    public static void shareWX(IWXAPI wxapi, String message, int flag) {
        WXTextObject textObj = new WXTextObject();
        textObj.text = message;
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        msg.description = message;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the transaction id for the request.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // Any flag other than 0 posts to the timeline.
        req.scene = flag == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        wxapi.sendReq(req);
    }

    public static void copyText(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces whatever is on the clipboard; "text" is only the clip's label.
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /** Unread messages over all conversations. */
    public static long getConversation() {
        long unread = 0;
        long count = TIMManager.getInstance().getConversationCount();
        // Sums the unread counts of every conversation the TIM SDK holds, one by one.
        for (long i = 0; i < count; i++) {
            unread += TIMManager.getInstance().getConversationByIndex(i).getUnreadMessageNum();
        }
        return unread;
    }

    /** Opens the text editor screen ("358"); the result comes back with request code 1. */
    public static void gotoEditActivity(BaseActivity activity, String keyName, String keyDesc, String value) {
        Intent intent = new Intent();
        intent.putExtra("keyname", keyName);
        intent.putExtra("keydesc", keyDesc);
        intent.putExtra("value", value);
        // Launched through BaseActivity.switchToActivityForResult; the edited value returns in
        // onActivityResult with request code 1.
        activity.switchToActivityForResult("358", intent, 1);
    }

    /** Opens the dictionary picker ("360"); the result comes back with request code 2. */
    public static void gotoSelectDictionary(BaseActivity activity, String keyName, String keyDesc,
                                            ArrayList<Dictionary> dictionaries, int value, boolean needBlank) {
        Intent intent = new Intent();
        intent.putExtra("keyname", keyName);
        intent.putExtra("keydesc", keyDesc);
        // The list is copied into a new ArrayList, so a null list becomes an empty one and the
        // extra always holds a Serializable list.
        intent.putExtra(M_ConstantDataBase.INTENT_dictorys, (Serializable) new ArrayList<>(dictionaries == null ? new ArrayList<Dictionary>() : dictionaries));
        intent.putExtra("value", value);
        intent.putExtra(M_ConstantDataBase.INTENT_need_blank, needBlank);
        activity.switchToActivityForResult("360", intent, 2);
    }
}
