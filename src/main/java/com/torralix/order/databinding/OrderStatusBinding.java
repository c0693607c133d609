/*
 * Binds the order status screen. An OrderStatusViewModel drives a SwipeRefreshLayout (its refresh
 * listener, enabled flag and refreshing state) and a NitroOverlay, while the recycler view is only
 * exposed as a field for callers. The model is observed in slot 3 and its three LiveData in slots
 * 0 to 2. Each reported change sets one bit of mDirtyFlags, and executeBindings reads just the
 * flagged values and applies them through the binding adapters.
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
import com.torralix.order.orderstatus.OrderStatusViewModel;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindingAdapters;
import com.zomato.ui.android.overlay.NitroOverlay;
import com.zomato.ui.android.overlay.NitroOverlayData;

public class OrderStatusBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * The static block below maps the recycler view's id to index 3, so mapBindings finds it by id
     * instead of by a tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final SwipeRefreshLayout refreshLayout;
    @NonNull
    private final NitroOverlay overlay;
    @NonNull
    private final FrameLayout container;
    /**
     * Pending-update bits are 1 for refreshing, 2 for refresh enabled, 4 for overlay data, 8 for a
     * new or changed view model and 16 for full invalidation.
     */
    private long mDirtyFlags = -1;
    @Nullable
    private OrderStatusViewModel viewModel;

    static {
        sViewsWithIds.put(R.id.recycler_view, 3);
    }

    public OrderStatusBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // 4 reserves slots 0 to 2 for the LiveData and slot 3 for the view model.
        super(bindingComponent, view, 4);
        Object[] os = mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds);
        this.container = (FrameLayout) os[0];
        this.container.setTag(null);
        this.refreshLayout = (SwipeRefreshLayout) os[1];
        this.refreshLayout.setTag(null);
        this.overlay = (NitroOverlay) os[2];
        this.overlay.setTag(null);
        // No tag is cleared here because this view was located by id.
        this.recyclerView = (RecyclerView) os[3];
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Marks every binding as dirty so the next pass rebinds all views
        synchronized (this) {
            // 16 is part of every mask, so all four bindings, including the refresh listener, run
            // again.
            this.mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // This layout accepts only variable id 266; any other id returns false.
        if (266 == variableId) {
            setViewModel((OrderStatusViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable OrderStatusViewModel viewModel) {
        // Slot 3 observes the model itself, so a property notification with id 0 sets bit 8, just
        // as setting a new model does.
        updateRegistration(3, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(266);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 to 2 are the LiveData registered in executeBindings and slot 3 is the model; any
        // other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading((MutableLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelRefreshEnabled((MutableLiveData) object, fieldId);
            case 2 :
                return onChangeViewModelOverlay((MutableLiveData) object, fieldId);
            case 3 :
                return onChangeViewModel((OrderStatusViewModel) object, fieldId);
            default :
                return false;
        }
    }

    private boolean onChangeViewModelLoading(MutableLiveData<Boolean> viewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelRefreshEnabled(MutableLiveData<Boolean> viewModelRefreshEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelOverlay(MutableLiveData<NitroOverlayData> viewModelOverlay, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(OrderStatusViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        boolean viewModelLoadingViewModelValue;
        boolean viewModelRefreshEnabledViewModelValue = false;
        NitroOverlayData viewModelOverlayGetValue = null;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so changes arriving during the pass set
            // new bits for a later one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        OrderStatusViewModel viewModel = this.viewModel;
        // Only values whose dirty bits are set are read from the view model
        if ((dirtyFlags & 31) != 0) {
            // This one local holds each LiveData in turn: refreshing in slot 0, then refresh
            // enabled in slot 1, then overlay data in slot 2.
            MutableLiveData viewModelLoading;
            // 25 = 16 + 8 + 1. For example, a refreshing change sets only bit 1, so 1 & 26 and 1 &
            // 28 are both 0 and only setRefreshing runs below.
            if ((dirtyFlags & 25) != 0) {
                if (viewModel != null) {
                    viewModelLoading = viewModel.getRefreshing();
                } else {
                    viewModelLoading = null;
                }
                updateLiveDataRegistration(0, viewModelLoading);
                viewModelLoadingViewModelValue = safeUnbox(viewModelLoading != null ? (Boolean) viewModelLoading.getValue() : null);
            } else {
                viewModelLoadingViewModelValue = false;
            }
            if ((dirtyFlags & 26) != 0) {
                if (viewModel != null) {
                    viewModelLoading = viewModel.getRefreshEnabled();
                } else {
                    viewModelLoading = null;
                }
                updateLiveDataRegistration(1, viewModelLoading);
                // A missing value unboxes to false, so refresh stays disabled until the model
                // holds true.
                viewModelRefreshEnabledViewModelValue = safeUnbox(viewModelLoading != null ? (Boolean) viewModelLoading.getValue() : null);
            }
            if ((dirtyFlags & 28) != 0) {
                if (viewModel != null) {
                    viewModelLoading = viewModel.getOverlayData();
                } else {
                    viewModelLoading = null;
                }
                updateLiveDataRegistration(2, viewModelLoading);
                if (viewModelLoading != null) {
                    // Overlay data stays null when the model or its value is missing, and that
                    // null is then passed to NitroOverlay.setItem.
                    viewModelOverlayGetValue = (NitroOverlayData) viewModelLoading.getValue();
                }
            }
        } else {
            viewModelLoadingViewModelValue = false;
        }
        if ((dirtyFlags & 24) != 0) {
            // The model itself becomes the refresh listener and is set only for a new or changed
            // model or a full invalidation; a null model passes null.
            ViewBindingAdapters.setRefreshListener(this.refreshLayout, viewModel);
        }
        if ((dirtyFlags & 26) != 0) {
            ViewBindingAdapters.setRefreshEnabled(this.refreshLayout, viewModelRefreshEnabledViewModelValue);
        }
        if ((dirtyFlags & 25) != 0) {
            ViewBindingAdapters.setRefreshing(this.refreshLayout, viewModelLoadingViewModelValue);
        }
        if ((dirtyFlags & 28) != 0) {
            NitroOverlay.setItem(this.overlay, viewModelOverlayGetValue);
        }
    }
}
