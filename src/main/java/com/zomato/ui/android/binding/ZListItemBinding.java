/*
 * Binds a TableCellBaseViewModel, and the TableCellViewModel returned by its getItem, to a
 * ZListItem that is the layout's root. Slot 0 watches the view model set through setItem. Slot 1
 * watches the nested TableCellViewModel, which executeBindings re-registers whenever it re-reads
 * it; this slot numbering is the reverse of ZActionViewBinding. The bits are: 0x1 for the view
 * model replaced or fully changed, 0x2 for property 280 or a nested change, 0x4 for property 274
 * or 52, and 0x10 for full invalidation. Only the click listener and the list item data are pushed
 * into the view.
 */
package com.zomato.ui.android.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.zomato.ui.android.nitro.tablecell.TableCellViewModel;
import com.zomato.ui.android.nitro.tablecellitem.TableCellBaseViewModel;

public class ZListItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final com.zomato.ui.android.nitro.tablecell.ZListItem listItem;
    // variables
    @Nullable
    private TableCellBaseViewModel mItem;

    public ZListItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 for the view model and 1 for the nested TableCellViewModel.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.listItem = (com.zomato.ui.android.nitro.tablecell.ZListItem) bindings[0];
        this.listItem.setTag(null);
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
            setItem((TableCellBaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable TableCellBaseViewModel Item) {
        // Moves the slot-0 observer to the new view model before storing it, so its property
        // changes reach onChangeItem.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((TableCellBaseViewModel) object, fieldId);
            case 1 :
                // Slot 1 carries changes of the nested item, which is why the object is cast to
                // TableCellViewModel.
                return onChangeListItemData((TableCellViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(TableCellBaseViewModel Item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 274) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 52) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 280) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeListItemData(TableCellViewModel ListItemData, int fieldId) {
        if (fieldId == 0) {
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
        android.view.View.OnClickListener itemClickListener = null;
        com.zomato.ui.android.nitro.tablecell.TableCellViewModel itemListItemData = null;
        com.zomato.ui.android.nitro.tablecellitem.TableCellBaseViewModel item = mItem;

        if ((dirtyFlags & 0x1fL) != 0) {
                if ((dirtyFlags & 0x19L) != 0 && item != null) {
                    // read item.callback
                    item.getCallback();
                }

                // Mask 0x15 covers 0x1, 0x4 and 0x10. Example: property 274 gives flags 0x4. Since
                // 0x4 & 0x15 is nonzero and 0x4 & 0x13 is 0, only setOnClickListener runs.
                if ((dirtyFlags & 0x15L) != 0 && item != null) {
                    // read item.clickListener
                    itemClickListener = item.getClickListener();
                }

                if ((dirtyFlags & 0x13L) != 0) {
                    if (item != null) {
                        // read item.item
                        itemListItemData = item.getItem();
                    }
                    // Re-registering here makes slot 1 follow whichever nested item getItem now
                    // returns, including null.
                    updateRegistration(1, itemListItemData);
                }
        }

        if ((dirtyFlags & 0x15L) != 0) {
            this.listItem.setOnClickListener(itemClickListener);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            // A null view model passes null here, and a null listener is set above.
            this.listItem.setDataToViewAgain(itemListItemData);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
