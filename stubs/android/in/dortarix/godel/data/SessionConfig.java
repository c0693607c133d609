package in.dortarix.godel.data;

import org.json.JSONObject;

/**
 * Stand-in for the payment browser's session settings, which are not served here. No session is
 * ever opened with the browser's service, so the config is empty and there is no app name or
 * session id.
 */
public class SessionConfig {
    public static JSONObject getConfig() {
        return new JSONObject();
    }

    public static String getAppName() {
        return null;
    }

    public static String getSessionId() {
        return null;
    }
}
