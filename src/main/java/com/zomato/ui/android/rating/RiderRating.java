package com.zomato.ui.android.rating;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zomato.commons.imageloading.ImageLoader;
import com.zomato.ui.android.ImageViews.round.RoundedImageView;
import com.zomato.ui.android.ResourceIds;

public class RiderRating extends FrameLayout {

    private TextView tagText;
    private RoundedImageView tagImage;
    private String ratingText = "";
    private String tagImageUrl = "";

    public RiderRating(@NonNull Context context) {
        super(context);
        init();
    }

    public RiderRating(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(ResourceIds.Layout.rider_rating_layout, this, true);

        tagText = (TextView) view.findViewById(ResourceIds.Id.tag_text);
        tagImage = (RoundedImageView) view.findViewById(ResourceIds.Id.tag_image);
    }

    /**
     * An empty or null URL is stored and nothing is loaded, so the previous image stays.
     */
    public void setTagImage(String url) {
        tagImageUrl = url;
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (url.contains("http")) {
            ImageLoader.load(tagImage, null, url, 5);
        } else {
            ImageLoader.load(tagImage, null, "drawable://" + url, 5);
        }
    }

    /**
     * Example: 4.0 shows "4.0", because Double.toString keeps a decimal. 0 clears the stored text
     * and hides the label.
     */
    public void setRating(double rating) {
        if (rating == 0) {
            ratingText = "";
            tagText.setVisibility(GONE);
        } else {
            ratingText = Double.toString(rating);
            tagText.setVisibility(VISIBLE);
        }

        if (!TextUtils.isEmpty(ratingText)) {
            ratingText = ratingText;
            tagText.setText(ratingText);
        } else {
            ratingText = "";
            tagText.setVisibility(GONE);
        }
    }
}
