/*
 * A circular count badge built on NitroTextView. It uses a filled oval background, bold centred
 * single-line text and a square size chosen by CountType. The XML constructors read colours, text
 * size and count type first, then init applies them. The one-argument constructor skips reading
 * attributes, so init runs with the fields at their defaults. getCountviewHeight returns the same
 * size init chose for each type.
 */
package com.zomato.ui.android.CustomViews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.ui.android.R;
import com.zomato.ui.android.nitro.TextViewNew.NitroTextView;
import com.zomato.ui.android.styling.ViewUtils;
import com.zomato.ui.android.font.FontLoader;

public class ZCountView extends NitroTextView {

    private int bgColor;
    private int textColor;
    private float textSize;
    private CountType countType = CountType.BIG;
    /**
     * Used only for the CUSTOM type, and read from XML only when that type is chosen.
     */
    private int customSize;

    public ZCountView(Context context) {
        super(context);
        init();
    }

    public ZCountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs, context);
        init();
    }

    public ZCountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs, context);
        init();
    }

    public ZCountView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(attrs, context);
        init();
    }

    private void readAttributes(AttributeSet attributeSet, Context context) {
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet,
                R.styleable.ZCountView);
        bgColor = typedArray.getColor(R.styleable.ZCountView_zcountView_bg_color,
                getResources().getColor(R.color.color_primary));
        textColor = typedArray.getColor(R.styleable.ZCountView_zcountView_text_color,
                getResources().getColor(R.color.color_white));
        textSize = typedArray.getDimension(R.styleable.ZCountView_zcountview_text_size,
                getResources().getDimension(R.dimen.textview_count));
        // Maps the XML type: 0 gives BIG, 2 gives CUSTOM and reads the custom size, and any other
        // value gives SMALL.
        int type = typedArray.getInt(R.styleable.ZCountView_count_type, 0);
        if (type == 0) {
            countType = CountType.BIG;
        } else if (type == 2) {
            countType = CountType.CUSTOM;
            customSize = (int) typedArray.getDimension(R.styleable.ZCountView_zcountView_custom_size,
                    0);
        } else {
            countType = CountType.SMALL;
        }
        typedArray.recycle();
    }

    public void init() {
        setBackgroundCustomColor(bgColor);
        setTextViewType(24);

        // The XML text size is applied only for CUSTOM. The other types keep the size set by
        // setTextViewType.
        if (countType == CountType.CUSTOM) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }

        setTypeface(FontLoader.getTypeface(getContext(), FontLoader.FontStyle.Bold));
        setTextColorType(5);
        setMaxLines(1);
        setTextColor(textColor);
        setGravity(Gravity.CENTER);
        // Picks the badge's side length per type. getCountviewHeight must match these choices.
        switch (countType) {
            case BIG:
                setCountViewDimentions(getResources().getDimensionPixelOffset(R.dimen.iconfont_size_big));
                break;
            case SMALL:
                setCountViewDimentions(getResources().getDimensionPixelOffset(R.dimen.internal_textview_eight));
                break;
            case CUSTOM:
                setCountViewDimentions(customSize);
                break;
        }
    }

    /**
     * Height and width are set to the same size, so the oval background draws as a circle.
     */
    public void setCountViewDimentions(int size) {
        setHeight(size);
        setWidth(size);
    }

    public void setBackgroundCustomColor(int color) {
        // Each call builds a new oval drawable and replaces the current background.
        ShapeDrawable shape = new ShapeDrawable(new OvalShape());
        shape.getPaint().setColor(color);
        ViewUtils.setViewBackground(this, shape);
    }

    /**
     * Returns the side length for the current type without measuring the view, so it can be read
     * before layout.
     */
    public int getCountviewHeight() {
        switch (countType) {
            case BIG:
                return ResourceHelper.getDimensionOffset(R.dimen.iconfont_size_big);
            case SMALL:
                return ResourceHelper.getDimensionOffset(R.dimen.internal_textview_eight);

            case CUSTOM:
                return customSize;
            default:
                return 0;

        }
    }

    public enum CountType {BIG, SMALL, CUSTOM}
}
