/*
 * Uploads one batch of queued events and reports the outcome back to JumboManager. As an
 * AsyncTask, doInBackground calls uploadEvents, which calls postEvents on a worker thread, and
 * onPostExecute passes the response to handleResponse on the main thread; the job service calls
 * the two static methods directly, in the same order.
 */
package com.zomato.commons.logging.jumbo;

import android.os.AsyncTask;

import com.zomato.commons.logging.CrashReporter;
import com.zomato.commons.network.HttpManager;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class JumboUploadTask extends AsyncTask<Long, Integer, Response> {

    private JSONArray events;

    public JumboUploadTask(JSONArray events) {
        this.events = events;
    }

    protected Response uploadEvents(Long... params) {
        return postEvents(events);
    }

    /**
     * Posts the batch as the app_payload array of a JSON object, dropping the Accept-Encoding
     * header that the default headers add. Returns null on any failure. The body is closed before
     * returning, so callers can use only the status and headers.
     */
    public static Response postEvents(JSONArray events) {
        Response response = null;
        try {
            JSONObject node = new JSONObject();
            node.put("app_payload", events);

            Request.Builder builder = new Request.Builder().url("https://events.example/event");
            builder = HttpManager.addDefaultHeaders(builder);
            builder.removeHeader("Accept-Encoding");
            builder.post(RequestBody.create(MediaType.parse("application/json"), node.toString()));
            builder.header("Accept", "application/json");
            builder.header("Content-type", "application/json");
            response = HttpManager.executeUnretried(builder.build());
        } catch (Exception e) {
            CrashReporter.logThrowable(e);
        } finally {
            try {
                if (response != null && response.body() != null) {
                    response.body().close();
                }
            } catch (Exception e) {
                CrashReporter.logThrowable(e);
            }
        }
        return response;
    }

    protected void onUploadResult(Response response) {
        handleResponse(response, events);
    }

    // sent events leave the queue; failed ones become pending again for the next flush
    public static void handleResponse(Response response, JSONArray events) {
        // A null response, as after a network failure, counts as failed, so the events stay
        // queued.
        if (response != null && response.isSuccessful()) {
            JumboManager.removeFromQueue(events);
        } else {
            JumboManager.removeFromPending(events);
        }
    }

    @Override
    protected Response doInBackground(Long... params) {
        return uploadEvents(params);
    }

    @Override
    protected void onPostExecute(Response result) {
        onUploadResult(result);
        super.onPostExecute(result);
    }
}
