package com.zomato.ui.lib.utils;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * Span that swaps the typeface for a range of text. Color is applied only when drawing.
 */
public class CustomTypefaceSpan extends MetricAffectingSpan {

    public static String regularFontFilename = "REGULAR_FONT_FILENAME";
    public static String boldFontFilename = "BOLD_FONT_FILENAME";


    private Typeface typeface;
    private float textSize;
    private int color;

    public CustomTypefaceSpan(Typeface typeface, int color, float textSize) {
        this.typeface = typeface;
        this.color = color;
        this.textSize = textSize;
    }

    /**
     * Measuring sets the typeface and textSize, not color, so layout measures at the size
     * the span draws with.
     */
    @Override
    public void updateMeasureState(TextPaint p) {
        p.setTypeface(typeface);
        p.setTextSize(textSize);

        // The subpixel flag is ORed in so any flags already on the paint are kept.
        p.setFlags(p.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        tp.setTypeface(typeface);
        tp.setColor(color);
        tp.setTextSize(textSize);

        tp.setFlags(tp.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }
}
