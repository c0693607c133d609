/*
 * Backs a data-bound restaurant snippet view. `bind` copies a `RestaurantSnippet2` into fields and
 * then calls `notifyChange` so every binding refreshes. Derived getters turn empty strings into
 * `View.GONE`, show flags into paddings, and the layout type into line counts, span counts and
 * indicator padding. The static `apply*` helpers style text and image views directly from the
 * layout type. The click getters wrap listeners that must be set beforehand, and fall back to a
 * handler that only logs a `CrashReporter` event.
 */
package com.zomato.ui.android.nitro.snippets.restaurant.data;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.commons.logging.CrashReporter;
import com.zomato.ui.android.PropertyIds;
import com.zomato.ui.android.R;
import com.zomato.ui.android.animations.AnimationHelper;
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel2;
import com.zomato.ui.android.nitro.TextViewNew.NitroTextView;
import com.zomato.ui.android.recyclerViews.universalRV.models.CardModel;
import com.zomato.zdatakit.userModals.RatingInfo;

/**
 * It is the ViewModel for the Nitro component - RestaurantSnippet
 * */

public class RestaurantSnippetData extends ItemViewModel2 {

    /**
     * Filled from the snippet's name in `bind`.
     */
    private String title;
    private String subtitle;
    /**
     * Filled from the snippet's address in `bind`.
     */
    private String description;
    private RatingInfo ratingInfo;
    private String timing;
    private String costForTwo;
    private String offer;
    private String priceText;
    private String tagText;
    private String statusText;
    /**
     * Starts as an empty string, so the label stays visible only while promo is shown, until a
     * label is set.
     */
    private String label = "";
    private String subLabel;
    private String bookmarkIcon;
    private String extraInfo;
    private boolean closed = false;
    private boolean bookmarked;
    private boolean showRating = true;
    private boolean showPromo = true;
    private boolean showBookmark = true;
    private boolean showDelivery = true;
    private int layoutType = 4;
    private String imageUrl;
    /**
     * Filled from the snippet's secondary text in `bind`.
     */
    private String bannerText;
    private int imageSize;
    /**
     * `bind` overwrites this with the snippet's padding.
     */
    private int horizontalPadding = ResourceHelper.getDimensionOffset(R.dimen.nitro_vertical_padding_12);
    /**
     * `bind` never copies this field, so it keeps the resource value.
     */
    private int verticalPadding = ResourceHelper.getDimensionOffset(R.dimen.nitro_vertical_padding_12);
    private int spacing = 0;
    private String tag;
    private String tagline;
    /**
     * `bind` does not set the listeners. Without their setters being called, the click getters
     * return logging-only handlers.
     */
    private OnClickListener defaultClickListener;
    private OnClickListener secondaryClickListener;
    private BookmarkListener bookmarkListener;
    /**
     * Set through `setReviews`, `setPhotos` and `setLoyaltyImg`; `bind` leaves them untouched.
     */
    private String primaryButtonText;
    private String secondaryButtonText;
    private String badgeImageUrl;
    /**
     * These styling values are not set by `bind` and stay 0 until their setters are called.
     */
    private int footerTextColor;
    private int titleColorType;
    private int rootMargin;
    private int rootBottomPadding;
    private int ratingMargin;
    private float ratingContainerMargin;

    /**
     * Casts the item to `CardModel`, then to `RestaurantSnippet2`. Any other object throws
     * `ClassCastException`.
     */
    @Override
    public void setItem(Object item) {
        bindCardModel((CardModel) item);
    }

    public void bindCardModel(CardModel data) {
        bind((RestaurantSnippet2) data);
    }

