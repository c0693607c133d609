/*
 * Shows a text link over a dashed underline, styled by one of seven numbered link types read from
 * XML attributes. Every constructor but the context-only one reads attributes and then inflates
 * the layout. initViews clears the children, inflates the layout and calls applyStyle, which picks
 * text size, color, font and divider drawable by linkType, sets the text and adds touch feedback.
 * setLinkText rebuilds the whole view through the same path, and styling is skipped while the link
 * text is null or empty.
 */
package com.zomato.ui.android.buttons;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.ui.android.ResourceIds;
import com.zomato.ui.android.nitro.TextViewNew.ZBaseTextView;
import com.zomato.ui.android.styling.ViewUtils;

@SuppressWarnings("unused")
public class ZLinkButton extends FrameLayout {

    /**
     * Empty until set from the link_text attribute or setLinkText; an empty or null value makes
     * applyStyle return before it touches any child view.
     */
    private String linkText = "";

    /**
     * Selects a branch in applyStyle: 0 to 6 are styled, and any other value keeps the inflated
     * styling but still gets its text and feedback.
     */
    private int linkType = 0;

    private View rootView;

    private ZBaseTextView linkTextView;

    /**
     * textSize and textColor are read only by link type 5; textSize defaults to the padding_medium
     * dimension in pixels and textColor to -1 when the attribute is missing.
     */
    private int textSize;
    private int textColor;

    /**
     * Dash stroke color for link type 5 only, with -1 as default.
     */
    private int underlineColor;

    /**
     * Reads no attributes, so linkText stays empty and applyStyle leaves the inflated layout
     * unstyled until setLinkText is called.
     */
    public ZLinkButton(@NonNull Context context) {
        super(context);
        initViews();
    }

