/*
 * Connects a payment-choice layout to a ChoosePaymentViewModel: the value of its overlay LiveData
 * is pushed into the NitroOverlay, while the RecyclerView is only exposed for callers to fill.
 * Setting the view model sets a bit in mDirtyFlags and requests a rebind; a field-0 change from
 * the view model or its overlay LiveData also sets a bit. executeBindings later takes and clears
 * those bits and re-reads the overlay. The view model is watched in observer slot 1 and its
 * LiveData in slot 0, so onFieldChange must route by those same numbers.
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
import com.torralix.order.payments.ChoosePaymentViewModel;
import com.zomato.ui.android.overlay.NitroOverlay;
import com.zomato.ui.android.overlay.NitroOverlayData;

public class ChoosePaymentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The RecyclerView has no bound expression, so it is found by id and lands at index 2 of
        // the bindings array instead of being reached through a binding tag.
        sViewsWithIds.put(R.id.recycler_view, 2);
    }

    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    private final FrameLayout root;
    @NonNull
    private final NitroOverlay overlay;

    @Nullable
    private ChoosePaymentViewModel viewModel;

    /**
     * Starts with every bit set, so the binding reports pending work even before the constructor's
     * invalidateAll narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;

    public ChoosePaymentBinding(@NonNull
                                final DataBindingComponent bindingComponent, @NonNull
                                final View view) {
        // Two observer slots: 0 for the overlay LiveData and 1 for the view model.
        super(bindingComponent, view, 2);
        final Object[] bindings;
        bindings = mapBindings(bindingComponent, view, 3, sIncludes,
                sViewsWithIds);
        this.root = (FrameLayout) bindings[0];
        this.root.setTag(null);
        this.overlay = (NitroOverlay) bindings[1];
        this.overlay.setTag(null);
        // The RecyclerView keeps its tag because it was located by id, not by a binding tag.
        this.recyclerView = (RecyclerView) bindings[2];
        setRootTag(view);
        invalidateAll();
    }

    private boolean onChangeOverlayData(android.arch.lifecycle.MutableLiveData<NitroOverlayData> object,
                                        int fieldId) {
        // Only field id 0 marks the overlay dirty with bit 0x1; any other id returns false, and no
        // rebind follows.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(ChoosePaymentViewModel object,
                                      int fieldId) {
        // Shares bit 0x2 with setViewModel, so a change reported by the view model and a new view
        // model are handled the same way.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId,
                               @Nullable
                               Object variable) {
        boolean variableSet = true;
        if (61 == variableId) {
            setViewModel((ChoosePaymentViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable final ChoosePaymentViewModel viewModel) {
        updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeOverlayData((android.arch.lifecycle.MutableLiveData<NitroOverlayData>) object,
                        fieldId);
            case 1:
                return onChangeViewModel((ChoosePaymentViewModel) object,
                        fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing the flags under the lock means a change that arrives during
            // this pass sets fresh bits and schedules another rebind instead of being lost.
            mDirtyFlags = 0;
        }
        final ChoosePaymentViewModel viewModel = this.viewModel;
        android.arch.lifecycle.MutableLiveData<NitroOverlayData> overlayData = null;
        NitroOverlayData overlayDataGetValue = null;

        // 0x7 covers all three bits, so any cause re-reads the overlay, even a bare view model
        // change. With a null view model, overlayData stays null, slot 0's registration is dropped
        // and the overlay receives null.
        if ((dirtyFlags & 0x7L) != 0) {

            if (viewModel != null) {
                // read viewModel.overlayData
                overlayData = viewModel.getOverlayData();
            }
            updateLiveDataRegistration(0, overlayData);

            if (overlayData != null) {
                // read viewModel.overlayData.getValue()
                overlayDataGetValue = overlayData.getValue();
            }
        }

        if ((dirtyFlags & 0x7L) != 0) {

            NitroOverlay.setItem(this.overlay, overlayDataGetValue);
        }
    }
}
