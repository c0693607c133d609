/*
 * A circular variant of the toggle that draws its label inside a white oval whose size follows the
 * text size and whose stroke and icon colors follow selectedState. formatLabel builds the label
 * and swaps a "$" marker for a glyph in the icon font. setButtonState recolors the text, refreshes
 * it and redraws the oval on each state change.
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

public class CircularToggleButton extends ZUKToggleButton {

    public CircularToggleButton(@NonNull Context context) {
        super(context);
    }

    public CircularToggleButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularToggleButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected CharSequence formatLabel(String label, String positiveIcon, boolean shouldBold) {
        Typeface iconFont = FontLoader.getTypeface(getContext().getApplicationContext(), FontLoader.FontStyle.IconFont);
        // A null icon becomes an empty span, so the label is still built.
        SpannableString icon = new SpannableString(positiveIcon == null ? "" : positiveIcon);
        FontSpan typeFaceSpan = new FontSpan(iconFont, getColor(),
                ResourceHelper.getDimension(ResourceIds.Dimen.iconfont_size_big));
        icon.setSpan(typeFaceSpan, 0, icon.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // With no label, the result is the icon alone.
        if (TextUtils.isEmpty(label)) return icon;
        if(shouldBold) {
            label = label.toUpperCase();
        }
        // The builder always holds the upper-cased label, so setting shouldBold changes nothing
        // visible.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(label.toUpperCase());
        // "$" in the label marks where the icon goes
        int start = label.indexOf("$");
        // Only the first "$" is replaced: "$ saved" becomes the icon followed by " SAVED", and a
        // label without "$" comes back with no icon.
        if (start < 0) return spannableStringBuilder;
        int end = start + 1;
        spannableStringBuilder.replace(start, end, icon);
        return spannableStringBuilder;

    }

    private int getColor() {
        return ResourceHelper.getColor(selectedState ? ResourceIds.Color2.z_pastel_green : ResourceIds.Color2.sushi_color_temp_grey);
    }

    private int getStrokeColor() {
        return ResourceHelper.getColor(selectedState ? ResourceIds.Color2.z_pastel_green : ResourceIds.Color2.sushi_color_dodgy_grey);
    }

    @Override
    protected void setButtonState(boolean shouldAnimate) {
        IconFont iconFont = (IconFont) contentView.findViewById(ResourceIds.Id.button_textview);
        iconFont.setTextColor(selectedState ? ResourceHelper.getColor(ResourceIds.Color2.color_white) : getGradientColor());
        // Both branches run the same steps and always use applyUnselectedStyle; the selected look
        // comes from getColor and getStrokeColor reading selectedState.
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
        // Sizes the text view to a square twice the radius, so it matches the oval drawn with that
        // radius.
        buttonTextView.getLayoutParams().height = (int) (getRadius() * 2);
        buttonTextView.getLayoutParams().width = (int) (getRadius() * 2);
        ViewUtils.setOvalBackground(this,
                ResourceHelper.getColor(ResourceIds.Color2.color_white),
                getRadius(),
                ResourceHelper.getDimensionOffset(ResourceIds.Dimen.zbuttonicon_stroke_thickness),
                getStrokeColor());
    }

    /**
     * The radius is the text size in pixels plus the fab_plus_icon_size offset; with 14px text and
     * a 20px offset it is 34, which gives a 68 by 68 text view.
     */
    private float getRadius() {
        float textSize = buttonTextView.getTextSize();
        return textSize + ResourceHelper.getDimensionOffset(ResourceIds.Dimen.fab_plus_icon_size);
    }
}
