// Part of the stand-in for the UI kit (the product maker's own library, not served here): an icon-font character drawn as a
// drawable, in the text view's typeface, size and colour, for compound drawables.
package com.zomato.sushilib.atoms.textviews;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

public class IconDrawable extends Drawable {
    private final String icon;
    private final Paint paint;

    public IconDrawable(TextView view, String icon) {
        this.icon = icon;
        paint = new Paint(view.getPaint());
        paint.setTextAlign(Paint.Align.CENTER);
        int size = (int) Math.ceil(paint.getTextSize());
        setBounds(0, 0, size, size);
    }

    /** Null or empty text gives no drawable. */
    public static IconDrawable of(TextView view, String icon) {
        return icon == null || icon.isEmpty() ? null : new IconDrawable(view, icon);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        Paint.FontMetrics fm = paint.getFontMetrics();
        canvas.drawText(icon, b.exactCenterX(), b.exactCenterY() - (fm.ascent + fm.descent) / 2, paint);
    }

    @Override
    public int getIntrinsicWidth() {
        return getBounds().width();
    }

    @Override
    public int getIntrinsicHeight() {
        return getBounds().height();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
