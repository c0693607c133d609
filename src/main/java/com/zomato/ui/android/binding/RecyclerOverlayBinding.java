/*
 * Binds a screen made of a toolbar, a recycler view and an overlay to a callbacks object that
 * supplies the overlay data. Replacing the object, or a field-id-0 change on it, re-attaches the
 * recycler view and refreshes the overlay. A field-149 change refreshes only the overlay. A full
 * invalidation does both. The toolbar is found by id and exposed, but is not bound.
 */
package com.zomato.ui.android.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.torralix.order.R;
import com.zomato.ui.android.mvvm.viewmodel.BindingAdapters;
import com.zomato.ui.android.overlay.NitroOverlay;
import com.zomato.ui.android.overlay.NitroOverlayData;
import com.zomato.ui.android.simpleRvActivity.RecyclerViewViewModelCallbacks;

public class RecyclerOverlayBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Maps the toolbar's view id to slot 3; slots 0 to 2 are located without an id entry.
        sViewsWithIds.put(R.id.toolbar, 3);
    }

    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    private final NitroOverlay overlay;
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final Toolbar toolbar;
    /**
     * The bits are: 0x1 for a new callbacks object or a field-0 change, 0x2 for field 149, and 0x4
     * for a full refresh.
     */
    private long dirtyFlags = -1L;
    @Nullable
    private RecyclerViewViewModelCallbacks data;

    public RecyclerOverlayBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.recyclerView = (RecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        this.overlay = (NitroOverlay) bindings[2];
        this.overlay.setTag(null);
        this.container = (RelativeLayout) bindings[0];
        this.container.setTag(null);
        this.toolbar = (Toolbar) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting only bit 4 makes both masks below match: 4 & 0x5 and 4 & 0x7 are both
            // non-zero.
            dirtyFlags = 4;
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
        // Only variable id 266 is accepted; for other ids it returns false.
        if (266 == variableId) {
            setData((RecyclerViewViewModelCallbacks) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setData(@Nullable RecyclerViewViewModelCallbacks Data) {
        // Registers this binding as the listener on the callbacks object in observer slot 0, so
        // its notifications reach `onFieldChange`.
        updateRegistration(0, Data);
        this.data = Data;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(266);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeData((RecyclerViewViewModelCallbacks) object, fieldId);
        }
        return false;
    }

    private boolean onChangeData(RecyclerViewViewModelCallbacks Data, int fieldId) {
        // Field id 0 re-does everything tied to the object, field 149 only the overlay, and any
        // other id returns false with no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 149) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears the flags under the lock before reading the callbacks object.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        NitroOverlayData androidDataData = null;
        RecyclerViewViewModelCallbacks Data = this.data;
        // Mask 0x7 re-reads the overlay data on any pending bit; with a null object it stays null.
        if ((dirtyFlags & 0x7L) != 0) {
            if (Data != null) {
                // read data.getOverlayData()
                androidDataData = Data.getOverlayData();
            }
        }
        // Example: after a field-149 notification the flags are 0x2. 0x2 & 0x5 is zero, so the
        // recycler view is not re-attached, while 0x2 & 0x7 is non-zero, so only the overlay is
        // updated.
        if ((dirtyFlags & 0x5L) != 0) {
            BindingAdapters.attachRecyclerView(this.recyclerView, Data);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Hands the overlay data, which may be null, to the overlay's static setter.
            NitroOverlay.setItem(this.overlay, androidDataData);
        }
    }
}
