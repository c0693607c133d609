package com.zomato.ui.android.webviewhelpers;

import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * The settings the app's web views share: JavaScript and DOM storage on, pages fitted to the
 * view's width.
 */
public class WebViewHelpers {

    public static void configure(WebView webView) {
        if (webView == null) return;
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
    }
}
