package com.zomato.library.payments.webview;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import in.dortarix.godel.ui.DortarixBrowserFragment;
import in.dortarix.godel.ui.DortarixWebView;
import in.dortarix.godel.ui.b_2;

import java.lang.ref.WeakReference;

/**
 * Payment webview class to render generic payments.
 * Input parameters are to be passed in bundle object to observe any updates
 */
public class DortarixPaymentWebview extends DortarixBrowserFragment {

    WeakReference<PaymentWebviewCallback> callback;
    String responseUrl = "";
    /**
     * Keeps the last result from onBankSelected across navigations. When the callback is gone, the
     * earlier result still decides.
     */
    boolean handled = false;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
        Bundle arg = getArguments();

        if (arg != null) {
            // responseUrl stays an empty string when no arguments are passed.
            responseUrl = arg.getString("response_url", "");
        }

    }



    /**
     * Held weakly so this fragment does not keep the callback owner alive. Every use checks get()
     * for null.
     */
    public void setCallback(WeakReference<PaymentWebviewCallback> callback) {
        this.callback = callback;
    }


    @Override
    protected b_2 a(DortarixWebView webview) {
        // The returned client replaces the one the parent fragment would use, so the overrides
        // below take effect.
        return new DortarixWebClient(webview, this);
    }

    public class DortarixWebClient extends b_2 {

        /**
         * Create a new instance of the web client.
         *
         * @param webView A handle to the dortarix web view that is being used to render the web page.
         * @param fragment A handle to the browser fragment that contains the web view.
         */
        public DortarixWebClient(DortarixWebView webView, DortarixBrowserFragment fragment) {
            super(webView, fragment);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap icon) {
            super.onPageStarted(view, url, icon);
            if (callback != null && callback.get() != null) {
                callback.get().onPageStarted(url);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Only URLs beginning with responseUrl reach the callback. Returning true stops the
            // WebView from loading the URL; false lets it load.
            if (url.startsWith(responseUrl)) {
                if (callback != null && callback.get() != null) {
                    handled = callback.get().onBankSelected(url);
                }

                if (handled) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            if (callback != null && callback.get() != null) {
                // The error is reported after the parent client has handled it.
                callback.get().logUrlFlow();
            }

        }
    }

}
