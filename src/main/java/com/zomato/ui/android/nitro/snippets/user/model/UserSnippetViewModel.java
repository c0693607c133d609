/*
 * Backs the data-bound user snippet layout. It holds the name, image URL, reviews/followers line,
 * separator and padding values and the star flags, and it derives visibilities, colors and
 * drawables from them through getters the layout reads. Values arrive either through
 * NitroUserSnippet's attribute handling or in bulk through setSnippetData and setItem from a
 * UserSnippetData. Some setters notify the whole object, some a single property and some nothing;
 * the silent ones show only after a later notifyChange or rebind. The follow flag and the static
 * setFollowState helper keep the toggle in step with the model.
 */
package com.zomato.ui.android.nitro.snippets.user.model;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.ui.android.PropertyIds;
import com.zomato.ui.android.ResourceIds;
import com.zomato.ui.android.SeparatorNew.NitroZSeparator;
import com.zomato.ui.android.buttons.ZUKToggleButton;
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel2;

public class UserSnippetViewModel<T extends UserSnippetData> extends ItemViewModel2 {

    private String userName;
    private String reviewsFollowersString;
    private String blogText = "";
    private String userImageUrl;
    private boolean showBottomSeparator = true;
    /**
     * Resolved from dimension resources when the view model is constructed, before any snippet
     * data arrives.
     */
    private int sidePadding = ResourceHelper.getDimensionOffset(ResourceIds.Dimensions.nitro_side_padding);
    private int padding8 = ResourceHelper.getDimensionOffset(ResourceIds.Dimensions.nitro_padding_8);
    private int ratingMarginRight;
    private boolean showTopSeparator = true;
    private boolean showDivider = true;
    private boolean showRipple = true;
    private boolean verified;
    private int subtitleSize = 1;
    private int titleSize = 1;
    private int reviewsCount = -1;
    private int followersCount = -1;
    private String tagline;
    private boolean showVerifiedStar;
    private boolean showBlogStar;

    public String getUserName() {
        return userName;
    }

    /**
     * notifyChange refreshes every bound property, not just the name.
     */
    public void setUserName(String userName) {
        this.userName = userName;
        notifyChange();
    }

    public String getReviewsFollowersString() {
        return reviewsFollowersString;
    }

    public void setReviewsFollowersString(String reviewsFollowersString) {
        this.reviewsFollowersString = reviewsFollowersString;
        // Notifies only this property, unlike the name and image setters, which refresh
        // everything.
        notifyPropertyChanged(PropertyIds.reviewsFollowersString);
    }

    public String getUserImageUrl() {
        return userImageUrl;
    }

    public void setUserImageUrl(String userImageUrl) {
        this.userImageUrl = userImageUrl;
        notifyChange();
    }

    public int getReviewsVisibility() {
        // A null or empty string hides the reviews/followers line.
        return (TextUtils.isEmpty(reviewsFollowersString)) ? View.GONE : View.VISIBLE;
    }

    public boolean getShowBottomSeparator() {
        return showBottomSeparator;
    }

    /**
     * Sends no notification. The value shows on the next notifyChange or rebind, such as the one
     * that ends setSnippetData or NitroUserSnippet's first bind.
     */
    public void setShowBottomSeparator(boolean showBottomSeparator) {
        this.showBottomSeparator = showBottomSeparator;
    }

    public boolean getShowDivider() {
        return showDivider;
    }

    public boolean getShowTopSeparator() {
        return showTopSeparator;
    }

    public void setShowTopSeparator(boolean showTopSeparator) {
        this.showTopSeparator = showTopSeparator;
    }

    /**
     * Picks the format by the larger count. With reviews 3, followers 10 and blog 5, 5 > 3, so
     * blogs_followers_string is formatted with 5 and 10. A tie such as blog 2 and reviews 2 uses
     * the reviews format with reviews and followers.
     */
    public void setFollowersText(int reviews, int followers, int blog) {
        if(blog > reviews) {
            setReviewsFollowersString(ResourceHelper.getStringFormatted(ResourceIds.StringResources.blogs_followers_string, blog, followers));
        } else {
            setReviewsFollowersString(ResourceHelper.getStringFormatted(ResourceIds.StringResources.reviews_followers_string, reviews, followers));
        }

    }

    public boolean getVerified() {
        return verified;
    }

    /**
     * Acts on the toggle itself and sets the state only when it differs, so repeating the current
     * state leaves the toggle untouched.
     */
    public static void setFollowState(ZUKToggleButton followToggle, boolean isFollow) {
        if (followToggle.getSelectedState() != isFollow) {
            followToggle.setSelectedState(isFollow, false);
        }
    }

    public int getReviewsCount() {
        return reviewsCount;
    }

    public String getTagline() {
        return tagline;
    }

