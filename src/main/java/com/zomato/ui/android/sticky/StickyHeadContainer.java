package com.zomato.ui.android.sticky;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Holds the header that stays on top of a list: {@link StickyItemDecoration} moves it and tells
 * its {@link DataCallback} which header it now stands for.
 */
public class StickyHeadContainer extends FrameLayout {

    /** Told when the sticky header shows or hides, and which list position it stands for. */
    public interface DataCallback {
        void onVisibilityChanged(boolean visibility);

        void onPositionChanged(int position);
    }

    private DataCallback dataCallback;
    private int position = -1;
    private boolean shown;

    public StickyHeadContainer(Context context) {
        super(context);
    }

    public StickyHeadContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickyHeadContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDataCallback(DataCallback dataCallback) {
        this.dataCallback = dataCallback;
    }

    /** The header is the one at this list position; the callback hears only of changes. */
    void bindPosition(int position) {
        if (this.position == position) return;
        this.position = position;
        if (dataCallback != null) dataCallback.onPositionChanged(position);
    }

    void setShown(boolean shown) {
        if (this.shown == shown && (getVisibility() == VISIBLE) == shown) return;
        this.shown = shown;
        setVisibility(shown ? VISIBLE : INVISIBLE);
        if (dataCallback != null) dataCallback.onVisibilityChanged(shown);
    }

    /** Pushes the header up by the given pixels (0 puts it back at the top). */
    void push(int offset) {
        setTranslationY(-offset);
    }
}
