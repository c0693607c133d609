/*
 * A horizontal or vertical LinearLayout that inflates a data-bound header layout and drives it
 * from one SnippetViewModel. Every constructor calls bind, which creates the view model, attaches
 * its restaurant and user click handlers to the restaurant_snippet and user_snippet child views,
 * and sets it as the binding's data. setSnippetData swaps the model's SnippetData and refreshes
 * every bound property, and setSnippetOnClick stores the receiver of callbacks. The handlers read
 * data and listener only when an event fires, so the two setters may be called in either order
 * after construction.
 */
package com.zomato.ui.android.snippets.feed;

import android.content.Context;
import android.databinding.BaseObservable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.zomato.ui.android.ResourceIds;
import com.zomato.ui.android.binding.FeedHeaderSnippetBinding;
import com.zomato.ui.android.buttons.FollowButton;
import com.zomato.ui.android.nitro.snippets.restaurant.data.RestaurantSnippet2;
import com.zomato.ui.android.nitro.snippets.restaurant.data.RestaurantSnippetData;
import com.zomato.ui.android.nitro.snippets.user.model.UserSnippetData;

public class FeedHeaderSnippet extends LinearLayout {
    /**
     * Assigned by bind in every constructor; its data is the single SnippetViewModel that the
     * public setters work on.
     */
    FeedHeaderSnippetBinding binding;

    public FeedHeaderSnippet(Context context) {
        super(context);
        bind(context);
    }

    public FeedHeaderSnippet(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        bind(context);
    }

    public FeedHeaderSnippet(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bind(context);
    }

    private void bind(Context context) {
        // Passing this with attachToRoot true adds the inflated layout as a child of this view.
        binding = FeedHeaderSnippetBinding.inflate(LayoutInflater.from(context), this, true);
        SnippetViewModel snippetViewModel = new SnippetViewModel();
        // Wired once here; since the handlers look up data and listener at click time, later
        // setters take effect without rewiring.
        binding.getRoot().findViewById(ResourceIds.Id.restaurant_snippet).setOnClickListener(snippetViewModel.restaurantClickListener);
        binding.getRoot().findViewById(ResourceIds.Id.user_snippet).setOnClickListener(snippetViewModel.userClickListener);
        binding.setData(snippetViewModel);
    }

    /**
     * Does nothing if no view model is bound; notifyChange is needed because setData raises no
     * notification, so without it the layout keeps showing the old data.
     */
    public void setSnippetData(SnippetData o) {
        SnippetViewModel snippetViewModel = binding.getData();
        if (snippetViewModel != null) {
            snippetViewModel.setData(o);
            snippetViewModel.notifyChange();
        }
    }

    /**
     * Returns quietly when nothing is bound; a new listener replaces the old one, and null stops
     * all callbacks.
     */
    public void setSnippetOnClick(SnippetClickListener listener) {
        if (binding == null || binding.getData() == null) {
            return;
        }

        binding.getData().setListener(listener);
    }

    /**
     * RESTAURANT_ONLY and RESTAURANT_USER both let showsRestaurant pass, only RESTAURANT_USER lets
     * isRestaurantUserType pass, and NONE passes neither.
     */
    public enum SnippetType {
        RESTAURANT_ONLY,
        RESTAURANT_USER,
        NONE
    }

    /**
     * Arguments can be null when a click arrives before any SnippetData was set, or when the set
     * data has no restaurant or user.
     */
    public interface SnippetClickListener {
        void onRestaurantFollowChanged(RestaurantSnippet2 res, boolean newState);
        void onRestaurantClick(RestaurantSnippet2 restaurantSnippet2);

        void onUserClick(UserSnippetData userSnippetData);
        void onUserFollowChanged(UserSnippetData userSnippetData, boolean newState);
    }

    /**
     * Mutable holder read by the view model getters; any null field makes the matching getter
     * return null or false.
     */
    public static class SnippetData {
        public FeedTypeView.FeedTypeData typeData;
        public RestaurantSnippet2 restaurant;
        public UserSnippetData user;
        public SnippetType type;
        public boolean selected;
    }

    public static class SnippetViewModel extends BaseObservable {
        public SnippetData data;
        public SnippetClickListener listener;
        public View.OnClickListener restaurantClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no data set, a click still reaches the listener, passing null as the
                // restaurant.
                RestaurantSnippet2 res = ((data == null) ? null : data.restaurant);

                if ((listener != null)) {
                    listener.onRestaurantClick(res);
                }
            }
        };
        public View.OnClickListener userClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserSnippetData user = (data == null) ? null : data.user;

                if ((listener != null)) {
                    listener.onUserClick(user);
                }
            }
        };
        /**
         * Reports a follow button change for the snippet's user, passing the button's new state
         * through unchanged.
         */
        public FollowButton.FollowButtonClickInterface followListener = new FollowButton.FollowButtonClickInterface() {
            @Override
            public void onSelectedChanged(boolean newState) {
                UserSnippetData user = data == null ? null: data.user;

                if (listener != null) {
                    listener.onUserFollowChanged(user, newState);
                }
            }
        };

        /**
         * Reports a bookmark toggle for the current restaurant, read through getRestaurant so a
         * missing data object yields null.
         */
        public RestaurantSnippetData.BookmarkListener restaurantFollowListener = new RestaurantSnippetData.BookmarkListener() {
            @Override
            public void onBookmarkToggled(boolean changeTo) {
                if (listener != null) {
                    listener.onRestaurantFollowChanged(getRestaurant(), changeTo);
                }
            }
        };

        public void setData(SnippetData o) {
            data = o;
        }

        public void setListener(SnippetClickListener listener) {
            this.listener = listener;
        }

        public FeedTypeView.FeedTypeData getTypeData() {
            return data==null?null:data.typeData;
        }

        public RestaurantSnippet2 getRestaurant() {
            return data == null ? null : data.restaurant;
        }

        public UserSnippetData getUser() {
            return data == null ? null : data.user;
        }

        /**
         * False when no data is set, so an empty header never shows as selected.
         */
        public boolean isSelected() {
            return data != null && data.selected;
        }

        public boolean isFeedTypeVisible() {
            return getTypeData() != null;
        }

        /**
         * Needs all three checks: type RESTAURANT_USER with a null user gives false.
         */
        public boolean isRestaurantUserType() {
            return data != null && data.user != null &&
                    data.type == SnippetType.RESTAURANT_USER;
        }

        // The restaurant part is shown only for a restaurant with a positive id and a type that includes it
        public boolean showsRestaurant() {
            // Example: a restaurant with id 0 and type RESTAURANT_ONLY gives false, as does a null
            // type.
            return data != null && data.restaurant != null &&
                    data.restaurant.getId() > 0 &&
                    (data.type == SnippetType.RESTAURANT_USER || data.type == SnippetType.RESTAURANT_ONLY);
        }
    }
}
