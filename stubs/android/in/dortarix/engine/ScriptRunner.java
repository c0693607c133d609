package in.dortarix.engine;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

/**
 * Stand-in for the payment browser's script engine, which is not served here: it runs a script
 * in the browser's web view, on the main thread.
 */
public class ScriptRunner {
    private final WebView webView;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ScriptRunner(WebView webView) {
        this.webView = webView;
    }

    public void runScript(final String script) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                webView.evaluateJavascript(script, null);
            }
        });
    }
}
