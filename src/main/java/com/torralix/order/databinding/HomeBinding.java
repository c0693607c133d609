/*
 * Binds a home screen layout to a single view model. From it, the overlay LiveData drives the
 * overlay view and the loading LiveData drives the swipe-refresh spinner, and the view model
 * itself is wired as the refresh handler. setViewModel observes the view model in slot 2.
 * executeBindings re-reads its getOverlayData and getLoading and re-registers those LiveData in
 * slots 0 and 1, so the observed LiveData follow the current model. Each source has its own dirty
 * bit, so a change to one LiveData rebinds only the views that depend on it.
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
import android.widget.LinearLayout;

import com.torralix.order.R;
import com.torralix.order.home.HomeViewModel;
import com.zomato.ui.android.mvvm.viewmodel.BindingAdapters;
import com.zomato.ui.android.overlay.NitroOverlay;
import com.zomato.ui.android.overlay.NitroOverlayData;

public class HomeBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Maps four plain views to fixed indexes 3 to 6 so mapBindings can find them without
        // binding tags.
        sViewsWithIds.put(R.id.location_container, 3);
        sViewsWithIds.put(R.id.separator, 4);
        sViewsWithIds.put(R.id.recycler_view, 5);
        sViewsWithIds.put(R.id.aerobar_container, 6);
    }

    @NonNull
    public final FrameLayout aerobarContainer;
    @NonNull
    public final FrameLayout locationContainer;
    @NonNull
    public final NitroOverlay overlay;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final View separator;
    @NonNull
    private final SwipeRefreshLayout mboundView1;
    @Nullable
    private HomeViewModel mViewModel;
    /**
     * Bit 0x1 is an overlay value change, 0x2 a loading value change, 0x4 a view model change and
     * 0x8 a full rebind.
     */
    private long mDirtyFlags = -1L;

    public HomeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three observer slots: 0 overlay LiveData, 1 loading LiveData, 2 view model.
        super(bindingComponent, root, 3);
        // Seven views: 0 root layout, 1 swipe-refresh layout, 2 overlay, 3 to 6 the id-mapped
        // views.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.aerobarContainer = (FrameLayout) bindings[6];
        this.locationContainer = (FrameLayout) bindings[3];
        this.mboundView1 = (SwipeRefreshLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.overlay = (NitroOverlay) bindings[2];
        this.overlay.setTag(null);
        this.recyclerView = (RecyclerView) bindings[5];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.separator = (View) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 lies inside every mask in executeBindings, so a full rebind touches all three
            // view updates.
            mDirtyFlags = 0x8L;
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
        // Only id 61 is accepted; a value of the wrong type fails at the cast with
        // ClassCastException.
        if (61 == variableId) {
            setViewModel((HomeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable HomeViewModel ViewModel) {
        // Observes the view model in slot 2; its own change notifications arrive in
        // onChangeViewModel and set bit 0x4.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 and 1 are not registered here but in executeBindings, once the LiveData has been
        // read from the view model.
        switch (localFieldId) {
            case 0:
                return onChangeOverlayData((MutableLiveData<NitroOverlayData>) object, fieldId);
            case 1:
                return onChangeLoading((MutableLiveData<Boolean>) object, fieldId);
            case 2:
                return onChangeViewModel((HomeViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeOverlayData(MutableLiveData<NitroOverlayData> OverlayData, int fieldId) {
        switch (fieldId) {
            // Only a change of the whole value, field id 0, dirties the overlay.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeLoading(MutableLiveData<Boolean> Loading, int fieldId) {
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

    private boolean onChangeViewModel(HomeViewModel ViewModel, int fieldId) {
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        com.zomato.ui.android.overlay.NitroOverlayData overlayDataGetValue = null;
        boolean loadingGetValue = false;
        MutableLiveData<NitroOverlayData> overlayData = null;
        Boolean loadingGetValueJavaLangObjectNull = null;
        MutableLiveData<Boolean> loading = null;
        // Copying and clearing the flags under the lock lets changes made during binding schedule
        // another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final HomeViewModel viewModel = mViewModel;
        // 0xf covers all four bits; with none set nothing is read.
        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd is overlay, view model or full rebind; a loading-only change (0x2) skips it.
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.getOverlayData()
                    overlayData = viewModel.getOverlayData();
                }
                // Re-registering whenever the view model changes keeps slot 0 on the current
                // model's overlay LiveData; with no view model the slot gets null.
                updateLiveDataRegistration(0, overlayData);


                if (overlayData != null) {
                    // read viewModel.getOverlayData().getValue()
                    overlayDataGetValue = overlayData.getValue();
                }
            }
            // 0xe is loading, view model or full rebind.
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.getLoading()
                    loading = viewModel.getLoading();
                }
                updateLiveDataRegistration(1, loading);


                if (loading != null) {
                    // read viewModel.getLoading().getValue()
                    loadingGetValueJavaLangObjectNull = loading.getValue();
                }
                // read ViewDataBinding.safeUnbox(viewModel.getLoading().getValue())
                loadingGetValue = ViewDataBinding.safeUnbox(loadingGetValueJavaLangObjectNull);
            }
        }
        // Runs only for 0x4 or 0x8, so the refresh handler is not re-bound on plain value changes.
        if ((dirtyFlags & 0xcL) != 0) {
            BindingAdapters.bindOnRefresh(this.mboundView1, viewModel);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            BindingAdapters.bindRefreshing(this.mboundView1, loadingGetValue);
        }
        // For flags 0x1 the overlay is updated and the spinner and refresh handler are left alone.
        if ((dirtyFlags & 0xdL) != 0) {
            NitroOverlay.setItem(this.overlay, overlayDataGetValue);
        }
    }
}
