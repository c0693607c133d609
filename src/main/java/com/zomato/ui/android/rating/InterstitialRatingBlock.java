/*
 * A coloured rating badge that shows a number and a star, or a positive or negative word when the
 * rating equals POSITIVE or NEGATIVE. Every setter stores its value and calls refresh, which
 * rebuilds the text, size, colour and translucent rounded background from rating, primaryColor,
 * circleType and strokesVisible. The colour comes from primaryColor when that is non-empty, and
 * otherwise from the whole part of the rating in the nine-step palette. The word labels always use
 * fixed palette entries. Attributes from XML are read before init runs the first refresh.
 */
package com.zomato.ui.android.rating;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.ui.android.IconFonts.IconFont;
import com.zomato.ui.android.ResourceIds;
import com.zomato.ui.android.styling.StyleUtils;

public class InterstitialRatingBlock extends LinearLayout {

    private static int[] ratingColors = new int[]{
            ResourceIds.Color2.z_color_rating_one,
            ResourceIds.Color2.z_color_rating_one_half,
            ResourceIds.Color2.z_color_rating_two,
            ResourceIds.Color2.z_color_rating_two_half,
            ResourceIds.Color2.z_color_rating_three,
            ResourceIds.Color2.z_color_rating_three_half,
            ResourceIds.Color2.z_color_rating_four,
            ResourceIds.Color2.z_color_rating_four_half,
            ResourceIds.Color2.z_color_rating_five,
    };

    private View frame;
    private IconFont starIcon;
    private TextView ratingText;
    private boolean strokesVisible;
    private float rating = 0;
    /**
     * The current colour value, overwritten on each numeric or special refresh.
     */
    private int color = ResourceHelper.getColor(ResourceIds.Color2.z_color_rating_grey);
    /**
     * Empty means the palette colour is used. Otherwise StyleUtils.parseColor turns it into the
     * colour for every numeric rating.
     */
    private String primaryColor = "";
    /**
     * Ordinal from XML into CircleType. The default 0 is CIRCLE_TYPE_BOTH.
     */
    private int circleTypeIndex;
    private CircleType circleType = CircleType.CIRCLE_TYPE_BOTH;
    /**
     * Sentinel ratings. A rating equal to either of them is shown as a word label instead of a
     * number.
     */
    public static int POSITIVE = Integer.MAX_VALUE;
    public static int NEGATIVE = Integer.MIN_VALUE;

    public InterstitialRatingBlock(Context context) {
        super(context);
        init();
    }

    public InterstitialRatingBlock(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        init();
    }

