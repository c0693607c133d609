package in.dortarix.godel.ui;

import android.webkit.WebViewClient;

/**
 * Stand-in for the payment browser's web client (its name kept as the callers write it), which
 * is not served here: a plain WebViewClient bound to its view and fragment.
 */
public class b_2 extends WebViewClient {
    protected final DortarixWebView webView;
    protected final DortarixBrowserFragment fragment;

    public b_2(DortarixWebView webView, DortarixBrowserFragment fragment) {
        this.webView = webView;
        this.fragment = fragment;
    }
}
