/*
 * Resizes the text so the current text fits on one line within the view's width minus its left and
 * right padding. fitTextToWidth binary-searches text sizes between two dimension resources,
 * measuring with a private Paint copy, and then applies the result in pixels. onMeasure,
 * onTextChanged and onSizeChanged each rerun it with the width known at that moment.
 */
package com.zomato.ui.android.nitro.TextViewNew;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.ui.android.ResourceIds;

public class ResizableTextView extends NitroTextView {
    private Paint paint;

    public ResizableTextView(Context context) {
        super(context);
        init();
    }

    public ResizableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint = new Paint();
        paint.set(getPaint());
    }

    /**
     * Returns with no change when the width is zero or negative. This happens in onTextChanged
     * before the first layout, where getWidth is 0.
     */
    private void fitTextToWidth(String text, int widthParam) {
        if (widthParam <= 0) {
            return;
        }

        int targetWidth = widthParam - getPaddingLeft() - getPaddingRight();

        float high = ResourceHelper.getDimension(ResourceIds.Dimens.textview_pageheading);
        float low = ResourceHelper.getDimension(ResourceIds.Dimens.nitro_vertical_padding_2);
        // Copied again on every call so the typeface and flags match the view's current paint, and
        // only the size is varied.
        paint.set(this.getPaint());

        // Binary search for the largest text size that still fits the available width
        while ((high - low) > 0.5f) {
            // low only takes sizes whose measured width is below targetWidth. For example, with
            // bounds 24 and 8, the first probe is 16; if the text is too wide at 16, high becomes
            // 16 and the next probe is 12, and the search stops once the gap is at most 0.5.
            float midValue = (high + low) / 2.0f;
            paint.setTextSize(midValue);
            if (paint.measureText(text) >= targetWidth) {
                high = midValue;
            } else {
                low = midValue;
            }
        }
        // The last size that fit, or the lower bound if none did, is reduced by the
        // nitro_padding_1 dimension and then set in pixels.
        this.setTextSize(TypedValue.COMPLEX_UNIT_PX, low - ResourceHelper.getDimensionSize(ResourceIds.Dimens.nitro_padding_1));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int parentWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = getMeasuredHeight();

        fitTextToWidth(getText().toString(), parentWidth);

        // The width is forced to the spec's size whatever its mode, while the height stays as
        // super measured it.
        setMeasuredDimension(parentWidth, height);
    }

    @Override
    protected void onTextChanged(final CharSequence text, final int start,
                                 final int before, final int after) {
        fitTextToWidth(text.toString(), getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Changes to height alone skip the refit, since the fit depends only on width.
        if (w != oldw) {
            fitTextToWidth(getText().toString(), w);
        }
    }
}
