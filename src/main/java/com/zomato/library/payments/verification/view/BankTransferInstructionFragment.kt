/*
 * Shows a transfer-instruction web page inside a fragment and covers it with an overlay until the
 * page finishes loading. The page address travels as an InstructionModel stored in the fragment
 * arguments by newInstance under "init_model", and setupWebView reads it back under the same key.
 * onViewCreated sets the overlay item before the web view starts loading, and the client's
 * onPageFinished replaces that item with the finished state. Links open inside the same web view,
 * and HTTP authentication requests are refused.
 */
package com.zomato.library.payments.verification.view

import android.graphics.Bitmap
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.HttpAuthHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.zomato.ui.android.R
import com.zomato.ui.android.Wrapper.ObservableWebView
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.android.overlay.NitroOverlayData
import com.zomato.ui.android.webviewhelpers.WebViewHelpers
import java.io.Serializable

class BankTransferInstructionFragment : Fragment() {

    /**
     * Assigned in onCreateView, so onViewCreated and both overlay helpers may only run after it.
     */
    private lateinit var fragmentView: View

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        fragmentView = inflater.inflate(R.layout.layout_webview, container, false)
        return fragmentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        showOverlay()
        setupWebView()
    }

    private fun setupWebView() {
        val webView = fragmentView.findViewById<ObservableWebView>(R.id.web_view)
        WebViewHelpers.configure(webView)
        // The as? cast gives null when the arguments are absent or hold another type, so url can
        // be null here.
        val instructionIM = arguments?.getSerializable("init_model") as? InstructionModel
        val url = instructionIM?.url
        webView.loadUrl(url)
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                // Runs for every page that finishes, so each later navigation also sets the
                // overlay item again.
                hideOverlay()
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {}

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // Returning false lets this web view load the link itself instead of handing it to
                // another app.
                return false
            }

            override fun onReceivedHttpAuthRequest(
                view: WebView,
                handler: HttpAuthHandler,
                host: String,
                realm: String
            ) {
                // Cancelling sends no credentials, so pages that need HTTP authentication do not
                // load here.
                handler.cancel()
            }
        }
    }

    /**
     * Differs from hideOverlay only in the visibility value; each builds fresh data, and ?. skips
     * the call when the layout has no overlay view.
     */
    private fun showOverlay() {
        val overlayData = NitroOverlayData()
        overlayData.visibility = 2

        val overlay = fragmentView.findViewById<NitroOverlay<NitroOverlayData>>(R.id.web_view_overlay)
        overlay?.setItem(overlayData)
    }

    private fun hideOverlay() {
        val overlayData = NitroOverlayData()
        overlayData.visibility = 0

        val overlay = fragmentView.findViewById<NitroOverlay<NitroOverlayData>>(R.id.web_view_overlay)
        overlay?.setItem(overlayData)
    }

    /**
     * Serializable so newInstance can put it in a Bundle with putSerializable.
     */
    class InstructionModel(val url: String) : Serializable

    companion object Factory {

        fun newInstance(instructionIM: InstructionModel): BankTransferInstructionFragment {
            val fragment = BankTransferInstructionFragment()
            val args = Bundle()
            // The key must match the one setupWebView reads, or url becomes null.
            args.putSerializable("init_model", instructionIM)
            fragment.arguments = args
            return fragment
        }
    }
}
