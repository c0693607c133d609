/*
 * View that paints five circles, filled in proportion to a rating from left to right, or from
 * right to left in RTL layouts. Measuring fills in the geometry fields from the circle width and a
 * margin dimension, and drawing depends on those fields, so setCircleWidthPX asks for a new
 * layout. Each draw paints a gold gradient for the filled part and grey for the rest into one
 * bitmap and white circles into another. It then keeps the bar only where the circles are, using
 * DST_IN.
 */
package com.zomato.ui.android.nitro.RatingBar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.ui.android.R;

public class NitroRatingView extends View{
    double rating=0;
    int startX=0;
    int endX=0;
    int startY=0;
    int endY=0;
    int ratingWidth=0;
    int circleSize=0;
    /**
     * Circle diameter in pixels; it is 0 until setCircleWidthPX is called, which gives a rating
     * area with no width.
     */
    int circleWidth=0;
    int circleSpacing=0;

    public NitroRatingView(Context context) {
        super(context);
    }

    public NitroRatingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Measuring has side effects: getTotalWidth and getTotalHeight set the bounds and spacing that
     * drawRating later reads.
     */
    @Override
    protected void onMeasure(int widthSize, int heightSize) {
        setMeasuredDimension(resolveSize(getTotalWidth(), widthSize), resolveSize
                (getTotalHeight(), heightSize));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawRating(canvas);
    }

    protected void drawRating(Canvas canvas) {
        // The layout direction decides which end the fill grows from.
        int prevMode = getLayoutDirection();

        int width = canvas.getWidth();
        int height = canvas.getHeight();

        // Two new bitmaps the size of the canvas are allocated on every draw.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        Canvas c = new Canvas(bitmap);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(Color.WHITE);

        // Each circle has radius circleWidth/2 and is centred vertically.
        c.drawCircle(getCircleCenterX(1), height / 2, (int) (circleWidth / 2), paint);
        c.drawCircle(getCircleCenterX(2), height / 2, (int) (circleWidth / 2), paint);
        c.drawCircle(getCircleCenterX(3), height / 2, (int) (circleWidth / 2), paint);
        c.drawCircle(getCircleCenterX(4), height / 2, (int) (circleWidth / 2), paint);
        c.drawCircle(getCircleCenterX(5), height / 2, (int) (circleWidth / 2), paint);

        Bitmap bitmap2 = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(),
		        Bitmap.Config.ARGB_8888);
        Canvas c2 = new Canvas(bitmap2);

        double ratingValue = getRating();

        Paint paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
	    paint2.setStyle(Paint.Style.FILL_AND_STROKE);

        Rect rect;
        if (prevMode == View.LAYOUT_DIRECTION_LTR)
        {
            int green_start = startX;
            int green_end;
            int grey_start;
            int grey_end;
            if (ratingValue - Math.floor(ratingValue) == 0) {
                // A whole rating ends at the right edge of the last filled circle; with width 20,
                // spacing 8 and rating 3 that is startX + 60 + 16 = startX + 76.
                green_end = (int)(startX + Math.floor(ratingValue) * circleWidth + (Math.floor(ratingValue) - 1) * circleSpacing);
            } else {
                // A fractional rating covers whole circles plus their trailing gaps, then that
                // fraction of the next circle; rating 3.5 with the same sizes gives startX + 60 +
                // 24 + 10 = startX + 94.
                green_end = (int)(startX + Math.floor(ratingValue) * circleWidth + Math.floor(ratingValue) * circleSpacing + ((ratingValue - Math.floor(ratingValue)) * (circleWidth)));
            }
            grey_start = green_end;
            grey_end = endX;
            // The gradient spans only the filled range, running from light gold to dark gold.
            paint2.setShader(new LinearGradient(green_start, height / 2, green_end, height / 2,
		            ResourceHelper.getColor(R.color.gold_light_gradient),
		            ResourceHelper.getColor(R.color.gold_dark_gradient),
                    Shader.TileMode.MIRROR));
            rect = new Rect(green_start, startY, green_end, endY);
            c2.drawRect(rect, paint2);
            rect = new Rect(grey_start, startY, grey_end, endY);
        }
        else
        {
            int text_long_end = endX;
            int text_long_start;
            if (ratingValue - Math.floor(ratingValue) == 0) {
                // The LTR calculation mirrored, measured leftward from endX.
                text_long_start = (int)(endX - Math.floor(ratingValue) * circleWidth - (Math.floor(ratingValue) - 1) * circleSpacing);
            } else {
                text_long_start = (int)(endX - Math.floor(ratingValue) * circleWidth - Math.floor(ratingValue) * circleSpacing - ((ratingValue - Math.floor(ratingValue)) * (circleWidth)));
            }
            paint2.setShader(new LinearGradient(text_long_start, height / 2, text_long_end,
	                height / 2,
		            ResourceHelper.getColor(R.color.gold_dark_gradient),
		            ResourceHelper.getColor(R.color.gold_light_gradient),
                    Shader.TileMode.MIRROR));
            // Gold first covers the whole bar, and the grey rect drawn below then overwrites
            // everything left of the fill start.
            rect = new Rect(startX, startY, text_long_end, endY);
            c2.drawRect(rect, paint2);
            // In right-to-left layouts the unfilled part is on the left
            rect = new Rect(startX, startY, text_long_start, endY);
        }

