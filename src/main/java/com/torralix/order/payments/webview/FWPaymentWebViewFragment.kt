/*
 * Runs a payment checkout page in a WebView and turns the redirect to the response URL into an
 * activity result. onActivityCreated enables JavaScript and DOM storage, installs
 * PaymentWebViewClient and loads the checkout URL. The client shows the loading overlay on each
 * page start and hides it when the page finishes. When a navigation URL starts with responseUrl,
 * onBankSelected reads its status, message and desc query parameters and finishes the activity. A
 * main-frame load error also finishes the activity, through onLoadFailure.
 */
package com.torralix.order.payments.webview

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.torralix.order.R
import com.zomato.commons.logging.CrashReporter
import com.zomato.library.payments.webview.PaymentWebviewCallback
import com.zomato.ui.android.baseClasses.BaseFragment
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.android.overlay.NitroOverlayData
import java.net.URLDecoder

class FWPaymentWebViewFragment : BaseFragment(), PaymentWebviewCallback {


    /**
     * Read lazily from the arguments that newInstance sets; a missing bundle or key yields an
     * empty string.
     */
    private val checkOutUrl: String by lazy { arguments?.getString(FWPaymentWebViewActivity.PAYMENT_CHECK_OUT_URL_BUNDLE_KEY, "") ?: "" }
    private val responseUrl: String by lazy { arguments?.getString(FWPaymentWebViewActivity.RESPONSE_URL_BUNDLE_KEY, "") ?: "" }
    /**
     * Set to true by onBankSelected once a non-blank status parameter is seen; the client then
     * overwrites it with that method's return value.
     */
    private var statusReceived = false
    /**
     * Assigned in onViewCreated, so it must not be touched before then.
     */
    private lateinit var webView: WebView
    private lateinit var nitroOverlay: NitroOverlay<NitroOverlayData>

    companion object {
        fun newInstance(checkOutUrl: String, responseUrl: String): FWPaymentWebViewFragment {
            val fragment = FWPaymentWebViewFragment()
            val bundle = Bundle()
            bundle.putString(FWPaymentWebViewActivity.PAYMENT_CHECK_OUT_URL_BUNDLE_KEY, checkOutUrl)
            bundle.putString(FWPaymentWebViewActivity.RESPONSE_URL_BUNDLE_KEY, responseUrl)
            fragment.arguments = bundle
            return fragment
        }
    }



    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fw_payment_fragment, container, false)
    }

    override fun logUrlFlow() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        webView = view.findViewById(R.id.web_view)
        nitroOverlay = view.findViewById(R.id.overlay)
    }

    /**
     * Runs after onViewCreated, so both lateinit views are already assigned when the WebView is
     * configured and the overlay is shown.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = PaymentWebViewClient()

        showLoadingOverlay()

        webView.loadUrl(checkOutUrl)
    }

    override fun onPageStarted(url: String?) {

    }

    /**
     * Returns true only when this or an earlier call saw a non-blank status, which tells the
     * client to stop the WebView from loading the URL. Example: "?status=SUCCESS" finishes with
     * 999 and returns true. "?status=failed&message=x" finishes with 997, extras message=x and
     * desc empty, and returns true. "?status=" still finishes with 997 but returns false on a
     * first call. A URL with no status parameter does nothing.
     */
    override fun onBankSelected(url: String?): Boolean {
        var success = false
        if (url != null) {
            val uri = Uri.parse(url)
            var status: String? = ""
            var message: String? = ""
            var desc: String = ""
            if (uri.getQueryParameter("status") != null) {
                if (uri.getQueryParameter("status")!!.trim().isNotEmpty()) {
                    status = uri.getQueryParameter("status")
                    statusReceived = true
                    success = true
                }
            }
            if (uri.getQueryParameter("status") != null) {
                success = true
            }
            if (uri.getQueryParameter("message") != null) {
                message = uri.getQueryParameter("message")
            }
            if (uri.getQueryParameter("desc") != null) {
                desc = uri.getQueryParameter("desc") ?: ""
            }
            // The comparison ignores case, so "SUCCESS" or "Success" also finish with the success
            // result.
            if (status != null && status.equals("success", ignoreCase = true)) {
                finishWithSuccess()
            } else if (success) {
                // The non-success result and the finish run inside a try, so an exception is
                // logged through CrashReporter instead of being thrown back into the WebView
                // client.
                try {
                    val i = Intent()
                    i.putExtra("message", message)
                    i.putExtra("desc", desc)
                    activity?.setResult(997, i)
                    activity?.finish()
                } catch (e: Exception) {
                    CrashReporter.logThrowable(e)
                }

            }
            return statusReceived
        }

        return false
    }

    override fun onLoadSuccess() {

    }

    override fun onLoadFailure() {
        activity?.finish()
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }


    inner class PaymentWebViewClient : WebViewClient() {

        /**
         * Only URLs starting with responseUrl are inspected, and an empty responseUrl matches
         * every URL. Returning false lets the WebView load the URL itself.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            val url = request?.url?.toString()

            if (url != null && url.startsWith(responseUrl)) {
                // Stores the method's return value over the field, so a URL without a non-blank
                // status resets it to whatever the method returned.
                statusReceived = onBankSelected(url)

                if (statusReceived) {
                    return true
                }
            }

            return false
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // Runs on every page start, so each redirect during checkout shows the overlay again
            // until onPageFinished hides it.
            showLoadingOverlay()
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            onLoadSuccess()
            hideLoadingOverlay()
        }

        /**
         * A main-frame error ends the activity without setResult, so the caller gets
         * RESULT_CANCELED.
         */
        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            if (request?.isForMainFrame == true) {
                this@FWPaymentWebViewFragment.onLoadFailure()
            }
            super.onReceivedError(view, request, error)
        }
    }

    /**
     * The success result code 999 is set without any extras, unlike the non-success path.
     */
    private fun finishWithSuccess() {
        activity?.setResult(999)
        activity?.finish()
    }

    /**
     * Each call replaces the overlay's item with a fresh NitroOverlayData rather than changing the
     * one already shown.
     */
    private fun showLoadingOverlay() {
        val nitroOverlayData = NitroOverlayData()
        nitroOverlayData.visibility = 2
        nitroOverlayData.progressBarType = 1
        nitroOverlay.setItem(nitroOverlayData)
    }

    /**
     * Only visibility is set here, so the new item keeps the default progress bar type.
     */
    private fun hideLoadingOverlay() {
        val nitroOverlayData = NitroOverlayData()
        nitroOverlayData.visibility = 0
        nitroOverlay.setItem(nitroOverlayData)
    }
}
