package in.dortarix.godel.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import in.dortarix.engine.ScriptRunner;
import in.dortarix.godel.core.JsBridge;

import org.json.JSONObject;

/**
 * Stand-in for the payment browser fragment (member names kept as the callers write them), which
 * is not served here: a plain web view that opens the "url" argument with the client from
 * {@link #a(DortarixWebView)}. It adds no autofill or payment help of its own; the pages decide
 * the outcome.
 */
public class DortarixBrowserFragment extends Fragment {

    /** Hears the browser's page events. */
    public interface a_2 {
        void a(WebView webView, JSONObject data);

        void a(WebView webView);
    }

    private boolean option = true;
    private a_2 listener;
    private DortarixWebView webView;
    private JsBridge jsBridge;

    public void a(boolean option) {
        this.option = option;
    }

    public void b(a_2 listener) {
        this.listener = listener;
    }

    protected b_2 a(DortarixWebView webView) {
        return new b_2(webView, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        webView = new DortarixWebView(inflater.getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(a(webView));
        jsBridge = new JsBridge(this, new ScriptRunner(webView));
        Bundle args = getArguments();
        String url = args != null ? args.getString("url") : null;
        if (url != null) {
            webView.loadUrl(url);
        }
        return webView;
    }

    @Override
    public void onDestroyView() {
        jsBridge = null;
        webView = null;
        super.onDestroyView();
    }

    public boolean isActive() {
        return isAdded() && webView != null;
    }

    public JsBridge getJsInterface() {
        return jsBridge;
    }

    /** The object whose methods pages may call by name; the plain browser offers none. */
    public Object getGatekeeper() {
        return null;
    }
}
