/*
 * Compact restaurant view that inflates a small layout into itself and fills in only the name and
 * thumbnail. Child views are looked up on each setRestaurant call instead of being cached.
 */
package com.zomato.ui.android.snippets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zomato.commons.imageloading.ImageLoader;
import com.zomato.ui.android.ImageViews.ZImageView;
import com.zomato.ui.android.ResourceIds;
import com.zomato.zdatakit.restaurantModals.Restaurant;

public class RestaurantSnippetSmall extends RelativeLayout {

    public RestaurantSnippetSmall(Context context) {
        super(context);
        inflateLayout(context);
    }

    public RestaurantSnippetSmall(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    public RestaurantSnippetSmall(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflateLayout(context);
    }

    public void inflateLayout(Context context) {
        // Public, and it appends another copy of the layout on each call; findViewById then
        // returns the first match.
        LayoutInflater.from(context).inflate(ResourceIds.Layout.snippets_restaurant_small, this, true);
    }

    public void setRestaurant(Restaurant restaurant) {
        // A null restaurant leaves the current contents. The image load has no error handling,
        // unlike RestaurantSnippet, which catches OutOfMemoryError.
        if (restaurant != null) {
            ((TextView) findViewById(ResourceIds.Id.restaurant_snippet_name)).setText(restaurant.getName());
            ImageLoader.load((ZImageView) findViewById(ResourceIds.Id.restaurant_snippet_image), null, restaurant.getThumb());
        }
    }
}
