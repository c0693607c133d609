package com.zomato.ui.android.fab;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * One touch delegate for a parent that holds several: a gesture goes to the first delegate whose
 * area takes its down event, and the rest of that gesture follows it. While disabled it takes no
 * touches.
 */
public class TouchDelegateGroup extends TouchDelegate {

    private final List<TouchDelegate> delegates = new ArrayList<>();
    private TouchDelegate current;
    private boolean enabled;

    public TouchDelegateGroup(View owner) {
        super(new Rect(), owner);
    }

    public void addTouchDelegate(TouchDelegate delegate) {
        delegates.add(delegate);
    }

    public void clearTouchDelegates() {
        delegates.clear();
        current = null;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enabled) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            current = null;
            for (TouchDelegate delegate : delegates) {
                if (delegate.onTouchEvent(event)) {
                    current = delegate;
                    return true;
                }
            }
            return false;
        }
        TouchDelegate delegate = current;
        if (delegate == null) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            current = null;
        }
        return delegate.onTouchEvent(event);
    }
}
