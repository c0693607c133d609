/*
 * Keeps a chosen view's bottom padding equal to the screen height that the visible window frame
 * leaves out, by listening for global layout on a root view. It also has static helpers to hide,
 * toggle or restart the soft keyboard. An instance holds the root view and a listener, and the
 * listener keeps weak references to the padded and content views. The constructor registers
 * nothing, so callers must call resume to start listening. detach unregisters the listener and
 * drops both fields, and after that resume does nothing.
 */
package com.zomato.commons.helpers;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import java.lang.ref.WeakReference;

/**
 * Handle pushing up of keyboard.
 */
public class KeyboardHelper {

    private KeyboardPaddingListener paddingListener;

    private View rootView;

    public KeyboardHelper(@NonNull Activity activity, @NonNull View paddedView) {
        // The window decor view is both the root that gets layout callbacks and the view whose
        // visible frame is measured.
        this(activity.getWindow().getDecorView(), paddedView);
    }

    public KeyboardHelper(@NonNull View contentView, @NonNull View paddedView) {
        rootView = contentView;
        paddingListener = new KeyboardPaddingListener();
        paddingListener.setPaddedView(paddedView);
        paddingListener.setContentView(contentView);
    }

    public void resume() {
        // Removing before adding means repeated resume calls leave at most one registration.
        unregisterListener();
        registerListener();
    }

    public void detach() {
        unregisterListener();
        rootView = null;
        paddingListener = null;
    }

    private void unregisterListener() {
        if (rootView != null) {
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(paddingListener);
        }
    }

    private void registerListener() {
        if (rootView != null && paddingListener != null) {
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(paddingListener);
        }
    }

    public static void hideKeyboard(@Nullable Activity activity) {
        if (activity == null || activity.getCurrentFocus() == null) {
            return;
        }

        InputMethodManager inputManager = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides only while the input method reports it is accepting text. Otherwise the call does
        // nothing.
        if (inputManager.isAcceptingText()) {
            inputManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
    }

    public static void toggleKeyboard(Activity activity) {
        if (activity == null || activity.getCurrentFocus() == null) {
            return;
        }

        InputMethodManager inputManager = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Both flags are 0, so the keyboard is toggled with no extra show or hide modifiers.
        inputManager.toggleSoftInput(0, 0);
    }

    /**
     * Refresh keyboard
     */
    public static void refreshInput(Activity activity, View editText) {
        if (activity == null || editText == null) {
            return;
        }

        InputMethodManager iMM = (InputMethodManager)
                activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (iMM != null) {
            // Makes the input method reload its state for editText. The toggle below runs even
            // when no manager was returned.
            iMM.restartInput(editText);
        }

        //and something that works...
        toggleKeyboard(activity);
    }

    /**
     * Holds the views through weak references, so the registered listener does not keep them
     * alive. If either view has been collected, a layout callback does nothing.
     */
    private static class KeyboardPaddingListener implements ViewTreeObserver.OnGlobalLayoutListener {

        private WeakReference<View> paddedView;
        private WeakReference<View> contentView;

        void setPaddedView(View view) {
            paddedView = new WeakReference<>(view);
        }

        void setContentView(View view) {
            contentView = new WeakReference<>(view);
        }

        @Override
        public void onGlobalLayout() {
            if (paddedView == null || paddedView.get() == null || contentView == null ||
                    contentView.get() == null) {
                return;
            }
            Rect r = new Rect();
            contentView.get().getWindowVisibleDisplayFrame(r);
            // Screen height minus the visible frame's bottom edge. For example, 1920 px minus 1200
            // gives 720, which becomes the bottom padding. Left, top and right padding are set to
            // 0.
            int heightDiff = contentView.get().getContext()
                    .getResources().getDisplayMetrics().heightPixels - r.bottom;

            if (heightDiff != 0) {
                // Calls setPadding only when the bottom padding differs from the measured gap.
                if (paddedView.get().getPaddingBottom() != heightDiff) {
                    //pad this view, but only if not already padded
                    paddedView.get().setPadding(0, 0, 0, heightDiff);
                }
            } else if (paddedView.get().getPaddingBottom() != 0) {
                //Keyboard hidden. But padding is already set. Remove the padding
                paddedView.get().setPadding(0, 0, 0, 0);
            }
        }
    }
}