    /**
     * A null snippet returns early with no change and no notification. Listeners, button texts,
     * badge, tagline, colours and margins are not touched here, so they keep their earlier values
     * across rebinds.
     */
    public void bind(RestaurantSnippet2 datakit) {
        if (datakit == null) return;

        setTitle(datakit.getName());
        setSubtitle(datakit.getCuisines());
        setDescription(datakit.getAddress());
        setRatingInfo(datakit.getRatingInfo());
        setTiming(datakit.getTiming());
        setCostForTwo(datakit.getCostForTwo());
        setOffer(datakit.getOffer());
        setPriceText(datakit.getPriceText());
        setTagText(datakit.getTagText());
        // Assigned directly, with no setter and no single-property notification; the
        // `notifyChange` at the end covers the refresh.
        statusText = datakit.getStatusText();
        // `setLabel`, `setBookmarked` and `setShowPromo` each fire their own property notification
        // during `bind`, before the full refresh.
        setLabel(datakit.getLabel());
        subLabel = datakit.getSubLabel();
        setBookmarkIcon(datakit.getBookmarkIcon());
        setClosed(datakit.isClosed());
        setBookmarked(datakit.isBookmarked());
        setShowRating(datakit.isShowRating());
        setLayoutType(datakit.getLayoutType());
        setBannerText(datakit.getSecondaryText());
        setImageUrl(datakit.getImageUrl());
        setImageSize(datakit.getImageSize());
        setShowPromo(datakit.isShowPromo());
        setShowDelivery(datakit.isShowDelivery());
        setShowBookmark(datakit.isShowBookmark());
        setHorizontalPadding(datakit.getHorizontalPadding());
        setSpacing(datakit.getSpacing());
        setExtraInfo(datakit.getExtraInfo());
        setTag(datakit.getTag());
        // One full refresh after all fields are copied, so bindings never read a half-copied
        // snippet.
        notifyChange();
    }

    public void setBannerText(String bannerText) {
        this.bannerText = bannerText;
    }

    /**
     * @return - the heading which will be displayed
     */
    public String getTitle() {
        return title;
    }

    /**
     * @param title - the heading to be displayed
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * @return - the subtitle which will be displayed
     */
    public String getSubtitle() {
        return subtitle;
    }

    /**
     * @param subtitle - the subtitle which will be displayed
     */
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    /**
     * @return - the description which will be displayed
     */
    public String getDescription() {
        return description;
    }

    /**
     * @param description - the description to be displayed
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * @return - the ratingInfo which will be displayed
     */
    public RatingInfo getRatingInfo() {
        return ratingInfo;
    }

    /**
     * @param ratingInfo sets value of ratingInfo
     */
    public void setRatingInfo(RatingInfo ratingInfo) {
        this.ratingInfo = ratingInfo;
    }

    /**
     * @return - the timing which will be displayed
     */
    public String getTiming() {
        return timing;
    }

    /**
     * @param timing - the timing which will be displayed
     */
    public void setTiming(String timing) {
        this.timing = timing;
    }

    /**
     * @return costForTwo - string
     */
    public String getCostForTwo() {
        return costForTwo;
    }

    /**
     * @param costForTwo sets value of costForTwo
     */
    public void setCostForTwo(String costForTwo) {
        this.costForTwo = costForTwo;
    }

    /**
     * @param offer sets value of offer
     */
    public void setOffer(String offer) {
        this.offer = offer;
    }

    /**
     * @param priceText sets value of priceText
     */
    public void setPriceText(String priceText) {
        this.priceText = priceText;
    }

    /**
     * @param tagText sets value of tagText
     */
    public void setTagText(String tagText) {
        this.tagText = tagText;
    }

    /**
     * An explicit icon string wins. If it is empty or null, the default depends on state. For
     * example, a null icon with bookmarked true gives the filled icon string, and with bookmarked
     * false the outline one.
     */
    public String getBookmarkIcon() {
        return TextUtils.isEmpty(bookmarkIcon)
                ? ResourceHelper.getString(isBookmarked() ? R.string.iconfont_navbar_bookmark_filled_thick : R.string.iconfont_navbar_bookmark_thick)
                : bookmarkIcon;
    }

    public void setBookmarkIcon(String bookmarkIcon) {
        this.bookmarkIcon = bookmarkIcon;
    }

    /**
     * @return visibility of subtitle
     */
    public int getSubtitleVisibility() {
        // `TextUtils.isEmpty` treats null and "" alike, so either hides the subtitle.
        return TextUtils.isEmpty(subtitle) ? View.GONE : View.VISIBLE;
    }

    /**
     * @return the visibility of the costForTwo field
     */
    public int getCostForTwoVisibility() {
        return TextUtils.isEmpty(costForTwo) ? View.GONE : View.VISIBLE;
    }

    /**
     * @return - visibility of the description field
     */
    public int getDescriptionVisibility() {
        return TextUtils.isEmpty(description) ? View.GONE : View.VISIBLE;
    }

    /**
     * @return - the visibility of the timing field
     */
    public int getTimingVisibility() {
        return TextUtils.isEmpty(timing) ? View.GONE : View.VISIBLE;
    }

    public int getTagVisibility() {
        return TextUtils.isEmpty(tag) ? View.GONE : View.VISIBLE;
    }

