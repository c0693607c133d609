/*
 * Holds the indicator settings that BaseCircleIndicator.loadConfig fills and applyConfig reads;
 * its constructor and fields are package-private. Sizes use -1 for unset, and a drawableUnselected
 * of 0 makes applyConfig use drawable.
 */
package com.zomato.ui.android.ZViewPager.indicator;

import android.support.annotation.AnimatorRes;
import android.support.annotation.DrawableRes;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.zomato.ui.android.ResourceIds;

public class IndicatorConfig {
    IndicatorConfig() {
    }

    int width = -1;
    int height = -1;

    int margin = -1;

    boolean resize = false;

    @AnimatorRes
    int animator = ResourceIds.AnimatorIds.scale_with_alpha;
    @AnimatorRes
    int animatorReverse = 0;

    @DrawableRes
    int drawable = ResourceIds.Drawable2.red_radius;
    @DrawableRes
    int drawableUnselected;

    int orientation = LinearLayout.HORIZONTAL;

    int gravity = Gravity.CENTER;
}
