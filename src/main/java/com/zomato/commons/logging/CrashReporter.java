/*
 * Forwards errors, breadcrumb messages and named custom events to Crashlytics and Answers, but
 * only once Fabric has been initialized; before that, and for a null throwable or a null or empty
 * message, each call does nothing.
 */
package com.zomato.commons.logging;

import io.fabric.sdk.android.Fabric;

import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

public class CrashReporter {

    public static void logThrowable(Throwable throwable) {
        if (throwable != null && Fabric.isInitialized()) {
            Crashlytics.logException(throwable);
            // With DebugLogger.debugEnabled set, the stack trace is also printed to standard error
            // so it shows up locally.
            if (DebugLogger.debugEnabled)
                throwable.printStackTrace();
        }
    }

    public static void logMessage(String message) {
        if (isLoggable(message)) {
            Crashlytics.log(message);
        }
    }

    public static void logCustomEvent(String message) {
        if (isLoggable(message)) {
            Answers.getInstance().logCustom(new CustomEvent(message));
        }
    }

    private static boolean isLoggable(String message) {
        return Fabric.isInitialized() && !TextUtils.isEmpty(message);
    }
}
