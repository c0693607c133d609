/*
 * Connects the meal status screen's swipe-to-refresh container and overlay to a
 * MealStatusViewModel. The view model is observed in slot 3 through setViewModel, and
 * executeBindings registers three of its LiveData in slots 0 to 2. Each change sets one bit of
 * mDirtyFlags and requests a rebind. executeBindings then re-reads only the affected values and
 * sets the refresh callback, whether pull-to-refresh is enabled, the refreshing indicator and the
 * overlay content. The recycler view is only looked up and exposed.
 */
package com.torralix.order.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.torralix.order.R;
import com.torralix.order.dailymeal.mealstatus.viewmodel.MealStatusViewModel;
import com.zomato.ui.android.mvvm.viewmodel.BindingAdapters;
import com.zomato.ui.android.overlay.NitroOverlay;
import com.zomato.ui.android.overlay.NitroOverlayData;

public class MealStatusBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The recycler view has no binding expression, so it is found by id at index 3, after the
        // tag-found root, swipe container and overlay.
        sViewsWithIds.put(R.id.recycler_view, 3);
    }

    // views
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    private final SwipeRefreshLayout swipeRefresh;
    @NonNull
    private final NitroOverlay overlay;
    @NonNull
    public final RecyclerView recyclerView;
    // variables
    @Nullable
    private MealStatusViewModel viewModel;

    // bits 0x1-0x4: observed fields, 0x8: viewModel, 0x10: full rebind
    private long mDirtyFlags = -1;

    public MealStatusBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four observed slots: three LiveData values and the view model.
        super(bindingComponent, root, 4);
        // Four views, at indices 0 to 3.
        final Object[] objects = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);

        // views
        this.rootLayout = (FrameLayout) objects[0];
        // Tag-found views have their binding tags cleared; recyclerView, found by id, does not.
        this.rootLayout.setTag(null);
        this.swipeRefresh = (SwipeRefreshLayout) objects[1];
        this.swipeRefresh.setTag(null);
        this.overlay = (NitroOverlay) objects[2];
        this.overlay.setTag(null);
        this.recyclerView = (RecyclerView) objects[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 alone enters every branch: 0x10 & 0x19, 0x1c, 0x1a and 0x18 are each nonzero.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 266 is accepted; other ids return false with nothing changed.
        if (266 == variableId) {
            setViewModel((MealStatusViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;

    }

    public void setViewModel(@Nullable MealStatusViewModel viewModel) {
        // Observing the view model in slot 3 lets its own change notifications set 0x8, the same
        // bit set just below. Passing null stops observing the previous view model.
        updateRegistration(3, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(266);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 holds getLoadingState(), slot 1 isVisible(), slot 2 getOverlayData() and slot 3
        // the view model; slot n sets bit 1<<n.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelLoading((android.arch.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 1:
                // Slot 1 is registered with the LiveData from isVisible(), so bit 0x2 refreshes
                // the swipe container's enabled state.
                return onChangeViewModelEmpty((android.arch.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 2:
                return onChangeOverlayData((android.arch.lifecycle.MutableLiveData<NitroOverlayData>) object, fieldId);
            case 3:
                return onChangeViewModel((MealStatusViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelLoading(android.arch.lifecycle.MutableLiveData<Boolean> object, int fieldId) {
        // Only field id 0 sets the bit and returns true; other ids are ignored. The three handlers
        // below follow the same rule.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelEmpty(android.arch.lifecycle.MutableLiveData<Boolean> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeOverlayData(android.arch.lifecycle.MutableLiveData<NitroOverlayData> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(MealStatusViewModel object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the same lock as the read keeps any change that arrives mid-pass for
            // the next pass.
            mDirtyFlags = 0;
        }
        android.arch.lifecycle.MutableLiveData<Boolean> viewModelVisible = null;
        com.torralix.order.dailymeal.mealstatus.viewmodel.MealStatusViewModel viewModel = this.viewModel;
        boolean viewModelVisibleGetBoolean = false;
        android.arch.lifecycle.MutableLiveData<NitroOverlayData> viewModelOverlayData = null;
        android.arch.lifecycle.MutableLiveData<Boolean> viewModelLoading = null;
        com.zomato.ui.android.overlay.NitroOverlayData viewModelOverlayDataGet = null;
        boolean viewModelLoadingGetBoolean = false;


        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 means full rebind, view model or slot 0.
            if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.loadingState
                    viewModelLoading = viewModel.getLoadingState();
                }
                // With no view model the argument is null, so slot 0 stops observing.
                updateLiveDataRegistration(0, viewModelLoading);

                // read viewModel.loadingState.getValue(), unboxed
                viewModelLoadingGetBoolean = ViewDataBinding.safeUnbox(viewModelLoading != null ? viewModelLoading.getValue() : null);
            }
            // 0x1c means full rebind, view model or slot 2. For example, flags of 0x4 run only
            // this read and the overlay update.
            if ((dirtyFlags & 0x1cL) != 0) {

                if (viewModel != null) {
                    // read viewModel.overlayData
                    viewModelOverlayData = viewModel.getOverlayData();
                }
                updateLiveDataRegistration(2, viewModelOverlayData);

                if (viewModelOverlayData != null) {
                    // read viewModel.overlayData.getValue()
                    viewModelOverlayDataGet = viewModelOverlayData.getValue();
                }
            }
            // 0x1a means full rebind, view model or slot 1. The reads go in slot order 0, 2, 1,
            // but each slot is independent, so the order does not change the result.
            if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.visible
                    viewModelVisible = viewModel.isVisible();
                }
                updateLiveDataRegistration(1, viewModelVisible);

                // read viewModel.visible.getValue(), unboxed
                viewModelVisibleGetBoolean = ViewDataBinding.safeUnbox(viewModelVisible != null ? viewModelVisible.getValue() : null);
            }
        }
        // The refresh callback is reset only on a full rebind or a view model change, and receives
        // null when no view model is set.
        if ((dirtyFlags & 0x18L) != 0) {

            BindingAdapters.bindOnRefresh(this.swipeRefresh, viewModel);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            BindingAdapters.bindEnabled(this.swipeRefresh, viewModelVisibleGetBoolean);
        }
        // A null loading value counts as false, so the refreshing indicator is turned off.
        if ((dirtyFlags & 0x19L) != 0) {

            BindingAdapters.bindRefreshing(this.swipeRefresh, viewModelLoadingGetBoolean);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // Receives null when there is no view model or no overlay value.
            NitroOverlay.setItem(this.overlay, viewModelOverlayDataGet);
        }
    }

}
