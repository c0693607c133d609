/*
 * Binds a feed header layout to a header view model. The view model supplies a feed-type row, a
 * restaurant snippet and a user snippet, plus a visibility choice for each. Setters and
 * property-change callbacks only set bits in `dirtyFlags` and ask for a rebind. `executeBindings`
 * later reads those bits and re-reads only the view-model values whose bits are set. Each bit
 * stands for one source of change, and each view write checks a mask, so a single property change
 * touches only the views that depend on it.
 */
package com.zomato.ui.android.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zomato.ui.android.buttons.FollowButton;
import com.zomato.ui.android.nitro.snippets.restaurant.data.RestaurantSnippet2;
import com.zomato.ui.android.nitro.snippets.restaurant.data.RestaurantSnippetData;
import com.zomato.ui.android.nitro.snippets.restaurant.NitroRestaurantSnippet;
import com.zomato.ui.android.nitro.snippets.user.NitroUserSnippet;
import com.zomato.ui.android.nitro.snippets.user.model.UserSnippetData;
import com.zomato.ui.android.snippets.feed.FeedHeaderSnippet;
import com.zomato.ui.android.snippets.feed.FeedTypeView;

/**
 * Holds four views from the layout: the container at slot 0, the feed-type row at 1, the
 * restaurant snippet at 2 and the user snippet at 3.
 */
