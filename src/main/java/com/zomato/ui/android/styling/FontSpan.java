/*
 * Applies one fixed typeface, text size and colour to a range of text, setting typeface and size
 * in both the measure and draw passes so that measured line widths match what is painted.
 */
package com.zomato.ui.android.styling;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public class FontSpan extends MetricAffectingSpan {

    public static String regularFontFilename = "REGULAR_FONT_FILENAME";
    public static String boldFontFilename = "BOLD_FONT_FILENAME";

    /**
     * Instantiates a new Font span.
     *
     * @param typeface the typeface
     */
    public FontSpan(Typeface typeface, int color, float textSize) {
        this.typeface = typeface;
        this.color = color;
        this.textSize = textSize;
    }

    private Typeface typeface;
    private float textSize;

    private int color;


    @Override
    public void updateMeasureState(TextPaint p) {
        // Measurement sets the typeface and size. Colour is applied only when drawing.
        p.setTypeface(typeface);
        p.setTextSize(textSize);

        // OR keeps any flags the paint already has and only adds subpixel positioning.
        p.setFlags(p.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }

    @Override
    public void updateDrawState(TextPaint p) {
        p.setTypeface(typeface);
        p.setColor(color);
        p.setTextSize(textSize);

        p.setFlags(p.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }
}
