/*
 * Binds a WideButton.WideButtonItem to a layout whose root is a single WideButton, and routes
 * clicks on that button back to the item. setItem observes the item in slot 0 and sets bit 0x1, a
 * change to the item's property 33 sets 0x2, and invalidateAll sets 0x4. executeBindings pushes
 * the button data and the subtitle value, and on full invalidation it also attaches the click
 * listener.
 */
package com.zomato.ui.android.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.zomato.ui.android.buttons.WideButton;

public class WideButtonBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final com.zomato.ui.android.buttons.WideButton button;
    // variables
    @Nullable
    private WideButton.WideButtonItem mItem;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener onClickCallback;

    public WideButtonBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable slot, slot 0, holds the item.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.button = (com.zomato.ui.android.buttons.WideButton) bindings[0];
        this.button.setTag(null);
        setRootTag(root);
        // listeners
        onClickCallback = new android.databinding.generated.callback.OnClickListener(this, 1);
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
        // Any other id returns false and leaves the item unchanged.
        if (267 == variableId) {
            setItem((WideButton.WideButtonItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable WideButton.WideButtonItem Item) {
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(267);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemData((WideButton.WideButtonItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemData(WideButton.WideButtonItem Item, int fieldId) {
        // Id 0 marks the whole item as changed. Only property 33 gets its own bit, and that bit
        // refreshes the subtitle value alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 33) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zomato.ui.android.buttons.WideButton.ButtonData itemData = null;
        int itemSubtitleInt = 0;
        WideButton.WideButtonItem item = mItem;

        if ((dirtyFlags & 0x7L) != 0) {
                // The button data is read only when the item itself changed or everything was
                // invalidated. A property-33 change alone (flags 0x2) skips this read, because 0x2
                // & 0x5 is 0.
                if ((dirtyFlags & 0x5L) != 0 && item != null) {
                    // read item.data
                    itemData = (WideButton.ButtonData) item.getItem();
                }
                if (item != null) {
                    // read item.subtitle
                    itemSubtitleInt = item.getSubtitle();
                }
        }
        // The listener reads mItem at click time, so it is attached only on full invalidation and
        // does not need rebinding when the item changes.
        if ((dirtyFlags & 0x4L) != 0) {
            this.button.setOnClickListener(onClickCallback);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.button.setData(itemData);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.button.setVisibility(itemSubtitleInt);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View view) {
        // localize variables for thread safety
        boolean itemNotNull = false;

        // Reading mItem once into a local keeps the null check and the call on the same object
        // even if setItem runs in between. With no item, the click does nothing, and sourceId is
        // not consulted because only one callback exists.
        WideButton.WideButtonItem item = mItem;

        itemNotNull = (item) != (null);
        if (itemNotNull) {
            item.notifyClick();
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
