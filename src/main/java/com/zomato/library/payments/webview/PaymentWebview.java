/*
 * Hosts a WebView that loads a checkout URL passed in the fragment arguments and reports the
 * page's progress to a PaymentWebviewCallback. The web view starts hidden behind a progress view.
 * PaymentWebClient shows it when a load finishes without error and hides both views on error. URLs
 * that begin with the response URL go to the callback's onBankSelected, whose result decides
 * whether the web view loads them. The callback is held through a WeakReference set by
 * setCallback, and every event is dropped while that reference is unset or cleared.
 */
package com.zomato.library.payments.webview;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zomato.library.payments.PaymentResources;
import com.zomato.ui.android.styling.ViewUtils;

import java.lang.ref.WeakReference;

/**
 * Payment webview class to render generic payments.
 * Input parameters are to be passed in bundle object to observe any updates
 */
public class PaymentWebview extends Fragment {

    /**
     * Read on each event; it stays null until setCallback is called.
     */
    WeakReference<PaymentWebviewCallback> callback;
    String checkoutUrl = "";
    String responseUrl = "";
    String trackId = "";
    /**
     * Stored as a field rather than a local, so the last result from onBankSelected still decides
     * later response URLs that arrive while the callback is missing.
     */
    boolean handled = false;
    String title = "";
    Activity activity;
    LayoutInflater inflater;
    View rootView;
    private WebView webView;
    int displayWidth;

    public void setCallback(WeakReference<PaymentWebviewCallback> callback) {
        this.callback = callback;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Only inflates the layout; the views are looked up later in onActivityCreated through
        // getView.
        View v = inflater.inflate(PaymentResources.Layouts.zpayments_webview, container, false);
        this.inflater = inflater;
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
        activity = getActivity();
        rootView = getView();

        displayWidth = activity.getWindowManager().getDefaultDisplay().getWidth();

        webView = (WebView) rootView.findViewById(PaymentResources.Ids.webView);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);

        webView.setWebViewClient(new PaymentWebClient());
        // JavaScript and DOM storage are turned on before the first load.
        webView.getSettings().setJavaScriptEnabled(true);

        webView.getSettings().setDomStorageEnabled(true);

        // Stays hidden until onPageFinished reports a load without error, and the progress view
        // shows in the meantime.
        webView.setVisibility(View.GONE);

        rootView.findViewById(PaymentResources.Ids.progress).setVisibility(View.VISIBLE);

        Bundle arg = getArguments();

        if (arg != null) {
            checkoutUrl = arg.getString("checkout_url", "");
            responseUrl = arg.getString("response_url", "");
            trackId = arg.getString("track_id", "");
            // title keeps its empty default unless the key is present; checkoutUrl, responseUrl
            // and trackId fall back to empty strings.
            if (arg.containsKey("title")) {
                title = arg.getString("title", "");
            }
        }

        showTitle();

        // Loading starts only after the client, the settings and the arguments are all in place,
        // so the first page events already reach PaymentWebClient.
        webView.loadUrl(checkoutUrl);
    }


    private void showTitle() {
        ViewUtils.setActionBarTitle(title, activity);
    }

    public class PaymentWebClient extends WebViewClient {

        /**
         * Set by onReceivedError and cleared by each onPageStarted, so only the load that failed
         * is kept from reporting success.
         */
        private boolean loadFailed = false;

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Same rule as the Dortarix client: only URLs under responseUrl go to the callback, and
            // true blocks the load.
            if (url.startsWith(responseUrl)) {
                // If the callback is missing, handled keeps the value it had before.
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
        public void onPageStarted(WebView view, String url, Bitmap icon) {
            super.onPageStarted(view, url, icon);
            // Each new load starts with no recorded error and shows the progress view again.
            loadFailed = false;
            if (callback != null && callback.get() != null) {
                callback.get().onPageStarted(url);
            }
            rootView.findViewById(PaymentResources.Ids.progress).setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // When an error was reported for this load, the page stays hidden and onLoadSuccess is
            // not sent.
            if (loadFailed) {
                return;
            }
            if (callback != null && callback.get() != null) {
                callback.get().onLoadSuccess();
            }
            rootView.findViewById(PaymentResources.Ids.webView).setVisibility(View.VISIBLE);
            rootView.findViewById(PaymentResources.Ids.progress).setVisibility(View.GONE);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // On error, logUrlFlow is called first, then both views are hidden, then
            // onLoadFailure is reported. The parent handler runs last.
            if (callback != null && callback.get() != null) {
                callback.get().logUrlFlow();
            }

            rootView.findViewById(PaymentResources.Ids.webView).setVisibility(View.GONE);
            rootView.findViewById(PaymentResources.Ids.progress).setVisibility(View.GONE);
            notifyFailure();
            // Tells the onPageFinished that can follow this error to return early.
            loadFailed = true;
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    /**
     * Reports the failure only while the weak callback is still set.
     */
    private void notifyFailure() {
        if (callback != null && callback.get() != null) {
            callback.get().onLoadFailure();
        }
    }

}
