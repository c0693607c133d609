/*
 * Shows a full-screen image alert that follows a deep link when tapped and may or may not be
 * closable. newInstance stores the image, the deep link and the cancelable flag in arguments.
 * onViewCreated reads them back, and bindAlert wires up the image load, the close icon and the
 * click routing. A companion flag records whether an alert is on screen: onStart sets it, and the
 * close icon, cancelable taps and onDestroyView clear it, so callers can check isShowing before
 * showing another alert.
 */
package com.torralix.order.appalert

import android.content.DialogInterface
import android.graphics.Bitmap
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.torralix.order.R
import com.torralix.order.analytics.AnalyticsTracker
import com.torralix.order.routers.DeepLinkRoutes
import com.zomato.imageloading.ImageLoader
import com.zomato.ui.lib.atom.ZProgressBar
import com.zomato.ui.lib.atom.ZRoundedImageView

class AppFullPageAlertFragment : DialogFragment(), ImageLoader.ViewCallback {

    companion object {
        /**
         * Kept in the companion, so it is one flag shared by every instance, not one per dialog.
         */
        private var showing = false
        fun setShowing(showing: Boolean) {
            this.showing = showing
        }

        fun isShowing(): Boolean {
            return showing
        }

        fun newInstance(
            image: String,
            deepLink: String,
            isCancelable: Boolean
        ): AppFullPageAlertFragment {

            return AppFullPageAlertFragment().apply {
                arguments = Bundle().apply {
                    putString("ALERT_IMAGE", image)
                    putString("ALERT_DEEP_LINK", deepLink)
                    putBoolean("ALERT_IS_CANCELABLE", isCancelable)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_app_alert, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Set on start rather than at construction, so the flag turns true only once the dialog is
        // actually being shown.
        showing = true

        // Forces the dialog window to fill both the screen's width and height.
        dialog?.window?.let {
            it.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These casts assume the fragment was built by newInstance, and a missing argument makes
        // the cast throw.
        val urlToLoad = arguments?.getString("ALERT_IMAGE") as String
        val deepLink = arguments?.getString("ALERT_DEEP_LINK") as String
        val isCancelable = arguments?.getBoolean("ALERT_IS_CANCELABLE") as Boolean
        bindAlert(view, urlToLoad, deepLink, isCancelable)
        AnalyticsTracker.trackClosableEvent(
            "fw_app_blocker_shown",
            arguments?.getBoolean("ALERT_IS_CANCELABLE") ?: false
        )
    }

    private fun bindAlert(view: View, urlToLoad: String, deepLink: String, isCancelable: Boolean) {
        ImageLoader.loadUrl(
            view!!.findViewById<ZRoundedImageView>(R.id.alert_image),
            view!!.findViewById<ZProgressBar>(R.id.image_loading_progress),
            urlToLoad,
            0,
            null,
            R.drawable.ic_bg,
            R.drawable.ic_bg
        )

        view!!.findViewById<View>(R.id.close_alert_icon).setOnClickListener {
            showing = false
            dismiss()
        }

        // A tap anywhere on the root logs the click and always follows the deep link. Only a
        // cancelable alert also dismisses itself, so a non-cancelable one stays open.
        view.setOnClickListener {
            AnalyticsTracker.trackClosableEvent(
                "app_blocker_clicked",
                isCancelable
            )
            if (isCancelable) {
                dismiss()
                showing = false
            }
            DeepLinkRoutes.resolver.route(context, deepLink)
        }

        // Cancelable alerts show the close icon and allow back dismissal, while others hide the
        // icon and block it.
        if (isCancelable) {
            view!!.findViewById<View>(R.id.close_alert_icon)
                .visibility = View.VISIBLE
            setCancelable(true)
        } else {
            view!!.findViewById<View>(R.id.close_alert_icon).visibility = View.GONE
            setCancelable(false)
        }

    }

    /**
     * Logged on every dismissal before the base class finishes closing the dialog.
     */
    override fun onDismiss(dialog: DialogInterface?) {
        val isCancelable = arguments?.getBoolean("ALERT_IS_CANCELABLE") ?: false
        AnalyticsTracker.trackClosableEvent("fw_app_blocker_dismissed", isCancelable)
        super.onDismiss(dialog)
    }

    override fun onLoadSuccess(view: View?, bitmap: Bitmap?) {
        view!!.findViewById<View>(R.id.image_loading_progress).visibility =
            View.GONE
        view!!.findViewById<View>(R.id.alert_image).visibility = View.VISIBLE
        view!!.findViewById<ZRoundedImageView>(R.id.alert_image)
            .setImageBitmap(bitmap)
    }

    override fun onLoadFailed(view: View?) {

    }

    /**
     * Loading shows the spinner and hides the image, and onLoadSuccess reverses this and sets the
     * bitmap.
     */
    override fun onLoadStart(view: View?) {
        view!!.findViewById<View>(R.id.image_loading_progress).visibility =
            View.VISIBLE
        view!!.findViewById<View>(R.id.alert_image).visibility = View.GONE
    }

    override fun onDestroyView() {
        showing = false
        super.onDestroyView()
    }


}
