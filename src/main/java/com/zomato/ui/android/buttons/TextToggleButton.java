/*
 * A text toggle built on ZUKToggleButton that uses a regular typeface, a small inline icon and a
 * white rounded background whose stroke and text colors follow selectedState. formatLabel places
 * the icon where the label has a "$". setButtonState recolors, pads and refreshes the text, then
 * redraws the background on each state change.
 */
package com.zomato.ui.android.buttons;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.transition.TransitionManager;
import android.util.AttributeSet;

import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.ui.android.IconFonts.IconFont;
import com.zomato.ui.android.ResourceIds;
import com.zomato.ui.android.font.FontLoader;
import com.zomato.ui.android.styling.FontSpan;
import com.zomato.ui.android.styling.ViewUtils;

public class TextToggleButton extends ZUKToggleButton {
    public TextToggleButton(@NonNull Context context) {
        super(context);
    }

    public TextToggleButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TextToggleButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TextToggleButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void initViews(Context context) {
        super.initViews(context);
        // The typeface is applied after the parent has built the views, so it replaces whatever
        // the parent set.
        ViewUtils.setRegularTypeface(buttonTextView, getContext());
    }

    @Override
    protected CharSequence formatLabel(String label, String positiveIcon, boolean shouldbold) {
        Typeface iconFont = FontLoader.getTypeface(getContext().getApplicationContext(), FontLoader.FontStyle.IconFont);
        // A null icon becomes an empty span, so the label is still built.
        SpannableString icon = new SpannableString(positiveIcon == null ? "" : positiveIcon);
        FontSpan typeFaceSpan = new FontSpan(iconFont, getColor(),
                ResourceHelper.getDimension(ResourceIds.Dimen.textview_smalltextbutton));
        icon.setSpan(typeFaceSpan, 0, icon.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // With no label, the icon alone is returned; the label keeps its case, and shouldbold is
        // not used.
        if (TextUtils.isEmpty(label)) return icon;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(label);
        // "$" in the label marks where the icon goes
        int start = label.indexOf("$");
        // Only the first "$" is replaced: "$ Veg" becomes the icon followed by " Veg", and a label
        // without "$" gets no icon.
        if (start < 0) return spannableStringBuilder;
        int end = start + 1;
        spannableStringBuilder.replace(start, end, icon);
        return spannableStringBuilder;

    }

    private int getColor() {
        return ResourceHelper.getColor(selectedState ? ResourceIds.Color2.z_pastel_green : ResourceIds.Color2.z_color_grey);
    }

    private int getStrokeColor() {
        return ResourceHelper.getColor(selectedState ? ResourceIds.Color2.z_pastel_green : ResourceIds.Color2.sushi_color_dodgy_grey);
    }

    @Override
    protected void setButtonState(boolean shouldAnimate) {
        IconFont iconFont = (IconFont) contentView.findViewById(ResourceIds.Id.button_textview);
        iconFont.setTextColor(selectedState ? ResourceHelper.getColor(ResourceIds.Color2.color_white) : getGradientColor());
        buttonTextView.setTextColor(getColor());

        // Padding on every side is two thirds of the text size; 15px text gives 10px padding.
        buttonTextView.setPadding((int) (buttonTextView.getTextSize() / 1.5), (int) (buttonTextView.getTextSize() / 1.5), (int) (buttonTextView.getTextSize() / 1.5), (int) (buttonTextView.getTextSize() / 1.5));


        // Both branches do the same work; the selected look comes only from the colors chosen by
        // getColor and getStrokeColor.
        if (selectedState) {
            if (shouldAnimate) {
                TransitionManager.beginDelayedTransition(this);
            }
            refreshText();
            applyUnselectedStyle();
        } else {
            if (shouldAnimate) {
                TransitionManager.beginDelayedTransition(this);
            }
            refreshText();
            applyUnselectedStyle();
        }
    }

    @Override
    protected void applyUnselectedStyle() {
        // The fill is always white with corner_radius_huge corners; only the stroke color changes
        // with state.
        ViewUtils.setBubbleBackground(this, ResourceHelper.getColor(ResourceIds.Color2.color_white),
                ResourceHelper.getDimension(ResourceIds.Dimen.corner_radius_huge), getStrokeColor());

    }
}
