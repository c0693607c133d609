/*
 * Extends the icon font view by stroking a 2-pixel circle in the current text colour over the
 * drawn glyph. The Paint is created in the overridden init, after the parent setup, and is reused
 * on every draw. The circle is centred in the view, and its radius is half the shorter side.
 */
package com.zomato.ui.android.IconFonts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

public class RoundedIconFont extends IconFont {

    private Paint paint;

    public RoundedIconFont(Context context) {
        super(context);
    }

    public RoundedIconFont(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedIconFont(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RoundedIconFont(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void init() {
        super.init();
        paint = new Paint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();

        int min = Math.min(width, height);
        int halfw = width / 2;
        int halfh = height / 2;
        // The circle follows the current text colour, so it darkens together with the glyph during
        // touch feedback.
        paint.setColor(getCurrentTextColor());
        paint.setColor(getCurrentTextColor());
        paint.setStrokeWidth(2);
        paint.setStyle(Paint.Style.STROKE);

        // Integer halving is used for the centre and radius; for example, a 40×30 view gives
        // centre (20,15) and radius 15, touching the top and bottom edges.
        canvas.drawCircle(halfw, halfh, min / 2, paint);
    }
}
