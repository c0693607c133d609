/*
 * Binds the favourites screen to a view model and shows that model's overlay LiveData in the
 * overlay view. setViewModel registers the model as local field 1. Each executeBindings pass that
 * runs fetches the model's overlay LiveData, registers it as local field 0 and pushes its current
 * value to the overlay. onFieldChange turns a change from either source into a dirty bit: 0x1 for
 * overlay data, 0x2 for the view model and 0x4 for a full rebind.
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
import android.widget.LinearLayout;

import com.library.zomato.liteorder.ui.MenuButton;
import com.torralix.order.R;
import com.torralix.order.favourites.FavouritesViewModel;
import com.zomato.ui.android.overlay.NitroOverlay;
import com.zomato.ui.android.overlay.NitroOverlayData;

public class FavouritesBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 1, the overlay, is filled without an entry here, so the listed ids use slots 2 to
        // 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.location_container, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
        sViewsWithIds.put(R.id.bt_menu, 4);
    }

    @NonNull
    public final MenuButton btMenu;
    @NonNull
    public final FrameLayout locationContainer;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final NitroOverlay overlay;
    @NonNull
    public final RecyclerView recyclerView;
    @Nullable
    private FavouritesViewModel viewModel;
    // One bit per observed field; the highest bit marks a full rebind
    private long mDirtyFlags = -1L;

    public FavouritesBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observable slots: 0 is the overlay LiveData and 1 is the view model.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.btMenu = (MenuButton) bindings[4];
        this.locationContainer = (FrameLayout) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.overlay = (NitroOverlay) bindings[1];
        this.overlay.setTag(null);
        this.recyclerView = (RecyclerView) bindings[3];
        setRootTag(root);
        invalidateAll();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 61 is accepted. Any other id returns false.
        if (61 == variableId) {
            setViewModel((FavouritesViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable FavouritesViewModel viewModel) {
        // Registers the model as slot 1, so its change notifications reach onChangeViewModel and
        // set 0x2.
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
        // Slot 0 is registered inside executeBindings, not in a setter, so it follows whichever
        // overlay LiveData the current model returned.
        switch (localFieldId) {
            case 0 :
                return onChangeOverlayData((android.arch.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangeViewModel((FavouritesViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeOverlayData(android.arch.lifecycle.MutableLiveData<NitroOverlayData> OverlayData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(FavouritesViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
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
            mDirtyFlags = 0;
        }
        FavouritesViewModel viewModel = this.viewModel;
        android.arch.lifecycle.MutableLiveData<NitroOverlayData> viewModelOverlayData = null;
        NitroOverlayData viewModelOverlayDataGetValue = null;

        // Mask 0x7 covers all three bits, so a new model, a new overlay value or a full rebind
        // each re-read the overlay. For example, an overlay change leaves flags at 0x1, and 0x1 &
        // 0x7 != 0.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                viewModelOverlayData = viewModel.getOverlayData();
            }

            // Registering on every pass moves observation to the LiveData the current model
            // returns. With a null model, null is registered and slot 0 stops being observed.
            updateLiveDataRegistration(0, viewModelOverlayData);

            if (viewModelOverlayData != null) {
                viewModelOverlayDataGetValue = viewModelOverlayData.getValue();
            }
        }

        if ((dirtyFlags & 0x7L) != 0) {
            // A null model or a null LiveData sends null to the overlay.
            NitroOverlay.setItem(this.overlay, viewModelOverlayDataGetValue);
        }
    }

}
