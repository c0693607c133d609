/*
 * Binds a RecyclerViewViewModelCallbacks item to a layout that holds a root RelativeLayout, a
 * RecyclerView, a NitroOverlay and a toolbar. setItem or setVariable stores the item, observes it
 * in slot 0 and sets a dirty bit. Property changes on the item arrive through onFieldChange and
 * set further bits. executeBindings then takes the bits under the lock and pushes only the
 * affected values into the views. The bits are: 0x1 for the item replaced or fully changed, 0x2
 * for the item's property 149 changed, and 0x4 for full invalidation.
 */
package com.zomato.ui.android.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.torralix.order.R;
import com.zomato.ui.android.mvvm.viewmodel.BindingAdapters;
import com.zomato.ui.android.overlay.NitroOverlay;
import com.zomato.ui.android.simpleRvActivity.RecyclerViewViewModelCallbacks;

public class SimpleRvActivityBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The toolbar has no binding expression, so it is found through this id-to-index map and
        // lands at index 3 of the mapped views array.
        sViewsWithIds.put(R.id.toolbar, 3);
    }
    // views
    @NonNull
    private final com.zomato.ui.android.overlay.NitroOverlay nitroOverlay;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.RelativeLayout rootLayout;
    @NonNull
    public final android.support.v7.widget.Toolbar toolbar;
    // variables
    @Nullable
    private RecyclerViewViewModelCallbacks mItem;

    public SimpleRvActivityBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The last argument reserves one observable slot, the slot 0 in which setItem registers
        // the item.
        super(bindingComponent, root, 1);
        // Collects the layout's 4 views into an array by index. The tags of the three bound views
        // are cleared below, but the toolbar's tag is left alone.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        this.nitroOverlay = (com.zomato.ui.android.overlay.NitroOverlay) bindings[2];
        this.nitroOverlay.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[3];
        setRootTag(root);
        // Replaces the all-ones initial flags with the single invalidate bit, so the first
        // executeBindings pushes every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the item variable id is accepted. Any other id returns false, so the caller can
        // tell that the variable does not belong to this layout.
        if (266 == variableId) {
            setItem((RecyclerViewViewModelCallbacks) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable RecyclerViewViewModelCallbacks Item) {
        // Moves the slot-0 observer from the previous item to the new one before storing it, so
        // later property changes on the item reach onFieldChange.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(266);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemData((RecyclerViewViewModelCallbacks) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemData(RecyclerViewViewModelCallbacks Item, int fieldId) {
        // Field id 0 stands for a change of the whole object and is handled like a new item. Id
        // 149 sets only its own bit. Any other id is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 149) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and cleared together under the lock. A change that arrives during the
        // binding pass therefore sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zomato.ui.android.overlay.NitroOverlayData itemItemOverlayData = null;
        RecyclerViewViewModelCallbacks item = mItem;

        if ((dirtyFlags & 0x7L) != 0) {
                if (item != null) {
                    // read item.overlay
                    itemItemOverlayData = item.getOverlayData();
                }
        }

        // Example: when only property 149 fires, dirtyFlags is 0x2. Since 0x2 & 0x5 is 0, the
        // RecyclerView is not reattached, while 0x2 & 0x7 is nonzero, so the overlay data is read
        // again and passed on. A null item sends null overlay data.
        if ((dirtyFlags & 0x5L) != 0) {
            BindingAdapters.attachRecyclerView(this.recyclerView, item);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            NitroOverlay.setItem(this.nitroOverlay, itemItemOverlayData);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
