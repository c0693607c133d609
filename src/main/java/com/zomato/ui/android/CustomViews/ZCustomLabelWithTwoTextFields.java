/*
 * Clickable row that inflates a fixed two-text-field layout into itself and sets a light
 * background drawable; all three constructors do the same and read no attributes.
 */
package com.zomato.ui.android.CustomViews;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.zomato.ui.android.R;
import com.zomato.ui.android.styling.ViewUtils;

public class ZCustomLabelWithTwoTextFields extends RelativeLayout {

    private int backgroundRes = R.drawable.customlabel_zcustomlabel_background_light;

    public ZCustomLabelWithTwoTextFields(Context context) {

        super(context);
        inflateLayout(context);

    }

    public ZCustomLabelWithTwoTextFields(Context context, AttributeSet attrs) {

        super(context, attrs);
        inflateLayout(context);

    }

    public ZCustomLabelWithTwoTextFields(Context context, AttributeSet attrs,
                                         int defStyle) {

        super(context, attrs, defStyle);
        inflateLayout(context);

    }

    public void inflateLayout(Context context) {

        LayoutInflater.from(context).inflate(
                R.layout.customview_customlabel_with_two_text_fields, this, true);
        applyBackground();

        this.setClickable(true);

    }

    @SuppressWarnings("deprecation")
    private void applyBackground() {

        Drawable background = getResources().getDrawable(backgroundRes);

        // setBackground exists only from API 16 (Jelly Bean), so older levels use the deprecated
        // setBackgroundDrawable, whose warning the annotation silences.
        if (ViewUtils.sdkVersion < Build.VERSION_CODES.JELLY_BEAN) {
            this.setBackgroundDrawable(background);
        } else {
            this.setBackground(background);
        }
    }

}
