/*
 * Restaurant row view showing a name, a locality line, a thumbnail, an optional bookmark icon and
 * an optional rating. The XML constructors read styled attributes first and then build the views,
 * so attribute choices take effect during inflation: left or right image layout, ripple, bookmark
 * visibility, padding and background. The context-only constructor keeps the field defaults.
 * Content arrives through setRestaurant or setRestaurantFromWishlistItem, and callers attach tap,
 * long-press and bookmark listeners. The wishlist flag has no setter, and it gates both the icon's
 * visibility and whether the bookmark listener is installed.
 */
package com.zomato.ui.android.snippets;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.zomato.commons.imageloading.ImageLoader;
import com.zomato.commons.network2.NetworkUtils;
import com.zomato.ui.android.CustomViews.ZRatingView;
import com.zomato.ui.android.IconFonts.IconFont;
import com.zomato.ui.android.ImageViews.ZImageView;
import com.zomato.ui.android.ResourceIds;
import com.zomato.ui.android.TextViews.ZTextView;
import com.zomato.ui.android.animations.AnimationHelper;
import com.zomato.ui.android.styling.ViewUtils;
import com.zomato.zdatakit.interfaces.ViewListener;
import com.zomato.zdatakit.restaurantModals.Restaurant;
import com.zomato.zdatakit.userModals.Wishlistitem;

public class RestaurantSnippet extends RelativeLayout {

    /**
     * Set only from XML attributes, so a snippet built in code never shows the bookmark icon or
     * wires its click.
     */
    private boolean wishlistEnabled = false;
    /**
     * Adds side padding from padding_side when true; the smaller flag below only chooses the top
     * and bottom amount.
     */
    private boolean intrinsicPadding = false;
    private boolean intrinsicPaddingSmall = false;
    /**
     * Separate view that receives bookmark taps in place of the icon itself.
     */
    private View rightIconClickDummy;
    private ZTextView nameText;
    private ZTextView addressText;
    private ZImageView imageView;
    private IconFont rightIcon;
    private boolean rippleFeedback = true;
    private boolean showRatingView;
    private View photoMask;
    /**
     * Read only in initViews to pick which layout to inflate, so changing it after construction
     * has no effect.
     */
    private ImageAlignment imageAlignment = ImageAlignment.LEFT;
    /**
     * Public field; assigning it directly skips the colour change that setZBackgroundType applies.
     */
    public BackgroundType backgroundType = BackgroundType.LIGHT;

    private ZRatingView ratingView;

    public String getRestaurantName() {
        // Reads the name back from the label, so it reflects whatever restaurant or wishlist item
        // was set last.
        return String.valueOf(nameText.getText());
    }

    public static enum ImageAlignment {LEFT, RIGHT}

    public static enum BackgroundType {LIGHT, DARK}

    public RestaurantSnippet(Context context) {
        super(context);
        // With no attributes the defaults hold: left image, ripple on, bookmark icon hidden, no
        // rating, medium vertical padding and no side padding.
        initViews(context);
    }

    public RestaurantSnippet(Context context, AttributeSet attrs) {
        super(context, attrs);
        // readAttributes must run before initViews, which reads every flag it sets.
        readAttributes(attrs, context);
        initViews(context);
    }

