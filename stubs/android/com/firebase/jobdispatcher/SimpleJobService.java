// Stand-in for firebase-jobdispatcher's SimpleJobService, which is not served here: runs onRunJob on a
// background thread and finishes the job with the result (RESULT_FAIL_RETRY asks for another run).
package com.firebase.jobdispatcher;

public abstract class SimpleJobService extends JobService {
    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_FAIL_RETRY = 1;
    public static final int RESULT_FAIL_NORETRY = 2;

    public abstract int onRunJob(JobParameters job);

    @Override
    public boolean onStartJob(final JobParameters job) {
        new Thread(new Runnable() {
            @Override public void run() {
                jobFinished(job, onRunJob(job) == RESULT_FAIL_RETRY);
            }
        }, "SimpleJobService").start();
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters job) {
        return false;
    }
}
