/*
 * A ZUKButton variant whose applyLayoutParams gives it a fixed height, a solid background color
 * and a smaller title text size.
 */
package com.zomato.ui.android.buttons;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;

import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.ui.android.ResourceIds;

public class NewZukButton extends ZUKButton {
    public NewZukButton(Context context) {
        super(context);
    }

    public NewZukButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void applyLayoutParams() {
        ViewGroup.LayoutParams params = getLayoutParams();
        // Without layout params there is nothing to resize, so the background color and title size
        // are left unchanged as well.
        if (params == null) {
            return;
        }
        params.height = ResourceHelper.getDimensionOffset(ResourceIds.Dimen.new_zbutton_back_image_height);
        setLayoutParams(params);
        setBackgroundColor(ResourceHelper.getColor(ResourceIds.Color2.green_dark_gradient));
        views.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(ResourceIds.Dimen.textview_bodysubtext));
    }
}