    public ZLinkButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // readAttributes already calls initViews, so inflation runs twice here; the second call
        // first removes the views the first one added.
        readAttributes(context, attrs);
        initViews();
    }

    public ZLinkButton(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        initViews();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ZLinkButton(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(context, attrs);
        initViews();
    }

    /**
     * removeAllViews keeps repeated calls from stacking copies of the layout; inflate with
     * attachToRoot true returns this view, so rootView is the button itself.
     */
    private void initViews() {
        removeAllViews();
        rootView = LayoutInflater.from(getContext()).inflate(ResourceIds.Layout.link_button_layout, this, true);
        applyStyle();
    }

    private void applyStyle() {
        if (rootView == null || TextUtils.isEmpty(linkText)) {
            return;
        }
        // The layout must hold a ZBaseTextView with id link_textview and a view with id
        // dashed_line; both are looked up again because each inflation replaces the old children.
        linkTextView = (ZBaseTextView) rootView.findViewById(ResourceIds.Id.link_textview);
        View divider = rootView.findViewById(ResourceIds.Id.dashed_line);
        switch (linkType) {
            case 0:
                // Types 0 to 3 differ only in size, color and font, and each reuses the
                // dashed_line drawable as loaded.
                linkTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceHelper.getDimension(ResourceIds.Dimen.padding_medium));
                linkTextView.setTextColor(ResourceHelper.getColor(ResourceIds.Color2.z_color_grey));
                divider.setBackground(ResourceHelper.getDrawable(ResourceIds.Drawable2.dashed_line));
                break;
            case 1:
                linkTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceHelper.getDimension(ResourceIds.Dimen.internal_textview_fifteen));
                linkTextView.setTextColor(ResourceHelper.getColor(ResourceIds.Color2.z_text_color));
                divider.setBackground(ResourceHelper.getDrawable(ResourceIds.Drawable2.dashed_line));
                break;
            case 2:
                linkTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceHelper.getDimension(ResourceIds.Dimen.textview_title_subheading));
                linkTextView.setTextColor(ResourceHelper.getColor(ResourceIds.Color2.z_text_color));
                divider.setBackground(ResourceHelper.getDrawable(ResourceIds.Drawable2.dashed_line));
                break;
            case 3:
                linkTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceHelper.getDimension(ResourceIds.Dimen.textview_basebodybold));
                linkTextView.setTextColor(ResourceHelper.getColor(ResourceIds.Color2.z_color_green));
                linkTextView.setFontfaceType(2);
                divider.setBackground(ResourceHelper.getDrawable(ResourceIds.Drawable2.dashed_line));
                break;
            case 4:
                linkTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceHelper.getDimension(ResourceIds.Dimen.textview_basebodybold));
                linkTextView.setTextColor(ResourceHelper.getColor(ResourceIds.Color2.color_white));
                linkTextView.setFontfaceType(2);
                // mutate() gives this drawable its own state, so the white stroke does not change
                // other dashed_line drawables; the dashed_line layer must be a GradientDrawable or
                // the cast fails.
                LayerDrawable dashedLineLayerDrawable = (LayerDrawable) ResourceHelper.getDrawable(ResourceIds.Drawable2.dashed_line).mutate();
                GradientDrawable dashedGradientDrawable = (GradientDrawable) dashedLineLayerDrawable.findDrawableByLayerId(ResourceIds.Id.dashed_line);
                // Stroke is 1dp wide with dashes 10 px long and gaps 5 px, following
                // setStroke(width, color, dashWidth, dashGap).
                dashedGradientDrawable.setStroke(ViewUtils.dpToPx(getContext(), 1), ResourceHelper.getColor(ResourceIds.Color2.color_white), 10, 5);
                divider.setBackground(dashedLineLayerDrawable);
                break;
            case 5:
                // Size, text color and dash color all come from XML attributes, with the same
                // mutated dashed drawable as type 4.
                linkTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                linkTextView.setTextColor(textColor);
                LayerDrawable dashedLineLayerDrawableCustom = (LayerDrawable) ResourceHelper.getDrawable(ResourceIds.Drawable2.dashed_line).mutate();
                GradientDrawable dashedGradientDrawableCustom = (GradientDrawable) dashedLineLayerDrawableCustom.findDrawableByLayerId(ResourceIds.Id.dashed_line);
                dashedGradientDrawableCustom.setStroke(ViewUtils.dpToPx(getContext(), 1), underlineColor, 10, 5);
                divider.setBackground(dashedLineLayerDrawableCustom);
                break;
            case 6:
                linkTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceHelper.getDimension(ResourceIds.Dimen.internal_textview_eleven));
                // Only type 6 forces all caps and uses the separate red_dashed_line drawable.
                linkTextView.setAllCaps(true);
                linkTextView.setFontfaceType(2);
                linkTextView.setTextColor(ResourceHelper.getColor(ResourceIds.Color2.z_color_primary_red));
                divider.setBackground(ResourceHelper.getDrawable(ResourceIds.Drawable2.red_dashed_line));
                break;
        }
        // Reached for every linkType, including values with no case, so unknown types still show
        // the text.
        linkTextView.setText(linkText);
        setFeedback(rootView);
    }

    @SuppressWarnings("deprecation")
    private void setFeedback(View view) {
        // From API 23 the ripple is drawn as a foreground; older versions replace the background
        // with a state selector.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            view.setForeground(ViewUtils.createRippleDrawable(ResourceHelper.getColor(ResourceIds.Color2.color_white), null));
        } else {
            view.setBackground(ViewUtils.createStateSelector(ResourceHelper.getColor(ResourceIds.Color2.color_white), null, 0f));
        }
    }

    /**
     * Rebuilds the whole view, so linkType styling is applied again; null or empty text leaves the
     * new layout unstyled and without feedback.
     */
    public void setLinkText(String linkText) {
        this.linkText = linkText;
        initViews();
    }

    private void readAttributes(Context context, AttributeSet attrs) {

        // getString returns null for a missing link_text, which applyStyle treats like empty.
        TypedArray attrsArray = context.obtainStyledAttributes(attrs, ResourceIds.StyleableIds.ZLinkButton);

        linkText = attrsArray.getString(ResourceIds.StyleableIds.ZLinkButton_link_text);
        linkType = attrsArray.getInt(ResourceIds.StyleableIds.ZLinkButton_link_button_type, 0);
        textSize = attrsArray.getDimensionPixelSize(ResourceIds.StyleableIds.ZLinkButton_link_text_size, ResourceHelper.getDimensionSize(ResourceIds.Dimen.padding_medium) );
        textColor = attrsArray.getColor(ResourceIds.StyleableIds.ZLinkButton_link_color,-1);
        underlineColor = attrsArray.getColor(ResourceIds.StyleableIds.ZLinkButton_underline_color,-1);
        attrsArray.recycle();

        initViews();
    }

}
