/*
 * A search field that reads a hint and a subtext from XML, then restyles the shared layout: no
 * floating hint, a primary text size, font face 2 and a hidden right action. The subtext is drawn
 * in the view's error text slot. The empty setError override and the right-action visibility
 * override stop the base class from showing errors there or bringing the right action back.
 */
package com.zomato.ui.android.nitro.editText;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.ui.android.ResourceIds;
import com.zomato.ui.android.nitro.TextViewNew.NitroTextView;

public class PrimarySearchEditText extends ZEditTextFinal {

    private String subText;
    private String hint;

    /**
     * This constructor skips loadAttributes, so hint and subText stay null and only the base
     * styling applies.
     */
    private PrimarySearchEditText(@NonNull Context context) {
        super(context);
        inflateLayout();
    }

    public PrimarySearchEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(context, attrs);
        inflateLayout();
    }

    public PrimarySearchEditText(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(context, attrs);
        inflateLayout();
    }

    public PrimarySearchEditText(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr,
                                 @StyleRes int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        loadAttributes(context, attrs);
        inflateLayout();
    }

    /**
     * Every public constructor runs this after loadAttributes, because it reads hint and subText.
     */
    private void inflateLayout() {
        views.editTextContainer.setHintEnabled(false);
        views.editText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                ResourceHelper.getDimensionSize(ResourceIds.Dimension.nitro_search_primary_text_size));

        if (hint != null) {
            setHint(hint);
        }
        // Called even when subText is null, so the error slot starts out hidden.
        setSubTextValues(subText);
        views.editText.setFontFace(2);
        views.rightActionContainer.setVisibility(GONE);
    }

    private void loadAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, ResourceIds.StyleableIds.PrimarySearchEditText);

        try {
            // The finally block recycles the TypedArray even if a read throws.
            subText = a.getString(ResourceIds.StyleableIds.PrimarySearchEditText_pset_subtext);
            hint = a.getString(ResourceIds.StyleableIds.PrimarySearchEditText_pset_hint);
        } finally {
            a.recycle();
        }
    }

    public void setSubText(String text) {
        subText = text;
        setSubTextValues(subText);
    }

    /**
     * Null or empty text hides the slot. Any other text shows it with text view type 24 in grey.
     * The cast throws ClassCastException unless errorText is a NitroTextView.
     */
    private void setSubTextValues(String subText) {
        if (TextUtils.isEmpty(subText)) {
            views.errorText.setVisibility(GONE);
        } else {
            views.errorText.setVisibility(VISIBLE);
            ((NitroTextView) views.errorText).setTextViewType(24);
            views.errorText.setTextColor(ResourceHelper.getColor(ResourceIds.Color.z_color_grey));
            views.errorText.setText(subText);
        }
    }

    @Override
    public void setHint(String hint) {
        // A null hint is ignored, keeping whatever hint is already set.
        if (hint != null) {
            views.editText.setHint(hint);
        }
    }

    @Override
    protected void setRightActionVisiblityAccordingToCount(String text) {
        views.rightActionContainer.setVisibility(GONE);
    }

    /**
     * Does nothing, so error messages never take over the slot used for the subtext.
     */
    @Override
    public void setError(String error) {

    }
}
