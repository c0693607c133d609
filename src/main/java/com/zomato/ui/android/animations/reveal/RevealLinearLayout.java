/*
 * Draws its children normally except the reveal target, which is clipped to a circle while
 * revealing is set. An animator calling setRevealRadius grows or shrinks that circle frame by
 * frame.
 */
package com.zomato.ui.android.animations.reveal;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * LinearLayout that clips its reveal target child to a circle of the current reveal radius,
 * using canvas.clipPath.
 */
public class RevealLinearLayout extends LinearLayout implements Revealable {

    private final Rect hitRect = new Rect();
    private Revealable.RevealTarget target;
    private boolean revealing;
    private float revealRadius;
    private Path clipPath = new Path();

    public RevealLinearLayout(Context context) {
        this(context, null);
    }

    public RevealLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RevealLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
    }

    @Override
    public void setRevealRadius(float value) {
        // Only the target's hit rectangle, its bounds in this layout's coordinates, is
        // invalidated, so a radius change redraws just that region.
        revealRadius = value;
        if (target != null) {
            target.getView().getHitRect(hitRect);
            this.invalidate(hitRect);
        }
    }

    @Override
    public float getRevealRadius() {
        return revealRadius;
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // getView returns null once the weak reference is cleared; the comparison then fails and
        // the child is drawn unclipped.
        if (revealing && child == target.getView()) {
            boolean invalidated;
            // Saving and restoring around the clip keeps it from affecting children drawn after
            // this one. The circle is centred at the target's centerX and centerY in this layout's
            // coordinates.
            int restoreCount = canvas.save();

            clipPath.reset();
            clipPath.addCircle(target.centerX, target.centerY, revealRadius, Path.Direction.CW);
            canvas.clipPath(clipPath);
            invalidated = super.drawChild(canvas, child, drawingTime);

            canvas.restoreToCount(restoreCount);
            return invalidated;
        } else {
            return super.drawChild(canvas, child, drawingTime);
        }
    }
}