    /**
     * circleType is taken by the enum's declaration order, so XML values 0 to 3 map to BOTH, LEFT,
     * RIGHT and NONE.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, ResourceIds.StyleableIds.InterstitialRatingBlock);
        rating = ta.getInt(ResourceIds.StyleableIds.InterstitialRatingBlock_interstitial_rating, 0);
        strokesVisible = ta.getBoolean(ResourceIds.StyleableIds.InterstitialRatingBlock_interstitial_rating, true);
        circleTypeIndex = ta.getInt(ResourceIds.StyleableIds.InterstitialRatingBlock_interstitial_rating_circle, 0);
        circleType = CircleType.values()[circleTypeIndex];
        ta.recycle();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(ResourceIds.Layout.rating_view, this, true);

        frame = view.findViewById(ResourceIds.Id.frame);
        ratingText = (TextView) view.findViewById(ResourceIds.Id.rating_text);
        starIcon = (IconFont) view.findViewById(ResourceIds.Id.star_icon);
        refresh();
    }

    /**
     * The word path sets the frame to wrap its text. The numeric path sets a wrap-content frame
     * back to a fixed width, clears the text padding and shows the star again, so switching
     * between the two restores the numeric layout.
     */
    private void refresh() {
        if (isPositiveOrNegative()) {
            showSpecialLabel();
            applySpecialColor();
        } else {
            // Only a wrap-content frame, as showSpecialLabel leaves it, gets the fixed width.
            // Other explicit widths are kept.
            if (frame.getLayoutParams() != null && frame.getLayoutParams().width == LinearLayout.LayoutParams.WRAP_CONTENT) {
                frame.getLayoutParams().width = ResourceHelper.getDimensionOffset(ResourceIds.Dimension.nitro_vertical_padding_32);
            }

            applyRatingColor();
            createBackground(color);
            ratingText.setTextColor(color);
            ratingText.setText(getRatingText());
            ratingText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getRatingTextSize());
            starIcon.setTextColor(color);
            frame.setBackground(createBackground(color));
            ratingText.setPadding(0, 0, 0, 0);
            starIcon.setVisibility(VISIBLE);
        }
    }

    private boolean isPositiveOrNegative() {
        return rating == POSITIVE || rating == NEGATIVE;
    }

    /**
     * Adds side padding to the text and removes the star so the word sits in a frame sized to it.
     */
    private void showSpecialLabel() {
        if (frame.getLayoutParams() != null && frame.getLayoutParams().width != LinearLayout.LayoutParams.WRAP_CONTENT) {
            frame.getLayoutParams().width = LinearLayout.LayoutParams.WRAP_CONTENT;
        }

        int horizontalPadding = ResourceHelper.getDimensionOffset(ResourceIds.Dimension.nitro_side_padding);
        ratingText.setText(ResourceHelper.getString(rating == POSITIVE ? ResourceIds.StringResources.positive : ResourceIds.StringResources.negative));
        ratingText.setPadding(horizontalPadding, ratingText.getPaddingTop(), horizontalPadding, ratingText.getPaddingBottom());
        starIcon.setVisibility(GONE);
    }

    private String getRatingText() {
        return rating % 1 == 0 ? Integer.toString((int) rating) : Float.toString(rating);
    }

    /**
     * Whole ratings use the big text size and fractional ones the small size, giving longer text
     * like "4.5" a smaller font than "4".
     */
    private float getRatingTextSize() {
        return rating % 1 == 0 ?
                getResources().getDimension(ResourceIds.Dimension.textview_highlighter_big) :
                getResources().getDimension(ResourceIds.Dimension.textview_highlighter_small);
    }

    /**
     * The fill is the given colour at alpha 40 of 255, and the full-colour stroke is drawn only
     * when strokesVisible is set. Radii come in x,y pairs for top-left, top-right, bottom-right
     * and bottom-left, so LEFT rounds the two left corners, RIGHT the two right ones, and NONE
     * leaves square corners.
     */
    private Drawable createBackground(int resourceId) {
        int cornerRadius = ResourceHelper.getDimensionSize(ResourceIds.Dimension.interstitial_rating_block_corner_radius);
        int backgroundColor = Color.argb(40, Color.red(resourceId), Color.green(resourceId), Color.blue(resourceId));

        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.RECTANGLE);
        switch (circleType) {
            case CIRCLE_TYPE_LEFT:
                background.setCornerRadii(new float[]{cornerRadius, cornerRadius, 0, 0, 0, 0, cornerRadius, cornerRadius});
                break;
            case CIRCLE_TYPE_RIGHT:
                background.setCornerRadii(new float[]{0, 0, cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0, 0});
                break;
            case CIRCLE_TYPE_BOTH:
                background.setCornerRadii(new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius});
                break;
            case CIRCLE_TYPE_NONE:
                break;
        }
        background.setColor(backgroundColor);
        if (strokesVisible) {
            background.setStroke(ResourceHelper.getDimensionSize(ResourceIds.Dimension.interstitial_rating_block_border_width), resourceId);
        }

        return background;
    }

    public void setRating(float rating) {
        this.rating = rating;
        refresh();
    }

    /**
     * Example: rating 4.5 gives count 4 and index 6, the four-star colour. A count below 1 or
     * above 5 falls outside 0 to 8 and uses index 0.
     */
    private void applyRatingColor() {
        if (TextUtils.isEmpty(primaryColor)) {
            int ratingValue = 0;
            int count = (int) rating;

            int colorIndex = (count - 1) * 2;
            ratingValue = colorIndex >= ratingColors.length || colorIndex < 0 ? 0 : colorIndex;
            color = ResourceHelper.getColor(ratingColors[ratingValue]);
        } else {
            color = StyleUtils.parseColor(primaryColor);
        }
    }

    /**
     * POSITIVE takes palette index 6, the four-star colour, and NEGATIVE takes index 0, the
     * one-star colour. primaryColor is not consulted.
     */
    private void applySpecialColor() {
        color = ResourceHelper.getColor(rating == POSITIVE ? ratingColors[6] : ratingColors[0]);

        createBackground(color);
        ratingText.setTextColor(color);
        starIcon.setTextColor(color);
        frame.setBackground(createBackground(color));
    }

    public void setPrimaryColor(String ratingColor) {
        this.primaryColor = ratingColor;
        refresh();
    }

    public void setCircleType(CircleType circleType) {
        this.circleType = circleType;
        refresh();
    }

    public void setStrokesVisibility(boolean strokeVisibility) {
        this.strokesVisible = strokeVisibility;
        refresh();
    }

    /**
     * Chooses which corners of the background are rounded. The order matters because XML values
     * are mapped by ordinal.
     */
    public enum CircleType {
        CIRCLE_TYPE_BOTH,
        CIRCLE_TYPE_LEFT,
        CIRCLE_TYPE_RIGHT,
        CIRCLE_TYPE_NONE
    }

}
