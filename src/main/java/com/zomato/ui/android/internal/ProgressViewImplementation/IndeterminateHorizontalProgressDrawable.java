package com.zomato.ui.android.internal.ProgressViewImplementation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.os.SystemClock;

/**
 * An indeterminate bar: a segment a third of the width sliding across every 2 s while it runs.
 */
public class IndeterminateHorizontalProgressDrawable extends BaseProgressDrawable implements Animatable {

    private static final long CYCLE_MS = 2000;
    private boolean running;
    private long startTime;

    public IndeterminateHorizontalProgressDrawable(Context context) {
        super(context);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect area = drawArea();
        float segment = area.width() / 3f;
        float phase = running ? ((SystemClock.uptimeMillis() - startTime) % CYCLE_MS) / (float) CYCLE_MS : 0f;
        float left = area.left - segment + phase * (area.width() + segment);
        canvas.save();
        canvas.clipRect(area);
        canvas.drawRect(left, area.top, left + segment, area.bottom, paint);
        canvas.restore();
        if (running) invalidateSelf();
    }

    @Override
    public void start() {
        if (running) return;
        running = true;
        startTime = SystemClock.uptimeMillis();
        invalidateSelf();
    }

    @Override
    public void stop() {
        running = false;
    }

    @Override
    public boolean isRunning() {
        return running;
    }
}
