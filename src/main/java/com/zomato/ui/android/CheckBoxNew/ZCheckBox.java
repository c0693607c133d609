/*
 * A ZStateButton whose overrides supply what it shows for each state: string resources for the
 * checked and unchecked text, and green or grey colors, all read through ResourceHelper.
 * ZCheckLabel uses it in its two checkbox layouts.
 */
package com.zomato.ui.android.CheckBoxNew;

import android.content.Context;
import android.util.AttributeSet;

import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.ui.android.ResourceIds;
import com.zomato.ui.android.buttons.ZStateButton;

public class ZCheckBox extends ZStateButton {
    public ZCheckBox(Context context) {
        super(context);
    }

    public ZCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected String getCheckedText() {
        return ResourceHelper.getString(ResourceIds.StringResources.iconfont_selected_checkbox);
    }

    @Override
    protected String getUncheckedText() {
        return ResourceHelper.getString(ResourceIds.StringResources.iconfont_unselected_checkbox);
    }

    /**
     * The same green that ZCheckLabel gives checked title text, so the box and its label match
     * when checked.
     */
    @Override
    protected int getCheckedColor() {
        return ResourceHelper.getColor(ResourceIds.Color.color_green);
    }

    /**
     * The same grey ZCheckLabel uses for unchecked text when titleType is not 8.
     */
    @Override
    protected int getUncheckedColor() {
        return ResourceHelper.getColor(ResourceIds.Color.color_text_view_grey);
    }
}
