/*
 * Compound view that inflates the events action layout into itself and lets a caller attach a
 * click listener to its share container.
 */
package com.zomato.ui.android.snippets;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.zomato.ui.android.ResourceIds;

public class EventActionSnippet extends LinearLayout {

    View shareActionContainer;

    public EventActionSnippet(Context context) {
        super(context);
        initViews();
    }

    public EventActionSnippet(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public EventActionSnippet(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(ResourceIds.Layout.events_action_snippet, this);
        // The container is looked up once and cached; it is null if the inflated layout has no
        // view with this id.
        shareActionContainer = findViewById(ResourceIds.Id.share_action_container);
    }

    public void setShareClickListener(OnClickListener listener) {
        // When the share container was not found, the listener is dropped silently instead of
        // throwing.
        if (shareActionContainer == null)
            return;

        shareActionContainer.setOnClickListener(listener);
    }
}
