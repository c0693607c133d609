/*
 * Binds a fragment layout to one RecyclerViewViewModelCallbacks item; the layout holds a container
 * FrameLayout, a RecyclerView and a NitroOverlay. setItem registers the item for change
 * notifications, marks bit 0x1 and requests a rebind. Later notifications from the item go through
 * onFieldChange to onChangeItem, which marks bit 0x1 or bit 0x2. executeBindings takes the pending
 * bits, pushes the item's overlay data into the overlay, and passes the item to
 * BindingAdapters.attachRecyclerView. invalidateAll sets bit 0x4, which both update checks
 * include, so the first pass refreshes both views.
 */
package com.zomato.ui.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.torralix.order.R;
import com.zomato.ui.android.mvvm.viewmodel.BindingAdapters;
import com.zomato.ui.android.overlay.NitroOverlay;
import com.zomato.ui.android.overlay.NitroOverlayData;
import com.zomato.ui.android.simpleRvActivity.RecyclerViewViewModelCallbacks;

public class RecyclerViewFragmentBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Dirty bits: 0x1 means the item reference changed or the item reported field 0, 0x2 means it
     * reported field 149, and 0x4 comes from invalidateAll.
     */
    private long mDirtyFlags = -1;
    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final NitroOverlay overlay;
    @NonNull
    public final RecyclerView recyclerView;
    // variables
    @Nullable
    private RecyclerViewViewModelCallbacks item;


    public RecyclerViewFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // mapBindings fills three slots: 0 is the container, 1 is the RecyclerView and 2 is the
        // overlay. Each view's tag is cleared after lookup.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.frameContainer = (FrameLayout) bindings[0];
        this.frameContainer.setTag(null);
        this.overlay = (NitroOverlay) bindings[2];
        this.overlay.setTag(null);
        this.recyclerView = (RecyclerView) bindings[1];
        this.recyclerView.setTag(null);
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
        if (266 == variableId) {
            setItem((RecyclerViewViewModelCallbacks) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable RecyclerViewViewModelCallbacks item) {
        // Registering under local field id 0 is what lets onFieldChange case 0 receive this item's
        // property changes. Passing a different item moves the registration over to it.
        updateRegistration(0, item);
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of this binding itself, using the same id that setVariable checks.
        notifyPropertyChanged(266);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItem((RecyclerViewViewModelCallbacks) object, fieldId);
        }
        return false;
    }

    /**
     * Field id 0 sets 0x1, the same bit setItem uses, so both the overlay and the RecyclerView
     * rebind. Field id 149 sets only 0x2, which executeBindings uses for the overlay alone.
     */
    private boolean onChangeItem(RecyclerViewViewModelCallbacks Item, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 149) {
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
        NitroOverlayData overlayDataItem = null;
        RecyclerViewViewModelCallbacks item = null;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // When the item is null, overlayDataItem stays null and the overlay is given null.
            // attachRecyclerView is given the null item.
            item = this.item;
            if ((dirtyFlags & 0x7L) != 0) {
                if (item != null) {
                    overlayDataItem = item.getOverlayData();
                }
            }
        }
        // Example: after only a field-149 change, dirtyFlags is 0x2. Since 0x2 & 0x7 is non-zero,
        // the overlay is updated. Since 0x2 & 0x5 is zero, the RecyclerView is not attached again.
        if ((dirtyFlags & 0x7L) != 0) {
            NitroOverlay.setItem(this.overlay, overlayDataItem);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            BindingAdapters.attachRecyclerView(this.recyclerView, item);
        }
    }

    @NonNull
    public static RecyclerViewFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component, then defers to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RecyclerViewFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                                      @Nullable DataBindingComponent bindingComponent) {
        // Inflates R.layout.recycler_view_fragment and returns the binding that DataBindingUtil
        // creates for it.
        return DataBindingUtil.<RecyclerViewFragmentBinding>inflate(inflater, R.layout.recycler_view_fragment, root, attachToRoot, bindingComponent);
    }
}
