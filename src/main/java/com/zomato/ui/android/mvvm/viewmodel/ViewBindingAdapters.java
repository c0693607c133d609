package com.zomato.ui.android.mvvm.viewmodel;

import android.support.v4.widget.SwipeRefreshLayout;

import com.zomato.ui.android.nitro.TextViewNew.NitroTextView;

/**
 * Binding adapters for refresh layouts and text styles.
 */
public class ViewBindingAdapters {

    public static void setRefreshListener(SwipeRefreshLayout layout, SwipeRefreshLayout.OnRefreshListener listener) {
        layout.setOnRefreshListener(listener);
    }

    public static void setRefreshEnabled(SwipeRefreshLayout layout, boolean enabled) {
        layout.setEnabled(enabled);
    }

    public static void setRefreshing(SwipeRefreshLayout layout, boolean refreshing) {
        layout.setRefreshing(refreshing);
    }

    /** The style is a text view type, which sets the text's size and weight. */
    public static void setTextStyle(NitroTextView textView, int textViewType) {
        textView.setTextViewType(textViewType);
    }
}