    /**
     * Maps the layout type to a text style: 1 to 0, 2 to 2, 3 and 5 to 16, 4 to 14, 6 to 37. Only
     * layout 4 also forces colour type 0. Any other value leaves the view's current style as it
     * is.
     */
    public static void applyTitleStyle(NitroTextView titleTextView, int layoutType) {
        switch (layoutType) {
            case 1:
                titleTextView.setTextViewType(0);
                break;
            case 2:
                titleTextView.setTextViewType(2);
                break;
            case 3:
            case 5:
                titleTextView.setTextViewType(16);
                break;
            case 4:
                titleTextView.setTextViewType(14);
                titleTextView.setTextColorType(0);
                break;
            case 6:
                titleTextView.setTextViewType(37);
                break;
            default:
                break;
        }
    }

    /**
     * Layouts 1 and 6 also set colour type 1 and a top padding from the `minusonedp` dimension.
     * Layouts 2, 3 and 5 all use style 17, and 4 uses 23. Other values change nothing.
     */
    public static void applySubtitleStyle(NitroTextView subTitleTextView, int layoutType) {
        switch (layoutType) {
            case 1:
            case 6:
                subTitleTextView.setTextViewType(13);
                subTitleTextView.setTextColorType(1);
                subTitleTextView.setPadding(0, ResourceHelper.getDimensionOffset(R.dimen.minusonedp), 0, 0);
                break;
            case 2:
                subTitleTextView.setTextViewType(17);
                break;
            case 3:
            case 5:
                subTitleTextView.setTextViewType(17);
                break;
            case 4:
                subTitleTextView.setTextViewType(23);
                break;
            default:
                break;
        }
    }

    /**
     * Only layouts 4 and 5 resize. Layout 4 uses the square order-item side with `corner_radius`.
     * Layout 5 uses the search image size with `corner_radius_small`. The view must already have
     * layout params, since they are edited in place and set back.
     */
    public static void applyImageSize(RoundedImageView imageView, int layoutType) {
        ViewGroup.LayoutParams imageParams = imageView.getLayoutParams();
        switch (layoutType) {
            case 4:
                imageParams.height = ResourceHelper.getDimensionOffset(R.dimen.order_item_rest_square_image_side);
                imageParams.width = ResourceHelper.getDimensionOffset(R.dimen.order_item_rest_square_image_side);
                imageView.setLayoutParams(imageParams);
                imageView.setCornerRadius(ResourceHelper.getDimensionOffset(R.dimen.corner_radius));
                break;
            case 5:
                imageParams.height = ResourceHelper.getDimensionOffset(R.dimen.search_restaurant_image_size);
                imageParams.width = ResourceHelper.getDimensionOffset(R.dimen.search_restaurant_image_size);
                imageView.setLayoutParams(imageParams);
                imageView.setCornerRadius(ResourceHelper.getDimensionOffset(R.dimen.corner_radius_small));
                break;
        }
    }

    /**
     * Zero only for layout 4. Because 4 is the default, the between-padding appears only after a
     * different layout type is set.
     */
    public float getBetweenPadding() {
        return layoutType != 4 ? ResourceHelper.getDimensionOffset(R.dimen.nitro_between_padding) : 0f;
    }

    /**
     * Shown when at least one of timing or description has text. For example, empty timing with a
     * non-empty description gives `VISIBLE`.
     */
    public int getTimingDescriptionVisibility() {
        return TextUtils.isEmpty(timing) && TextUtils.isEmpty(description) ? View.GONE : View.VISIBLE;
    }

