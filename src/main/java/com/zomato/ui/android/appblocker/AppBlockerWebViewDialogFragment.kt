/*
 * Full-screen dialog that loads a URL from its arguments into a web view and treats link taps as
 * commands rather than navigation. onCreate reads the "url" argument and onCreateView inflates the
 * layout. onActivityCreated then binds the views, installs the delegate and loads, so setupViews
 * must run before the web view or overlay is touched. Links that NetworkUtils.isAppUrl accepts are
 * parsed for query parameters that log out, dismiss, open an external page or load a new landing
 * page, and mailto links open an email composer. An overlay holder shows progress, or a no-content
 * state whose retry reloads the current URL.
 */
package com.zomato.ui.android.appblocker

import android.graphics.Bitmap
import android.net.MailTo
import android.net.Uri
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView

import com.zomato.commons.analytics.SessionManager
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.network2.NetworkUtils
import com.zomato.ui.android.EmptyStates.EmptyStateHolder
import com.zomato.ui.android.ResourceIds
import com.zomato.ui.android.styling.EmailLauncher
import com.zomato.ui.android.webviewhelpers.BaseWebView
import com.zomato.ui.android.webviewhelpers.WebViewDelegate
import com.zomato.zdatakit.interfaces.ViewListener
import com.zomato.zdatakit.util.CommonUtils

class AppBlockerWebViewDialogFragment : DialogFragment() {

    /**
     * Name of the query parameter that selects an action; only a case-insensitive match with
     * logoutAction is acted on.
     */
    val actionParam = "action"
    val logoutAction = "logout"
    private val deeplinkAction = "deeplink"
    private lateinit var webView: BaseWebView
    private lateinit var overlayViewHolder: EmptyStateHolder

    private var rootView: View? = null
    var listener: AppBlockerCallbacks.Listener? = null
    /**
     * Current target URL: starts empty so onCreate fills it from the arguments, and landing-page
     * links later replace it.
     */
    private var url: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (TextUtils.isEmpty(url)) {
            url = arguments?.getString("url")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(ResourceIds.Layout.fragment_webiew_app_blocker, container, false)
        return rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Makes the dialog window fill the screen in both dimensions.
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        // Must come before the next two calls, which use the webView and overlayViewHolder
        // assigned here.
        setupViews()

        webView.setWebViewDelegate(createWebViewDelegate())

        loadContent()
    }