public class FeedHeaderSnippetBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout headerContainer;
    @NonNull
    private final FeedTypeView feedType;
    @NonNull
    public final NitroRestaurantSnippet restaurantSnippet;
    @NonNull
    public final NitroUserSnippet userSnippet;
    /**
     * The bits are: 0x1 for a new view model or a field-id-0 change, 0x2 for field 79, 0x4 for
     * field 173, 0x8 for field 265, and 0x10 for a full refresh. The starting value -1 is replaced
     * by `invalidateAll` in the constructor.
     */
    private long dirtyFlags = -1L;
    @Nullable
    private FeedHeaderSnippet.SnippetViewModel data;

    public FeedHeaderSnippetBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Walks the inflated tree and returns the views in four slots; the casts below rely on the
        // layout putting each view type at its slot.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.headerContainer = (LinearLayout) bindings[0];
        this.headerContainer.setTag(null);
        this.feedType = (FeedTypeView) bindings[1];
        this.feedType.setTag(null);
        this.restaurantSnippet = (NitroRestaurantSnippet) bindings[2];
        this.restaurantSnippet.setTag(null);
        this.userSnippet = (NitroUserSnippet) bindings[3];
        this.userSnippet.setTag(null);
        setRootTag(root);
        // Without this first invalidation, nothing would be bound until a setter or a property
        // change set a bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, because 0x10 is included in every mask in
            // `executeBindings` and so already covers every pending bit.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads under the same lock that the setters and `executeBindings` use, so it never
            // sees a half-cleared value.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 266 is accepted; for any other id it returns false and leaves the
        // binding unchanged.
        if (266 == variableId) {
            setData((FeedHeaderSnippet.SnippetViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setData(@Nullable FeedHeaderSnippet.SnippetViewModel Data) {
        // Moves the property-change listener in observer slot 0 to the new object, so its later
        // notifications come in through `onFieldChange` with local id 0. A null argument just
        // removes the listener.
        updateRegistration(0, Data);
        this.data = Data;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(266);
        super.requestRebind();
    }

    @Nullable
    public FeedHeaderSnippet.SnippetViewModel getData() {
        return data;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeData((FeedHeaderSnippet.SnippetViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeData(FeedHeaderSnippet.SnippetViewModel Data, int fieldId) {
        // Each recognised field id maps to one dirty bit, and returning true tells the base class
        // to schedule a rebind. Any other id returns false and causes no work.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 79) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 173) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 265) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so a change that arrives while views are
        // being written sets a fresh bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        FeedHeaderSnippet.SnippetViewModel Data = this.data;
        int RestaurantSnippetVISIBLEViewGONE = 0;
        RestaurantSnippetData.BookmarkListener dataWishListener = null;
        RestaurantSnippet2 dataRestaurantData = null;
        UserSnippetData DataUserData1 = null;
        FollowButton.FollowButtonClickInterface dataFollowListener = null;
        int dataUserVisibilityViewVisibleViewGone = 0;
        int DataFeedTypeRESTAURANTVISIBLEFEEDTYPEGONE = 0;
        FeedTypeView.FeedTypeData DataFeedData = null;
        boolean dataRestaurantVisibilityViewVisible = false;
        boolean dataFeedTypeVisibility2RESTAURANT = false;
        boolean selfIsRestaurantUser = false;

        if ((dirtyFlags & 0x1fL) != 0) {
            // Only a new view model or a full refresh re-reads the data objects and listeners; a
            // single visibility change skips them.
            if ((dirtyFlags & 0x11L) != 0) {
                if (Data != null) {
                    dataWishListener = Data.restaurantFollowListener;
                    // read data.getRestaurantSnippetData()
                    dataRestaurantData = Data.getRestaurant();
                    // read data.getFeedTypeData()
                    DataFeedData = Data.getTypeData();
                    dataFollowListener = Data.followListener;
                    // read data.getUserSnippetData()
                    DataUserData1 = Data.getUser();
                }
            }
            // Example: a field-173 notification sets only 0x4. 0x4 & 0x15 is non-zero, but 0x4 &
            // 0x11, 0x4 & 0x13 and 0x4 & 0x19 are all zero, so only the restaurant snippet's
            // visibility is recomputed and written.
            if ((dirtyFlags & 0x15L) != 0) {
                if (Data != null) {
                    // read data.isRestaurantSnippetVisible()
                    dataRestaurantVisibilityViewVisible = Data.showsRestaurant();
                }
                if ((dirtyFlags & 0x15L) != 0) {
                    if (dataRestaurantVisibilityViewVisible) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                    // read data.isRestaurantSnippetVisible() ? VISIBLE : View.GONE
                    RestaurantSnippetVISIBLEViewGONE = ((dataRestaurantVisibilityViewVisible) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x13L) != 0) {
                if (Data != null) {
                    // read data.isFeedTypeVisible()
                    dataFeedTypeVisibility2RESTAURANT = Data.isFeedTypeVisible();
                }
                if ((dirtyFlags & 0x13L) != 0) {
                    if (dataFeedTypeVisibility2RESTAURANT) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }

                // read data.isFeedTypeVisible() ? VISIBLE : View.GONE
                DataFeedTypeRESTAURANTVISIBLEFEEDTYPEGONE = ((dataFeedTypeVisibility2RESTAURANT) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x19L) != 0) {
                if (Data != null) {
                    // read data.isUserSnippetVisible()
                    selfIsRestaurantUser = Data.isRestaurantUserType();
                }
                if ((dirtyFlags & 0x19L) != 0) {
                    if (selfIsRestaurantUser) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                    // read data.isUserSnippetVisible() ? VISIBLE : View.GONE
                    dataUserVisibilityViewVisibleViewGone = ((selfIsRestaurantUser) ? (View.VISIBLE) : (View.GONE));
            }
        }
        // Each view write is guarded by the same mask as the read that produced its value, so a
        // local left at its default is never written unless its read block also ran.
        if ((dirtyFlags & 0x13L) != 0) {
            this.feedType.setVisibility(DataFeedTypeRESTAURANTVISIBLEFEEDTYPEGONE);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // With a null view model these calls pass null data and null listeners to the child
            // views.
            this.feedType.setData(DataFeedData);
            this.restaurantSnippet.setRestaurantSnippetData(dataRestaurantData);
            this.restaurantSnippet.setWishlistClickListener(dataWishListener);
            this.userSnippet.setUserSnippetData(DataUserData1);
            this.userSnippet.setFollowButtonClickInterface(dataFollowListener);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            this.restaurantSnippet.setVisibility(RestaurantSnippetVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.userSnippet.setVisibility(dataUserVisibilityViewVisibleViewGone);
        }
    }

    @NonNull
    public static FeedHeaderSnippetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static FeedHeaderSnippetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates the layout through the library, which builds and returns this binding; the cast
        // holds only while that layout maps to this class.
        return (FeedHeaderSnippetBinding)android.databinding.DataBindingUtil.inflate(inflater, com.torralix.order.R.layout.feed_header_snippet, root, attachToRoot, bindingComponent);
    }
}
