/*
 * Progress bar that installs its own drawables, chosen by a mode (0 circular, 1 horizontal), a
 * size code (0 default, 1 mini) and a tint color. Each constructor fills mode, size and
 * customColor, from arguments or XML attributes, and then calls refreshDrawables. refreshDrawables
 * builds and installs the drawables and computes a target height and width. The size is applied
 * later: refreshDrawables registers layoutListener, which writes those dimensions into the layout
 * params on the next global layout and then unregisters itself. setSize and setCustomColor change
 * one field and rerun the same refresh.
 */
package com.zomato.ui.android.ProgressView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.ColorRes;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewTreeObserver;
import android.widget.ProgressBar;

import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.ui.android.ResourceIds;
import com.zomato.ui.android.internal.ProgressViewImplementation.HorizontalProgressDrawable;
import com.zomato.ui.android.internal.ProgressViewImplementation.IndeterminateHorizontalProgressDrawable;
import com.zomato.ui.android.internal.ProgressViewImplementation.IndeterminateProgressDrawable;

public class ZProgressView extends ProgressBar {

    // Marks a color or dimension that has not been set.
    private static final int NOT_SET = -2147483647;

    /**
     * Drawable style: 0 builds circular drawables, 1 builds horizontal ones, and any other value
     * leaves both drawables null.
     */
    private int mode = 0;
    private int customColor = NOT_SET;
    /**
     * 0 selects the default dimension resources and 1 the mini ones; any other value keeps the
     * previous height and width.
     */
    private int size = 0;
    /**
     * Target dimensions in pixels that layoutListener applies; a NOT_SET entry leaves that layout
     * param untouched.
     */
    private int width = NOT_SET;
    private int height = NOT_SET;

    /**
     * colorId is a color resource id and is resolved to a color value here; size and mode take the
     * same codes as the XML attributes.
     */
    public ZProgressView(Context context, int colorId, int size, int mode) {
        super(context);
        customColor = context.getResources().getColor(colorId);
        this.size = size;
        this.mode = mode;
        refreshDrawables();
    }

    public ZProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(attrs);
        refreshDrawables();
    }

    public ZProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(attrs);
        refreshDrawables();
    }

    /**
     * mode and size default to 0, so a view declared without them is a circular spinner of default
     * size. The custom color falls back to a green color resource, so on this path customColor is
     * set even when the attribute is absent.
     */
    private void loadAttributes(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, ResourceIds.StyleableIds.ZProgressView);
        mode = a.getInt(ResourceIds.StyleableIds.ZProgressView_zprogressview_type, 0);

        TypedValue value = new TypedValue();
        Context context = getContext();
        TypedArray typedArray = context.obtainStyledAttributes(value.data, new int[]{ResourceIds.Attr.colorAccent});
        typedArray.recycle();

        customColor = a.getColor(ResourceIds.StyleableIds.ZProgressView_zprogressview_custom_color, getResources().getColor(ResourceIds.Color2.color_material_green));
        size = a.getInt(ResourceIds.StyleableIds.ZProgressView_zprogressview_size, 0);
        a.recycle();
    }

    /**
     * Recreates both drawables from the current mode, size and customColor, replacing whatever was
     * installed before. Example: mode 1 with size 1 sets height to the horizontal mini height and
     * width to NOT_SET, so only the height is forced and the width stays as the layout gives it.
     */
    private void refreshDrawables() {
        Drawable indeterminate = null;
        Drawable horizontal = null;

        switch (mode) {
            case 0:
                indeterminate = new IndeterminateProgressDrawable(getContext());
                ((IndeterminateProgressDrawable) indeterminate).setUseIntrinsicPadding(false);
                if (customColor != NOT_SET) {
                    ((IndeterminateProgressDrawable) indeterminate).setTint(customColor);
                }

                // The circular spinner is square, so both dimensions take the same resource.
                switch (size) {
                    case 0:
                        height = (int) getResources().getDimension(ResourceIds.Dimension.z_progressview_size_default);
                        width = (int) getResources().getDimension(ResourceIds.Dimension.z_progressview_size_default);
                        break;
                    case 1:
                        height = (int) getResources().getDimension(ResourceIds.Dimension.z_progressview_size_mini);
                        width = (int) getResources().getDimension(ResourceIds.Dimension.z_progressview_size_mini);
                        break;
                    default:
                        break;
                }

                // The circular drawable also serves as the progress drawable.
                horizontal = indeterminate;
                break;

            case 1:
                indeterminate = new IndeterminateHorizontalProgressDrawable(getContext());
                // Horizontal mode needs two drawables, one for the indeterminate animation and one
                // for determinate progress, and both get the same tint.
                horizontal = new HorizontalProgressDrawable(getContext());
                ((IndeterminateHorizontalProgressDrawable) indeterminate).setUseIntrinsicPadding(false);
                ((HorizontalProgressDrawable) horizontal).setUseIntrinsicPadding(false);

                if (customColor != NOT_SET) {
                    ((IndeterminateHorizontalProgressDrawable) indeterminate).setTint(customColor);
                    ((HorizontalProgressDrawable) horizontal).setTint(customColor);
                }

                switch (size) {
                    case 0:
                        height = (int) getResources().getDimension(ResourceIds.Dimension.z_progressview_horizontal_height_default);
                        width = NOT_SET;
                        break;

                    case 1:
                        height = (int) getResources().getDimension(ResourceIds.Dimension.z_progressview_horizontal_height_mini);
                        width = NOT_SET;
                        break;
                    default:
                        break;
                }

            default:
                break;
        }

        // With a mode other than 0 or 1, both arguments are null.
        setIndeterminateDrawable(indeterminate);
        setProgressDrawable(horizontal);
        // The listener is registered on every refresh and removes itself when it runs, so each
        // refresh applies its dimensions at the next layout.
        getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // Only dimensions computed by refreshDrawables overwrite the layout params; NOT_SET
            // keeps the value from XML or the parent.
            if (height != NOT_SET) {
                getLayoutParams().height = height;
            }

            if (width != NOT_SET) {
                getLayoutParams().width = width;
            }

            // Passing the same params object back makes the view request a new layout with the
            // changed size.
            setLayoutParams(getLayoutParams());

            // removeOnGlobalLayoutListener exists from Jelly Bean on; older releases offer only
            // the removeGlobalOnLayoutListener name.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                getViewTreeObserver().removeGlobalOnLayoutListener(this);
            } else {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        }
    };

    public void setSize(int size) {
        this.size = size;
        refreshDrawables();
    }

    /**
     * color is a color resource id, not a color value; ResourceHelper resolves it before the
     * drawables are rebuilt.
     */
    public void setCustomColor(@ColorRes int color) {
        customColor = ResourceHelper.getColor(color);
        refreshDrawables();
    }
}
