/*
 * Binds a TileViewModel to a tile made of a FrameLayout holding a rounded image. The image is
 * sized from the item's tile height and width, and an image is loaded from the item's subtitle or
 * the view is hidden; the corner radius and a click listener are set only on a full refresh.
 * setItem and property-change events from the item set bits in mDirtyFlags and ask for a rebind.
 * executeBindings later reads and clears those bits and updates only the views they mark. While an
 * item is bound, clicks on the container reach the item's onTileClicked.
 */
package com.torralix.order.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torralix.order.R;
import com.torralix.order.home.tile2.TileViewModel;
import com.zomato.ui.android.mvvm.c.ImageAdapters;
import com.zomato.ui.android.mvvm.viewmodel.BindingAdapters;

public class TileItemBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 marks a new item, bit 2 a change to field id 94 of the item, and bit 4 a full refresh;
     * executeBindings clears all of them after reading.
     */
    private long mDirtyFlags;
    @Nullable
    private TileViewModel mItem;
    @Nullable
    private final View.OnClickListener mCallback0;
    @NonNull
    private final FrameLayout container;
    @NonNull
    private final RoundedImageView image;

    public TileItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The last argument reserves one observed slot, slot 0, which setItem fills with the item.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        this.image = (RoundedImageView) bindings[1];
        this.image.setTag(null);
        setRootTag(root);
        // Sends container clicks to _internalCallbackOnClick with source id 1. It is created once
        // and reused, so attaching it again on a refresh adds no new listener object.
        this.mCallback0 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 4. Every mask tested in executeBindings includes 4 (masks 7, 5 and 4),
            // so a refresh redraws every bound view.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from any setItem or field change until executeBindings clears the flags.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 61 is accepted; any other id returns false and leaves the binding
        // unchanged.
        if (61 == variableId) {
            setItem((TileViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable TileViewModel Item) {
        // Moves observation to the new item, or stops observing when it is null, before storing
        // it, so events from the old item no longer mark this binding dirty.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItem((TileViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeItem(TileViewModel Item, int fieldId) {
        // Field id 0 means all properties changed and is treated like a new item (bit 1). Field id
        // 94 sets bit 2. Any other id returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId != 94) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        int tileHeight = 0;
        int tileWidth = 0;
        String subtitle = null;
        synchronized (this) {
            // Reading and clearing the flags under the lock means a change that arrives while
            // views update sets fresh bits and schedules another pass instead of being wiped.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        TileViewModel Item = this.mItem;
        if ((dirtyFlags & 7) != 0) {
            // Mask 5 is bits 4 and 1, so the size is reread on a new item or a refresh but not on
            // a field-94 change. With a null item both sizes fall to 0.
            if ((dirtyFlags & 5) != 0) {
                tileHeight = Item != null ? Item.getTileHeight() : 0;
                tileWidth = Item != null ? Item.getTileWidth() : 0;
            }
            if (Item != null) {
                subtitle = Item.getSubtitle();
            }
        }
        // The click listener and corner radius use no item data, so they are set only when bit 4
        // is present, as on the first pass.
        if ((dirtyFlags & 4) != 0) {
            this.container.setOnClickListener(this.mCallback0);
            BindingAdapters.setRoundCorners(this.image, this.image.getResources().getDimension(R.dimen.corner_radius_small));
        }
        if ((dirtyFlags & 5) != 0) {
            BindingAdapters.setHeight(this.image, tileHeight);
            BindingAdapters.setWidth(this.image, tileWidth);
        }
        if ((dirtyFlags & 7) != 0) {
            // Any dirty bit reloads the image; with a null item, subtitle stays null and is passed
            // as null.
            ImageAdapters.loadImageOrHide(this.image, subtitle);
        }
    }

    // Click on the tile container, forwarded to the bound item
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // sourceId is not checked because mCallback0 is the only listener; with no item bound, the
        // click is dropped.
        boolean Item_OnTileClicked = true;
        TileViewModel Item = this.mItem;
        if (Item == null) {
            Item_OnTileClicked = false;
        }
        if (Item_OnTileClicked) {
            Item.onTileClicked();
        }
    }

    @NonNull
    public static TileItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent) {
        // Delegates to the four-argument overload with the default binding component.
        return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TileItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent, @Nullable DataBindingComponent bindingComponent) {
        // Inflates tile_item; the cast holds because that layout's binding is this class.
        return (TileItemBinding) DataBindingUtil.inflate(inflater, R.layout.tile_item, root, attachToParent, bindingComponent);
    }

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
}
