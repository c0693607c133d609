/*
 * Radio-button variant of ZStateButton that takes its checked and unchecked text and colors from
 * string and color resources, with green for checked and grey for unchecked.
 */
package com.zomato.ui.android.RadioButton;

import android.content.Context;
import android.util.AttributeSet;

import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.ui.android.ResourceIds;
import com.zomato.ui.android.buttons.ZStateButton;

public class ZRadioButton extends ZStateButton {

    public ZRadioButton(Context context) {
        super(context);
    }

    public ZRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected String getCheckedText() {
        return ResourceHelper.getString(ResourceIds.StringResources.zicon_selected_radio_button);
    }

    @Override
    protected String getUncheckedText() {
        return ResourceHelper.getString(ResourceIds.StringResources.zicon_unselected_radio_button);
    }

    @Override
    protected int getCheckedColor() {
        return ResourceHelper.getColor(ResourceIds.Color2.color_green);
    }

    @Override
    protected int getUncheckedColor() {
        return ResourceHelper.getColor(ResourceIds.Color2.color_text_view_grey);
    }

    /**
     * The parent's shadow is drawn only when setupTouchFeedback reports that no visual touch
     * feedback was set up.
     */
    @Override
    public void updateShadow() {
        boolean isVisualTouchFeedbackAvailable = setupTouchFeedback();
        if (!isVisualTouchFeedbackAvailable) {
            super.updateShadow();
        }
    }
}
