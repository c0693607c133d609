/*
 * A single-line search field with a left icon, an optional right action text and the IME Done
 * action. Every constructor funnels into the four-argument one, which reads the hint, the right
 * action text and the nitro flag from XML before inflateLayout applies them. The nitro flag picks
 * a tighter set of paddings.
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
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;

import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.ui.android.ResourceIds;

public class SecondarySearchEditText extends ZEditTextFinal {

    private String hint;
    private String rightActionText;
    /**
     * Read from sset_nitro and false by default; it selects the paddings in inflateLayout.
     */
    private boolean nitroStyle;

    /**
     * Stored whenever a right action listener is set; PromoEditText's override writes it too.
     */
    protected OnClickListener rightActionClickListener;

    private SecondarySearchEditText(@NonNull Context context) {
        // Passes null attrs, so loadAttributes returns at once and every field keeps its default.
        this(context, null);
    }

    public SecondarySearchEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SecondarySearchEditText(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public SecondarySearchEditText(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr,
                                   @StyleRes int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        loadAttributes(context, attrs);
        inflateLayout();
    }

    private void loadAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }

        TypedArray a = context.obtainStyledAttributes(attrs, ResourceIds.StyleableIds.SecondarySearchEditText);
        try {
            hint = a.getString(ResourceIds.StyleableIds.SecondarySearchEditText_sset_hint);
            rightActionText = a.getString(ResourceIds.StyleableIds.SecondarySearchEditText_sset_right_action_text);
            nitroStyle = a.getBoolean(ResourceIds.StyleableIds.SecondarySearchEditText_sset_nitro, false);
        } finally {
            a.recycle();
        }
    }

    private void inflateLayout() {
        views.editTextContainer.setHintEnabled(false);
        // Applied only when the XML gave a hint, so a view without one keeps its existing hint.
        if (hint != null) {
            setHint(hint);
        }
        initialize();

        views.leftContainer.setVisibility(VISIBLE);
        views.leftIconView.setVisibility(VISIBLE);
        views.editText.setFontFace(1);
        views.editText.setSingleLine();
        views.editText.setImeOptions(EditorInfo.IME_ACTION_DONE);

        // The cast needs the right action container's parent to be a FrameLayout, otherwise it
        // throws ClassCastException; any margins the container had are cleared.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) views.rightActionContainer.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, 0);
        views.rightActionContainer.setLayoutParams(layoutParams);

        // With nitroStyle true, both sides use padding_8, the top is 0 and the bottom is
        // between_padding. With it false, the sides use side_padding and the top and bottom both
        // use between_padding.
        int sidePadding = ResourceHelper.getDimensionOffset(nitroStyle ? ResourceIds.Dimension.nitro_padding_8 :
                ResourceIds.Dimension.nitro_side_padding);
        int topPadding = nitroStyle ? 0 : ResourceHelper.getDimensionOffset(ResourceIds.Dimension.nitro_between_padding);
        int bottomPadding = ResourceHelper.getDimensionOffset(ResourceIds.Dimension.nitro_between_padding);
        setPadding(sidePadding, topPadding, sidePadding, bottomPadding);
    }

    /**
     * Shows the right action text only when it is non-empty, and leaves its current color
     * unchanged.
     */
    private void initialize() {
        if (TextUtils.isEmpty(rightActionText)) {
            views.rightActionTextView.setVisibility(GONE);
        } else {
            views.rightActionTextView.setVisibility(VISIBLE);
            views.rightActionTextView.setText(rightActionText);
        }
    }

    /**
     * This private overload is picked when an int is passed; it repeats initialize's visibility
     * rule and also applies the color.
     */
    private void setRightActionText(int color) {
        if (TextUtils.isEmpty(rightActionText)) {
            views.rightActionTextView.setVisibility(GONE);
        } else {
            views.rightActionTextView.setVisibility(VISIBLE);
            views.rightActionTextView.setText(rightActionText);
            views.rightActionTextView.setColor(color);

        }
    }
    
    @Override
    public void setHint(String hint) {
        views.editText.setHint(hint);
    }

    @Override
    public void setRightActionText(String text) {
        rightActionText = text;
        initialize();
    }

    public void setRightActionText(String text, int color) {
        // The text is stored first so that setRightActionText(int) shows the new value.
        rightActionText = text;
        setRightActionText(color);
    }

    public void setOnRightActionClickListener(OnClickListener onClickListener) {
        rightActionClickListener = onClickListener;
        // Only the text view gets the listener here; PromoEditText overrides this to use the whole
        // container.
        views.rightActionTextView.setOnClickListener(onClickListener);
    }

    public void setImeOptions(int imeOptions){
        // Replaces the Done action that inflateLayout sets.
        views.editText.setImeOptions(imeOptions);
    }
}
