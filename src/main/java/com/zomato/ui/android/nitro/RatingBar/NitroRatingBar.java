/*
 * Compound layout that shows a numeric rating next to a row of rating circles. Constructors that
 * take attributes first read the rating type and rating from XML. init then inflates the layout,
 * finds the two child views, sizes the circles and text for the type, and applies the rating. In
 * edit mode init returns before inflating anything. Types 0, 1 and 2 select the big, small and
 * medium sizes, and setRating keeps the stored value, the circle view and the text in step.
 */
package com.zomato.ui.android.nitro.RatingBar;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.commons.logging.CrashReporter;
import com.zomato.ui.android.R;

public class NitroRatingBar extends LinearLayout {

    /**
     * Set in init; it stays null in edit mode.
     */
    private Context context;
    private NitroRatingView ratingView;
    private TextView prefixView;
    private int ratingType;
    private float rating;

    public NitroRatingBar(@NonNull Context context) {
        super(context);
        init();
    }

    public NitroRatingBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        init();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // Recycled in finally, so the TypedArray is released even if reading throws.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.NitroRatingBar);
        try {
            // When the attributes are absent, the type defaults to 0 (big) and the rating to 0.
            ratingType = array.getInt(R.styleable.NitroRatingBar_rating_type, 0);
            rating = array.getFloat(R.styleable.NitroRatingBar_rating, 0.0f);
        } finally {
            array.recycle();
        }
    }

    public NitroRatingBar(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        init();
    }

    private void init() {
        // In edit mode ratingView and prefixView stay null, so later setters that use them would
        // fail there.
        if (isInEditMode()) {
            return;
        }

        context = getContext();
        inflateLayout();

        findViews();

        updateCircleWidth();
        updateTextSize();

        // The attribute value goes through setRating so the cap and the text formatting apply to
        // it as well.
        setRating(rating);
    }

    private void updateTextSize() {
        // An unknown type leaves the text size unchanged, while getCircleWidthPx falls back to big
        // circles for it.
        switch (ratingType) {
            case 0:
                prefixView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources()
                        .getDimensionPixelSize(R.dimen.nitro_rating_text_size_big));
                break;
            case 1:
                prefixView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources()
                        .getDimensionPixelSize(R.dimen.nitro_rating_text_size_small));
                break;
            case 2:
                prefixView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources()
                        .getDimensionPixelSize(R.dimen.nitro_rating_text_size_medium));
                break;
            default:
                break;
        }
    }

    /**
     * Resizes the circles and text for the new type, then reapplies the current rating so both
     * views redraw.
     */
    public void setRatingBarType(int ratingType) {
        this.ratingType = ratingType;

        updateCircleWidth();
        updateTextSize();

        setRating(rating);
    }

    private void inflateLayout() {
        // Inflation failures are logged and swallowed, in which case findViews gets null children.
        try {
            LayoutInflater.from(getContext()).inflate(R.layout.layout_nitro_rating_bar, this, true);
        } catch (Throwable e) {
            e.printStackTrace();
            CrashReporter.logThrowable(e);
        }
        // Overwrites any existing layout params with wrap_content in both directions.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup
                .LayoutParams.WRAP_CONTENT));
    }

    private void findViews() {
        ratingView = (NitroRatingView) findViewById(R.id.nitro_rating_view);
        prefixView = (TextView) findViewById(R.id.tv_rating_prefix);
    }

    private void updateCircleWidth() {
        ratingView.setCircleWidthPX(getCircleWidthPx(ratingType));
    }

    public void setRating(float newRating) {
        // Values above 5 are stored and shown as 5.0, for example 7.2 becomes 5.0; values of 5 or
        // less, negatives included, pass through unchanged.
        if (newRating <= 5.0f) {
            rating = newRating;
            ratingView.setRating(newRating);
            setRatingToText(newRating);
        } else {
            rating = 5.0f;
            ratingView.setRating(5.0);
            setRatingToText(5.0f);
        }
    }


    private void setRatingToText(float newRating) {
        // An exact 0 shows a grey dash; any other value is shown via String.valueOf in gold, so
        // 4.0f prints as "4.0".
        if (newRating == 0.0f) {
            prefixView.setText("-");
            prefixView.setTextColor(ResourceHelper.getColor(R.color.z_color_rating_grey));
        } else {
            prefixView.setText(String.valueOf(newRating));
            prefixView.setTextColor(context.getResources().getColor(R.color.z_color_gold));
        }
    }

    /**
     * The same type codes as updateTextSize map to circle diameters in pixels.
     */
    private int getCircleWidthPx(int ratingType) {
        switch (ratingType) {
            case 0:
                return ResourceHelper.getDimensionOffset(R.dimen.nitro_rating_circle_big);
            case 1:
                return ResourceHelper.getDimensionOffset(R.dimen.nitro_rating_circle_small);
            case 2:
                return ResourceHelper.getDimensionOffset(R.dimen.nitro_rating_circle_medium);
            default:
                return ResourceHelper.getDimensionOffset(R.dimen.nitro_rating_circle_big);
        }
    }

}
