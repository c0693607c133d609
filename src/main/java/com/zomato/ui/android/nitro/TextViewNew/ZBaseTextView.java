/*
 * A TextView that picks its typeface from an integer font face, read from the zfontface XML
 * attribute or set later in code. Each constructor stores the context, reads attributes when an
 * AttributeSet is given, and only then applies the font, so the attribute's value is the one
 * applied. The one-argument constructor reads no attributes and gets Regular.
 */
package com.zomato.ui.android.nitro.TextViewNew;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zomato.ui.android.ResourceIds;
import com.zomato.ui.android.font.FontLoader;

public class ZBaseTextView extends TextView {

    /**
     * 0 selects Regular, 1 Bold and 2 Semibold. Any other value leaves whatever typeface the
     * TextView already has.
     */
    int fontFace = 0;
    private Context context;

    public ZBaseTextView(Context context) {
        super(context);
        this.context = context;
        this.applyFontFace();
    }

    public ZBaseTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.readAttributes(context, attrs);
        this.context = context;
        this.applyFontFace();
    }

    public ZBaseTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.readAttributes(context, attrs);
        this.applyFontFace();
    }

    public ZBaseTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        this.readAttributes(context, attrs);
        this.applyFontFace();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray attributes = context.obtainStyledAttributes(attrs, ResourceIds.StyleableIds.ZBaseTextView);
        this.fontFace = attributes.getInt(ResourceIds.StyleableIds.ZBaseTextView_zfontface, 0);
        // Recycled right after the single read, as TypedArray requires; only the integer is kept.
        attributes.recycle();

    }

    private void applyFontFace() {
        setFontFace(this.context);
    }

    private void setFontFace(Context context) {
        // There is no default case, so a value such as 3 leaves the typeface unchanged.
        switch (this.fontFace) {
            case 0:
                this.setTypeface(FontLoader.getTypeface(context, FontLoader.FontStyle.Regular));
                break;
            case 1:
                this.setTypeface(FontLoader.getTypeface(context, FontLoader.FontStyle.Bold));
                break;
            case 2:
                this.setTypeface(FontLoader.getTypeface(context, FontLoader.FontStyle.Semibold));
                break;
        }

    }

    /**
     * Applies the new face at once. The value is not checked, so only 0, 1 or 2 change the
     * typeface.
     */
    public void setFontfaceType(int fontFace) {
        this.fontFace = fontFace;
        this.applyFontFace();
    }
}
