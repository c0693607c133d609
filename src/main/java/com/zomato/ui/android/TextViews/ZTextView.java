package com.zomato.ui.android.TextViews;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.zomato.ui.android.R;
import com.zomato.ui.android.font.FontLoader;

/**
 * Text view styled by a text type (size), a font face and a colour type; a CUSTOM colour type
 * takes the colour given to {@link #setCustomColor(int)}.
 */
public class ZTextView extends AppCompatTextView {

    /** Colour resource of plain text. */
    public static final int DEFAULT_COLOR = R.color.color_black;
    public static final int DEFAULT_TEXT_COLOR_RES = DEFAULT_COLOR;

    public enum TextType {
        TINY(R.dimen.internal_textview_eleven),
        BODY(R.dimen.internal_textview_fourteen),
        TITLE(R.dimen.internal_textview_seventeen);

        final int sizeRes;

        TextType(int sizeRes) {
            this.sizeRes = sizeRes;
        }
    }

    public enum FontFace {
        REGULAR(FontLoader.FontStyle.Regular),
        BOLD(FontLoader.FontStyle.Bold);

        final FontLoader.FontStyle style;

        FontFace(FontLoader.FontStyle style) {
            this.style = style;
        }
    }

    public enum ColorType {
        BLACK, GREY, CUSTOM
    }

    private ColorType colorType = ColorType.BLACK;
    /** Null until a custom colour is given; a CUSTOM type then keeps the current colour. */
    private Integer customColor;

    public ZTextView(Context context) {
        super(context);
    }

    public ZTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTextViewType(TextType textType) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(textType.sizeRes));
    }

    public void setTextViewType(TextType textType, FontFace fontFace) {
        setTextViewType(textType);
        setFontFace(fontFace);
    }

    public void setTextViewType(TextType textType, FontFace fontFace, ColorType colorType) {
        setTextViewType(textType, fontFace);
        setColorType(colorType);
    }

    public void setFontFace(FontFace fontFace) {
        setTypeface(FontLoader.getTypeface(getContext(), fontFace.style));
    }

    public void setColorType(ColorType colorType) {
        this.colorType = colorType;
        applyColor();
    }

    /** The colour the CUSTOM colour type shows; setting it makes the type CUSTOM. */
    public void setCustomColor(int color) {
        customColor = color;
        colorType = ColorType.CUSTOM;
        applyColor();
    }

    private void applyColor() {
        switch (colorType) {
            case GREY:
                setTextColor(getResources().getColor(R.color.color_text_grey));
                break;
            case CUSTOM:
                if (customColor != null) setTextColor(customColor);
                break;
            default:
                setTextColor(getResources().getColor(DEFAULT_COLOR));
        }
    }
}
