package com.zomato.ui.android.fab;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.ImageButton;

import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.ui.android.ResourceIds;

/**
 * A round action button of a {@link FloatingActionsMenu}: a filled circle of 56dp (40dp when mini)
 * with its icon in the middle. The menu shows the button's content description beside it as its
 * label.
 */
public class ZFloatingActionButton extends ImageButton {

    public static final int SIZE_NORMAL = 0;
    public static final int SIZE_MINI = 1;

    private int size = SIZE_NORMAL;
    /** The circle behind the icon; a plain circle in the app's green unless set. */
    Drawable backgroundDrawable;

    public ZFloatingActionButton(Context context) {
        this(context, null);
    }

    public ZFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        updateBackground();
    }

    /** The label the menu shows beside this button: its content description. */
    public String getTitle() {
        CharSequence description = getContentDescription();
        return description != null ? description.toString() : null;
    }

    public void setSize(int size) {
        if (this.size != size) {
            this.size = size;
            updateBackground();
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int diameter = Math.round((size == SIZE_MINI ? 40 : 56) * getResources().getDisplayMetrics().density);
        setMeasuredDimension(diameter, diameter);
    }

    void updateBackground() {
        Drawable background = backgroundDrawable;
        if (background == null) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(ResourceHelper.getColor(ResourceIds.Color.z_color_green));
            background = circle;
        }
        setBackground(background);
        setScaleType(ScaleType.CENTER);
        setImageDrawable(getIconDrawable());
    }

    /** The icon drawn on the circle: the one the layout gave (android:src), if any. */
    Drawable getIconDrawable() {
        return getDrawable();
    }
}
