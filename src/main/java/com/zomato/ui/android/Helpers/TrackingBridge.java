package com.zomato.ui.android.Helpers;

import android.webkit.JavascriptInterface;

/**
 * Methods used to communicate with native layer for tracking.
 */
public interface TrackingBridge {
    /**
     * The annotation exposes this method to WebView JavaScript; the argument is a JSON array as a
     * string.
     */
    @JavascriptInterface
    void track(String jsonArray);
}