        // A plain paint without a shader, so the unfilled part is a flat grey.
        paint2 = new Paint();
        paint2.setColor(ResourceHelper.getColor(R.color.z_color_rating_grey));
        c2.drawRect(rect, paint2);

        // Mask the rating bar with the circles
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawBitmap(bitmap2, 0, 0, paint);
        // DST_IN keeps the bar's pixels only where the circle bitmap is opaque, so everything
        // outside the circles becomes transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        paint.setXfermode(null);

        setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }

    private int getCircleCenterX(int circleNumber){
        // Centre = startX + (n-1)(width + spacing) + width/2; for example, n = 2, startX 4, width
        // 20 and spacing 8 give 4 + 28 + 10 = 42.
        return ((startX + ((circleNumber-1) * circleWidth) + ((circleNumber - 1) * circleSpacing) + (int)((circleWidth / 2))));
    }

	private int getTotalWidth() {
		int rightExtra = ResourceHelper.getDimensionOffset(R.dimen.nitro_rating_circle_margin);
		int leftExtra = ResourceHelper.getDimensionOffset(R.dimen.nitro_rating_circle_margin);

		// Spacing is twice the margin, and one margin pads each side; a margin of 4 and width of
		// 20 give spacing 8, a bar of 100 + 32 = 132, a total of 140, startX 4 and endX 136.
		circleSpacing = ResourceHelper.getDimensionOffset(R.dimen.nitro_rating_circle_margin) * 2;
		int ratingWidth = ((5 * circleWidth) + (4 * circleSpacing));
		int totalWidth = ratingWidth + leftExtra + rightExtra;
		startX = leftExtra;
		endX = totalWidth - rightExtra;
		this.ratingWidth=(endX-startX);
		return  totalWidth;
	}

	private int getTotalHeight() {
		int topExtra = ResourceHelper.getDimensionOffset(R.dimen.nitro_rating_circle_margin);
		int bottomExtra = ResourceHelper.getDimensionOffset(R.dimen.nitro_rating_circle_margin);

		// The height is one circle plus a margin above and below, and startY and endY bound the
		// bar vertically.
		int totalHeight = circleWidth + bottomExtra + topExtra;
		startY = topExtra;
		endY = totalHeight - bottomExtra;
		this.circleSize = circleWidth;
		return totalHeight;
	}

    private double getRating() {
        return rating;
    }

    public void setRating(double rating) {
        this.rating = rating;
        // Only redraws, because the measured size does not depend on the rating.
        invalidate();
    }

    public void setCircleWidthPX(int circleWidth) {
        this.circleWidth = circleWidth;
        // The width changes the measured size and the geometry fields, so a layout is requested
        // rather than just a redraw.
        requestLayout();
    }


}
