/*
 * Shows a web page with a toolbar title, both taken from intent extras that start() puts in. A
 * WebViewClient turns page events into overlay states: page start shows progress, an error shows a
 * no-content overlay, and page finish hides it. Each state is a new NitroOverlayData posted to
 * overlayData, which the layout binding displays. Every overlay's refresh action reloads the
 * original URL from the intent.
 */
package com.torralix.order.webview

import android.app.Activity
import android.arch.lifecycle.MutableLiveData
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.torralix.order.R
import com.torralix.order.application.FWApp
import com.torralix.order.databinding.FwWebViewActivityBinding
import com.zomato.commons.network2.NetworkUtils
import com.zomato.ui.android.baseClasses.ZToolBarActivity
import com.zomato.ui.android.overlay.NitroOverlayData
import com.zomato.zdatakit.interfaces.ViewListener

class FWWebViewActivity : ZToolBarActivity() {

    /**
     * Bound to the layout in onCreate; a new object replaces the whole overlay state each time.
     */
    private val overlayData: MutableLiveData<NitroOverlayData> = MutableLiveData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = FwWebViewActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        showTitle(intent.getStringExtra(TITLE_BUNDLE_KEY) ?: "")
        // Without a lifecycle owner the binding would not observe overlayData, so overlay changes
        // would never reach the view.
        binding.setLifecycleOwner(this)
        binding.overlayData = overlayData
        findViewById<WebView>(R.id.web_view).webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                hideOverlay()
            }

            // This overload is also called for failed sub-resources of a page, not only the main
            // document, so any such failure shows the overlay.
            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                showNoInternetOverlay()
            }


            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                showProgressOverlay()
            }
        }
        // A missing URL extra loads an empty string.
        findViewById<WebView>(R.id.web_view).loadUrl(intent.getStringExtra(URL_BUNDLE_KEY) ?: "")
    }

    private fun showProgressOverlay() {
        val data = NitroOverlayData()
        data.refreshListener = object : ViewListener {
            override fun onViewClicked(v: View?) {
                reloadPage()
            }
        }
        data.visibility = 2
        data.progressBarType = 1
        overlayData.value = data
    }

    private fun showNoInternetOverlay() {
        val data = NitroOverlayData()
        data.refreshListener = object : ViewListener {
            override fun onViewClicked(v: View?) {
                reloadPage()
            }
        }
        data.visibility = 1
        // Picks 1 when the device has a connection and 0 otherwise, so the overlay can tell a page
        // error from being offline.
        data.noContentType = if (NetworkUtils.isConnected(FWApp.appContext)) 1 else 0
        overlayData.value = data
    }

    private fun hideOverlay() {
        // Even the hidden state carries a refresh listener, like the other two states.
        val data = NitroOverlayData()
        data.refreshListener = object : ViewListener {
            override fun onViewClicked(v: View?) {
                reloadPage()
            }
        }
        data.visibility = 0
        overlayData.value = data
    }

    /**
     * Loads the URL from the intent, not the current page, so pages reached by links inside the
     * view are left behind on retry.
     */
    private fun reloadPage() {
        findViewById<WebView>(R.id.web_view).loadUrl(intent.getStringExtra(URL_BUNDLE_KEY) ?: "")
    }

    companion object {
        private const val URL_BUNDLE_KEY = "URL_BUNDLE_KEY"
        private const val TITLE_BUNDLE_KEY = "TITLE_BUNDLE_KEY"
        /**
         * Does nothing when activity is null. Without a title the toolbar shows an empty string.
         */
        fun start(activity: Activity?, url: String, title: String = "") {
            activity?.let {
                val intent = Intent(activity, FWWebViewActivity::class.java)
                intent.putExtra(URL_BUNDLE_KEY, url)
                intent.putExtra(TITLE_BUNDLE_KEY, title)
                activity.startActivity(intent)
            }
        }
    }
}
