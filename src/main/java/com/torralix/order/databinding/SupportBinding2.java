/*
 * Keeps an overlay view in step with a SupportViewModel's overlayData LiveData, inside a layout of
 * a FrameLayout, the overlay and a RecyclerView. setViewModel, or setVariable with id 61, stores
 * the model, observes it at local field 1 and schedules a rebind. executeBindings then reads the
 * LiveData, observes it at local field 0 and pushes its current value to the overlay. Later
 * changes to either source come back through onFieldChange and set a dirty bit, so the next rebind
 * repeats the read.
 */
package com.torralix.order.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.torralix.order.R;
import com.torralix.order.support.SupportViewModel;
import com.zomato.ui.android.overlay.NitroOverlayData;

public class SupportBinding2 extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The RecyclerView is found by id and stored in slot 2. Slots 0 and 1 hold the tagged
        // container and overlay, whose tags are cleared below.
        sViewsWithIds.put(R.id.recycler_view, 2);
    }
    @NonNull
    public final android.widget.FrameLayout container;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    @NonNull
    private final com.zomato.ui.android.overlay.NitroOverlay overlay;
    @Nullable
    private SupportViewModel mViewModel;

    public SupportBinding2(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Reserves two observable slots: 0 for the overlayData LiveData and 1 for the view model.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.container = ((android.widget.FrameLayout) bindings[0]);
        this.container.setTag(null);
        this.overlay = ((com.zomato.ui.android.overlay.NitroOverlay) bindings[1]);
        this.overlay.setTag(null);
        this.recyclerView = ((android.support.v7.widget.RecyclerView) bindings[2]);
        setRootTag(root);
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than 61 returns false, so the caller learns that this layout has no such
        // variable.
        if (61 == variableId) {
            setViewModel((SupportViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable SupportViewModel ViewModel) {
        // Moves the observer on slot 1 from the previous view model to this one, so later
        // whole-object notifications reach onChangeViewModel.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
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
                return onChangeOverlayData((android.arch.lifecycle.MutableLiveData<NitroOverlayData>) object, fieldId);
            case 1 :
                return onChangeViewModel((SupportViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeOverlayData(android.arch.lifecycle.MutableLiveData<NitroOverlayData> OverlayData, int fieldId) {
        // Only a whole-object notification (BR._all) marks the overlay data dirty. Any other field
        // id is ignored and returns false.
        if (fieldId == com.torralix.order.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(SupportViewModel ViewModel, int fieldId) {
        if (fieldId == com.torralix.order.BR._all) {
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
        SupportViewModel viewModel = mViewModel;
        NitroOverlayData overlayDataGetValue = null;

        // Mask 0x7 covers all three flags, so a new view model, a changed LiveData and a full
        // invalidate all lead to the same read. For example, setViewModel leaves 0x2, and 0x2 &
        // 0x7 is nonzero.
        if ((dirtyFlags & 0x7L) != 0) {
            android.arch.lifecycle.MutableLiveData<NitroOverlayData> overlayData = null;
            if (viewModel != null) {
                // read viewModel.overlayData
                overlayData = viewModel.getOverlayData();
            }
            // Re-points slot 0 at the current LiveData. After a switch of view models, the old
            // LiveData stops triggering rebinds and the new one starts.
            updateLiveDataRegistration(0, overlayData);

            if (overlayData != null) {
                overlayDataGetValue = overlayData.getValue();
            }
        }

        if ((dirtyFlags & 0x7L) != 0) {
            // With a null view model or an empty LiveData, overlayDataGetValue stays null, and
            // null is passed to the overlay's setItem.
            com.zomato.ui.android.overlay.NitroOverlay.setItem(this.overlay, overlayDataGetValue);
        }
    }

    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.overlayData
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
