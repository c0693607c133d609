/*
 * Binds a TableCellItemViewModel, and the TableCellItem it exposes, to a ZActionView that is the
 * layout's root. Slot 1 watches the view model set through setItem. Slot 0 watches the nested
 * TableCellItem, which is re-registered each time executeBindings re-reads it. The dirty bits are:
 * 0x1 for the nested item or view-model property 105 changed, 0x2 for the view model replaced or
 * fully changed, 0x4 for property 52, 0x8 for property 53, and 0x10 for full invalidation.
 * executeBindings uses these bits to choose which of the click listener, the feedback flag and the
 * list item data to push.
 */
package com.zomato.ui.android.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.zomato.ui.android.nitro.tablecellitem.TableCellItem;
import com.zomato.ui.android.nitro.tablecellitem.TableCellItemViewModel;

public class ZActionViewBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final com.zomato.ui.android.nitro.actionviews.ZActionView actionView;
    // variables
    @Nullable
    private TableCellItemViewModel mItem;

    public ZActionViewBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 for the nested TableCellItem and 1 for the view model.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.actionView = (com.zomato.ui.android.nitro.actionviews.ZActionView) bindings[0];
        this.actionView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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
        if (61 == variableId) {
            setItem((TableCellItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable TableCellItemViewModel Item) {
        // The view model goes into slot 1. Slot 0 is left to the nested item, which
        // executeBindings registers.
        updateRegistration(1, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 changes come from the nested TableCellItem, and slot 1 changes come from
                // the view model itself.
                return onChangeListItemData((TableCellItem) object, fieldId);
            case 1 :
                return onChangeItem((TableCellItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeListItemData(TableCellItem ListItemData, int fieldId) {
        // Any change of the nested item sets bit 0x1, which re-reads and re-pushes the list item
        // data.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItem(TableCellItemViewModel Item, int fieldId) {
        // Property 105 shares bit 0x1 with the nested item, so it also refreshes the list item
        // data. Properties 52 and 53 map to the click listener bit and the feedback bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 52) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 53) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 105) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
        com.zomato.ui.android.nitro.tablecellitem.TableCellItemViewModel item = mItem;
        com.zomato.ui.android.nitro.tablecellitem.TableCellItem itemListItemData = null;
        android.view.View.OnClickListener itemClickListener = null;
        boolean itemShowFeedback = false;

        if ((dirtyFlags & 0x1fL) != 0) {
                // Mask 0x13 covers bits 0x1, 0x2 and 0x10. The nested item is registered even when
                // item is null, so slot 0 always follows the current nested item, or null.
                if ((dirtyFlags & 0x13L) != 0) {
                    if (item != null) {
                        // read item.listItemData
                        itemListItemData = item.getItem();
                    }
                    updateRegistration(0, itemListItemData);
                }
                if ((dirtyFlags & 0x16L) != 0 && item != null) {
                    // read item.clickListener
                    itemClickListener = item.getClickListener();
                }
                // Example: property 53 alone gives flags 0x8. Both 0x8 & 0x13 and 0x8 & 0x16 are
                // 0, while 0x8 & 0x1a is 0x8, so only setShowFeedback runs.
                if ((dirtyFlags & 0x1aL) != 0 && item != null) {
                    // read item.showFeedback
                    itemShowFeedback = item.isShowFeedback();
                }
        }
        // With a null view model, the listener is set to null and feedback to false, which clears
        // what a previous item set.
        if ((dirtyFlags & 0x16L) != 0) {
            this.actionView.setOnClickListener(itemClickListener);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.actionView.setShowFeedback(itemShowFeedback);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            this.actionView.setzListItemData(itemListItemData);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
