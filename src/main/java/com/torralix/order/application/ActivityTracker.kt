/*
 * Keeps a weak handle on the activity currently in the foreground: a registered instance sets the
 * shared companion field on resume and empties it on pause. Any code reads the field through
 * currentActivity without keeping the activity alive.
 */
package com.torralix.order.application

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

class ActivityTracker : Application.ActivityLifecycleCallbacks {
    override fun onActivityPaused(activity: Activity?) {
        // Clears the referent, so currentActivity reads null between a pause and the next resume.
        currentActivityRef?.clear()
    }

    override fun onActivityResumed(activity: Activity?) {
        currentActivityRef = WeakReference(activity)
    }

    override fun onActivityCreated(activity: Activity?, savedInstanceState: Bundle?) {
    }

    override fun onActivityDestroyed(activity: Activity?) {
    }

    override fun onActivitySaveInstanceState(activity: Activity?, outState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity?) {
    }

    override fun onActivityStopped(activity: Activity?) {
    }


    companion object {
        private var currentActivityRef: WeakReference<Activity>? = null
        val currentActivity get() = currentActivityRef?.get()
    }
}
