/*
 * One cell of the delivery rating bar: a framed number with a star icon. It switches between a
 * grey outlined default look and a white-on-colour filled look. Its rating can come from an XML
 * attribute, is shown by setRating and is shown again in grey by setDefault. The fill methods
 * change only colours and the icon, never the text, and the parent bar calls them to paint the
 * cells.
 */
package com.zomato.ui.android.rating;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.ui.android.IconFonts.IconFont;
import com.zomato.ui.android.ResourceIds;
import com.zomato.ui.android.animations.AnimationHelper;

public class DeliveryRatingBlock extends LinearLayout {

    private View frame;
    private IconFont starIcon;
    private TextView ratingText;

    /**
     * The number shown. It is read from XML before init so that the first setDefault displays it.
     */
    private float rating = 0;

    /**
     * The grey used for the text, icon and border of the unfilled look.
     */
    private int defaultColor = ResourceHelper.getColor(ResourceIds.Color2.sushi_color_temp_grey);

    public DeliveryRatingBlock(Context context) {
        super(context);
        init();
    }

    /**
     * readAttributes must run before init, because init calls setDefault, which shows the stored
     * rating.
     */
    public DeliveryRatingBlock(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        init();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, ResourceIds.StyleableIds.DeliveryRatingBlock);
        rating = ta.getFloat(ResourceIds.StyleableIds.DeliveryRatingBlock_delivery_rating, 0);
        ta.recycle();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(ResourceIds.Layout.delivery_rating_block, this, true);

        frame = view.findViewById(ResourceIds.Id.frame);
        ratingText = (TextView) view.findViewById(ResourceIds.Id.rating_text);
        starIcon = (IconFont) view.findViewById(ResourceIds.Id.star_icon);

        setDefault();
    }

    /**
     * Has the same effect as setFilledViewWithRating.
     */
    @Deprecated
    public void applyFilledStyle(int color, Drawable filledBackground) {
        ratingText.setTextColor(ResourceHelper.getColor(ResourceIds.Color2.color_white));
        starIcon.setText(ResourceHelper.getString(ResourceIds.StringResources.iconfont_rating_bar_filled));
        starIcon.setTextColor(ResourceHelper.getColor(ResourceIds.Color2.color_white));
        frame.setBackground(filledBackground);
    }

    /**
     * Paints white text and a filled star over the given background. The color parameter is not
     * read, so the fill comes only from filledBackground.
     */
    public void setFilledViewWithRating(int color, Drawable filledBackground) {
        ratingText.setTextColor(ResourceHelper.getColor(ResourceIds.Color2.color_white));
        starIcon.setText(ResourceHelper.getString(ResourceIds.StringResources.iconfont_rating_bar_filled));
        starIcon.setTextColor(ResourceHelper.getColor(ResourceIds.Color2.color_white));
        frame.setBackground(filledBackground);
    }

    public void playAnimation() {
        AnimationHelper.animate(this, 100L, 100L);
    }

    /**
     * A white rounded rectangle outlined in the given colour value.
     */
    private Drawable createBackground(int resourceId) {
        int cornerRadius = ResourceHelper.getDimensionSize(ResourceIds.Dimension.delivery_rating_block_corner_radius);
        int backgroundColor = ResourceHelper.getColor(ResourceIds.Color2.color_white);

        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.RECTANGLE);
        background.setCornerRadii(new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius});
        background.setColor(backgroundColor);
        background.setStroke(ResourceHelper.getDimensionOffset(ResourceIds.Dimension.delivery_rating_block_border_width), resourceId);

        return background;
    }

    /**
     * Shows the stored rating again and then applies the grey text, unfilled star and white
     * outlined frame.
     */
    public void setDefault() {
        setRating(rating);
        ratingText.setTextColor(defaultColor);
        starIcon.setTextColor(defaultColor);
        starIcon.setText(ResourceHelper.getString(ResourceIds.StringResources.iconfont_rating_bar_unfilled));
        frame.setBackground(createBackground(defaultColor));
    }

    /**
     * Whole values print with no decimal, so 3.0 shows "3". Others go through Float.toString, so
     * 3.5 shows "3.5".
     */
    public void setRating(float rating) {
        this.rating = rating;
        String text = rating % 1 == 0 ? Integer.toString((int) rating) : Float.toString(rating);
        ratingText.setText(text);
    }
}
