// Stand-in for firebase-jobdispatcher's JobService, which is not served here. There is no dispatcher:
// starting the service (Context.startService) runs the job at once on the main looper; a job finished
// with needsReschedule runs again after RETRY_DELAY_MS, otherwise the service stops.
package com.firebase.jobdispatcher;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public abstract class JobService extends Service {
    public static final long RETRY_DELAY_MS = 30_000L;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<JobParameters, Integer> running = new HashMap<>();

    public abstract boolean onStartJob(JobParameters job);

    public abstract boolean onStopJob(JobParameters job);

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        final Bundle extras = intent != null && intent.getExtras() != null ? intent.getExtras() : new Bundle();
        final String tag = intent != null && intent.getAction() != null ? intent.getAction() : getClass().getName();
        final JobParameters job = new JobParameters() {
            @Override public String getTag() { return tag; }
            @Override public Bundle getExtras() { return extras; }
        };
        mainHandler.post(new Runnable() {
            @Override public void run() { startJob(job, startId); }
        });
        return START_NOT_STICKY;
    }

    private void startJob(JobParameters job, int startId) {
        synchronized (running) {
            running.put(job, startId);
        }
        if (!onStartJob(job)) {
            jobFinished(job, false);
        }
    }

    public final void jobFinished(final JobParameters job, boolean needsReschedule) {
        final Integer startId;
        synchronized (running) {
            startId = running.remove(job);
        }
        if (startId == null) return;
        if (needsReschedule) {
            mainHandler.postDelayed(new Runnable() {
                @Override public void run() { startJob(job, startId); }
            }, RETRY_DELAY_MS);
        } else {
            stopSelf(startId);
        }
    }

    @Override
    public void onDestroy() {
        mainHandler.removeCallbacksAndMessages(null);
        synchronized (running) {
            for (JobParameters job : running.keySet()) onStopJob(job);
            running.clear();
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
