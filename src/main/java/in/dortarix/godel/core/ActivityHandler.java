/*
 * Callbacks for an activity's start and stop, plus answering named actions given JSON parameters
 * and a callback name.
 */
package in.dortarix.godel.core;

import android.app.Activity;

import org.json.JSONObject;

public interface ActivityHandler {
    void onActivityStart(Activity activity);

    String handleRequest(Activity activity, String action, JSONObject params, String callbackName);

    void onActivityStop(Activity activity);
}
