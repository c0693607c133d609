package com.zomato.ui.android.webviewhelpers;

import android.graphics.Bitmap;
import android.webkit.WebView;

/**
 * What a {@link BaseWebView}'s owner is told of its page loads; each hook does nothing unless
 * overridden.
 */
public abstract class WebViewDelegate {

    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
    }

    public void onPageFinished(WebView webView, String url) {
    }

    /** A failed load of the url; extra is the error's detail, when there is one. */
    public void onReceivedError(int errorCode, CharSequence description, String failingUrl, String extra) {
    }

    /** True keeps the web view from loading the url itself. */
    public boolean shouldOverrideUrl(WebView webView, String url) {
        return false;
    }
}
