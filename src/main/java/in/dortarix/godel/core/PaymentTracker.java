/*
 * Reports payment outcomes and diagnostic events. sendPaymentStatus posts a JSON log record to a
 * remote logging endpoint on a background AsyncTask. sendEvent, trackInfo and trackException
 * forward events into the page through the fragment's JavaScript bridge. One shared instance is
 * kept statically: install binds it to a fragment, getInstance creates one without a fragment if
 * none exists, and clearInstance drops both, so bridge events are skipped until install has run.
 */
package in.dortarix.godel.core;

import android.os.AsyncTask;
import android.util.Base64;
import android.util.Log;

import in.dortarix.godel.data.SessionConfig;
import in.dortarix.godel.ui.DortarixBrowserFragment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PaymentTracker {
    public static String statusSuccess = "SUCCESS";
    public static String statusFailure = "FAILURE";
    public static String statusCancelled = "CANCELLED";
    public static String statusUnknown = "UNKNOWN";
    private static PaymentTracker instance;
    private DortarixBrowserFragment fragment;

    public PaymentTracker() {
    }

    public PaymentTracker(DortarixBrowserFragment fragment) {
        this.fragment = fragment;
    }

    public static PaymentTracker getInstance() {
        if (instance == null) {
            instance = new PaymentTracker();
        }
        return instance;
    }

    public static void install(DortarixBrowserFragment fragment) {
        instance = new PaymentTracker(fragment);
    }

    public static void clearInstance() {
        if (instance != null) {
            instance.fragment = null;
        }
        instance = null;
    }

    public void sendPaymentStatus(String paymentId, String paymentStatus)
    {
        try {
            // length() counts the config's keys, so an empty session config skips reporting, and a
            // config without client_id makes getString throw, which the outer catch only logs.
            if (SessionConfig.getConfig().length() <= 0)
                return;

            JSONObject session = SessionConfig.getConfig();
            JSONObject dataTrack = new JSONObject();
            dataTrack.put("at", String.valueOf(System.currentTimeMillis()));
            dataTrack.put("client_id", session.getString("client_id"));
            dataTrack.put("app_name", SessionConfig.getAppName());
            dataTrack.put("payment_id", paymentId);
            dataTrack.put("payment_status", paymentStatus);
            dataTrack.put("log_level", String.valueOf(2));
            dataTrack.put("at", String.valueOf(System.currentTimeMillis()));
            dataTrack.put("session_id", SessionConfig.getSessionId());

            List<JSONObject> objects = new ArrayList<JSONObject>();
            objects.add(dataTrack);
            // The single record is wrapped as {"data":[record]} before it is posted.
            String dataFinal = new JSONObject().put("data", new JSONArray(objects)).toString();

            final String json = dataFinal;
            // The post runs off the calling thread and the method returns before it finishes, so
            // network failures are only logged and never reach the caller.
            AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
                protected Void doInBackground(Void... params) {
                    try {
                        HttpUtil.postEncrypted(ApiEndpoints.LOG_URL, json);
                    } catch (Exception e) {
                        GodelLogger.errorWithCause("GodelTracker", "Error posting logs", e);
                    }
                    return null;
                }
            };
            task.execute();
        }
        catch (Exception e)
        {
            GodelLogger.errorWithCause("GodelTracker", "Error while sending payment status", e);
        }
    }

    public void sendEvent(String module, String label, String status, String message) {
        // The four values are joined into JSON-array-shaped text without escaping, and invoke then
        // escapes the whole string for the script literal.
        String json = "[\"" + module + "\",\"" + label + "\",\"" + status + "\",\"" + message + "\"]";

        if (fragment != null && fragment.getJsInterface() != null && fragment.isActive()) {
            fragment.getJsInterface().invoke("trackEvent", json);
        }
    }

    public void trackException(String TAG, Throwable e) {
        String exceptionTraceStr = Log.getStackTraceString(e);
        // Carriage returns, newlines and tabs become two-character escape sequences, so the trace
        // stays a single-line value inside the quoted JSON text built below.
        exceptionTraceStr = exceptionTraceStr.replaceAll("\\r", "\\\\r");
        exceptionTraceStr = exceptionTraceStr.replaceAll("\\n", "\\\\n");
        exceptionTraceStr = exceptionTraceStr.replaceAll("\\t", "\\\\t");
        String json = "[\"" + TAG + "\",\"" + e.getLocalizedMessage() + "\",\"" + exceptionTraceStr + "\"]";
        try {
            // A double quote in the tag, message or trace makes this parse throw JSONException,
            // which is then only logged; a null message appears as the text null.
            JSONArray jsonArray = new JSONArray(json);
            if (fragment != null && fragment.getJsInterface() != null) {
                String jsonStringToPass = jsonArray.toString();
                // Base64.DEFAULT wraps its output across lines, so all line breaks are removed to
                // pass one unbroken token to the page.
                jsonStringToPass = Base64.encodeToString(jsonStringToPass.getBytes(), Base64.DEFAULT).replaceAll("(?:\\r\\n|\\n\\r|\\n|\\r)", "");
                fragment.getJsInterface().invoke("trackException", jsonStringToPass);
            }
        } catch (JSONException e1) {
            GodelLogger.errorWithCause("GodelTracker", "Error while tracking exception " + TAG, e1);
        }
    }

    public void trackInfo(String message, String status) {
        sendEvent("godel", "info", message, status);
    }
}
