/*
 * Keeps a layout of a frame, a swipe-to-refresh container, an overlay and a recycler view in step
 * with a DailyMealItemViewModel. A view model given through setViewModel or setVariable is
 * observed, and so are its loading and overlay LiveData. Each change they report sets a bit in
 * dirtyFlags and requests a rebind. executeBindings then reads those bits, refetches only the
 * affected values and pushes them to the views. The recycler view is exposed to callers but gets
 * no binding here.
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
import com.torralix.order.dailymeal.mealitem.viewmodel.DailyMealItemViewModel;
import com.zomato.ui.android.mvvm.viewmodel.BindingAdapters;
import com.zomato.ui.android.overlay.NitroOverlay;
import com.zomato.ui.android.overlay.NitroOverlayData;

public class DailyMealItemBinding2 extends ViewDataBinding {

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
    private DailyMealItemViewModel viewModel;

    // bit 0: loading, bit 1: overlay, bit 2: view model, bit 3: full rebind
    private long dirtyFlags = -1;

    public DailyMealItemBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the number of observable slots, matching localFieldId 0 to 2 in onFieldChange.
        super(bindingComponent, root, 3);
        // The 4 is the size of the array: the root frame in slot 0, the swipe container in 1, the
        // overlay in 2 and the recycler view in 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (FrameLayout) bindings[0];
        // Clears the tag that mapBindings used to locate this view; the recycler view was found by
        // id, so its tag is not touched.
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
            // Assigns rather than ORs, because bit 3 alone passes every mask tested in
            // executeBindings and so rebinds all views.
            dirtyFlags = 0x8L;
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
        // Only variable id 266 is accepted; any other id leaves the binding unchanged and returns
        // false.
        if (266 == variableId) {
            setViewModel((DailyMealItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable DailyMealItemViewModel viewModel) {
        // Slot 2 routes change callbacks from this view model to case 2 of onFieldChange.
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
        // localFieldId is the slot given to updateRegistration or updateLiveDataRegistration: 0 is
        // loading, 1 is overlay and 2 is the view model. An unknown slot returns false and
        // schedules nothing.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelLoading((MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeViewModelOverlay((MutableLiveData<NitroOverlayData>) object, fieldId);
            case 2:
                return onChangeViewModel((DailyMealItemViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelLoading(MutableLiveData<Boolean> ViewModelLoading, int fieldId) {
        // Only fieldId 0 counts as a change; any other id sets no bit and returns false.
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

    private boolean onChangeViewModel(DailyMealItemViewModel ViewModel, int fieldId) {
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
            // Copying and zeroing the flags under one lock means a change that arrives while the
            // views are being updated sets a fresh bit for a later pass and is not wiped out.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean viewModelLoadingGetValue = null;
        boolean viewModelLoadingUnboxed = false;
        NitroOverlayData viewModelOverlayGetValue = null;
        MutableLiveData<Boolean> ViewModelLoading = null;
        DailyMealItemViewModel ViewModel = this.viewModel;
        MutableLiveData<NitroOverlayData> ViewModelOverlay = null;

        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd is bits 0, 2 and 3. An overlay-only change sets 0x2, and 0x2 & 0xd is 0, so the
            // loading value is not refetched.
            if ((dirtyFlags & 0xdL) != 0) {

                if (ViewModel != null) {
                    ViewModelLoading = ViewModel.getLoading();
                }
                // Runs even when the LiveData is null, so slot 0 always follows the current view
                // model's loading value.
                updateLiveDataRegistration(0, ViewModelLoading);


                if (ViewModelLoading != null) {
                    viewModelLoadingGetValue = ViewModelLoading.getValue();
                }

                // A null loading value, from a missing view model or an unset LiveData, becomes
                // false.
                viewModelLoadingUnboxed = safeUnbox(viewModelLoadingGetValue);
            }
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
        // 0xc is bits 2 and 3, so the refresh callback is rebound only for a new view model or a
        // full rebind, and ViewModel may be null here.
        if ((dirtyFlags & 0xcL) != 0) {

            BindingAdapters.bindOnRefresh(this.swipeRefresh, ViewModel);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            BindingAdapters.bindRefreshing(this.swipeRefresh, viewModelLoadingUnboxed);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The overlay value is null when there is no view model or no overlay data yet.
            NitroOverlay.setItem(this.overlay, viewModelOverlayGetValue);
        }
    }
}