    /**
     * Chooses the branch when called, not when clicked, so `setBookmarkListener` notifies
     * `bookmarkClickListener` to make bindings fetch the toggling listener. On click it flips
     * `bookmarked`, animates the view, then reports the new state. For example, false becomes true
     * and the callback receives true.
     */
    public View.OnClickListener getBookmarkClickListener() {
        if (bookmarkListener != null) {
            return new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setBookmarked(!isBookmarked());
                    AnimationHelper.getInstance(null).animateClick(v);
                    bookmarkListener.onBookmarkToggled(isBookmarked());
                }
            };
        }
        return new OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashReporter.logCustomEvent("No listener found");
            }
        };
    }

    /**
     * Returns a new wrapper each call, chosen by whether a listener is set now.
     * `setDefaultClickListener` fires no notification, so set it before the view binds or before
     * `bind` calls `notifyChange`.
     */
    public OnClickListener getDefaultClickListener() {
        if (defaultClickListener != null) {
            return new OnClickListener() {
                @Override
                public void onClick(View v) {
                    defaultClickListener.onClick(v);
                }
            };
        }
        return new OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashReporter.logCustomEvent("No listener found");
            }
        };
    }

    /**
     * Works like `getDefaultClickListener` but forwards to the listener given through
     * `setPhotosClickListener`.
     */
    public OnClickListener getSecondaryClickListener() {
        if (secondaryClickListener != null) {
            return new OnClickListener() {
                @Override
                public void onClick(View v) {
                    secondaryClickListener.onClick(v);
                }
            };
        }
        return new OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashReporter.logCustomEvent("No listener found");
            }
        };
    }

    public void setDefaultClickListener(OnClickListener defaultClickListener) {
        this.defaultClickListener = defaultClickListener;
    }

    /**
     * Stores the secondary click listener and fires no notification.
     */
    public void setPhotosClickListener(OnClickListener secondaryClickListener) {
        this.secondaryClickListener = secondaryClickListener;
    }

    public void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
    }

    public int getLayoutType() {
        return layoutType;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    /**
     * Reversed sense from the other visibility getters: shown only when closed is true.
     */
    public int getClosedVisibility() {
        return isClosed() ? View.VISIBLE : View.GONE;
    }

    /**
     * Depends only on whether `ratingInfo` is null; `showRating` does not affect it.
     */
    public int getRatingVisibility() {
        return getRatingInfo() == null ? View.GONE : View.VISIBLE;
    }

    /**
     * Called after the toggle with the bookmark's new state.
     */
    public interface BookmarkListener {
        void onBookmarkToggled(boolean isChecked);
    }

    /**
     * Notifies `bookmarkClickListener` because `getBookmarkClickListener` picks its branch from
     * this field.
     */
    public void setBookmarkListener(BookmarkListener listener) {
        bookmarkListener = listener;
        notifyPropertyChanged(PropertyIds.bookmarkClickListener);
    }

    public boolean isClosed() {
        return closed;
    }

    public void setClosed(boolean closed) {
        this.closed = closed;
    }

    public boolean isBookmarked() {
        return bookmarked;
    }

    /**
     * Fires a `bookmarked` notification on every call. That includes each toggle from the bookmark
     * click and each `bind`.
     */
    public void setBookmarked(boolean bookmarked) {
        this.bookmarked = bookmarked;
        notifyPropertyChanged(PropertyIds.bookmarked);
    }

    public String getLabel() {
        return label;
    }

    /**
     * Fires a `label` notification on every call, including the one inside `bind`.
     */
    public void setLabel(String label) {
        this.label = label;
        notifyPropertyChanged(PropertyIds.label);
    }

    public void setShowRating(boolean showRating) {
        this.showRating = showRating;
    }

    public void setShowBookmark(boolean showBookmark) {
        this.showBookmark = showBookmark;
    }

    public void setShowDelivery(boolean showDelivery) {
        this.showDelivery = showDelivery;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getImageUrlVisibility() {
        return TextUtils.isEmpty(imageUrl) ? View.GONE : View.VISIBLE;
    }

    public int getImageSize() {
        return imageSize;
    }

    public void setImageSize(int imageSize) {
        this.imageSize = imageSize;
    }

    public boolean isShowPromo() {
        return showPromo;
    }

    /**
     * Fires a `showPromo` notification; the label visibility reads this flag.
     */
    public void setShowPromo(boolean showPromo) {
        this.showPromo = showPromo;
        notifyPropertyChanged(PropertyIds.showPromo);
    }

    public int getHorizontalPadding() {
        return horizontalPadding;
    }

    public void setHorizontalPadding(int horizontalPadding) {
        this.horizontalPadding = horizontalPadding;
    }

    public int getSpacing() {
        return spacing;
    }

    public void setSpacing(int spacing) {
        this.spacing = spacing;
    }

    /**
     * Hidden only when the label is empty and promo is off. For example, label "" with promo on
     * gives `VISIBLE`, and "New" with promo off also gives `VISIBLE`.
     */
    public int getLabelVisibility() {
        return TextUtils.isEmpty(getLabel()) && !isShowPromo() ? View.GONE : View.VISIBLE;
    }

    public int getPlaceholderResId() {
        return R.drawable.icon_ads_place_holder;
    }

    /**
     * Uses the horizontal padding when the bookmark is shown, otherwise 0.
     */
    public int getBookmarkPadding(){
        return showBookmark ? horizontalPadding : 0;
    }

    /**
     * Uses the horizontal padding when delivery is shown, otherwise 0.
     */
    public int getDeliveryPadding(){
        return showDelivery? horizontalPadding : 0;
    }

    /**
     * Layout 5 gets the between-padding, layouts 1 and 6 get the tab indicator height, and every
     * other layout gets 0.
     */
    public int getIndicatorPadding() {
        if(getLayoutType() == 5){
            return ResourceHelper.getDimensionOffset(R.dimen.nitro_between_padding);
        } else if(getLayoutType() == 1 || getLayoutType() == 6){
            return ResourceHelper.getDimensionOffset(R.dimen.nitro_tab_indicator_height);
        }
        return 0;
    }

    /**
     * The ripple drawable depends on `showRating`; when it is false the getter returns null.
     */
    public Drawable getRippleBackground() {
        return showRating ? ResourceHelper.getDrawable(R.drawable.universal_ripple_effect) : null;
    }

    /**
     * Returns `extraInfo`, copied by `bind` from the snippet.
     */
    public String getFooter() {
        return extraInfo;
    }

    public int getFooterVisibility(){
        return TextUtils.isEmpty(extraInfo) ? View.GONE : View.VISIBLE;
    }

    /**
     * Layouts 1 and 6 allow two lines; all others allow one.
     */
    public int getLineCount() {
        return getLayoutType() == 1 || getLayoutType() == 6 ? 2 : 1;
    }

    /**
     * Layout 6 uses 12 spans; every other layout uses 1.
     */
    public int getSpanCount() {
        return getLayoutType() == 6 ? 12 : 1;
    }

    public int getVerticalPadding() {
        return verticalPadding;
    }

    /**
     * The badge URL is set only through `setLoyaltyImg`, so the badge stays hidden until then.
     */
    public int getBadgeVisibility() {
        return TextUtils.isEmpty(getBadgeImageUrl()) ? View.GONE : View.VISIBLE;
    }

    public String getTagline() {
        return tagline;
    }

    public void setTagline(String tagline) {
        this.tagline = tagline;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getTitleVisibility() {
        return TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE;
    }

    /**
     * Tied to `showBookmark`, as is `getBookmarkPadding`.
     */
    public int getRightIconVisibility() {
        return showBookmark ? View.VISIBLE : View.GONE;
    }

    public String getPrimaryButtonText() {
        return primaryButtonText;
    }

    /**
     * Stores the primary button text; an empty or null value hides that button.
     */
    public void setReviews(String primaryButtonText) {
        this.primaryButtonText = primaryButtonText;
    }

    public int getPrimaryButtonVisibility() {
        return TextUtils.isEmpty(primaryButtonText) ? View.GONE : View.VISIBLE;
    }

    public String getSecondaryButtonText() {
        return secondaryButtonText;
    }

    /**
     * Stores the secondary button text; an empty or null value hides that button.
     */
    public void setPhotos(String secondaryButtonText) {
        this.secondaryButtonText = secondaryButtonText;
    }

    public int getSecondaryButtonVisibility() {
        return TextUtils.isEmpty(secondaryButtonText) ? View.GONE : View.VISIBLE;
    }

    public String getBadgeImageUrl() {
        return badgeImageUrl;
    }

    /**
     * Stores the badge image URL read by `getBadgeImageUrl`.
     */
    public void setLoyaltyImg(String badgeImageUrl) {
        this.badgeImageUrl = badgeImageUrl;
    }

    /**
     * Stays 0 unless `setFooterTextColor` is called; `bind` does not change it.
     */
    public int getFooterTextColor() {
        return footerTextColor;
    }

    public void setFooterTextColor(int footerTextColor) {
        this.footerTextColor = footerTextColor;
    }

    public int getTitleColorType() {
        return titleColorType;
    }

    public void setTitleColorType(int titleColorType) {
        this.titleColorType = titleColorType;
    }

    /**
     * Stays 0 unless set here; `bind` does not change it.
     */
    public int getRootMargin() {
        return rootMargin;
    }

    public void setRootMargin(int rootMargin) {
        this.rootMargin = rootMargin;
    }

    public int getRootBottomPadding() {
        return rootBottomPadding;
    }

    public void setRootBottomPadding(int rootBottomPadding) {
        this.rootBottomPadding = rootBottomPadding;
    }

    public int getRatingMargin() {
        return ratingMargin;
    }

    public void setRatingMargin(int ratingMargin) {
        this.ratingMargin = ratingMargin;
    }

    /**
     * Stays 0 until its setter is called; `bind` does not change it.
     */
    public float getRatingContainerMargin() {
        return ratingContainerMargin;
    }

    public void setRatingContainerMargin(float ratingContainerMargin) {
        this.ratingContainerMargin = ratingContainerMargin;
    }
}
