/*
 * Binds a TransactionDetailsViewModel to a LinearLayout screen. titleText shows getAmountText, and
 * a NitroOverlay shows the current value of the item's overlay LiveData. Two sources are watched:
 * slot 1 holds the item itself, and slot 0 holds the LiveData that the item returns.
 * executeBindings re-registers slot 0 on each pass, so the observed LiveData always follows the
 * current item. recyclerView is exposed by id for callers to fill; nothing here binds it.
 */
package com.torralix.order.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.torralix.order.R;
import com.torralix.order.wallet.transactions.TransactionDetailsViewModel;
import com.zomato.ui.android.nitro.TextViewNew.NitroTextView;
import com.zomato.ui.android.overlay.NitroOverlay;
import com.zomato.ui.android.overlay.NitroOverlayData;

public class TransactionDetailsBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 is a new overlay value, bit 2 is a new item or a whole-item change, and bit 4 is a
     * full refresh.
     */
    private long mDirtyFlags;
    @Nullable
    private TransactionDetailsViewModel mItem;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final NitroOverlay overlay;
    @NonNull
    private final NitroTextView titleText;
    @NonNull
    public final RecyclerView recyclerView;

    public TransactionDetailsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observed slots are reserved: 0 for the overlay LiveData and 1 for the item.
        super(bindingComponent, root, 2);
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (NitroTextView) bindings[1];
        this.titleText.setTag(null);
        this.overlay = (NitroOverlay) bindings[2];
        this.overlay.setTag(null);
        this.recyclerView = (RecyclerView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (61 == variableId) {
            setItem((TransactionDetailsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable TransactionDetailsViewModel Item) {
        // Uses slot 1 and bit 2, because slot 0 and bit 1 belong to the overlay LiveData.
        updateRegistration(1, Item);
        this.mItem = Item;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeOverlayData((android.arch.lifecycle.MutableLiveData) object, fieldId);
            case 1:
                return onChangeItem((TransactionDetailsViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeOverlayData(android.arch.lifecycle.MutableLiveData<NitroOverlayData> OverlayData, int fieldId) {
        // A LiveData change arrives as field id 0 and sets bit 1; any other id is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItem(TransactionDetailsViewModel Item, int fieldId) {
        // Only field id 0, meaning all properties, counts; single-property events from the item
        // return false and trigger no rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        android.arch.lifecycle.MutableLiveData<NitroOverlayData> itemOverlayData = null;
        String amountText = null;
        NitroOverlayData overlayDataGetValue = null;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        TransactionDetailsViewModel Item = this.mItem;
        // Mask 7 covers every bit, so the overlay lookup and registration run on any change.
        if ((dirtyFlags & 7) != 0) {
            if (Item != null) {
                itemOverlayData = Item.getOverlayData();
            }
            // Runs even when the LiveData is null. Passing null drops the old observer, so a
            // LiveData from a replaced item no longer marks this binding dirty.
            updateLiveDataRegistration(0, itemOverlayData);
            if (itemOverlayData != null) {
                overlayDataGetValue = itemOverlayData.getValue();
            }
            // Mask 6 is bits 4 and 2, so the amount is reread on a new item or a refresh but not
            // when only the overlay value changes.
            if ((dirtyFlags & 6) != 0) {
                if (Item != null) {
                    amountText = Item.getAmountText();
                }
            }
        }
        if ((dirtyFlags & 6) != 0) {
            TextViewBindingAdapter.setText(this.titleText, amountText);
        }
        if ((7 & dirtyFlags) != 0) {
            // The value passed can be null when the item, its LiveData or the LiveData's value is
            // null.
            NitroOverlay.setItem(this.overlay, overlayDataGetValue);
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // recycler_view is found by id at index 3, so its tag is not cleared in the constructor.
        sViewsWithIds.put(R.id.recycler_view, 3);
    }
}
