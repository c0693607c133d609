/*
 * Connects the meal plan home screen's swipe-to-refresh container and overlay to a
 * MealPlanHomeViewModel. setViewModel stores the view model and also observes it, while
 * executeBindings registers the view model's loading and overlay LiveData. A change in any of
 * these sets a bit in mDirtyFlags and asks for a rebind. The next executeBindings pass takes and
 * clears the bits under the lock, re-reads only the affected values and updates the refresh
 * callback, the refreshing indicator and the overlay content. The recycler, location and aerobar
 * containers are only looked up here, for other code to fill.
 */
package com.torralix.order.databinding;

import android.arch.lifecycle.LiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.torralix.order.R;
import com.torralix.order.dailymeal.mealhome.viewmodel.MealPlanHomeViewModel;
import com.zomato.ui.android.mvvm.viewmodel.BindingAdapters;
import com.zomato.ui.android.overlay.NitroOverlay;
import com.zomato.ui.android.overlay.NitroOverlayData;

public class MealPlanHomeBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These four views carry no binding expression, so they are found by id at indices 3 to 6.
        // Indices 0 to 2 are found by binding tags.
        sViewsWithIds.put(R.id.location_container, 3);
        sViewsWithIds.put(R.id.separator, 4);
        sViewsWithIds.put(R.id.id_meal_plan_home_rv, 5);
        sViewsWithIds.put(R.id.aerobar_container, 6);
    }

    // views
    @NonNull
    public final FrameLayout aerobarContainer;
    @NonNull
    public final RecyclerView mealPlanRecycler;
    @NonNull
    public final FrameLayout locationContainer;
    /**
     * Receives the refresh callback and the refreshing state from executeBindings.
     */
    @NonNull
    private final SwipeRefreshLayout swipeRefresh;
    /**
     * Shows whatever NitroOverlayData the view model's overlay LiveData holds, or null.
     */
    @NonNull
    public final NitroOverlay overlay;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final View separator;
    // variables
    @Nullable
    private MealPlanHomeViewModel viewModel;

    // bits 0x1-0x2: observed fields, 0x4: viewModel, 0x8: full rebind
    private long mDirtyFlags = -1;

    public MealPlanHomeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three observed slots: 0 for loading, 1 for overlayData and 2 for the view model
        // itself.
        super(bindingComponent, root, 3);
        // Seven is the size of the objects array, one entry per index 0 to 6.
        final Object[] objects = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);

        // views
        this.aerobarContainer = (FrameLayout) objects[6];
        this.mealPlanRecycler = (RecyclerView) objects[5];
        this.locationContainer = (FrameLayout) objects[3];
        this.swipeRefresh = (SwipeRefreshLayout) objects[1];
        // The three tag-found views have their binding tags cleared; the id-found views keep
        // theirs.
        this.swipeRefresh.setTag(null);
        this.overlay = (NitroOverlay) objects[2];
        this.overlay.setTag(null);
        this.rootLayout = (LinearLayout) objects[0];
        this.rootLayout.setTag(null);
        this.separator = (View) objects[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 alone enters every branch of executeBindings: 0x8 & 0xd, 0x8 & 0xe and 0x8 & 0xc
            // are all nonzero.
            mDirtyFlags = 0x8L;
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
            setViewModel((MealPlanHomeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;

    }

    public void setViewModel(@Nullable MealPlanHomeViewModel viewModel) {
        // Registering the view model in slot 2 means a notification from it with field id 0 sets
        // 0x4 through onChangeViewModel, the same bit this method sets. Passing null stops
        // observing the previous view model.
        updateRegistration(2, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(266);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the loading LiveData, slot 1 the overlay LiveData and slot 2 the view model;
        // each maps to bit 1<<slot.
        switch (localFieldId) {
            case 0:
                return onChangeRefreshing((android.arch.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeOverlayData((LiveData<NitroOverlayData>) object, fieldId);
            case 2:
                return onChangeViewModel((MealPlanHomeViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeRefreshing(android.arch.lifecycle.MutableLiveData<Boolean> object, int fieldId) {
        // Only field id 0 sets the bit and returns true; other ids are ignored. The two handlers
        // below follow the same rule.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeOverlayData(LiveData<NitroOverlayData> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(MealPlanHomeViewModel object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags together means changes that arrive during this pass are
        // kept for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.arch.lifecycle.MutableLiveData<Boolean> viewModelLoading = null;
        LiveData<NitroOverlayData> viewModelOverlayData = null;
        com.torralix.order.dailymeal.mealhome.viewmodel.MealPlanHomeViewModel viewModel = this.viewModel;
        com.zomato.ui.android.overlay.NitroOverlayData viewModelOverlayDataGet = null;
        boolean viewModelLoadingGetBoolean = false;


        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd means full rebind (0x8), view model (0x4) or slot 0 (0x1). getLoading() is called
            // on each such pass, and its value drives the refreshing indicator.
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.getLoading();
                }
                // Keeps slot 0 on the current loading LiveData; with no view model the argument is
                // null and the slot stops observing.
                updateLiveDataRegistration(0, viewModelLoading);

                // read viewModel.loading.getValue(), unboxed
                viewModelLoadingGetBoolean = ViewDataBinding.safeUnbox(viewModelLoading != null ? viewModelLoading.getValue() : null);
            }
            // 0xe means full rebind, view model or slot 1. For example, when only the overlay
            // LiveData fires, the flags are 0x2: getLoading() is skipped and only the overlay is
            // updated.
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.overlayData
                    viewModelOverlayData = viewModel.getOverlayData();
                }
                updateLiveDataRegistration(1, viewModelOverlayData);

                if (viewModelOverlayData != null) {
                    // read viewModel.overlayData.getValue()
                    viewModelOverlayDataGet = viewModelOverlayData.getValue();
                }
            }
        }
        // Only a full rebind or a view model change resets the refresh callback. It is handed the
        // view model itself, which is null when none is set.
        if ((dirtyFlags & 0xcL) != 0) {

            BindingAdapters.bindOnRefresh(this.swipeRefresh, viewModel);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            BindingAdapters.bindRefreshing(this.swipeRefresh, viewModelLoadingGetBoolean);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Receives null when there is no view model or the LiveData holds no value.
            NitroOverlay.setItem(this.overlay, viewModelOverlayDataGet);
        }
    }

}
