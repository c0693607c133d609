/*
 * Binds a MealHistoryViewModel to a layout of a frame, a swipe-to-refresh container, an overlay
 * and a recycler view. setViewModel registers the view model, and each pass of executeBindings
 * registers its loading and overlay LiveData. Any change they report sets a bit in dirtyFlags and
 * requests a rebind. The next pass reads and clears those bits, then updates the refresh callback,
 * the refreshing state or the overlay, but only where the bits call for it. The recycler view is
 * public for callers and gets no binding here.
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
import com.torralix.order.dailymeal.mealhistory.viewmodel.MealHistoryViewModel;
import com.zomato.ui.android.mvvm.viewmodel.BindingAdapters;
import com.zomato.ui.android.overlay.NitroOverlay;
import com.zomato.ui.android.overlay.NitroOverlayData;

public class MealHistoryBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.recycler_view, 3);
    }

    // views
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    private final SwipeRefreshLayout swipeRefresh;
    @NonNull
    private final NitroOverlay overlay;
    @Nullable
    private MealHistoryViewModel viewModel;

    // bit 0: loading, bit 1: overlay, bit 2: view model, bit 3: full rebind
    private long dirtyFlags = -1;

    public MealHistoryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three observable slots, matching localFieldId 0 to 2 in onFieldChange.
        super(bindingComponent, root, 3);
        // 4 is the slot count: the root frame at 0, the swipe container at 1, the overlay at 2 and
        // the recycler view at 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.swipeRefresh = (SwipeRefreshLayout) bindings[1];
        this.swipeRefresh.setTag(null);
        this.overlay = (NitroOverlay) bindings[2];
        this.overlay.setTag(null);
        this.recyclerView = (RecyclerView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 3 is needed, because it is part of every mask that executeBindings tests.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit, including bit 3 from invalidateAll, is still waiting for
            // executeBindings.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 266 is the only one accepted; any other id returns false and sets nothing.
        if (266 == variableId) {
            setViewModel((MealHistoryViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable MealHistoryViewModel viewModel) {
        // Observing the view model in slot 2 lets its changes set bit 2 through onChangeViewModel.
        updateRegistration(2, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(266);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match those given to updateRegistration and updateLiveDataRegistration. A
        // slot with no case returns false and schedules no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelLoading((MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeViewModelOverlay((MutableLiveData<NitroOverlayData>) object, fieldId);
            case 2:
                return onChangeViewModel((MealHistoryViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelLoading(MutableLiveData<Boolean> ViewModelLoading, int fieldId) {
        // Only fieldId 0 marks the loading LiveData dirty; any other id returns false.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelOverlay(MutableLiveData<NitroOverlayData> ViewModelOverlay, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(MealHistoryViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and then zeroing under one lock keeps bits set by a concurrent callback for
            // the following pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean viewModelLoadingGetValue = null;
        boolean viewModelLoadingUnboxed = false;
        NitroOverlayData viewModelOverlayGetValue = null;
        MutableLiveData<Boolean> ViewModelLoading = null;
        MealHistoryViewModel ViewModel = this.viewModel;
        MutableLiveData<NitroOverlayData> ViewModelOverlay = null;

        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd covers bits 0, 2 and 3. For example, a swapped view model sets 0x4, and 0x4 &
            // 0xd is 4, so loading is refetched and registered again.
            if ((dirtyFlags & 0xdL) != 0) {

                if (ViewModel != null) {
                    ViewModelLoading = ViewModel.getLoading();
                }
                // Runs even with a null LiveData, which keeps slot 0 tied to the current view
                // model's loading value.
                updateLiveDataRegistration(0, ViewModelLoading);


                if (ViewModelLoading != null) {
                    viewModelLoadingGetValue = ViewModelLoading.getValue();
                }

                // A null value, from a missing view model or an unset LiveData, becomes false.
                viewModelLoadingUnboxed = safeUnbox(viewModelLoadingGetValue);
            }
            // 0xe covers bits 1, 2 and 3. A loading-only change sets 0x1, and 0x1 & 0xe is 0, so
            // the overlay is skipped.
            if ((dirtyFlags & 0xeL) != 0) {

                if (ViewModel != null) {
                    ViewModelOverlay = ViewModel.getOverlayData();
                }
                updateLiveDataRegistration(1, ViewModelOverlay);


                if (ViewModelOverlay != null) {
                    viewModelOverlayGetValue = ViewModelOverlay.getValue();
                }
            }
        }
        // 0xc is bits 2 and 3, so the refresh callback changes only with a new view model or a
        // full rebind, and ViewModel may be null here.
        if ((dirtyFlags & 0xcL) != 0) {

            BindingAdapters.bindOnRefresh(this.swipeRefresh, ViewModel);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            BindingAdapters.bindRefreshing(this.swipeRefresh, viewModelLoadingUnboxed);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The overlay value is null when no view model is set or no overlay data has been
            // posted.
            NitroOverlay.setItem(this.overlay, viewModelOverlayGetValue);
        }
    }
}
