/*
 * Keeps one SharedPreferences file, private to the app, behind a lazily created singleton. init
 * builds the instance from the application context, and getInstance falls back to init with
 * MyApplication's instance when init has not run yet. saveData picks the typed put by the value's
 * runtime type. getData converts whatever was stored into the type of the default, so a value
 * written as text can be read back as a number. The four message settings use fixed keys and read
 * true until they are set.
 */
package com.cytenor.bedrock.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.cytenor.bedrock.application.MyApplication;

/**
 * The app's preference store. Values are read back in the type of the default given.
 */
public class SharedPreferencesHelper {

    private static final String FILE_NAME = "rbl_shared_data";
    private static final String SETTING_MSG_NOTIFICATION = "setting_msg_notification";
    private static final String SETTING_MSG_SOUND = "setting_msg_sound";
    private static final String SETTING_MSG_VIBRATE = "setting_msg_vibrate";
    private static final String SETTING_MSG_SPEAKER = "setting_msg_speaker";

    /**
     * Created once by init; any later init call keeps the first instance.
     */
    private static SharedPreferencesHelper instance;
    private final SharedPreferences preferences;

    private SharedPreferencesHelper(Context context) {
        preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new SharedPreferencesHelper(context.getApplicationContext());
        }
    }

    public static SharedPreferencesHelper getInstance() {
        if (instance == null) {
            init(MyApplication.getInstance());
        }
        return instance;
    }

    /** Stores a String, Integer, Long, Float, Boolean; any other value as its text. */
    public void saveData(String key, Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value == null) {
            // A null value removes the key, so a later getData returns the default.
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // A Double lands here as text: saveData(k, 1.5d) stores "1.5", and getData(k, 0d)
            // parses it back to 1.5.
            editor.putString(key, value.toString());
        }
        // apply updates the in-memory copy at once and writes to disk in the background, so a read
        // right after sees the new value.
        editor.apply();
    }

    /** The stored value in the type of defaultValue, or defaultValue when there is none. */
    public Object getData(String key, Object defaultValue) {
        // getAll hands back the raw stored object whatever its type, so the branches below can
        // convert between types where a typed getter would throw ClassCastException.
        Object value = preferences.getAll().get(key);
        if (value == null || defaultValue == null) {
            // A missing key gives the default; a null default gives no target type, so the raw
            // value comes back.
            return value == null ? defaultValue : value;
        }
        try {
            if (defaultValue instanceof String) {
                return value.toString();
            } else if (defaultValue instanceof Integer) {
                // Numbers go through toNumber: stored "42" with default 0 gives 42, and stored
                // "abc" throws NumberFormatException, which returns the default.
                return toNumber(value).intValue();
            } else if (defaultValue instanceof Long) {
                return toNumber(value).longValue();
            } else if (defaultValue instanceof Float) {
                return toNumber(value).floatValue();
            } else if (defaultValue instanceof Double) {
                return toNumber(value).doubleValue();
            } else if (defaultValue instanceof Boolean) {
                // Any text other than "true", ignoring case, reads as false rather than as the
                // default.
                return value instanceof Boolean ? value : Boolean.parseBoolean(value.toString());
            }
        } catch (NumberFormatException e) {
            return defaultValue;
        }
        // A default of any other type, such as a Set, gets the stored value unconverted.
        return value;
    }

    private static Number toNumber(Object value) {
        if (value instanceof Number) {
            return (Number) value;
        }
        // Parsing as a double accepts both "42" and "4.2"; the intValue above then cuts 4.2 to 4.
        return Double.parseDouble(value.toString());
    }

    public boolean getSettingMsgNotification() {
        return preferences.getBoolean(SETTING_MSG_NOTIFICATION, true);
    }

    public void setSettingMsgNotification(boolean on) {
        preferences.edit().putBoolean(SETTING_MSG_NOTIFICATION, on).apply();
    }

    public boolean getSettingMsgSound() {
        return preferences.getBoolean(SETTING_MSG_SOUND, true);
    }

    public void setSettingMsgSound(boolean on) {
        preferences.edit().putBoolean(SETTING_MSG_SOUND, on).apply();
    }

    public boolean getSettingMsgVibrate() {
        return preferences.getBoolean(SETTING_MSG_VIBRATE, true);
    }

    public void setSettingMsgVibrate(boolean on) {
        preferences.edit().putBoolean(SETTING_MSG_VIBRATE, on).apply();
    }

    public boolean getSettingMsgSpeaker() {
        return preferences.getBoolean(SETTING_MSG_SPEAKER, true);
    }

    public void setSettingMsgSpeaker(boolean on) {
        preferences.edit().putBoolean(SETTING_MSG_SPEAKER, on).apply();
    }
}
