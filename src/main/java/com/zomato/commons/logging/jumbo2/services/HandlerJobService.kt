package com.zomato.commons.logging.jumbo2.services

import android.os.Handler
import android.support.v4.util.SimpleArrayMap
import com.firebase.jobdispatcher.JobService
import com.firebase.jobdispatcher.JobParameters

abstract class HandlerJobService : JobService() {

    private val pendingRunnables = SimpleArrayMap<JobParameters, Runnable>()

    /**
     * Returns true because the work goes on in handler(); the runnable is stored first so onStopJob can
     * cancel it before it runs.
     */
    override fun onStartJob(job: JobParameters?): Boolean {
        val runnable = object : Runnable {
            override fun run() {
                val result = jobResult(job)
                // a result of 1 asks for the job to be rescheduled
                finishJob(job, result == 1)
            }
        }

        synchronized(pendingRunnables) {
            pendingRunnables.put(job, runnable)
        }
        handler().post(runnable)
        return true
    }

    /**
     * Returns true only if the job was still pending and its runnable was taken off the handler.
     */
    override fun onStopJob(job: JobParameters?): Boolean {
        val pending: Runnable?
        synchronized(pendingRunnables) {
            pending = pendingRunnables.remove(job)
        }
        if (pending != null) {
            handler().removeCallbacks(pending)
            return true
        }
        return false
    }

    /**
     * The entry is removed before reporting, so a late onStopJob call finds nothing to cancel; a null job
     * is never reported.
     */
    private fun finishJob(job: JobParameters?, reschedule: Boolean) {
        synchronized(pendingRunnables) {
            pendingRunnables.remove(job)
        }
        if (job != null) {
            jobFinished(job, reschedule)
        }
    }

    abstract fun jobResult(job: JobParameters?): Int

    abstract fun handler(): Handler
}