    private fun loadContent() {
        // A null or empty URL shows the no-content overlay instead of loading, and the listener is
        // told only of URLs that are actually loaded.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url!!)
            listener?.onUrlChanged(url)
        } else {
            showEmptyOverlay()
        }
    }

    private fun showEmptyOverlay() {
        // Passes true as the error flag so the overlay shows even though the empty URL fails the
        // app-URL check.
        updateOverlayVisibility("", true)
    }

    private fun createWebViewDelegate(): WebViewDelegate {
        return object : WebViewDelegate() {

            /**
             * Set by an error and cleared at each page start, so onPageFinished keeps the error
             * overlay up instead of hiding it.
             */
            private var hasError = false

            override fun onPageStarted(webView: WebView?, url: String?, favicon: Bitmap?) {
                overlayViewHolder.setRootVisible(true)
                overlayViewHolder.setNoContentVisible(false)
                overlayViewHolder.setProgressVisible(true)
                hasError = false
            }

            override fun onPageFinished(webView: WebView?, url: String?) {
                if (!hasError) {
                    overlayViewHolder.setRootVisible(false)
                }
            }

            override fun onReceivedError(errorCode: Int, description: CharSequence?, failingUrl: String?, extra: String?) {
                hasError = true
                updateOverlayVisibility(failingUrl, false)
            }

            /**
             * Returns true for every URL, so the web view never navigates by itself; only app URLs
             * and mailto links cause any action.
             */
            override fun shouldOverrideUrl(webView: WebView?, url: String?): Boolean {
                val uri = Uri.parse(url)
                if (NetworkUtils.isAppUrl(url)) {
                    // Act on the url query params: action, dismiss, external_page, landing_page
                    val action = uri?.getQueryParameter(actionParam)
                    if (logoutAction.equals(action, ignoreCase = true)) {
                        logoutAndDismissFragment()
                    }
                    // Runs whatever the action is, so dismiss=true closes the dialog on any app
                    // URL.
                    handleDismissQuery(uri)
                    // external_page wins: for "?external_page=X&landing_page=Y", X is opened
                    // outside and Y is ignored.
                    if (hasExternalPageUri(uri)) {
                        val activity = activity
                        if (activity != null) {
                            CommonUtils.openUrlWithExtras(activity, getExternalPageUri(uri), null)
                        }
                    } else {
                        val landingPage = getLandingPageUri(uri)
                        if (!TextUtils.isEmpty(landingPage)) {
                            // Storing the landing page means the overlay's retry reloads it rather
                            // than the first URL.
                            this@AppBlockerWebViewDialogFragment.url = landingPage
                            loadContent()
                        }
                    }
                } else if (isMailtoUrl(url)) {
                    val mailTo = MailTo.parse(url)
                    var to: String? = ""
                    if (mailTo != null) {
                        to = mailTo.to
                    }
                    // mailto links without a recipient are ignored.
                    if (!TextUtils.isEmpty(to)) {
                        EmailLauncher.launch(
                            activity, arrayOf(to), "", "",
                            ResourceHelper.getString(ResourceIds.Strings.ui_kit_send_mail), 1500
                        )
                    }
                }

                return true
            }
        }
    }

    /**
     * Shows the no-content state only for a failing app URL or when isSdkError is true; errors for
     * other URLs leave the overlay unchanged.
     */
    private fun updateOverlayVisibility(failingUrl: String?, isSdkError: Boolean) {
        if (NetworkUtils.isAppUrl(failingUrl) || isSdkError) {
            overlayViewHolder.setRootVisible(true)
            overlayViewHolder.setProgressVisible(false)
            overlayViewHolder.setNoContentVisible(true)
        }
    }

    private fun isMailtoUrl(url: String?): Boolean {
        return url != null && url.startsWith("mailto:")
    }

    private fun hasExternalPageUri(uri: Uri?): Boolean {
        return !TextUtils.isEmpty(getExternalPageUri(uri))
    }

    private fun getExternalPageUri(uri: Uri?): String? {
        return uri?.getQueryParameter("external_page")
    }

    private fun handleDismissQuery(uri: Uri?) {
        // A missing parameter or null uri gives false; under Uri.getBooleanQueryParameter, any
        // value other than "false" or "0" counts as true.
        val dismissQueryPresentAndTrue = uri?.getBooleanQueryParameter("dismiss", false) ?: false
        if (dismissQueryPresentAndTrue) {
            dismissWithListener()
        }
    }

    private fun dismissWithListener() {
        dismiss()
        listener?.onDismiss()
    }

    private fun logoutAndDismissFragment() {
        dismissWithListener()
        SessionManager.getInstance().bindActivity(activity)
    }

    private fun getLandingPageUri(uri: Uri?): String? {
        return uri?.getQueryParameter("landing_page")
    }

    private fun setupViews() {
        // The layout must hold a BaseWebView under this id, or the cast throws.
        webView = rootView?.findViewById<View>(ResourceIds.Id.webview_app_blocker) as BaseWebView
        overlayViewHolder = EmptyStateHolder(rootView?.findViewById(ResourceIds.Id.item_overlay))
        // Retry reloads whatever url holds now, including a landing page set by an earlier link.
        overlayViewHolder.setRefreshListener(object : ViewListener {
            override fun onViewClicked(view: View?) {
                loadContent()
            }
        })
    }

    companion object {

        private const val TAG = "AppBlockerWebViewDialogFragment"
    }
}
