/*
 * Base class for reading typed values from a named, private SharedPreferences file; subclasses
 * supply the file name and the Context.
 */
package com.zomato.commons.logging.jumbo2.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

abstract class PrefsBase {
    /**
     * The file is looked up again on every read rather than stored, so it uses whatever context is
     * available at that moment.
     */
    private SharedPreferences getSharedPrefs() {
        return getContext().getSharedPreferences(getPrefsName(), Context.MODE_PRIVATE);
    }

    protected String getString(String key, String defaultValue) {
        return getSharedPrefs().getString(key, defaultValue);
    }

    protected boolean getBoolean(String key, boolean defaultValue) {
        return getSharedPrefs().getBoolean(key, defaultValue);
    }

    @NonNull
    protected abstract String getPrefsName();

    @NonNull
    protected abstract Context getContext();
}
