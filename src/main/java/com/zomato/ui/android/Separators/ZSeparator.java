package com.zomato.ui.android.Separators;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.zomato.ui.android.R;

/**
 * A separator line whose colour is set by its background type.
 */
public class ZSeparator extends View {

    public enum BackgroundType {
        LIGHT, DARK, EBEBEB
    }

    public ZSeparator(Context context) {
        this(context, null);
    }

    public ZSeparator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZSeparator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundType(BackgroundType.LIGHT);
    }

    public void setBackgroundType(BackgroundType type) {
        switch (type) {
            case DARK:
                setBackgroundColor(getResources().getColor(R.color.color_darkest_grey));
                break;
            case EBEBEB:
                setBackgroundColor(0xFFEBEBEB);
                break;
            default:
                setBackgroundColor(getResources().getColor(R.color.z_color_separator));
        }
    }
}
