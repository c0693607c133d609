/*
 * Builds a spotlight walkthrough over an activity and hands it to SpotlightView. attach stores the
 * activity and the config, the with-methods store options, and addStep queues targets in order.
 * show then creates the view, passes it the config, steps and listeners, and adds it to the
 * window's decor view. The view later calls removeViewFromActivity, which detaches it.
 */
package com.zomato.ui.android.tour

import android.app.Activity
import android.support.annotation.DrawableRes
import android.view.View
import android.view.ViewGroup
import com.zomato.commons.logging.CrashReporter
import com.zomato.ui.android.ResourceIds
import com.zomato.ui.android.styling.ViewUtils
import com.zomato.ui.android.tour.target.ViewTarget
import com.zomato.ui.android.tour.model.SpotlightConfig
import com.zomato.ui.android.tour.model.TourLayer
import com.zomato.ui.android.tour.model.TourStep
import java.lang.ref.WeakReference
import java.util.LinkedList
import java.util.Queue

class SpotlightTour {

    private val list: Queue<TourStep> by lazy { LinkedList<TourStep>() }

    /**
     * Held weakly so the tour does not keep the activity alive; without attach, show finds no
     * activity and returns false.
     */
    private var activityRef = WeakReference<Activity>(null)

    private var hasButton: Boolean = false

    @DrawableRes
    private var buttonIconRes: Int = 0

    private var buttonText = ""

    private var skipListener: (id: Int) -> Unit = {}

    private var nextListener: (id: Int, tourLayer: TourLayer) -> Unit = { _, _ -> }

    private var finishListener: () -> Unit = {}

    private lateinit var spotlightConfig: SpotlightConfig

    private lateinit var spotlightView: SpotlightView

    fun attach(activity: Activity, spotlightConfig: SpotlightConfig = SpotlightConfig()): SpotlightTour {
        activityRef = WeakReference(activity)
        // Copies the config with the current status bar height filled in, leaving the caller's
        // instance unchanged.
        this.spotlightConfig = spotlightConfig.copy(statusBarHeight = ViewUtils.getStatusBarHeight())
        return this
    }

    fun withButton(@DrawableRes iconRes: Int, buttonText: String): SpotlightTour {
        hasButton = true
        buttonIconRes = iconRes
        this.buttonText = buttonText
        return this
    }

    fun addStep(view: View, title: String, subtitle: String): SpotlightTour {
        list.add(TourStep(
                ViewTarget(view),
                title,
                subtitle,
                ResourceIds.StringIds.next)
        )
        return this
    }

    fun withSkipListener(listener: (id: Int) -> Unit): SpotlightTour {
        skipListener = listener
        return this
    }

    fun withFinishListener(listener: () -> Unit): SpotlightTour {
        finishListener = listener
        return this
    }

    fun show(): Boolean {
        if (list.isNotEmpty()) {
            // Only the last step's color is changed, to the done string id.
            list.last().color = ResourceIds.StringIds.done
        }
        val activity = activityRef.get()
        if (activity != null) {
            list.forEach {
                val location = intArrayOf(0, 0)
                // A null target view also leaves the location at (0, 0), so it aborts the tour
                // too.
                it.target.view?.getLocationInWindow(location)
                // A target that is not laid out yet reports (0, 0); the tour is not started then
                if (location[0] == 0 && location[1] == 0) {
                    CrashReporter.logCustomEvent("Tour_Location_In_Window_0,0")
                    // One such target stops the whole tour before any view is created, so nothing
                    // is added to the window.
                    return false
                }
            }
            spotlightView = SpotlightView(activity)
            if (hasButton) {
                spotlightView.setIntroButton(buttonIconRes, buttonText)
            }
            spotlightView.start(spotlightConfig, list)
            spotlightView.nextListener = nextListener
            spotlightView.skipListener = skipListener
            spotlightView.finishListener = finishListener
            // Lets the view detach itself from the decor view and clear the activity reference.
            spotlightView.removeViewFromActivity = ::removeViewFromActivity
            activity.window?.decorView?.let {
                if (it is ViewGroup) {
                    it.addView(spotlightView)
                    spotlightView.show()
                    // Returns true only when the decor view is a ViewGroup; otherwise the built
                    // view is never added and false falls through.
                    return true
                }
            }
        }
        return false
    }

    /**
     * If show never created spotlightView, reaching removeView throws
     * UninitializedPropertyAccessException.
     */
    fun removeViewFromActivity() {
        activityRef.get()?.window?.decorView?.let {
            if (it is ViewGroup) {
                it.removeView(spotlightView)
            }
        }
        // After clearing, show returns false until attach is called again.
        activityRef.clear()
    }
}
