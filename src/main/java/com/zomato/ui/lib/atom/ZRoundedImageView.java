package com.zomato.ui.lib.atom;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.zomato.sushilib.atoms.views.CornerRadiusView;

/**
 * Image view with rounded corners (through CornerRadiusView) and an optional aspect ratio, width
 * divided by height; -1 means no ratio is applied.
 */
public class ZRoundedImageView extends AppCompatImageView implements CornerRadiusView {
    private static final float ASPECT_RATIO_NOT_DEFINED = -1f;

    private float aspectRatio = ASPECT_RATIO_NOT_DEFINED;

    public ZRoundedImageView(Context context) {
        this(context, null);
    }

    public ZRoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZRoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public float getAspectRatio() {
        return aspectRatio;
    }

    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (aspectRatio == ASPECT_RATIO_NOT_DEFINED || aspectRatio <= 0) return;
        int width = getMeasuredWidth(), height = getMeasuredHeight();
        if (width == 0 && height == 0) return;
        // Width wins when known: width 200 with ratio 2 gives height 100.
        if (width > 0) {
            height = (int) (width / aspectRatio);
        } else {
            width = (int) (height * aspectRatio);
        }
        setMeasuredDimension(width, height);
    }
}
