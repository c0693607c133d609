/*
 * Section header row that inflates a title layout into itself and styles it from a few settings.
 * The XML constructors read attributes into fields. updateView then inflates the layout once and
 * sets the background by separator type and the vertical padding by title type. It also sets the
 * title's text, font face, line mode and all caps. Each public setter changes a field or the title
 * view and calls updateView, which reapplies every setting from the fields. The context-only
 * constructor calls neither, so titleView stays null until a setter that calls updateView runs.
 */
package com.zomato.ui.android.SectionHeader;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.zomato.ui.android.ResourceIds;
import com.zomato.ui.android.TextViews.ZTextView;

public class ZSectionHeader extends LinearLayout {

    public ZSectionHeader(Context context) {
        super(context);
    }

    private String titleText = "";
    /**
     * The BIG default holds only for the context-only constructor; XML without the type attribute
     * reads 0 and becomes REGULAR.
     */
    private TitleType titleType = TitleType.BIG;
    private SeparatorType separatorType = SeparatorType.DEFAULT;
    /**
     * Assigned only inside updateView; methods that use it before calling updateView need it to
     * exist already.
     */
    private ZTextView titleView;
    private boolean boldTitle = true;
    private boolean multiline = false;

    public ZSectionHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public ZSectionHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    public ZSectionHeader(Context context, AttributeSet attrs,
                          int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, ResourceIds.StyleableIds.ZSectionHeader);

        // Both codes default to 0, meaning a REGULAR title with the DEFAULT separator; codes
        // outside the switches keep the field defaults BIG and DEFAULT.
        int typeInt = typedArray.getInt(ResourceIds.StyleableIds.ZSectionHeader_zsection_header_type, 0);
        int separatorInt = typedArray.getInt(ResourceIds.StyleableIds.ZSectionHeader_zsection_header_separator_type, 0);
        boldTitle = typedArray.getBoolean(ResourceIds.StyleableIds.ZSectionHeader_zsectionheader_bold_fontface, true);
        multiline = typedArray.getBoolean(ResourceIds.StyleableIds.ZSectionHeader_zsectionheader_textmultiline, false);
        // getString returns null when the attribute is absent, which replaces the empty default
        // text.
        titleText = typedArray.getString(ResourceIds.StyleableIds.ZSectionHeader_zsectionheader_text);
        typedArray.recycle();

        switch (typeInt) {
            case 0:
                titleType = TitleType.REGULAR;
                break;

            case 1:
                titleType = TitleType.BIG;
                break;
        }

        switch (separatorInt) {
            // Default separator
            case 0:
                separatorType = SeparatorType.DEFAULT;
                break;

            // Top Only separator
            case 1:
                separatorType = SeparatorType.TOP;
                break;

            // Bottom Only separator
            case 2:
                separatorType = SeparatorType.BOTTOM;
                break;

            // None
            case 3:
                separatorType = SeparatorType.NONE;
                break;
        }

        updateView();
    }

    /**
     * Can run any number of times, because inflation happens only on the first call and every
     * other step overwrites the previous setting.
     */
    private void updateView() {
        // attachToRoot is true; the layout is inflated into this view on the first call only, before
        // the title view is looked up.
        if (titleView == null) {
            LayoutInflater.from(getContext()).inflate(ResourceIds.Layout.zsectionheader_layout, this, true);
        }
        titleView = (ZTextView) findViewById(ResourceIds.Id.section_header_textview);

        // Set section separator type.
        switch (separatorType) {
            case DEFAULT:
                setBackgroundResource(ResourceIds.Drawable2.textview_section_header_border_background_default);
                break;

            case TOP:
                setBackgroundResource(ResourceIds.Drawable2.textview_section_header_border_background_top);
                break;

            case BOTTOM:
                setBackgroundResource(ResourceIds.Drawable2.textview_section_header_border_background_bottom);
                break;

            case NONE:
                setBackgroundResource(ResourceIds.Drawable2.textview_section_header_border_background_none);
                break;
        }


        int topPadding;
        int bottomPadding;

        // Any type other than REGULAR, including BIG, gets the larger padding pair; left and right
        // padding are reset to 0.
        if (titleType == TitleType.REGULAR) {
            topPadding = (int) getResources().getDimension(ResourceIds.Dimension.section_header_top_padding);
            bottomPadding = (int) getResources().getDimension(ResourceIds.Dimension.section_header_bottom_padding);
        } else {
            topPadding = (int) getResources().getDimension(ResourceIds.Dimension.section_header_top_big_padding);
            bottomPadding = (int) getResources().getDimension(ResourceIds.Dimension.section_header_bottom_big_padding);
        }

        setPadding(0, topPadding, 0, bottomPadding);

        // Set title text and properties.
        titleView.setText(titleText);
        // The font face comes from boldTitle on each run, and the title is single line unless
        // multiline was set.
        titleView.setFontFace(boldTitle? ZTextView.FontFace.BOLD : ZTextView.FontFace.REGULAR);
        titleView.setSingleLine(!multiline);
        titleView.setAllCaps(true);
    }

    /**
     * Public callable functions.
     */
    public void setZSectionHeaderType(TitleType type) {
        titleType = type;
        updateView();
    }

    public void setZSectionHeaderSeparatorType(SeparatorType type) {
        separatorType = type;
        updateView();
    }

    public void setZSectionHeaderTitleText(String text) {
        titleText = text;
        updateView();
    }

    /**
     * Needs titleView to exist; the color is set on the title view directly, and updateView does
     * not reset it, so it survives later updates.
     */
    public void setZSectionHeaderTitleTextColor(int color) {
        titleView.setCustomColor(color);
        updateView();
    }

    /**
     * setCompoundDrawables uses the drawables' existing bounds, so callers must set bounds first;
     * updateView does not clear the drawables.
     */
    public void setDrawableInTitle(Drawable left, Drawable top, Drawable rightDrawable, Drawable bottom, int drawablePadding) {
        titleView.setCompoundDrawables(left, top, rightDrawable, bottom);
        titleView.setCompoundDrawablePadding(drawablePadding);
        updateView();
    }

    /**
     * updateView runs first because it resets the font face from boldTitle; the given face then
     * holds until the next updateView call.
     */
    public void setZSectionTitleFontFace(ZTextView.FontFace fontFace) {
        updateView();
        titleView.setFontFace(fontFace);
    }

    /**
     * The size is in pixels; updateView never changes the text size, so no refresh is needed.
     */
    public void setZsectionTitleTextSize(float textSize) {
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    /**
     * Reads the displayed text rather than titleText, and returns an empty string before the
     * layout is inflated.
     */
    public String getZSectionHeaderTitleText() {
        if (titleView != null) {
            return titleView.getText().toString();
        }
        return "";
    }

    /**
     * Enums
     */
    public enum SeparatorType
    {
        DEFAULT,
        TOP,
        BOTTOM,
        NONE
    }

    public enum TitleType
    {
        REGULAR,
        BIG,
    }
}
