/*
 * Scheduled job that drains the persisted Jumbo event queue synchronously on the job's worker
 * thread: it takes the batches not already in flight from JumboManager, posts each one, and lets
 * JumboUploadTask.handleResponse drop the events that were sent or release failed ones for a later
 * flush.
 */
package com.zomato.commons.logging.jumbo;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.SimpleJobService;
import com.zomato.commons.logging.CrashReporter;

import java.util.List;

import okhttp3.Response;

import org.json.JSONArray;

public class JumboDataSyncJobService extends SimpleJobService {

    public static final String TAG = "JumboDataSyncJobService";

    @Override
    public int onRunJob(JobParameters job) {
        try {
            List<JSONArray> pendingEventsList = JumboManager.getPendingBatches();
            for (JSONArray pendingEvents : pendingEventsList) {
                Response response = JumboUploadTask.postEvents(pendingEvents);
                JumboUploadTask.handleResponse(response, pendingEvents);
            }
        }catch (Exception e) {
            // An exception stops the loop, so batches after the failing one are not posted until
            // the job runs again.
            CrashReporter.logThrowable(e);
            CrashReporter.logCustomEvent("Exception in Syncing Jumbo Node");
            // retry the job later
            return 1;
        }
        // job finished successfully
        return 0;
    }
}
