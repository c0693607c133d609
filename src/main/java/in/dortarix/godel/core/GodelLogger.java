/*
 * Static logging gate where Android log output happens only when the host app is debuggable, and
 * godel-level debug messages also need the godel_debuggable resource flag. init must run first to
 * set both flags; before it, both stay false and nothing reaches the log. Exceptions, info
 * messages and error reports are also forwarded to the PaymentTracker singleton whatever the flags
 * say.
 */
package in.dortarix.godel.core;

import android.content.Context;
import android.util.Log;

import in.dortarix.godel.R;

public class GodelLogger {
    /**
     * Set by init from the application info flags; false until then, which silences all Log
     * output.
     */
    private static boolean appDebuggable;
    private static boolean godelDebuggable;

    public static void init(Context context) {
        godelDebuggable = context.getResources().getBoolean(R.bool.godel_debuggable);
        // 2 == ApplicationInfo.FLAG_DEBUGGABLE
        appDebuggable = (context.getApplicationInfo().flags & 2) != 0;
        if (godelDebuggable) {
            debugIfGodel("DortarixLogger", "App Debbugable - " + appDebuggable);
            debugIfGodel("DortarixLogger", "Godel Debbugable - " + godelDebuggable);
        }
    }

    public static void debug(String tag, String message) {
        if (appDebuggable) {
            Log.d(tag, message);
        }
    }

    public static void errorWithCause(String tag, String message, Throwable e) {
        if (appDebuggable) {
            Log.e(tag, message, e);
        }
    }

    public static void exception(String tag, Throwable e) {
        // Uses the throwable's own message, which may be null.
        logThrowable(tag, e.getMessage(), e);
    }

    public static void debugIfGodel(String tag, String message) {
        if (appDebuggable && godelDebuggable) {
            Log.d(tag, message);
        }
    }

    public static void logThrowable(String tag, String message, Throwable e) {
        errorWithCause(tag, message, e);
        // Runs whatever the debug flags say; only the Log call above is gated.
        PaymentTracker.getInstance().trackException(message, e);
    }

    public static void error(String tag, String message) {
        if (appDebuggable) {
            Log.e(tag, message);
        }
    }

    public static void info(String tag, String message) {
        debugIfGodel(tag, message);
        PaymentTracker.getInstance().sendEvent("godel", "info", message, null);
    }

    public static void reportError(String tag, String message) {
        error(tag, message);
        PaymentTracker.getInstance().sendEvent("godel", "error", tag, message);
    }
}
