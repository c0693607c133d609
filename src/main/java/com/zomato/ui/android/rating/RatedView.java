/*
 * A horizontal row that inflates its layout and passes rating and colour on to the
 * InterstitialRatingBlock it finds there by id. Each passed-on call triggers a full refresh of
 * that block.
 */
package com.zomato.ui.android.rating;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.zomato.ui.android.ResourceIds;

public class RatedView extends LinearLayout {

    private InterstitialRatingBlock ratingBlock;

    public RatedView(Context context) {
        super(context);
        initView(context);
    }


    public RatedView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RatedView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(ResourceIds.Layout.rated_view, this, true);
        // The setters below depend on the layout containing an InterstitialRatingBlock with this
        // id.
        ratingBlock = (InterstitialRatingBlock) findViewById(ResourceIds.Id.rating_view);
    }

    public void setRating(float rating) {
        ratingBlock.setRating(rating);
    }

    /**
     * An empty string sends the block back to its rating-based palette colour.
     */
    public void setRatingColor(String color) {
        ratingBlock.setPrimaryColor(color);
    }
}