    public RestaurantSnippet(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs, context);
        initViews(context);
    }

    private void initViews(Context context) {
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The ripple is applied first and replaced with transparent when rippleFeedback is off; a
        // DARK background type later overrides either with a solid colour.
        setBackgroundResource(ResourceIds.Drawable2.feedback_ripple);
        if(imageAlignment == ImageAlignment.LEFT) {
            LayoutInflater.from(context).inflate(ResourceIds.Layout.snippets_restaurant, this, true);
        } else {
            LayoutInflater.from(context).inflate(ResourceIds.Layout.snippets_restaurant_right, this, true);
        }

        rightIcon = (IconFont) findViewById(ResourceIds.Id.restaurant_snippet_iconfont_right);
        nameText = (ZTextView) findViewById(ResourceIds.Id.restaurant_snippet_name);
        addressText = (ZTextView) findViewById(ResourceIds.Id.restaurant_snippet_address);
        imageView = (ZImageView) findViewById(ResourceIds.Id.restaurant_snippet_image);
        rightIconClickDummy = findViewById(ResourceIds.Id.iconfont_right_click_dummy);
        ratingView = (ZRatingView) findViewById(ResourceIds.Id.restaurant_snippet_rating);
        photoMask = findViewById(ResourceIds.Id.restaurant_photo_mask);
        // The mask is sized to the normal restaurant image dimensions, truncated to whole pixels.
        photoMask.getLayoutParams().height = (int) (getResources().getDimension(ResourceIds.Dimen.zimageview_restaurant_normal_height));
        photoMask.getLayoutParams().width = (int) (getResources().getDimension(ResourceIds.Dimen.zimageview_restaurant_normal_width));

        if(!rippleFeedback){
            setBackgroundResource(ResourceIds.Color2.color_transparent);
        }

        if (!wishlistEnabled) {
            rightIcon.setVisibility(View.GONE);
        } else {
            rightIcon.setVisibility(View.VISIBLE);
        }

        // Reapplies the background type read from attributes; LIGHT leaves the background chosen
        // above.
        setZBackgroundType(backgroundType);
        setRestaurantSnippetPadding();
        invalidate();
    }

    public void setRestaurantSnippetPadding() {
        int topBottomPadding = getTopBottomPadding();

        // For example, intrinsicPadding false with intrinsicPaddingSmall true gives padding (0,
        // small, 0, small).
        if (hasIntrinsicPadding()) {
            setPadding((int) getResources().getDimension(ResourceIds.Dimen.padding_side), topBottomPadding, (int) getResources().getDimension(ResourceIds.Dimen.padding_side), topBottomPadding);
        } else {
            setPadding(0, topBottomPadding, 0, topBottomPadding);
        }
    }

    public boolean hasIntrinsicPadding() {
        return intrinsicPadding;
    }

    public int getTopBottomPadding() {
        if (intrinsicPaddingSmall) {
            return getResources().getDimensionPixelOffset(ResourceIds.Dimen.padding_small);
        } else {
            return getResources().getDimensionPixelOffset(ResourceIds.Dimen.padding_medium);
        }
    }

    public void setRestaurantFromWishlistItem(Wishlistitem wishlistItem)
    {
        // A null item leaves the previous content in place, but the rating is still hidden below.
        if (wishlistItem != null) {
            nameText.setText(wishlistItem.getName());

            final String address = wishlistItem.getAddress();
            // Locality is shown when non-empty; otherwise the full address is shown.
            final String shortenedAddress = !TextUtils.isEmpty(wishlistItem.getLocality()) ? wishlistItem.getLocality() : address;
            addressText.setText(shortenedAddress);

            try {
                ImageLoader.load(imageView, null, wishlistItem.getThumb());
            } catch (Error | Exception e) {
                // image loading failures are ignored
            }
            if (wishlistEnabled) {
                // setBookmarkIcon runs first, and the colour and glyph set right after it give the
                // final look: red filled when in the wishlist, grey outline otherwise.
                ViewUtils.setBookmarkIcon(wishlistItem.isInWishlist(), getContext(), rightIcon, true);
                if (wishlistItem.isInWishlist()) {
                    rightIcon.setTextColor(getResources().getColor(ResourceIds.Color2.color_red));
                    rightIcon.setText(getResources().getString(ResourceIds.StringResources.iconfont_navbar_bookmark_filled_thick));
                } else {
                    rightIcon.setTextColor(getResources().getColor(ResourceIds.Color2.color_disabled_grey));
                    rightIcon.setText(getResources().getString(ResourceIds.StringResources.iconfont_navbar_bookmark_thick));
                }
            }
        }
        // Wishlist items never show a rating, whatever showRatingView says.
        ratingView.setVisibility(GONE);
    }

    public void setRestaurant(Restaurant restaurant) {
        if (restaurant != null) {
            nameText.setText(restaurant.getName());

            final String address = restaurant.getFormattedLocality();
            // The verbose locality is shown when non-empty; otherwise the formatted locality is
            // shown.
            final String shortenedAddress = !TextUtils.isEmpty(restaurant.getFormattedVerboseLocality()) ? restaurant.getFormattedVerboseLocality() : address;
            addressText.setText(shortenedAddress);

            try {
                // Only OutOfMemoryError is caught here; any other failure from the loader reaches
                // the caller.
                ImageLoader.load(imageView, null, restaurant.getThumb());
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }

            if (wishlistEnabled) {
                // The bookmark icon's state here comes from restaurant.isUserVerified().
                ViewUtils.setBookmarkIcon(restaurant.isUserVerified(), getContext(), rightIcon, true);
            }

            if (showRatingView) {
                // Visibility is set only when it differs from the target, both when showing and
                // when hiding the rating.
                if (ratingView.getVisibility() != View.VISIBLE) {
                    ratingView.setVisibility(VISIBLE);
                }
                ratingView.setBackgroundColor(restaurant.getRatingText());
                ratingView.setRating(restaurant.getRating());
            } else if (ratingView.getVisibility() != View.GONE) {
                ratingView.setVisibility(GONE);
            }
        }
    }

    public void setImage(String imgUrl) {
        // No error handling here, so loader failures reach the caller.
        ImageLoader.load(imageView, null, imgUrl);
    }

    public void setZBackgroundType(BackgroundType backgroundType) {
        this.backgroundType = backgroundType;
        // Only DARK sets a colour; setting LIGHT later leaves the current background as it is.
        if (backgroundType == BackgroundType.DARK) {
            setBackgroundColor(getResources().getColor(ResourceIds.Color2.background_material_light));
        }
    }

    private void readAttributes(AttributeSet attrs, Context context) {
        // Defaults: every flag is false except ripple, which is true, and both enum values default
        // to 0, which maps to LIGHT and LEFT.
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, ResourceIds.StyleableIds.RestaurantSnippet);
        wishlistEnabled = typedArray.getBoolean(ResourceIds.StyleableIds.RestaurantSnippet_wishlist_action_enabled, false);
        showRatingView = typedArray.getBoolean(ResourceIds.StyleableIds.RestaurantSnippet_restaurantsnippet_show_rating_view, false);
        intrinsicPadding = typedArray.getBoolean(ResourceIds.StyleableIds.RestaurantSnippet_restaurantsnippet_intrinsic_padding, false);
        intrinsicPaddingSmall = typedArray.getBoolean(ResourceIds.StyleableIds.RestaurantSnippet_restaurantsnippet_intrinsic_padding_small, false);

        int bgType = typedArray.getInt(ResourceIds.StyleableIds.RestaurantSnippet_restaurantsnippet_background_type, 0);
        int imageAlignment = typedArray.getInt(ResourceIds.StyleableIds.RestaurantSnippet_restaurantsnippet_rest_image_alignment, 0);

        // Values other than 0 or 1 leave the field at its default, LIGHT here and LEFT below.
        switch (bgType) {
            case (0):
                backgroundType = BackgroundType.LIGHT;
                break;
            case (1):
                backgroundType = BackgroundType.DARK;
                break;
        }

        switch (imageAlignment) {
            case(0):
                this.imageAlignment = ImageAlignment.LEFT;
                break;
            case(1):
                this.imageAlignment = ImageAlignment.RIGHT;
        }

        rippleFeedback = typedArray.getBoolean(ResourceIds.StyleableIds.RestaurantSnippet_restaurantsnippet_ripple_feedback, true);

        // Recycling returns the array to the framework, so it must not be read after this line.
        typedArray.recycle();
    }

    public void setOnClickListenerOnRightIcon(final ViewListener listener) {
        // With the wishlist disabled, this call does nothing and the listener is dropped.
        if (wishlistEnabled) {
            rightIconClickDummy.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Online, the icon is toggled before the listener runs, and then the tapped
                    // view is animated. Offline, a no-internet toast is shown and neither the icon
                    // nor the listener is touched.
                    if (NetworkUtils.isConnected(getContext())) {
                        ViewUtils.toggleBookmarkIcon(getContext(), rightIcon, true);
                        listener.onViewClicked(view);
                        AnimationHelper.getInstance(null).animateClick(view);
                    } else {
                        Toast.makeText(getContext(), ResourceIds.StringResources.emptycases_no_internet, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    public void setWishList(boolean wishList) {
        // Updates the icon even when the wishlist is disabled, though it then stays hidden.
        ViewUtils.setBookmarkIcon(wishList, getContext(), rightIcon, true);
    }

    public void setOnSnippetClickListener(final ViewListener listener) {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onViewClicked(v);
            }
        });
    }

    public void setOnLongSnippetClickListener(final ViewListener listener) {
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                listener.onViewClicked(v);
                // Returning true consumes the long press, so a normal click is not also delivered
                // for the same touch.
                return true;
            }
        });
    }

}
