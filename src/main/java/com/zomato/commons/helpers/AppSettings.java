/*
 * Wraps one private SharedPreferences file, "application_settings", behind static getters and
 * setters that the app shares. init must run before any read, because every getter uses the static
 * field without a null check. The setters instead do nothing while the field is unset. Booleans,
 * ints, floats and longs are written synchronously with commit, and strings asynchronously with
 * apply. A ConcurrentModificationException from a write is reported to CrashReporter instead of
 * being thrown. The uid and app id helpers are fixed-key shortcuts over the same store.
 */
package com.zomato.commons.helpers;

import android.content.Context;
import android.content.SharedPreferences;

import com.zomato.commons.logging.CrashReporter;

import java.util.ConcurrentModificationException;

public class AppSettings {

    /**
     * Null until init assigns it.
     */
    private static SharedPreferences prefs;

    public static void init(Context context) {
        prefs = context.getSharedPreferences("application_settings", Context.MODE_PRIVATE);
    }

    //get
    public static String getString(String key, String def) {
        return prefs.getString(key, def);
    }

    public static boolean getBoolean(String key, boolean def) {
        return prefs.getBoolean(key, def);
    }

    public static long getLong(String key, long def) {
        return prefs.getLong(key, def);
    }

    public static float getFloat(String key, float def) {
        return prefs.getFloat(key, def);
    }

    public static int getInt(String key, int def) {
        return prefs.getInt(key, def);
    }

    public static boolean contains(String key) {
        return prefs.contains(key);
    }

    // put
    public static void putBoolean(String key, boolean b) {
        try {
            if (prefs != null) {
                // commit blocks until the write finishes, and its success result is ignored.
                prefs.edit().putBoolean(key, b).commit();
            }
        } catch (ConcurrentModificationException error) {
            CrashReporter.logThrowable(error);
        }
    }

    public static void putString(String key, String s) {
        if (prefs != null) {
            try {
                // apply makes the value visible to getters at once but writes it to disk later.
                prefs.edit().putString(key, s).apply();
            } catch (ConcurrentModificationException error) {
                CrashReporter.logThrowable(error);
            }
        }
    }

    public static void putInt(String key, int i) {
        try {
            if (prefs != null) {
                prefs.edit().putInt(key, i).commit();
            }
        } catch (ConcurrentModificationException error) {
            CrashReporter.logThrowable(error);
        }
    }

    public static void putFloat(String key, float f) {
        try {
            if (prefs != null) {
                prefs.edit().putFloat(key, f).commit();
            }
        } catch (ConcurrentModificationException error) {
            CrashReporter.logThrowable(error);
        }
    }

    public static void putLong(String key, long l) {
        try {
            if (prefs != null) {
                prefs.edit().putLong(key, l).commit();
            }
        } catch (ConcurrentModificationException error) {
            CrashReporter.logThrowable(error);
        }
    }

    // convenience method for reading the user id
    public static int getUid() {
        // Gives 0 when no uid has been stored.
        return getInt("uid", 0);
    }


    public static String getAppId() {
        // Gives an empty string when no app id has been stored.
        return getString("app_id", "");
    }

    public static void setAppId(String adid) {
        putString("app_id", adid);
    }
}
