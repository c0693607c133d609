package com.zomato.ui.android.internal.debounce;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch feedback: the view shrinks to the pressed scale while it is held and grows back when the
 * touch ends or is cancelled, each over the given duration.
 */
public class TouchFeedbackListener implements View.OnTouchListener {

    private final float pressedScale;
    private final long duration;
    private final boolean passThrough;

    /**
     * @param passThrough true lets the touch go on to the view's own handling (so clicks still
     *                    fire); false consumes it
     */
    public TouchFeedbackListener(float pressedScale, long duration, boolean passThrough) {
        this.pressedScale = pressedScale;
        this.duration = duration;
        this.passThrough = passThrough;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scale(view, pressedScale);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                scale(view, 1f);
                break;
            default:
                break;
        }
        return !passThrough;
    }

    private void scale(View view, float scale) {
        view.animate().scaleX(scale).scaleY(scale).setDuration(duration).start();
    }
}
