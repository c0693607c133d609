/*
 * A LinearLayout that, while revealing, clips the drawing of one target child to a circle of the
 * current reveal radius, centred on the target's stored centre point. setRevealRadius stores the
 * radius and requests a redraw, and drawChild applies the clip during that redraw; every other
 * child draws normally.
 */
package com.zomato.ui.android.animations;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.zomato.ui.android.animations.reveal.Revealable;

public class RevealLinearLayout extends LinearLayout implements Revealable {

    private final Rect hitRect = new Rect();
    private Revealable.RevealTarget target;
    private float revealRadius;
    private boolean revealing;
    private Path clipPath = new Path();

    public RevealLinearLayout(Context context) {
        this(context, null);
    }

    public RevealLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RevealLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
    }

    /**
     * With a target, only the target's bounds in this layout's coordinates are redrawn; otherwise
     * the whole layout is invalidated.
     */
    @Override
    public void setRevealRadius(float radius) {
        this.revealRadius = radius;
        if (target != null) {
            target.getView().getHitRect(hitRect);
            invalidate(hitRect);
        } else {
            invalidate();
        }
    }

    @Override
    public float getRevealRadius() {
        return revealRadius;
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        if (revealing && child == target.getView()) {
            // Saving before the clip and restoring to that count afterwards keeps the circle from
            // clipping later siblings.
            final int save = canvas.save();
            // The one path is reset and reused on every frame instead of being allocated per draw.
            clipPath.reset();
            clipPath.addCircle(target.centerX, target.centerY, revealRadius, Path.Direction.CW);
            canvas.clipPath(clipPath);
            final boolean more = super.drawChild(canvas, child, drawingTime);
            canvas.restoreToCount(save);
            return more;
        }

        return super.drawChild(canvas, child, drawingTime);
    }

}
