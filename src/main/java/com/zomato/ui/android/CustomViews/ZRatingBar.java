/*
 * Horizontal row of five star frames inflated from layout_rating_bar_new. setRating colours the
 * full stars and shows or hides a half-star glyph in each frame. Each frame is read as holding its
 * full-star TextView at child 0 and its half-star TextView at child 1.
 */
package com.zomato.ui.android.CustomViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zomato.ui.android.ResourceIds;

import java.util.ArrayList;
import java.util.List;

public class ZRatingBar extends LinearLayout {
    private final int starCount = 5;
    FrameLayout star1,star2,star3,star4,star5;
    /**
     * Frames in star1 to star5 order; setRating compares each index with the floored rating.
     */
    List<FrameLayout> stars;

    public ZRatingBar(Context context) {
        super(context);
        initStars();
    }

    public ZRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initStars();
    }

    public ZRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initStars();
    }

    private void initStars() {

        this.setOrientation(LinearLayout.HORIZONTAL);
        inflate(getContext(), ResourceIds.Layout.layout_rating_bar_new, this);

        star1 = (FrameLayout) findViewById(ResourceIds.Id.star1);
        star2 = (FrameLayout) findViewById(ResourceIds.Id.star2);
        star3 = (FrameLayout) findViewById(ResourceIds.Id.star3);
        star4 = (FrameLayout) findViewById(ResourceIds.Id.star4);
        star5 = (FrameLayout) findViewById(ResourceIds.Id.star5);

        stars = new ArrayList<>();

        stars.add(star1);
        stars.add(star2);
        stars.add(star3);
        stars.add(star4);
        stars.add(star5);

    }

    /*
        rating accepted between [0.5, 5], highlight colours the filled stars
     */
    public void setRating(float rating, boolean highlight) {

        // Out-of-range input, including 0, returns early and leaves the previous display
        // unchanged.
        if(rating < 0.5 || rating > 5){
            return;
        }

        // A half star appears when the fractional part is at least 0.5: 3.5 floors to 3 and puts a
        // half star at index 3, while 3.4 gives none.
        boolean haveHalfStar = ((rating - (int)Math.floor(rating)) >= 0.5 && (int)Math.floor(rating) + 1 <= 5);

        // Trace for 3.5: indices 0 to 2 are full and coloured, index 3 shows the half glyph over a
        // grey full glyph, and index 4 is grey with its half glyph hidden.
        for(int i = 0 ; i < starCount; i++){

            if(i < stars.size()){

                FrameLayout starView = stars.get(i);
                // Frames not found in the layout are skipped.
                if(starView != null){
                    TextView textView_full = (TextView) starView.getChildAt(0);
                    TextView textView_half = (TextView) starView.getChildAt(1);

                    int non_zero_color_full = getResources().getColor(ResourceIds.Color2.color_text_grey);
                    int non_zero_color_half = getResources().getColor(ResourceIds.Color2.color_text_grey);

                    int highlightColor = getResources().getColor(ResourceIds.Color2.color_yellow_dark);

                    if((int)Math.floor(rating) > i){//full star
                        if(textView_half.getVisibility() != View.GONE) textView_half.setVisibility(View.GONE);

                        // Without highlight, filled stars use the same grey as empty ones, so only
                        // the half glyph shows the rating.
                        textView_full.setTextColor((highlight)?highlightColor:non_zero_color_half);
                    }else{
                        textView_full.setTextColor(non_zero_color_full);

                        if(haveHalfStar && (int)Math.floor(rating) == i){//half star
                            if(textView_half.getVisibility() != View.VISIBLE) textView_half.setVisibility(View.VISIBLE);
                            textView_half.setTextColor((highlight)?highlightColor:non_zero_color_half);
                        }else{
                            if(textView_half.getVisibility() != View.GONE) textView_half.setVisibility(View.GONE);
                        }
                    }
                }

            }
        }


    }

}
