package com.zomato.commons.logging;

import android.util.Log;

/**
 * This class has utilities to log in debug mode
 * based on a flag which should be set by application.
 */
public class DebugLogger {

    /**
     * The application must set this. While it is false, logInfo and logDebug write nothing.
     */
    public static boolean debugEnabled;
    public static String logTag = "ZLogger";

    public static void logInfo(String tag, String message) {
        if (debugEnabled) {
            if (message != null) Log.i(tag, message);
        }
    }

    public static void logDebug(Object message) {
        logWithCaller(message);
    }

    /**
     * Prefixes the message with the calling class and method. If the stack lookup fails, the
     * message is still logged with blank names.
     */
    private static void logWithCaller(Object message) {
        if (debugEnabled) {
            String callerClassName = "";
            String callerMethodName = "";
            try {
                // index 2 skips this method and logDebug to reach the actual caller
                StackTraceElement[] st = new Throwable().getStackTrace();
                StackTraceElement caller = st[2];
                callerMethodName = caller.getMethodName();
                callerClassName = caller.getClassName();
            } catch (Exception e) {
                e.printStackTrace();
                callerClassName = "";
            }
            logInfo(logTag, callerClassName + " - " + callerMethodName + ": " + message);
        }
    }

}
