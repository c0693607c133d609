/*
 * Reads the upload settings from the "jumbo_prefs" SharedPreferences file, using the context held
 * by JumboDevice. createSettings returns a provider whose Settings read the stored URL and gzip
 * flag on each call. When a key is missing, it falls back to the default URL or to false.
 */
package com.zomato.commons.logging.jumbo2.config;

import android.content.Context;

import com.zomato.commons.logging.jumbo2.JumboDevice;

public class JumboPrefs extends PrefsBase {
    private static JumboPrefs instance;

    public static JumboPrefs getPrefs() {
        if (instance == null) {
            instance = new JumboPrefs();
        }

        return instance;
    }

    @Override
    protected Context getContext() {
        return JumboDevice.getContext();
    }

    public static SettingsProvider createSettings() {
        return new SettingsProvider() {
            @Override
            public Settings getSettings() {
                // A new Settings object is built on each call, and it caches no values, so a
                // changed preference takes effect on the next read.
                return new Settings() {
                    @Override
                    public String getUrl() {
                        return getPrefs().getString("jumbo_url", "https://events.example/");
                    }

                    @Override
                    public boolean shouldUseGzip() {
                        return getPrefs().getBoolean("should_use_gzip", false);
                    }
                };
            }
        };
    }

    @Override
    protected String getPrefsName() {
        return "jumbo_prefs";
    }
}
