/*
 * Binds a meal plan status screen to a view model that exposes three LiveData sources, each
 * driving one aspect of the views. The error value drives the refreshing spinner and the loading
 * value drives whether swipe-refresh is enabled. The overlay value drives the overlay view, and
 * the view model itself is set as the refresh handler. setViewModel observes the model in slot 3;
 * executeBindings reads the three LiveData from it and registers them in slots 0 to 2, so each
 * later value change sets its own dirty bit.
 */
package com.torralix.order.databinding;

import android.arch.lifecycle.MutableLiveData;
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
import com.torralix.order.dailymeal.mealplanstatus.viewmodel.MealPlanStatusViewModel;
import com.zomato.ui.android.mvvm.viewmodel.BindingAdapters;
import com.zomato.ui.android.overlay.NitroOverlay;
import com.zomato.ui.android.overlay.NitroOverlayData;

public class MealPlanStatusBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the recycler view is found by id, at index 3.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 3);
    }

    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final SwipeRefreshLayout mboundView1;
    @NonNull
    private final NitroOverlay overlay;
    @NonNull
    public final RecyclerView recyclerView;
    @Nullable
    private MealPlanStatusViewModel mViewModel;
    /**
     * Bits: 0x1 error value, 0x2 loading value, 0x4 overlay value, 0x8 view model change, 0x10
     * full rebind.
     */
    private long mDirtyFlags = -1L;

    public MealPlanStatusBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four observer slots: 0 error LiveData, 1 loading LiveData, 2 overlay LiveData, 3 view
        // model.
        super(bindingComponent, root, 4);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (SwipeRefreshLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.overlay = (NitroOverlay) bindings[2];
        this.overlay.setTag(null);
        this.recyclerView = (RecyclerView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 lies inside every mask in executeBindings, so a full rebind updates all four
            // view properties.
            mDirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 266 is accepted; a value of another type fails at the cast.
        if (266 == variableId) {
            setViewModel((MealPlanStatusViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable MealPlanStatusViewModel ViewModel) {
        // Slot 3 matches case 3 in onFieldChange, which sets bit 0x8.
        updateRegistration(3, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(266);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The handler names follow the slots, not the LiveData registered in them: slot 0 holds
        // getError and sets bit 0x1.
        switch (localFieldId) {
            case 0:
                return onChangeLoading((MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeRefreshing((MutableLiveData<Boolean>) object, fieldId);
            case 2:
                return onChangeOverlay((MutableLiveData<NitroOverlayData>) object, fieldId);
            case 3:
                return onChangeViewModel((MealPlanStatusViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLoading(MutableLiveData<Boolean> Loading, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeRefreshing(MutableLiveData<Boolean> Refreshing, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeOverlay(MutableLiveData<NitroOverlayData> Overlay, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModel(MealPlanStatusViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        com.zomato.ui.android.overlay.NitroOverlayData overlayGetValue = null;
        boolean loadingGetValue = false;
        boolean refreshingGetValue = false;
        MutableLiveData<Boolean> Loading = null;
        Boolean refreshingGetValueJavaLangObjectNull = null;
        MutableLiveData<NitroOverlayData> Overlay = null;
        Boolean loadingGetValueJavaLangObjectNull = null;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final MealPlanStatusViewModel viewModel = mViewModel;
        // 0x1f covers all five bits; with none set nothing is read.
        if ((dirtyFlags & 0x1fL) != 0) {

            // 0x19 is error value, view model or full rebind.
            if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getError()
                    Loading = viewModel.getError();
                }
                // Slot 0 tracks the current model's error LiveData; with no view model it is given
                // null.
                updateLiveDataRegistration(0, Loading);


                if (Loading != null) {
                    // read viewModel.getError().getValue()
                    refreshingGetValueJavaLangObjectNull = Loading.getValue();
                }
                // read ViewDataBinding.safeUnbox(viewModel.getError().getValue())
                refreshingGetValue = ViewDataBinding.safeUnbox(refreshingGetValueJavaLangObjectNull);
            }
            // 0x1a is loading value, view model or full rebind; the local Loading is reassigned
            // here, so it now holds the loading LiveData.
            if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.getLoading()
                    Loading = viewModel.getLoading();
                }
                updateLiveDataRegistration(1, Loading);


                if (Loading != null) {
                    // read viewModel.getLoading().getValue()
                    loadingGetValueJavaLangObjectNull = Loading.getValue();
                }
                // read ViewDataBinding.safeUnbox(viewModel.getLoading().getValue())
                loadingGetValue = ViewDataBinding.safeUnbox(loadingGetValueJavaLangObjectNull);
            }
            // 0x1c is overlay value, view model or full rebind.
            if ((dirtyFlags & 0x1cL) != 0) {

                if (viewModel != null) {
                    // read viewModel.getOverlayData()
                    Overlay = viewModel.getOverlayData();
                }
                updateLiveDataRegistration(2, Overlay);


                if (Overlay != null) {
                    // read viewModel.getOverlayData().getValue()
                    overlayGetValue = Overlay.getValue();
                }
            }
        }
        // 0x18 is only a view model change or full rebind, so value changes do not re-bind the
        // refresh handler.
        if ((dirtyFlags & 0x18L) != 0) {
            BindingAdapters.bindOnRefresh(this.mboundView1, viewModel);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // For flags 0x2 only this call runs; refreshing and overlay stay as they were.
            BindingAdapters.bindEnabled(this.mboundView1, loadingGetValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            BindingAdapters.bindRefreshing(this.mboundView1, refreshingGetValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            NitroOverlay.setItem(this.overlay, overlayGetValue);
        }
    }
}
