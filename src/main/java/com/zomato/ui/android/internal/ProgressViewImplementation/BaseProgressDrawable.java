package com.zomato.ui.android.internal.ProgressViewImplementation;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.zomato.ui.android.R;

/**
 * Shared part of the progress drawables: one paint in the tint colour, and bounds that are inset
 * by the intrinsic padding unless that is turned off.
 */
abstract class BaseProgressDrawable extends Drawable {

    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int intrinsicPadding;
    private boolean useIntrinsicPadding = true;

    BaseProgressDrawable(Context context) {
        paint.setColor(context.getResources().getColor(R.color.color_red));
        intrinsicPadding = Math.round(4 * context.getResources().getDisplayMetrics().density);
    }

    public void setUseIntrinsicPadding(boolean useIntrinsicPadding) {
        this.useIntrinsicPadding = useIntrinsicPadding;
        invalidateSelf();
    }

    @Override
    public void setTint(int tintColor) {
        paint.setColor(tintColor);
        invalidateSelf();
    }

    @Override
    public void setTintList(ColorStateList tint) {
        if (tint != null) setTint(tint.getDefaultColor());
    }

    /** The area to draw in. */
    protected Rect drawArea() {
        Rect area = new Rect(getBounds());
        if (useIntrinsicPadding) area.inset(intrinsicPadding, intrinsicPadding);
        return area;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
