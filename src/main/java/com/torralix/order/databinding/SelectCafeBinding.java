/*
 * Binds a root FrameLayout, with an overlay and a RecyclerView, to a SelectCafeViewModel and shows
 * the overlay data that the view model exposes. The view model is set through setViewModel, or
 * setVariable with id 61, and is observed as local field 1. executeBindings fetches the model's
 * overlay LiveData and registers it as local field 0, so a change to either the view model or that
 * LiveData's value marks a dirty bit. That bit leads to another pass, which calls
 * NitroOverlay.setItem. Bit 0x4 stands for a full rebind.
 */
package com.torralix.order.databinding;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.torralix.order.R;
import com.torralix.order.location.selectcafe.SelectCafeViewModel;
import com.zomato.ui.android.overlay.NitroOverlay;
import com.zomato.ui.android.overlay.NitroOverlayData;

public class SelectCafeBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    @NonNull
    public final RecyclerView recyclerView;
    @Nullable
    private SelectCafeViewModel viewModel;

    @NonNull
    private final FrameLayout container;
    @NonNull
    private final NitroOverlay overlay;
    // bit mask of the bindings that still have to be executed
    private long dirtyFlags = -1;

    static {
        // Only the RecyclerView is found by id, at slot 2. The root and the overlay come from
        // their layout tags at slots 0 and 1.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.recycler_view, 2);
    }


    public SelectCafeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two local fields: 0 for the overlay LiveData and 1 for the view model.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewsWithIds);
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        this.overlay = (NitroOverlay) bindings[1];
        this.overlay.setTag(null);
        this.recyclerView = (RecyclerView) bindings[2];
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-rebind bit. Replacing the all-ones start value here means later
            // checks against 0x7 fire only on real changes.
            dirtyFlags = 4;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (61 == variableId) {
            setViewModel((SelectCafeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable SelectCafeViewModel viewModel) {
        // Observing the view model at field 1 routes its change notifications to
        // onChangeViewModel.
        this.updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItemLiveData((MutableLiveData<NitroOverlayData>) object, fieldId);
            case 1:
                return onChangeViewModel((SelectCafeViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItemLiveData(MutableLiveData<NitroOverlayData> ItemLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(SelectCafeViewModel viewModel, int fieldId) {
        // Only field id 0 sets bit 0x2. Other ids return false and trigger nothing.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and cleared in one locked step, so a change made during the view
        // updates is kept for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SelectCafeViewModel viewModel = this.viewModel;
        MutableLiveData<NitroOverlayData> ItemLiveData = null;
        NitroOverlayData overlayDataValue = null;

        // Every trigger here (0x1 value change, 0x2 new view model, 0x4 full rebind) fetches the
        // LiveData from the view model again, because a new view model may return a different
        // holder.
        if ((dirtyFlags & 0x7L) != 0) {


            if (viewModel != null) {
                // read viewModel.getOverlayData()
                ItemLiveData = viewModel.getOverlayData();
            }
            // Registering again on each pass moves the observer onto whichever holder the view
            // model returns now. With a null view model the holder is null and the old observer is
            // dropped.
            updateLiveDataRegistration(0, ItemLiveData);


            if (ItemLiveData != null) {
                overlayDataValue = ItemLiveData.getValue();
            }
        }
        // Example: a new view model sets 0x2, so the holder is fetched, its value is read and
        // passed to setItem. A null value is passed through unchanged.
        if ((dirtyFlags & 0x7L) != 0) {
            NitroOverlay.setItem(this.overlay, overlayDataValue);
        }
    }

}
