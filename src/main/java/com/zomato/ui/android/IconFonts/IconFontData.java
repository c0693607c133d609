package com.zomato.ui.android.IconFonts;

/**
 * One icon-font glyph with a caption (iconfont_rounded_text, IconfontRoundedTextBinding): the glyph's text and
 * colour, and the caption with its colour type.
 */
public class IconFontData {

    private final String iconText;
    private final int textColor;
    private final String text;
    private final int textColorType;

    /** An empty model: no glyph, no caption. */
    public IconFontData() {
        this(null, 0, null, 0);
    }

    public IconFontData(String iconText, int textColor, String text, int textColorType) {
        this.iconText = iconText;
        this.textColor = textColor;
        this.text = text;
        this.textColorType = textColorType;
    }

    public String getIconText() {
        return iconText;
    }

    public int getTextColor() {
        return textColor;
    }

    public String getText() {
        return text;
    }

    public int getTextColorType() {
        return textColorType;
    }
}
