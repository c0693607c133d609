/*
 * Draws a filled label with a small triangular flap under its left edge, behind bold white centred
 * text. Sizes come from resources at construction. onMeasure adds vertical room for the flap, and
 * onDraw builds the paint and path once from the canvas clip bounds, caching them until invalidate
 * clears the cache. arrowType picks the fill: 1 gives red, any other value black.
 */
package com.zomato.ui.android.Tags;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.ui.android.ResourceIds;
import com.zomato.ui.android.font.FontLoader;

public class RestaurantTag extends TextView
{

    /**
     * Together with the factor 31 in applyAttributes this scales the resource width to the arrow
     * width: width = dimen / 474 * 31.
     */
    private static final float ASPECT_OFSET = 474.0f;
    private static final float ASPECT_RATIO_ARROW = 0.8f;

    private Paint fillPaint;
    private Path arrowPath;
    private float arrowWidth;
    private float arrowHeight;
    private int arrowType;

    public RestaurantTag(Context context)
    {
        super(context);
        applyAttributes(null, 0);
    }

    public RestaurantTag(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        applyAttributes(attrs, 0);
    }

    public RestaurantTag(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        applyAttributes(attrs, defStyleAttr);
    }

    @TargetApi(21)
    public RestaurantTag(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
        applyAttributes(attrs, defStyleAttr);
    }

    private void applyAttributes(AttributeSet attrs, int defstyle)
    {
        // Centred gravity keeps the text in the middle of the body, because onMeasure pads the top
        // and the bottom by the same amount.
        setIncludeFontPadding(false);
        setGravity(Gravity.CENTER);

        // Worked example: a 474 px dimension gives arrowWidth 31 px and arrowHeight 24.8 px, so
        // onMeasure adds 2 * 24 = 48 px.
        arrowWidth = ResourceHelper.getDimensionSize(ResourceIds.Dimen.zomato_exclusive_width) / ASPECT_OFSET * 31;

        arrowHeight = arrowWidth * ASPECT_RATIO_ARROW;

        // arrow_type defaults to 0 when it is unset, which onDraw fills black; the finally block
        // recycles the TypedArray even if the read throws.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, ResourceIds.StyleableIds.RestaurantTag);

        try
        {
            arrowType = typedArray.getInt(ResourceIds.StyleableIds.RestaurantTag_arrow_type, 0);
        }
        finally
        {
            typedArray.recycle();
        }

        // The dimension is passed as COMPLEX_UNIT_PX, so it is used as a pixel size and not scaled
        // again.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceHelper.getDimensionSize(ResourceIds.Dimen.padding_medium));
        setTypeface(FontLoader.getTypeface(getContext(), FontLoader.FontStyle.Bold));
        setTextColor(ResourceHelper.getColor(ResourceIds.Color2.color_white));
    }

    /**
     * Dropping the cached paint and path makes the next onDraw rebuild them, which picks up a
     * changed arrowType or new clip bounds.
     */
    @Override
    public void invalidate()
    {
        super.invalidate();
        fillPaint = null;
        arrowPath = null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The height grows by arrowHeight, truncated to int, at the top and at the bottom, where
        // the body is inset; the bottom band makes room for the arrow below the text.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight() + 2 * (int) arrowHeight);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        // The path uses the clip bounds of the first draw after a reset and is reused on every
        // later draw until invalidate runs.
        if (fillPaint == null || arrowPath == null)
        {
            fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            fillPaint.setColor(arrowType == 1  ? ResourceHelper.getColor(ResourceIds.Color2.sushi_color_red) : ResourceHelper.getColor(ResourceIds.Color2.sushi_color_black));

            arrowPath = new Path();

            Rect rect = canvas.getClipBounds();

            RectF rectF = new RectF(rect);

            // The body is inset by arrowHeight at the top and the bottom, matching the extra
            // height added in onMeasure.
            rectF.bottom -= arrowHeight;
            rectF.top += arrowHeight;

            float corner_radius = ResourceHelper.getDimension(ResourceIds.Dimen.nitro_vertical_padding_4);
            // addRoundRect reads x/y radius pairs in the order top-left, top-right, bottom-right,
            // bottom-left, so the left corners stay square and the flap meets the body flush.
            float[] corners = {0, 0, corner_radius, corner_radius, corner_radius, corner_radius, 0, 0};

            arrowPath.addRoundRect(rectF, corners, Path.Direction.CW);

            // Arrow below the left edge of the rounded rect
            arrowPath.moveTo(arrowWidth, getHeight());
            arrowPath.lineTo(0, rectF.bottom);
            arrowPath.lineTo(arrowWidth, rectF.bottom);
            arrowPath.close();
        }

        // The shape is painted first so that super.onDraw draws the text on top of it.
        canvas.drawPath(arrowPath, fillPaint);
        super.onDraw(canvas);
    }
}
