/*
 * Custom view that shows a restaurant card through data binding. It holds a RestaurantSnippetData.
 * Each setter changes one field of that data and calls setDataToViewAgain, which rebinds and runs
 * the pending bindings at once, so the views update right away instead of on the next frame.
 * setSnippetData instead swaps in a new data object, and later setters change that object. A tap
 * on the secondary button goes to the SnippetClickListener if one is set.
 */
package com.zomato.ui.android.nitro.snippets.restaurant;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.zomato.ui.android.ResourceIds;
import com.zomato.ui.android.binding.RestaurantSnippetBinding;
import com.zomato.ui.android.nitro.snippets.restaurant.data.RestaurantSnippet2;
import com.zomato.ui.android.nitro.snippets.restaurant.data.RestaurantSnippetData;
import com.zomato.zdatakit.userModals.RatingInfo;

public class NitroRestaurantSnippet extends FrameLayout {

    private RestaurantSnippetBinding binding;
    private RestaurantSnippetData data;
    private SnippetClickListener listener;

    public NitroRestaurantSnippet(Context context) {
        super(context);
        data = new RestaurantSnippetData();
        inflateLayout(context);
    }

    public NitroRestaurantSnippet(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        data = new RestaurantSnippetData();
        // Inflation comes before the attributes are read here, so the binding first shows empty
        // data. The rebind below then shows the XML values.
        inflateLayout(context);

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
                ResourceIds.StyleableIds.NitroRestaurantSnippet, 0, 0);
        try {
            data.setTitle(a.getString(ResourceIds.StyleableIds.NitroRestaurantSnippet_restaurant_name));
            data.setDescription(a.getString(ResourceIds.StyleableIds.NitroRestaurantSnippet_restaurant_address));
            data.setReviews(a.getString(ResourceIds.StyleableIds.NitroRestaurantSnippet_restaurant_reviews));
            data.setPhotos(a.getString(ResourceIds.StyleableIds.NitroRestaurantSnippet_restaurant_photos));
            // The layout type defaults to 1 when the attribute is absent.
            data.setLayoutType(a.getInt(ResourceIds.StyleableIds.NitroRestaurantSnippet_restaurant_snippet_type, 1));
            // Pushes the values read from XML to the view, since the binding was given the data
            // before they were read.
            setDataToViewAgain();
        } finally {
            a.recycle();
        }
    }

    public void setNitroRestaurantSnippetListener(SnippetClickListener listener) {
        this.listener = listener;
    }

    /**
     * Sets the layout type and then rebinds right away.
     */
    private void setRestaurantSnippetType(int snippetType) {
        data.setLayoutType(snippetType);
        setDataToViewAgain();
    }

    public String getRestaurantName() {
        return data.getTitle();
    }

    public String getRestaurantAddress() {
        return data.getDescription();
    }

    /**
     * The getters do not mirror the setters' field names. Reviews are read back as the primary
     * button text and photos as the secondary button text, while setRestaurantReviews and
     * setRestaurantPhotos write through setReviews and setPhotos.
     */
    public String getRestaurantReviews() {
        return data.getPrimaryButtonText();
    }

    public RatingInfo getRestaurantRating() {
        return data.getRatingInfo();
    }

    public String getRestaurantPhotos() {
        return data.getSecondaryButtonText();
    }

    public void setRestaurantName(String name) {
        data.setTitle(name);
        setDataToViewAgain();
    }

    public void setRestaurantAddress(String address) {
        data.setDescription(address);
        setDataToViewAgain();
    }

    public void setRestaurantReviews(String reviews) {
        data.setReviews(reviews);
        setDataToViewAgain();
    }

    public void setRestaurantRating(RatingInfo ratingInfo) {
        data.setRatingInfo(ratingInfo);
        setDataToViewAgain();
    }

    public void setRestaurantPhotos(String photoText) {
        data.setPhotos(photoText);
        setDataToViewAgain();
    }

    public void setRestaurantLogoUrl(String url) {
        data.setImageUrl(url);
        setDataToViewAgain();
    }

    public void setRestaurantLoyaltyImg(String url) {
        data.setLoyaltyImg(url);
        setDataToViewAgain();
    }

    /**
     * Writes the data's showRating field; the view shows whatever the layout binds to that field.
     */
    public void setAddBackground(boolean addBackground) {
        data.setShowRating(addBackground);
        setDataToViewAgain();
    }

    public void setSnippetData(RestaurantSnippetData snippetData) {
        // Replaces the held object, so later setters change the caller's object. After a null
        // here, setters that write a field throw, while setWishlistClickListener returns without
        // doing anything.
        data = snippetData;
        binding.setRestaurant(data);
        binding.executePendingBindings();
    }

    public void setRestaurantSnippetData(RestaurantSnippet2 restaurantSnippet) {
        // Copies the RestaurantSnippet2 values into the held data through its bind method, then
        // rebinds.
        data.bind(restaurantSnippet);
        setDataToViewAgain();
    }

    public void setWishlistClickListener(RestaurantSnippetData.BookmarkListener listener) {
        // With no data the listener is dropped. Unlike the other setters, no rebind follows.
        if (data == null) {return;}
        data.setBookmarkListener(listener);
    }

    public void setDataToViewAgain() {
        binding.setRestaurant(data);
        binding.executePendingBindings();
    }

    public void setPhotosClickListener(View.OnClickListener listener) {
        // Runs the same rebind steps as setDataToViewAgain, written out in place.
        data.setPhotosClickListener(listener);
        binding.setRestaurant(data);
        binding.executePendingBindings();
    }

    private void inflateLayout(Context context) {
        binding = RestaurantSnippetBinding.inflate(LayoutInflater.from(context), this, true);
        binding.setRestaurant(data);
        // The listener field is read at click time, so a listener set after inflation still gets
        // the tap. With none set, the tap does nothing.
        binding.mSecondaryButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onSnippetClick();
                }
            }
        });
    }

    public void setRestaurantSnippetPadding(int start, int top, int end, int bottom) {
        // Sets padding on the layout's root view, in pixels as setPadding takes them.
        binding.mRoot.setPadding(start, top, end, bottom);
    }

    /**
     * Callback for taps on the snippet's secondary button, wired up in inflateLayout.
     */
    public interface SnippetClickListener {
        void onSnippetClick();
    }

}
