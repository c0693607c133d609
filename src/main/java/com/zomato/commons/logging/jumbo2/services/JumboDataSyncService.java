/*
 * Runs a jumbo event sync as a scheduled job and turns its boolean outcome into the job's int
 * result: 0 on success, 1 on failure. The handler it supplies is taken from the shared sync
 * singleton's thread.
 */
package com.zomato.commons.logging.jumbo2.services;

import android.os.Handler;

import com.firebase.jobdispatcher.JobParameters;
import com.zomato.commons.logging.DebugLogger;
import com.zomato.commons.logging.jumbo2.JumboSync;

/**
 * Job Service Implementation for syncing of jumbo events
 */
public class JumboDataSyncService extends HandlerJobService {

  public static final String TAG = "JumboDataSyncService";

  @Override
  public int jobResult(JobParameters job) {

    DebugLogger.logInfo("jumbo_testing", "running jumbo data sync service");
    // The sync runs inline here, and its result alone decides which code is returned.
    boolean syncSuccess = JumboSync.getInstance().sync();
    if (syncSuccess) {
      DebugLogger.logInfo("jumbo_testing", "on sync completed in JumboDataSyncService");
      return 0;
    } else {
      DebugLogger.logInfo("jumbo_testing", "on sync failed in JumboDataSyncService");
      return 1;
    }
  }

  @Override
  public Handler handler() {
    // Ties this service to the same thread that the JumboSync singleton uses for syncing.
    return JumboSync.getInstance().getSyncThread().getHandler();
  }
}
