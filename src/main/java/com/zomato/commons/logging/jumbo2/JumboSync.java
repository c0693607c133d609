/*
 * Empties the payload queue to the server. runSync takes up to 20 entries at a time from the queue
 * that JumboCacheFactory supplies and posts each batch as one JSON request. It removes a batch
 * from the queue only after the server returns a success code. The loop stops either on an empty
 * fetch, which counts as success, or on a failed upload, which leaves the unsent entries queued
 * for a later call. The device id must be ready before any sync starts, because payload headers
 * are stamped with it.
 */
package com.zomato.commons.logging.jumbo2;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.logging.CrashReporter;
import com.zomato.commons.logging.DebugLogger;
import com.zomato.commons.logging.jumbo2.queue.Payload;
import com.zomato.commons.logging.jumbo2.queue.Queue2;
import com.zomato.commons.logging.jumbo2.queue.QueueEntry;
import com.zomato.commons.logging.jumbo2.queue.QueueProvider;
import com.zomato.commons.logging.jumbo2.queue.ThreadHandler;
import com.zomato.commons.logging.jumbo2.network.JumboNetworkClient;
import com.zomato.commons.logging.jumbo2.network.JumboNetworkInterface;

import retrofit2.Call;
import retrofit2.Response;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JumboSync {
    private static JumboSync instance;
    private ThreadHandler syncThread;

    /**
     * Set after each sync run; not read anywhere at the moment.
     */
    private long lastSyncTime = 0;

    public static JumboSync getInstance() {
        if (instance == null) {
            instance = new JumboSync();
        }

        return instance;
    }

    /**
     * Runs on whatever thread calls it and blocks on network I/O. Returns true only when the queue
     * was drained to empty.
     */
    public boolean sync() {
        return runSync();
    }

    /**
     * Starts one background HandlerThread on first use and returns the same one on later calls.
     */
    public ThreadHandler getSyncThread() {
        if (syncThread == null) {
            syncThread = new ThreadHandler("JSync thread");
        }

        return syncThread;
    }

    /**
     * Returns true when the batch is empty or the server accepts it. Returns false on an I/O
     * error, a null response or a non-2xx status.
     */
    private boolean uploadBatch(ArrayList<QueueEntry<Payload>> batch) {
        if (ListUtils.isNullOrEmpty(batch)) {
            return true;
        }

        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        // Read once per batch; runSync has already checked isReady, so a provider is set here.
        String deviceId = JumboDevice.getDeviceId();

        for (QueueEntry<Payload> payloadEntry : batch) {
            // Null entries or null values are skipped so that the rest of the batch still goes
            // out.
            if (payloadEntry == null || payloadEntry.getValue() == null) {
                continue;
            }

            JSONObject json = payloadEntry.getValue().getJson();

            // Only payloads not flagged as sent get the device id, which is written into their own
            // JSON object in place.
            if (!payloadEntry.getValue().isSent()) {
                PayloadHelper.addDeviceId(deviceId, json);
            }

            jsonArray.put(json);
        }

        // A JSONException here is only reported; the request is still sent with the object as
        // built.
        try {
            jsonObject.put("app_payload", jsonArray);
        } catch (JSONException e) {
            CrashReporter.logThrowable(e);
        }

        // The body is the envelope {"app_payload": [ ... ]}, sent as UTF-8 JSON.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        Call<String> call = JumboNetworkClient.createService(JumboNetworkInterface.class).postAppPayload(requestBody);
        try {
            Response<String> response = call.execute();

            if (response == null) {
                throw new RuntimeException("Response is null");
            }

            if (!response.isSuccessful()) {
                throw new RuntimeException("Response code = " + response.code());
            }

            return true;
        } catch (IOException | RuntimeException e) {
            CrashReporter.logThrowable(e);
            return false;
        }
    }

    private boolean runSync() {
        // Without a device id the headers can't be stamped, so nothing is fetched.
        if (!JumboDevice.isReady()) {
            DebugLogger.logInfo("jumbo_testing", "jumbo device id not generated, skipping sync");
            return false;
        }

        Queue2<Payload> queue = getQueueProvider().getQueue();
        if (queue == null) {
            return false;
        }

        boolean isSuccessful = false;
        // Example: with 45 entries queued, batches of 20, 20 and 5 are sent; the fourth fetch is
        // empty and the run reports success.
        ArrayList<QueueEntry<Payload>> batch = queue.fetchBatch(20);
        while (true) {

            // An empty fetch is the only path that sets success.
            if (ListUtils.isNullOrEmpty(batch)) {
                isSuccessful = true;
                break;
            }

            //prepare and send a batch
            JumboLog.log(new JumboLog.LogMessage("JumboSync", "sync init"));

            // On failure the loop exits without removing the batch, so those entries stay queued
            // for the next sync.
            if (!uploadBatch(batch)) {
                JumboLog.log(new JumboLog.LogMessage("JumboSync", "sync failed"));
                break;
            }

            JumboLog.log(new JumboLog.LogMessage("JumboSync", "sync successful"));

            // delete the sent batch from queue and fetch the next
            queue.removeBatch(batch);
            // The sent batch is removed before the next fetch, so entries are deleted only after
            // the server has accepted them.
            batch = queue.fetchBatch(20);
        }

        // check if it the batch is null because of an empty cache
        if (ListUtils.isNullOrEmpty(batch)) {
            // After a failed upload the batch still holds unsent entries, so this line logs only
            // when the loop ended on an empty fetch.
            DebugLogger.logInfo("jumbo_testing", "cache is now empty");
        }

        lastSyncTime = System.currentTimeMillis();
        return isSuccessful;
    }

    private QueueProvider<Payload> getQueueProvider() {
        return JumboCacheFactory.getInstance();
    }

}
