/*
 * Shows the vertical form of the label cell, with a title, a description and a bottom separator,
 * bound to a TableCellViewModel through LabelCellVerticalBinding. Attribute values are written
 * straight into the model before inflation, so the first bind shows them. The binding is not kept
 * after setupLayout. Later setters therefore only change the model and then ask for a redraw and
 * re-measure; they do not rebind or flush pending bindings.
 */
package com.zomato.ui.android.nitro.tablecell;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.ui.android.ResourceIds;
import com.zomato.ui.android.binding.LabelCellVerticalBinding;

public class ZLabelCellVertical extends FrameLayout {

    /**
     * Final and created in each constructor before setupLayout, because setupLayout binds it.
     */
    private final TableCellViewModel data;

    public ZLabelCellVertical(Context context) {
        super(context);
        data = new TableCellViewModel();
        setupLayout(context);
    }

    public ZLabelCellVertical(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        data = new TableCellViewModel();
        // Reuses ZLabelCell's attribute set but reads only the title, the description and the
        // bottom separator.
        TypedArray ta = context.getTheme().obtainStyledAttributes(
                attrs,
                ResourceIds.StyleableIds.ZLabelCell,
                0, 0);

        try {
            // Written into the model before inflation, so the setItem call in setupLayout picks
            // these values up.
            data.setTitle(ta.getString(ResourceIds.StyleableIds.ZLabelCell_item_title_text));
            data.setSubtitle(ta.getString(ResourceIds.StyleableIds.ZLabelCell_item_description_text));
            data.setShowBottomDivider(ta.getBoolean(ResourceIds.StyleableIds.ZLabelCell_show_bottom_separator, true));
        } finally {
            ta.recycle();
        }

        setupLayout(context);
    }

    public CharSequence getTitleText() {
        return data.getTitle();
    }

    public CharSequence getDescriptionText() {
        return data.getSubtitle();
    }

    public String getSecondaryDescriptionText() {
        return data.getHeader();
    }

    public void setTitleText(String titleText) {
        data.setTitle(titleText);
        // With no binding kept to rebind, the method asks for a redraw and re-measure after
        // changing the model.
        invalidate();
        requestLayout();
    }

    public void setDescriptionText(String descriptionText) {
        data.setSubtitle(descriptionText);
        invalidate();
        requestLayout();
    }

    public void setSecondaryDescriptionText(String secondaryDescriptionText) {
        data.setHeader(secondaryDescriptionText);
        invalidate();
        requestLayout();
    }

    private void setupLayout(Context context) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        // The binding is a local and is dropped when this method returns.
        LabelCellVerticalBinding binding = LabelCellVerticalBinding.inflate(inflater, this, true);
        setClickable(true);
        setBackgroundDrawable(ResourceHelper.getDrawable(ResourceIds.Drawable2.universal_ripple_effect));
        binding.setItem(data);
    }
}
