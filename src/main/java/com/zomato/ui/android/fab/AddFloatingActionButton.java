package com.zomato.ui.android.fab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

/**
 * The button that opens and closes a {@link FloatingActionsMenu}: a floating action button whose
 * icon is a plus sign drawn in {@link #plusColor} (white while none is set).
 */
public class AddFloatingActionButton extends ZFloatingActionButton {

    /** Set by the owner before the icon is made; no initialiser, as the icon is first made inside super(). */
    int plusColor;

    public AddFloatingActionButton(Context context) {
        this(context, null);
    }

    public AddFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    Drawable getIconDrawable() {
        float density = getResources().getDisplayMetrics().density;
        return new PlusDrawable(plusColor != 0 ? plusColor : Color.WHITE, Math.round(14 * density), Math.max(1, Math.round(2 * density)));
    }

    /** A plus sign of the given arm length and stroke, centred in its bounds. */
    private static class PlusDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int size;
        private final int stroke;

        PlusDrawable(int color, int size, int stroke) {
            paint.setColor(color);
            this.size = size;
            this.stroke = stroke;
        }

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            float cx = b.exactCenterX(), cy = b.exactCenterY(), half = size / 2f, halfStroke = stroke / 2f;
            canvas.drawRect(cx - half, cy - halfStroke, cx + half, cy + halfStroke, paint);
            canvas.drawRect(cx - halfStroke, cy - half, cx + halfStroke, cy + half, paint);
        }

        @Override
        public int getIntrinsicWidth() {
            return size;
        }

        @Override
        public int getIntrinsicHeight() {
            return size;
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
}
