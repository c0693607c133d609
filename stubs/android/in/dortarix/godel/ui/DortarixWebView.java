package in.dortarix.godel.ui;

import android.content.Context;
import android.webkit.WebView;

/**
 * Stand-in for the payment browser's web view, which is not served here: a plain WebView.
 */
public class DortarixWebView extends WebView {
    public DortarixWebView(Context context) {
        super(context);
    }
}
