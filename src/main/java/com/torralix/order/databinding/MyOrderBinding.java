/*
 * Binds an orders list screen to a MyOrderViewModel. A loading LiveData drives the swipe-refresh
 * indicator, an overlay-data LiveData feeds a NitroOverlay, and the view model itself is handed
 * over as the refresh callback. Three observation slots hold the loading LiveData (0), the overlay
 * LiveData (1) and the view model (2), and their changes set bits 1, 2 and 4; invalidateAll sets
 * bit 8. executeBindings applies each value only when its mask contains a pending bit.
 */
package com.torralix.order.databinding;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.torralix.order.R;
import com.torralix.order.myorders.MyOrderViewModel;
import com.zomato.ui.android.mvvm.viewmodel.BindingAdapters;
import com.zomato.ui.android.overlay.NitroOverlay;
import com.zomato.ui.android.overlay.NitroOverlayData;

public class MyOrderBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the RecyclerView is found by id. It receives no bound values and keeps its tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    private final FrameLayout container;
    @NonNull
    private final SwipeRefreshLayout swipeRefresh;
    @NonNull
    private final NitroOverlay overlay;
    @NonNull
    public final RecyclerView recyclerView;


    @Nullable
    private MyOrderViewModel viewModel;
    private long dirtyFlags = -1;
    static {
        sViewsWithIds.put(R.id.recycler_view, 3);
    }
    public MyOrderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 3 observable slots, one for each case in onFieldChange.
        super(bindingComponent, root, 3);
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);

        container = (FrameLayout) bindings[0];
        container.setTag((Object)null);

        swipeRefresh = (SwipeRefreshLayout) bindings[1];
        swipeRefresh.setTag((Object)null);

        overlay = (NitroOverlay) bindings[2];
        overlay.setTag((Object)null);

        recyclerView = (RecyclerView) bindings[3];

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 lies in masks 12, 13 and 14, so a full refresh rewrites the refresh callback,
            // the refreshing state and the overlay.
            dirtyFlags = 8;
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
        // Only id 266 is accepted. Other ids return false.
        if (266 == variableId) {
            setViewModel((MyOrderViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable MyOrderViewModel viewModel) {
        // Registers the view model in slot 2, so its own change notification with id 0 sets bit 4
        // again and refreshes everything it feeds.
        updateRegistration(2, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 4;
        }
        notifyPropertyChanged(266);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        switch (localFieldId) {
            case 0:
                // The slot picks the handler, and the cast assumes the object registered in that
                // slot by executeBindings or setViewModel.
                return onChangeLoading((MutableLiveData<Boolean>) observable, fieldId);
            case 1:
                return onChangeOverlayData((MutableLiveData<NitroOverlayData>) observable, fieldId);
            case 2:
                return onChangeViewModel((MyOrderViewModel) observable, fieldId);
        }
        return false;
    }
    private boolean onChangeLoading(MutableLiveData<Boolean> Loading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOverlayData(MutableLiveData<NitroOverlayData> OverlayData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(MyOrderViewModel ViewModel, int fieldId) {
        // Only id 0 counts. Other property ids of the view model are ignored and return false.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The bits are taken and cleared under the lock, so bits set during binding start
            // another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean viewModelIsLoadingGetValue = false;
        @Nullable NitroOverlayData viewModelOverlayDataGetValue = null;
        MutableLiveData<Boolean> viewModelIsLoading = null;
        MutableLiveData<NitroOverlayData> viewModelOverlayData = null;
        MyOrderViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 15) != 0) {
            // Mask 13 means a full refresh, a new view model, or a loading change.
            if ((dirtyFlags & 13) != 0) {
                if (viewModel != null) {
                    // The loading l comes from getLoading(). With no view model it stays null, and
                    // the refreshing state is derived from a null value.
                    viewModelIsLoading = viewModel.getLoading();
                }
                // With no view model, null is registered, which clears slot 0.
                updateLiveDataRegistration(0, viewModelIsLoading);
                // A null LiveData and a null value both unbox to false.
                viewModelIsLoadingGetValue = ViewDataBinding.safeUnbox(viewModelIsLoading != null ? viewModelIsLoading.getValue() : null);
            }
            if ((dirtyFlags & 14) != 0) {
                if (viewModel != null) {
                    viewModelOverlayData = viewModel.getOverlayData();
                }
                updateLiveDataRegistration(1, viewModelOverlayData);
                // With no view model, or no value yet, the overlay receives null.
                viewModelOverlayDataGetValue = viewModelOverlayData != null ? viewModelOverlayData.getValue() : null;
            }
        }
        if ((dirtyFlags & 12) != 0) {
            // Mask 12 holds no LiveData bit, so the refresh callback is rebound only on a full
            // refresh or a view model change, and it may be null.
            BindingAdapters.bindOnRefresh(swipeRefresh, viewModel);
        }
        if ((dirtyFlags & 13) != 0) {
            BindingAdapters.bindRefreshing(swipeRefresh, viewModelIsLoadingGetValue);
        }
        if ((dirtyFlags & 14) != 0) {
            NitroOverlay.setItem(overlay, viewModelOverlayDataGetValue);
        }
    }
}
