/*
 * Text view that shows a rating number, a custom rating text or a dash on a coloured, bordered
 * background. The XML type attribute picks one of ten size and padding presets, and the shape
 * attribute picks the border drawable; applyTypeStyle applies both. setRating with a RatingInfo
 * switches to a text variant of the type when custom text is present and back to the XML type when
 * it is not. The colour is applied in a posted runnable, so it lands on whichever background is
 * current when the runnable runs.
 */
package com.zomato.ui.android.CustomViews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.ui.android.ResourceIds;
import com.zomato.ui.android.TextViews.ZTextView;
import com.zomato.ui.android.styling.StyleUtils;
import com.zomato.ui.android.font.FontLoader;
import com.zomato.zdatakit.userModals.RatingInfo;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class ZRatingView extends ZTextView {

    /**
     * Shared by all instances and created for the default locale, so the decimal separator follows
     * that locale.
     */
    public static final NumberFormat ratingFormat = NumberFormat.getInstance();
    /**
     * Shown for a missing or non-positive rating; it is public and mutable, so changing it affects
     * every instance.
     */
    public static String emptyText = "-";

    static {

        // Only a DecimalFormat gets these settings: a whole rating keeps one fraction digit, so 4
        // formats as 4.0, while 3.75 stays 3.75.
        if (ratingFormat instanceof DecimalFormat) {
            ((DecimalFormat) ratingFormat).setDecimalSeparatorAlwaysShown(true);

            ratingFormat.setMinimumFractionDigits(1);
        }
    }

    private final int typeCode0 = 0;
    private final int typeCode1 = 1;
    private final int typeCode2 = 2;
    private final int typeCode3 = 3;
    private final int typeCode4 = 4;
    private final int typeCode5 = 5;
    private final int typeCode6 = 6;
    private final int typeCode7 = 7;
    private final int typeCode8 = 8;
    private final int typeCode9 = 9;

    /**
     * type is the preset in effect, and baseType keeps the XML value so a custom-text variant can
     * be undone; both stay 1 when no attributes are read.
     */
    private int baseType = 1;
    private int type = 1;
    private boolean twoSideRoundedLeftTop = false;
    /**
     * 0 is the plain border, 1 one-side rounded, 2 two-side rounded and 3 left rounded; any other
     * value falls back to the case 0 drawable.
     */
    private int shape = 0;

    public ZRatingView(Context context) {
        super(context);
        initView(context);
    }

    public ZRatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
        initView(context);
    }

    public ZRatingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
        initView(context);
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, ResourceIds.StyleableIds.ZRatingView);
        type = typedArray.getInt(ResourceIds.StyleableIds.ZRatingView_zratingview_type, 1);
        baseType = type;
        boolean twoSideRoundedBackground = typedArray.getBoolean(ResourceIds.StyleableIds.ZRatingView_zratingview_two_side_rounded, false);

        // An explicit shape attribute wins; without one, the two_side_rounded flag chooses shape 2
        // instead of 0.
        shape = typedArray.getInt(ResourceIds.StyleableIds.ZRatingView_zratingview_shape, twoSideRoundedBackground ? 2 : 0);
        twoSideRoundedLeftTop = typedArray.getBoolean(ResourceIds.StyleableIds.ZRatingView_zratingview_two_side_rounded_left_top, false);
        typedArray.recycle();
    }

    private void initView(Context context) {
        // The type style runs last so that type 3 can replace the semibold typeface set just
        // before it.
        setTextColor(ResourceHelper.getColor(ResourceIds.Color2.color_white));
        setGravity(Gravity.CENTER);
        setTypeface(FontLoader.getTypeface(getContext() , FontLoader.FontStyle.Semibold));
        applyTypeStyle();
    }

    private void applyTypeStyle() {

        // Types 0, 3, 4 and 5 use the small border and types 1, 2 and 6 to 9 use the regular one.
        // Any other type changes nothing, so padding, size and background stay as they were.
        switch (type) {

            case typeCode0:
                setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceHelper.getDimension(ResourceIds.Dimen.textview_rating_tiny));
                int minWidthRatingViewTiny = ResourceHelper.getDimensionOffset(ResourceIds.Dimen.ratingview_min_width);
                int verticalPaddingTypeTiny = ResourceHelper.getDimensionOffset(ResourceIds.Dimen.padding_tiny);
                // Left and right padding only; top and bottom are zero.
                setPadding(verticalPaddingTypeTiny, 0, verticalPaddingTypeTiny, 0);
                setMinimumWidth(minWidthRatingViewTiny);
                applyShapeBackground();
                break;
            case typeCode1:
                int paddingTypeNormal = ResourceHelper.getDimensionOffset(ResourceIds.Dimen.padding_small);

                int minWidthRatingView = ResourceHelper.getDimensionOffset(ResourceIds.Dimen.ratingview_min_width_normal);
                setMinimumWidth(minWidthRatingView);
                setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceHelper.getDimension(ResourceIds.Dimen.textview_rating_normal));
                setPadding(paddingTypeNormal, 0, paddingTypeNormal, 0);
                applyShapeBackgroundRegular();
                break;
            case typeCode2:
                int padding7 = ResourceHelper.getDimensionOffset(ResourceIds.Dimen.new_padding_7);
                int minWidthRatingViewmax = ResourceHelper.getDimensionOffset(ResourceIds.Dimen.ratingview_min_width);
                setMinimumWidth(minWidthRatingViewmax);
                setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceHelper.getDimension(ResourceIds.Dimen.textview_primarytext_rating));
                setPadding(padding7, 0, padding7, 0);
                applyShapeBackgroundRegular();
                break;
            case typeCode3:
                int paddingTypeTiny = ResourceHelper.getDimensionOffset(ResourceIds.Dimen.padding_very_small);
                setMinimumWidth(ResourceHelper.getDimensionOffset(ResourceIds.Dimen.internal_textview_ten));
                setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceHelper.getDimension(ResourceIds.Dimen.internal_textview_ten));
                setPadding(paddingTypeTiny, 0, paddingTypeTiny, 0);
                // Only this type changes the typeface, and reapplying another type later does not
                // bring back semibold.
                setTypeface(FontLoader.getTypeface(getContext() , FontLoader.FontStyle.Regular));
                applyShapeBackground();
                break;
            case typeCode4:
                int paddingVerySmall = ResourceHelper.getDimensionOffset(ResourceIds.Dimen.padding_very_small);
                setMinimumWidth(ResourceHelper.getDimensionOffset(ResourceIds.Dimen.ratingview_min_width_normal));
                setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceHelper.getDimension(ResourceIds.Dimen.textview_rating_tiny));
                setPadding(paddingVerySmall, 0, paddingVerySmall, 0);
                applyShapeBackground();
                break;
            case typeCode5:
                setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceHelper.getDimension(ResourceIds.Dimen.textView_rating_string_normal));
                int minWidthRatingViewTinyText = ResourceHelper.getDimensionOffset(ResourceIds.Dimen.ratingview_min_width);
                int verticalPaddingTinyType = ResourceHelper.getDimensionOffset(ResourceIds.Dimen.padding_tiny);
                int horizontalPaddingRatingViewTinyText = ResourceHelper.getDimensionOffset(ResourceIds.Dimen.padding_very_small);
                // Types 5 to 8 are the custom-text variants and, unlike types 0 to 2 and 4, they
                // add top and bottom padding.
                setPadding(verticalPaddingTinyType, horizontalPaddingRatingViewTinyText, verticalPaddingTinyType, horizontalPaddingRatingViewTinyText);
                setMinimumWidth(minWidthRatingViewTinyText);
                applyShapeBackground();
                break;
            case typeCode6:
                int paddingTypeNormalString = ResourceHelper.getDimensionOffset(ResourceIds.Dimen.padding_small);
                int verticalPaddingTypeNormalString = ResourceHelper.getDimensionOffset(ResourceIds.Dimen.padding_very_small);

                int minWidthRatingViewTextNormal = ResourceHelper.getDimensionOffset(ResourceIds.Dimen.ratingview_min_width_normal);
                setMinimumWidth(minWidthRatingViewTextNormal);
                setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceHelper.getDimension(ResourceIds.Dimen.textView_rating_string_normal));
                setPadding(paddingTypeNormalString, verticalPaddingTypeNormalString, paddingTypeNormalString, verticalPaddingTypeNormalString);
                applyShapeBackgroundRegular();
                break;
            case typeCode7:
                int padding7Text = ResourceHelper.getDimensionOffset(ResourceIds.Dimen.new_padding_7);
                int verticalPaddingText7 = ResourceHelper.getDimensionOffset(ResourceIds.Dimen.padding_small);
                int minWidthRatingViewmaxText = ResourceHelper.getDimensionOffset(ResourceIds.Dimen.ratingview_min_width);
                setMinimumWidth(minWidthRatingViewmaxText);
                setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceHelper.getDimension(ResourceIds.Dimen.textview_rating_normal));
                setPadding(padding7Text, verticalPaddingText7, padding7Text, verticalPaddingText7);
                applyShapeBackgroundRegular();
                break;
            case typeCode8:
                int paddingTypeTinyTextSmall = ResourceHelper.getDimensionOffset(ResourceIds.Dimen.padding_very_small);
                setMinimumWidth(ResourceHelper.getDimensionOffset(ResourceIds.Dimen.ratingview_min_width_normal));
                setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceHelper.getDimension(ResourceIds.Dimen.textView_rating_string_mini));
                setPadding(paddingTypeTinyTextSmall, paddingTypeTinyTextSmall, paddingTypeTinyTextSmall, paddingTypeTinyTextSmall);
                applyShapeBackgroundRegular();
                break;
            case typeCode9:
                int PaddingHorizontalType9 = ResourceHelper.getDimensionOffset(ResourceIds.Dimen.size9);
                int verticalPaddingType9 = ResourceHelper.getDimensionOffset(ResourceIds.Dimen.nitro_vertical_padding_6);
                int minWidthRatingType9 = ResourceHelper.getDimensionOffset(ResourceIds.Dimen.ratingview_min_width);
                setMinimumWidth(minWidthRatingType9);
                setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceHelper.getDimension(ResourceIds.Dimen.textview_primarytext_rating));
                setPadding(PaddingHorizontalType9, verticalPaddingType9, PaddingHorizontalType9, verticalPaddingType9);
                applyShapeBackgroundRegular();
                break;
            default:
                break;

        }
    }

    /**
     * Shapes 1 to 3 give the same drawables as applyShapeBackgroundRegular; only shape 0 and
     * unknown shapes differ, using the small border.
     */
    private void applyShapeBackground() {

        switch (shape) {

            case 0:
                setBackgroundResource(ResourceIds.Drawable2.rating_button_border_small);
                break;
            case 1:
                setBackgroundResource(ResourceIds.Drawable2.rating_button_one_side_rounded_border);
                break;
            case 2:
                setTwoSideRoundedBackground();
                break;
            case 3:
                setLeftRoundedBackground();
                break;
            default:
                setBackgroundResource(ResourceIds.Drawable2.rating_button_border_small);
                break;
        }

    }

    private void setLeftRoundedBackground() {
        setBackgroundResource(ResourceIds.Drawable2.rating_button_all_left_rounded);
    }

    private void setTwoSideRoundedBackground() {

        // The flag selects the variant rounded at top-left and bottom-right.
        if (twoSideRoundedLeftTop) {
            setBackgroundResource(ResourceIds.Drawable2.rating_button_two_side_rounded_border_top_left_bottom_right);
        } else {
            setBackgroundResource(ResourceIds.Drawable2.rating_button_two_side_rounded_border);
        }

    }

    private void applyShapeBackgroundRegular() {

        switch (shape) {

            case 0:
                setBackgroundResource(ResourceIds.Drawable2.rating_button_border_regular);
                break;
            case 1:
                setBackgroundResource(ResourceIds.Drawable2.rating_button_one_side_rounded_border);
                break;
            case 2:
                setTwoSideRoundedBackground();
                break;
            case 3:
                setLeftRoundedBackground();
                break;
            default:
                setBackgroundResource(ResourceIds.Drawable2.rating_button_border_regular);

                break;
        }

    }


    public void setRating(double rating) {

        // Zero and negative ratings show the dash: 3.5 shows 3.5, and 0 shows the dash.
        if (rating > 0) {
            setText(ratingFormat.format(rating));
        } else {
            setText(emptyText);
        }

        // Replaces the background with the regular border whatever the shape attribute says, then
        // colours it from StyleUtils.ratingColor; the type style is not reapplied.
        setBackgroundResource(ResourceIds.Drawable2.rating_button_border_regular);
        setBackgroundColor(StyleUtils.ratingColor(rating));
    }

    public void setBackgroundColor(final String color) {

        // Posting defers the colour until after the current pass, so it tints the background set
        // by any applyTypeStyle or setBackgroundResource call made just before.
        post(new Runnable() {
            @Override
            public void run() {

                // A parse result of 0 falls back to black. mutate gives this view its own drawable
                // state, so the colour does not spread to other views that use the same resource,
                // and the cast needs the background to be a GradientDrawable when the runnable
                // runs.
                int finalColor = StyleUtils.parseColor(color) != 0 ? StyleUtils.parseColor(color) : ResourceHelper.getColor(ResourceIds.Color2.color_black);


                ((GradientDrawable) getBackground().mutate()).setColor(finalColor);

            }
        });


    }

    public void setRating(RatingInfo ratingInfo) {

        if (ratingInfo != null) {
            double rating = 0;

            // A null or empty aggregate counts as 0 and shows the dash; non-numeric text makes
            // Double.valueOf throw NumberFormatException.
            if (ratingInfo.aggregateRating != null && !ratingInfo.aggregateRating.isEmpty()) {
                rating = Double.valueOf(ratingInfo.aggregateRating);

            }

            // Custom text takes priority over the numeric rating for both the text and the colour.
            final Boolean isCustomTextExists = !TextUtils.isEmpty(ratingInfo.getCustomRatingText());

            // This must run before the text and colour are set, because applyTypeStyle replaces
            // the background drawable that the posted colour change then tints.
            updateTypeForState(isCustomTextExists);

            if (isCustomTextExists) {
                setText(ratingInfo.getCustomRatingText());
                setBackgroundColor(ratingInfo.getCustomRatingBackground());

            } else if (rating > 0) {
                setText(ratingFormat.format(rating));
                setBackgroundColor(ratingInfo.getRatingColor());
            } else {
                setText(emptyText);
                setBackgroundColor(ratingInfo.getRatingColor());
            }
        } else {
            // With no info, shows the dash and reapplies the current type's style, which resets
            // the background drawable but sets no colour; type is not returned to baseType here.
            setText(emptyText);
            applyTypeStyle();
        }
    }

    /**
     * Maps from the current type rather than baseType, so repeated custom-text calls stay stable:
     * type 0 becomes 5 on the first call and stays 5 after that. Type 3 and types 5 to 9 have no
     * variant and stay unchanged. Without custom text, the XML type is restored before the style
     * is reapplied.
     */
    private void updateTypeForState(final Boolean isCustomTextExists) {


        if (!isCustomTextExists) {
            type = baseType;
        } else {

            switch (type) {

                case typeCode0:

                    type = typeCode5;
                    break;
                case typeCode1:
                    type = typeCode6;

                    break;
                case typeCode2:
                    type = typeCode7;
                    break;
                case typeCode4:
                    type = typeCode8;

                    break;
                default:
                    break;

            }
        }

        applyTypeStyle();

    }

}
