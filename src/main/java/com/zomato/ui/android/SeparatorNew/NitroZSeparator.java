package com.zomato.ui.android.SeparatorNew;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.zomato.ui.android.R;

/**
 * A one-line separator, drawn end to end or indented by the side padding on the left or on both
 * sides.
 */
public class NitroZSeparator extends View {

    public static final int TYPE_END_TO_END = 0;
    public static final int TYPE_LEFT_INDENT = 1;
    public static final int TYPE_BOTH_SIDE_INDENT = 2;

    private final Paint paint = new Paint();
    private int type = TYPE_END_TO_END;

    public NitroZSeparator(Context context) {
        this(context, null);
    }

    public NitroZSeparator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NitroZSeparator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(getResources().getColor(R.color.z_color_separator));
    }

    /** One of the TYPE constants; an unknown type draws end to end. */
    public void setZSeparatorType(int type) {
        this.type = type;
        invalidate();
    }

    public void setBothSideIntented(boolean bothSideIndented) {
        setZSeparatorType(bothSideIndented ? TYPE_BOTH_SIDE_INDENT : TYPE_END_TO_END);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = getResources().getDimensionPixelSize(R.dimen.default_separator_height);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int indent = getResources().getDimensionPixelSize(R.dimen.nitro_side_padding);
        int left = type == TYPE_LEFT_INDENT || type == TYPE_BOTH_SIDE_INDENT ? indent : 0;
        int right = type == TYPE_BOTH_SIDE_INDENT ? getWidth() - indent : getWidth();
        canvas.drawRect(left, 0, right, getHeight(), paint);
    }
}
