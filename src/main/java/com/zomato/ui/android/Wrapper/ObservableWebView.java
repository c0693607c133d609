/*
 * Extends a nested-scrolling web view so that page scripts can send tracking events and host code
 * can follow the scroll position. Each of the three constructors registers a bridge under the name
 * "Android", and its track method passes the page's string unchanged to JumboManager.sendRawJson.
 * onScrollChanged lets the parent class handle the change first, then reports the new left and top
 * offsets to the single listener set through setOnScrollChangedCallback, if there is one.
 */
package com.zomato.ui.android.Wrapper;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;

import com.zomato.commons.logging.jumbo.JumboManager;
import com.zomato.ui.android.Helpers.TrackingBridge;
import com.zomato.ui.android.ScrollView.ScrollChangeListener;
import com.zomato.ui.android.webviewhelpers.NestedScrollWebView;

public class ObservableWebView extends NestedScrollWebView {

    private ScrollChangeListener scrollCallback;
    private boolean fadingEdgeEnabled = true;

    public ObservableWebView(Context context) {
        super(context);
        initTouchConfig();
    }

    public ObservableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTouchConfig();
    }

    public ObservableWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initTouchConfig();
    }


    /**
     * Called from every constructor, so the bridge is registered however the view is created; page
     * scripts reach it as the global object named Android.
     */
    private void initTouchConfig(){
        addJavascriptInterface(
                getJavaScriptInterface(),
                "Android"
        );
    }

    private TrackingBridge getJavaScriptInterface() {
        return new TrackingBridge() {
            // On API 17 and above only methods marked @JavascriptInterface can be called from page
            // scripts, so removing the annotation silently cuts off tracking.
            @Override
            @JavascriptInterface
            public void track(String eventData) {
                JumboManager.sendRawJson(eventData);
            }
        };
    }



    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The old offsets are dropped; the listener receives only the new left and top values.
        if (scrollCallback != null)
            scrollCallback.onScrolled(l, t);
    }
    @Override
    protected float getTopFadingEdgeStrength() {
        // fadingEdgeEnabled starts true and is never reassigned here, so the edge strength is 0
        // below API 11 and the parent's value on all later versions.
        if (fadingEdgeEnabled&&Build.VERSION.SDK_INT < 11) {
            return 0.0f;
        } else {
            return super.getTopFadingEdgeStrength();
        }
    }

    @Override
    protected float getBottomFadingEdgeStrength() {
        if (fadingEdgeEnabled && Build.VERSION.SDK_INT < 11) {
            return 0.0f;
        } else {
            return super.getBottomFadingEdgeStrength();
        }
    }


    /**
     * Replaces any earlier listener, and passing null stops scroll reports.
     */
    public void setOnScrollChangedCallback(ScrollChangeListener callback){
        scrollCallback = callback;
    }

}
