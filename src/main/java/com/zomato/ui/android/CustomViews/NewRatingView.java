/*
 * Draws a rating as five horizontal ProgressBar chunks plus the numeric value, all tinted with one
 * colour parsed from a string. The XML constructor reads the rating and colour first. init then
 * inflates the layout, builds the view holder and renders through setRatingAndColor. Whole rating
 * units fill whole chunks, the fractional part fills one partial chunk, and the remaining chunks
 * stay empty. A missing colour or a non-positive rating hides both the chunks and the text.
 */
package com.zomato.ui.android.CustomViews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.LayerDrawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.ui.android.R;
import com.zomato.ui.android.TextViews.ZTextView;
import com.zomato.ui.android.styling.StyleUtils;
import com.zomato.ui.android.styling.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class NewRatingView extends LinearLayout {

    /**
     * The starting rating; with no XML value it stays 0, which hides the chunks and text at setup.
     */
    private float rating = 0.0F;
    private String colorName;
    private RatingViewHolder holder;
    private Context context;

    public NewRatingView(Context context) {
        super(context);
        this.context = context;
        init(context);
    }

    public NewRatingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        readAttributes(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.new_rating_view_layout,
                this,
                true);
        setOrientation(HORIZONTAL);
        // The holder must exist before setRatingAndColor runs, because that method reads the chunk
        // container and text view from it.
        holder = new RatingViewHolder(this);
        setRatingAndColor(rating, colorName);
    }

    public void setRatingAndColor(float rating, String colorString) {
        // Written as !(rating > 0) so that NaN, zero and negative ratings all take the hidden
        // path.
        if (!(rating > 0) || TextUtils.isEmpty(colorString)) {
            holder.chunkContainer.setVisibility(GONE);
            holder.ratingText.setVisibility(GONE);
            return;
        }
        // Chunk size scales with screen width. For example, 1080 px gives chunks 43 px wide and 27
        // px tall.
        int screenWidth = ViewUtils.getScreenWidth();
        View sectionView = holder.chunkContainer;
        sectionView.setVisibility(VISIBLE);
        int numChunks = 5;
        List<ProgressBar> chunkViews = new ArrayList<>(numChunks);
        chunkViews.add(0, (ProgressBar) sectionView.findViewById(R.id.rating_chunk_1));
        chunkViews.add(1, (ProgressBar) sectionView.findViewById(R.id.rating_chunk_2));
        chunkViews.add(2, (ProgressBar) sectionView.findViewById(R.id.rating_chunk_3));
        chunkViews.add(3, (ProgressBar) sectionView.findViewById(R.id.rating_chunk_4));
        chunkViews.add(4, (ProgressBar) sectionView.findViewById(R.id.rating_chunk_5));
        // A parse result of 0 is treated as unusable and swapped for grey. The chunks and the
        // text both use this colour.
        int paintColor = StyleUtils.parseColor(colorString);
        if (paintColor == 0) {
            paintColor = ResourceHelper.getColor(R.color.color_disabled_grey);
        }
        // Example: a rating of 3.4 gives 3 full chunks and a leftover of about 0.4. Chunks 0 to 2
        // then get progress 100, chunk 3 gets 40 and chunk 4 gets 0.
        int coloredChunks = (int) Math.floor(rating);
        float leftOverRating = (float) rating - (float) coloredChunks;
        float tempRating = coloredChunks;
        for (int i = 0; i < chunkViews.size(); i++) {
            if (tempRating <= rating) {
                LinearLayout.LayoutParams ratingChunkParams =
                        new LinearLayout.LayoutParams(screenWidth / 25, screenWidth / 40);
                ProgressBar chunkView = chunkViews.get(i);
                chunkView.setLayoutParams(ratingChunkParams);
                /**
                 * Get the progress bar's layered drawable
                 * to grab the progress layer for applying colors
                 */
                LayerDrawable layerDrawable = (LayerDrawable) chunkView.getProgressDrawable();
                ClipDrawable progressDrawable =
                        (ClipDrawable) layerDrawable.findDrawableByLayerId(R.id.progress);
                if (i < coloredChunks) {
                    progressDrawable.setColorFilter(paintColor, PorterDuff.Mode.SRC_IN);
                    chunkView.setProgress(100);
                } else if (leftOverRating > 0) {
                    progressDrawable.setColorFilter(paintColor, PorterDuff.Mode.SRC_IN);
                    chunkView.setProgress((int) (leftOverRating * 100));
                    // Clearing the leftover makes sure only one chunk is partially filled.
                    leftOverRating = 0;
                } else {
                    chunkView.setProgress(0);
                }
            }
        }
        // The numeric text shows the raw float, so a rating of 4 reads "4.0".
        holder.ratingText.setText(Float.toString(rating));
        // The colour type is switched to CUSTOM before the colour is set, so the explicit colour
        // applies to the text.
        holder.ratingText.setColorType(ZTextView.ColorType.CUSTOM);
        holder.ratingText.setTextColor(paintColor);
        holder.ratingText.setVisibility(VISIBLE);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.NewRatingView);
        rating = typedArray.getFloat(R.styleable.NewRatingView_review_rating_score, rating);
        // No XML colour leaves colorName null, which also hides the rating at setup.
        colorName = typedArray.getString(R.styleable.NewRatingView_review_rating_color);
        typedArray.recycle();
    }

    private class RatingViewHolder {
        private LinearLayout chunkContainer;
        private ZTextView ratingText;

        RatingViewHolder(View rootLayout) {
            chunkContainer = (LinearLayout) rootLayout
                    .findViewById(R.id.single_section_rating_chunk);
            ratingText = (ZTextView) rootLayout.findViewById(R.id.rating_text);
        }
    }
}
