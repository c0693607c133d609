package com.zomato.ui.android.CustomViews.RipplePulse;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/**
 * The type Ripple view.
 */
public class RippleView extends View {
    /**
     * The Paint.
     */
    Paint paint;
    /**
     * The Stroke width.
     */
    float strokeWidth;

    /**
     * Instantiates a new Ripple view.
     *
     * @param context     the context
     * @param paint       the paint
     * @param strokeWidth the stroke width
     */
    public RippleView(Context context, Paint paint, float strokeWidth) {
        super(context);
        this.paint = paint;
        this.strokeWidth = strokeWidth;
        // The ripple starts hidden and draws nothing on screen until it is made visible.
        setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Uses the shorter side, so the circle fits a non-square view. Example: a 136 px square
        // view gives center 68 and drawn radius 68 - 4 = 64 with a 4 px stroke.
        int radius = Math.min(getWidth(), getHeight());
        radius /= 2;
        canvas.drawCircle(radius, radius, radius - strokeWidth, paint);
    }
}