    public int getFollowersCount() {
        return followersCount;
    }

    public boolean getShowVerifiedStar() {
        return showVerifiedStar;
    }

    @Override
    public void setItem(Object data) {
        // A value of another type throws ClassCastException. A null value passes the cast and is
        // ignored by setSnippetData.
        setSnippetData ((UserSnippetData)data);
    }

    /**
     * A null argument leaves every field unchanged. Fields are copied in full before the closing
     * notifyChange call.
     */
    public void setSnippetData(UserSnippetData data) {

        if(data == null) {
            return;
        }

        setUserName(data.getUserName());
        // Assigned without its setter, so no single-property notification is sent; the
        // notifyChange at the end covers it.
        reviewsFollowersString = data.getReviewsFollowersString();
        setUserImageUrl(data.getUserImageUrl());
        setShowBottomSeparator(data.getShowBottomSeparator());
        setShowTopSeparator(data.getShowTopSeparator());
        showDivider = data.getShowDivider();
        verified = data.getVerified();
        tagline = data.getTagline();
        showVerifiedStar = data.getShowVerifiedStar();
        showBlogStar = data.getBlogText();
        // Crossed over: the data's textSize becomes subtitleSize, and on the next line its
        // imageSize becomes titleSize.
        setSubtitleSize(data.getTextSize());
        setTitleSize(data.getImageSize());
        // The data's right-arrow flag decides whether getRippleDrawable returns a ripple.
        setShowRipple(data.getShowRightArrow());
        setSidePadding(data.getSidePadding());
        setPadding8(data.getPadding8());
        notifyChange();
    }

    public int getVerifiedVisibility () {
        // Either star flag shows the icon; getVerifiedColor chooses its color.
        return (showBlogStar || showVerifiedStar) ? View.VISIBLE : View.GONE;
    }

    public String getVerifiedIcon () {
        return ResourceHelper.getString(ResourceIds.StringResources.iconfont_verified_star_circle);
    }

    public int getVerifiedColor() {
        // The blog star wins: with both flags true the icon is gold, and otherwise it is the
        // verified blue.
        if (showBlogStar)
            return ResourceHelper.getColor(ResourceIds.Color2.color_light_gold);
        return ResourceHelper.getColor(ResourceIds.Color2.color_zomato_verified_blue);
    }

    public int getTitleSize() {
        return titleSize;
    }

    public void setTitleSize(int imageSize) {
        this.titleSize = imageSize;
        notifyPropertyChanged(PropertyIds.titleSize);
    }

    public int getSubtitleSize() {
        return subtitleSize;
    }

    public void setSubtitleSize(int textSize) {
        this.subtitleSize = textSize;
        notifyPropertyChanged(PropertyIds.subtitleSize);
    }

    public void setShowRipple(boolean showRightArrow) {
        // Sends no notification, like the separator setters, so the change shows on the next full
        // refresh.
        this.showRipple = showRightArrow;
    }

    public Drawable getRippleDrawable() {
        if(showRipple) {
            return ResourceHelper.getDrawable(ResourceIds.Drawable2.universal_ripple_effect);
        }
        // Null when the ripple is turned off.
        return null;
    }

    public int getSidePadding() {
        return sidePadding;
    }

    public void setSidePadding(int sidePadding) {
        this.sidePadding = sidePadding;
        notifyPropertyChanged(PropertyIds.sidePadding);
    }

    public int getPadding8() {
        return padding8;
    }

    public int getRatingMarginRight() {
        return ratingMarginRight;
    }

    public int getAvatarPlaceholder() {
        return ResourceIds.Drawable2.zavatar;
    }

    public void setPadding8(int padding8) {
        this.padding8 = padding8;
        notifyPropertyChanged(PropertyIds.padding8);
    }

    /**
     * Only setFollow writes this flag, and it does not notify, so NitroUserSnippet.setFollow sets
     * the toggle itself as well.
     */
    private boolean follow;

    public int getRatingVisibility() {
        // Shown only when the tagline has text. setSnippetData copies the tagline from the data.
        return TextUtils.isEmpty(tagline) ? View.GONE : View.VISIBLE;
    }

    /** Nothing gives the snippet an action text, so the action view stays empty. */
    public String getActionText() {
        return null;
    }

    public boolean isToggleChecked() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    /** NitroUserSnippet wires the follow toggle, so it is shown. */
    public boolean isToggleVisible() {
        return true;
    }

    public int getTextColor() {
        return ResourceHelper.getColor(ResourceIds.Color2.z_text_color);
    }

    public int getTopSeparatorType() {
        return NitroZSeparator.TYPE_END_TO_END;
    }

    /** The bottom separator is indented by its side padding, so it runs end to end inside it. */
    public int getBottomSeparatorType() {
        return NitroZSeparator.TYPE_END_TO_END;
    }

}
