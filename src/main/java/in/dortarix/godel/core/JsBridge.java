/*
 * Lets page JavaScript call into the app through a WebView bridge. The invoke overloads turn an
 * action name and one or two string arguments into a call to a page-level handler and pass that
 * script to the ScriptRunner, but only while the fragment is active. The invokeInDUIGatekeeper
 * overloads look up a public method by name on the fragment's gatekeeper using reflection and
 * return its result as a string.
 */
package in.dortarix.godel.core;

import android.webkit.JavascriptInterface;

import in.dortarix.engine.ScriptRunner;
import in.dortarix.godel.ui.DortarixBrowserFragment;

import java.lang.reflect.InvocationTargetException;

public class JsBridge {
    private ScriptRunner scriptRunner = null;
    private DortarixBrowserFragment fragment = null;

    public JsBridge(DortarixBrowserFragment fragment, ScriptRunner scriptRunner) {
        this.fragment = fragment;
        this.scriptRunner = scriptRunner;
    }

    /**
     * The pattern uses *, so an empty string also passes, while any action containing spaces, dots
     * or quotes is dropped by invoke.
     */
    private boolean isAlphanumeric(String str)
    {
        return str.matches("^[a-zA-Z0-9]*$");
    }

    // escapes a value for use inside a single-quoted JavaScript string literal
    private String escapeForScript(String value)
    {
        if (value == null) {
            return null;
        }
        // Backslashes are doubled first so the backslashes added for quotes and line breaks are
        // not doubled again; for example a'b becomes a\'b.
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    @JavascriptInterface
    public void invoke(String action, String args) {
        if (isAlphanumeric(action) && fragment.isActive()) {
            String script = String.format("window[\"onEvent'\"]('%s','%s')", action, escapeForScript(args));
            scriptRunner.runScript(script);
        }
    }

    @JavascriptInterface
    public void invoke(String action, String args1, String args2) {
        if (isAlphanumeric(action) && fragment.isActive()) {
            String script = String.format("window[\"onEvent'\"]('%s','%s','%s')", action, escapeForScript(args1), escapeForScript(args2));
            scriptRunner.runScript(script);
        }
    }

    @JavascriptInterface
    public String invokeInDUIGatekeeper(String methodName) {
        try {
            if (fragment.getGatekeeper() != null) {
                // Only no-argument methods are found here, and a void or null result comes back as
                // the text null through String.valueOf.
                return String.valueOf(fragment.getGatekeeper().getClass().getMethod(methodName).invoke(fragment.getGatekeeper()));
            }
            return "";
        } catch (NoSuchMethodException e) {
            GodelLogger.logThrowable("AcsInterface", "Method " + methodName + " Not found ", e);
        } catch (InvocationTargetException e) {
            GodelLogger.logThrowable("AcsInterface", "Error while Invoking " + methodName, e);
        } catch (IllegalAccessException e) {
            GodelLogger.exception("AcsInterface", e);
        }
        // A missing method, a reflection error or an exception thrown by the method is logged and
        // reported to the page as an empty string, the same as having no gatekeeper.
        return "";
    }

    @JavascriptInterface
    public String invokeInDUIGatekeeper(String methodName, String callBackName) {
        try {
            if (fragment.getGatekeeper() != null) {
                // Looks for a method taking two Strings and passes the callback name, with an
                // empty string as the second argument.
                return String.valueOf(fragment.getGatekeeper().getClass().getMethod(methodName, String.class, String.class).invoke(fragment.getGatekeeper(),callBackName,""));
            }
            return "";
        } catch (NoSuchMethodException e) {
            GodelLogger.logThrowable("AcsInterface", "Method " + methodName + "Not found ", e);
        } catch (InvocationTargetException e) {
            GodelLogger.logThrowable("AcsInterface", "Error while Invoking " + methodName, e);
        } catch (IllegalAccessException e) {
            GodelLogger.exception("AcsInterface", e);
        }
        return "";
    }
}
