/*
 * Binds a layout made of a root FrameLayout that holds an overlay, a RecyclerView and an inner
 * FrameLayout, and pushes the current value of one MutableLiveData of overlay data into the
 * overlay. Assigning the holder through setItemLiveData, or setVariable with id 124, registers an
 * observer on it, marks dirty bit 0x1 and requests a rebind. Later value changes reach
 * onFieldChange, which marks the same bit. executeBindings then takes and clears the dirty mask
 * under the lock and, when any bit in 0x3 is set, reads the value and hands it to
 * NitroOverlay.setItem. The RecyclerView and the inner container are only exposed as fields and
 * are never bound here.
 */
package com.torralix.order.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.torralix.order.R;
import com.zomato.ui.android.overlay.NitroOverlay;
import com.zomato.ui.android.overlay.NitroOverlayData;

public class FragmentContainerBinding extends ViewDataBinding {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;

    static {
        // Views without a binding expression are found by resource id. The number is each view's
        // slot in the array mapBindings returns, which the constructor reads back as bindings[2]
        // and bindings[3].
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.recycler_view, 2);
        viewsWithIds.put(R.id.fragment_container, 3);
    }

    @Nullable
    private android.arch.lifecycle.MutableLiveData<NitroOverlayData> itemLiveData;

    public void setItemLiveData(@Nullable android.arch.lifecycle.MutableLiveData<com.zomato.ui.android.overlay.NitroOverlayData> ItemLiveData) {
        // Registering at local field 0 makes every later value change of this holder arrive in
        // onFieldChange with localFieldId 0. Passing null drops the observer on the previous
        // holder.
        updateLiveDataRegistration(0, ItemLiveData);
        this.itemLiveData = ItemLiveData;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }

    // views
    @NonNull
    public final android.widget.FrameLayout fragmentContainer;
    @NonNull
    private final android.widget.FrameLayout root;
    @NonNull
    public final com.zomato.ui.android.overlay.NitroOverlay overlay;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;

    // dirty flag

    private  long dirtyFlags = -1;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 means rebind everything. It replaces the all-ones start value, so
            // executeBindings still finds a bit inside 0x3 and runs.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (124 == variableId) {
                setItemLiveData((android.arch.lifecycle.MutableLiveData<com.zomato.ui.android.overlay.NitroOverlayData>) variable);
            } else {
            variableSet = false;
        }
        return variableSet;
    }

    public FragmentContainerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Four slots: 0 is the root, 1 is the overlay found through its layout tag, and 2 and 3
        // are the ids listed in viewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewsWithIds);
        this.fragmentContainer = (FrameLayout) bindings[3];
        this.root = (FrameLayout) bindings[0];
        this.root.setTag(null);
        this.overlay = (NitroOverlay) bindings[1];
        this.overlay.setTag(null);
        this.recyclerView = (RecyclerView) bindings[2];
        this.setRootTag(root);
        // Starting with a full rebind means the overlay gets set on the first pass even if no
        // holder is ever assigned.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemLiveData((android.arch.lifecycle.MutableLiveData<com.zomato.ui.android.overlay.NitroOverlayData>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemLiveData(android.arch.lifecycle.MutableLiveData<com.zomato.ui.android.overlay.NitroOverlayData> ItemLiveData, int fieldId) {
        // Only field id 0 counts as a value change of the holder. Any other id returns false, so
        // no rebind is requested.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected  void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the mask together under the lock means a change that arrives while
        // views are updating sets a new bit for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.zomato.ui.android.overlay.NitroOverlayData overlayDataValue = null;
        android.arch.lifecycle.MutableLiveData<com.zomato.ui.android.overlay.NitroOverlayData> ItemLiveData = itemLiveData;


        // Example: after a value change the mask is 0x1, and 0x1 & 0x3 is nonzero, so the current
        // value is read. A null holder leaves overlayDataValue null, and that null is still passed
        // to setItem.
        if ((dirtyFlags & 0x3L) != 0) {
            if (ItemLiveData != null) {
                overlayDataValue = ItemLiveData.getValue();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            com.zomato.ui.android.overlay.NitroOverlay.setItem(this.overlay, overlayDataValue);
        }
    }
}
