/*
 * Carries the content and display flags for one user snippet. UserSnippetViewModel.setSnippetData
 * reads it through these getters and copies the values into the bound view model, so the values
 * reach the screen only through that call.
 */
package com.zomato.ui.android.nitro.snippets.user.model;

import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.ui.android.ResourceIds;

public class UserSnippetData {

    private String userName;
    private String reviewsFollowersString;
    private String userImageUrl;
    /**
     * Separators and the divider start enabled and stay so unless changed.
     */
    private boolean showBottomSeparator = true;
    private boolean showTopSeparator = true;
    private boolean showDivider = true;
    private int reviewsCount = -1;
    private int followersCount = -1;
    private boolean verified;
    private String subtitle = "";
    private String tagline;
    private boolean showVerifiedStar;
    /**
     * setSnippetData crosses these over: textSize becomes the view model's subtitleSize and
     * imageSize its titleSize, both starting at 1.
     */
    private int imageSize = 1;
    private int textSize = 1;
    /**
     * Copied into the view model's ripple flag, so by default getRippleDrawable supplies a ripple
     * drawable.
     */
    private boolean showRightArrow = true;
    /**
     * Read as the view model's blog-star flag, which shows the verified icon in gold.
     */
    private boolean blogText;
    /**
     * Resolved from dimension resources at construction, so ResourceHelper must be usable whenever
     * an instance is created.
     */
    private int sidePadding = ResourceHelper.getDimensionOffset(ResourceIds.Dimensions.nitro_side_padding);
    private int padding8 = ResourceHelper.getDimensionOffset(ResourceIds.Dimensions.nitro_padding_8);

    public String getUserName() {
        return userName;
    }

    public String getReviewsFollowersString() {
        return reviewsFollowersString;
    }

    public String getUserImageUrl() {
        return userImageUrl;
    }

    public boolean getShowBottomSeparator() {
        return showBottomSeparator;
    }

    public boolean getShowTopSeparator() {
        return showTopSeparator;
    }

    public boolean getShowDivider() {
        return showDivider;
    }


    public boolean getVerified() {
        return verified;
    }

    public String getTagline() {
        return tagline;
    }

    public boolean getShowVerifiedStar() {
        return showVerifiedStar;
    }

    public boolean getBlogText() {
        return blogText;
    }

    public int getImageSize() {
        return imageSize;
    }

    public int getTextSize() {
        return textSize;
    }

    public boolean getShowRightArrow() {
        return showRightArrow;
    }

    public int getSidePadding() {
        return sidePadding;
    }

    public int getPadding8() {
        return padding8;
    }

}
