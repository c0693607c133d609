package com.zomato.ui.android.internal.ProgressViewImplementation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * A determinate bar: the progress bar sets the level (0 to 10000) and that share of the width is
 * filled, over a faint track.
 */
public class HorizontalProgressDrawable extends BaseProgressDrawable {

    private static final int TRACK_ALPHA = 0x42;

    public HorizontalProgressDrawable(Context context) {
        super(context);
    }

    @Override
    protected boolean onLevelChange(int level) {
        invalidateSelf();
        return true;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect area = drawArea();
        int alpha = paint.getAlpha();
        paint.setAlpha(alpha * TRACK_ALPHA / 0xFF);
        canvas.drawRect(area, paint);
        paint.setAlpha(alpha);
        float filled = area.width() * getLevel() / 10000f;
        canvas.drawRect(area.left, area.top, area.left + filled, area.bottom, paint);
    }
}
