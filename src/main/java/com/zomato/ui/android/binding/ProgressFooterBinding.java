/*
 * Binds a layout whose only mapped view is a ZProgressFooter to a PlaceholderItemViewModel, using
 * the Android data binding runtime. The constructor finds the footer in the inflated root and
 * calls invalidateAll, which sets a dirty bit and requests a rebind. setVariable hands the one
 * accepted id to setViewModel. onFieldChange sends notifications for local field 0 to
 * onChangeViewModel, which marks bit 0x1. executeBindings takes and clears the bits but reads no
 * model values and updates no view.
 */
package com.zomato.ui.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.zomato.ui.android.CustomViews.ZProgressFooter;
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.PlaceholderItemViewModel;

public class ProgressFooterBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Pending-change bits, read and written only while holding the lock on this. The field starts
     * with every bit set, and the constructor's invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final ZProgressFooter footer;
    // variables
    @Nullable
    private PlaceholderItemViewModel viewModel;


    public ProgressFooterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // mapBindings fills a single slot, and slot 0 is the footer. Its tag is cleared once the
        // footer has been found.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.footer = (ZProgressFooter) bindings[0];
        this.footer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending until executeBindings clears it, whether it came from
            // invalidateAll or from a field change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false, which tells the caller that the variable does not belong to
        // this layout.
        if (108 == variableId) {
            setViewModel((PlaceholderItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable PlaceholderItemViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((PlaceholderItemViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Only field id 0 is handled. It sets bit 0x1 and returns true; any other field id leaves the
     * flags unchanged and returns false.
     */
    private boolean onChangeViewModel(PlaceholderItemViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The copy and the clear happen in one locked step, so a bit set after this point stays
        // pending.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
