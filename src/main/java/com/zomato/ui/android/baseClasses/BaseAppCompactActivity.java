package com.zomato.ui.android.baseClasses;

import android.graphics.Rect;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewTreeObserver;

import com.zomato.commons.helpers.Callback;

/**
 * Base activity of the app and this library. The aerobar (see
 * {@link com.zomato.ui.android.aerobar.AerobarHelper}) is laid into its content view.
 */
public abstract class BaseAppCompactActivity extends AppCompatActivity {

    /**
     * True until the aerobar's showing is logged on this screen; set again when the bar is
     * detached, so the next showing is logged too.
     */
    public boolean enabled = true;

    /** The id of the frame that holds the page and the aerobar. */
    public int getContentViewId() {
        return android.R.id.content;
    }

    /**
     * Tells the callback when the soft keyboard opens and closes: open while the visible part of
     * the window is more than a quarter shorter than the content view.
     */
    public void setKeyboardListener(final Callback callback) {
        final View root = findViewById(getContentViewId());
        if (root == null || callback == null) return;
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private Boolean open;

            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                root.getWindowVisibleDisplayFrame(visible);
                int height = root.getRootView().getHeight();
                boolean nowOpen = height > 0 && height - visible.height() > height / 4;
                if (open == null || open != nowOpen) {
                    open = nowOpen;
                    if (nowOpen) callback.onOpen();
                    else callback.onClose();
                }
            }
        });
    }
}
