package com.zomato.ui.android.internal.ProgressViewImplementation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.os.SystemClock;

/**
 * A circular spinner: an arc that turns once every 1.3 s while it runs.
 */
public class IndeterminateProgressDrawable extends BaseProgressDrawable implements Animatable {

    private static final long TURN_MS = 1300;
    private boolean running;
    private long startTime;

    public IndeterminateProgressDrawable(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect area = drawArea();
        int side = Math.min(area.width(), area.height());
        float stroke = side / 10f;
        paint.setStrokeWidth(stroke);
        RectF arc = new RectF(area.centerX() - side / 2f, area.centerY() - side / 2f,
                area.centerX() + side / 2f, area.centerY() + side / 2f);
        arc.inset(stroke / 2, stroke / 2);
        float phase = running ? ((SystemClock.uptimeMillis() - startTime) % TURN_MS) / (float) TURN_MS : 0f;
        canvas.drawArc(arc, phase * 360f - 90f, 270f, false, paint);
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
