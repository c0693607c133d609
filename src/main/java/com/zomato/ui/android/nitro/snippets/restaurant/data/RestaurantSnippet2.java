/*
 * Holds the raw values for one restaurant snippet as plain fields with getters. Only a few fields
 * have setters. `RestaurantSnippetData.bind` reads these getters one by one and copies the values
 * into its own fields. Unless changed, rating, bookmark, delivery and promo are shown, the layout
 * type is 4, and both paddings come from the same dimension resource.
 */
package com.zomato.ui.android.nitro.snippets.restaurant.data;

import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.ui.android.R;
import com.zomato.zdatakit.userModals.RatingInfo;

/**
 * It is the DataKit for the Nitro component - RestaurantSnippet
 * */
public class RestaurantSnippet2 {

    /**
     * Read by `bind` as the snippet's title.
     */
    private String name;
    private String cuisines;
    /**
     * Read by `bind` as the snippet's description.
     */
    private String address;
    private RatingInfo ratingInfo;
    private String timing;
    private String costForTwo;
    private String offer;
    private String priceText;
    private String tagText;

    private String statusText;
    private String label;
    private String subLabel;
    private String bookmarkIcon;
    /**
     * Read by `bind` as the banner text.
     */
    private String secondaryText;
    /**
     * Read by `bind` as the footer text.
     */
    private String extraInfo;
    /**
     * A snippet starts open; only true shows the closed marker in the view model.
     */
    private boolean closed = false;
    private boolean bookmarked;
    private boolean showRating = true;
    /**
     * Layout type 4 is the default. In the view model it picks the square image, title style 14
     * and zero between-padding.
     */
    private int layoutType = 4;
    private boolean showBookmark = true;
    private boolean showDelivery = true;
    private boolean showPromo = true;
    private String imageUrl;
    private int imageSize;
    /**
     * Both paddings are resolved through `ResourceHelper` when the object is constructed, so
     * resources must be reachable at that point.
     */
    private int horizontalPadding = ResourceHelper.getDimensionOffset(R.dimen.nitro_vertical_padding_12);
    /**
     * `bind` never reads this field.
     */
    private int verticalPadding = ResourceHelper.getDimensionOffset(R.dimen.nitro_vertical_padding_12);
    private int spacing = 0;
    private int type;
    private String tag;
    private int id;

    public int getId() {
        return id;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public String getSecondaryText() {
        return secondaryText;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCuisines() {
        return cuisines;
    }

    public void setCuisines(String cuisines) {
        this.cuisines = cuisines;
    }

    public String getAddress() {
        return address;
    }


    public RatingInfo getRatingInfo() {
        return ratingInfo;
    }

    public String getTiming() {
        return timing;
    }

    public String getCostForTwo() {
        return costForTwo;
    }

    public String getOffer() {
        return offer;
    }

    public String getPriceText() {
        return priceText;
    }

    public String getTagText() {
        return tagText;
    }

    public String getStatusText() {
        return statusText;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getSubLabel() {
        return subLabel;
    }

    public String getBookmarkIcon() {
        return bookmarkIcon;
    }

    public boolean isClosed() {
        return closed;
    }

    public boolean isBookmarked() {
        return bookmarked;
    }

    public boolean isShowRating() {
        return showRating;
    }

    public int getLayoutType() {
        return layoutType;
    }

    public void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
    }

    public boolean isShowBookmark() {
        return showBookmark;
    }

    public void setShowBookmark(boolean showBookmark) {
        this.showBookmark = showBookmark;
    }

    public boolean isShowDelivery() {
        return showDelivery;
    }

    public void setShowDelivery(boolean showDelivery) {
        this.showDelivery = showDelivery;
    }

    public boolean isShowPromo() {
        return showPromo;
    }

    public void setShowPromo(boolean showPromo) {
        this.showPromo = showPromo;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getImageSize() {
        return imageSize;
    }

    public int getHorizontalPadding() {
        return horizontalPadding;
    }

    /**
     * Replaces the resource default. `bind` copies the value, and the view model reuses it for
     * bookmark and delivery padding.
     */
    public void setHorizontalPadding(int horizontalPadding) {
        this.horizontalPadding = horizontalPadding;
    }

    public int getSpacing() {
        return spacing;
    }

    public String getTag() {
        return tag;
    }

}
