/*
 * Binds a SecondarySearchItemViewModel to a single search field, setting the model's text as the
 * field's hint and handing its TextWatcher to a binding adapter. setViewModel registers the model
 * for property callbacks and onChangeViewModel records which property changed as a dirty bit.
 * executeBindings then applies only the setter whose bit is pending.
 */
package com.zomato.ui.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;

import com.zomato.ui.android.nitro.editText.SecondarySearchEditText;
import com.zomato.ui.android.nitro.itemsecondarysearch.SecondarySearchItemViewModel;

public class ItemSearchBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Guarded by synchronizing on this binding. 0x1 marks a new model, 0x2 the hint, 0x4 the text
     * watcher and 0x10 a full rebind.
     */
    private long mDirtyFlags = -1;
    @NonNull
    public final SecondarySearchEditText searchEditText;
    @Nullable
    private SecondarySearchItemViewModel mViewModel;

    static {
        sViewsWithIds = null;
    }

    public ItemSearchBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Only one view is mapped, the search field at index 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.searchEditText = (SecondarySearchEditText) bindings[0];
        this.searchEditText.setTag(null);
        setRootTag(root);
        // Leaves only bit 0x10 set, so the first pass applies both the hint and the watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 61 is accepted; any other id returns false.
        if (61 == variableId) {
            setViewModel((SecondarySearchItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable SecondarySearchItemViewModel ViewModel) {
        // Registers the model as local field 0 so that its property changes reach
        // onChangeViewModel.
        this.updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((SecondarySearchItemViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Ids 61 and 90 both set 0x2, so either one re-reads getText for the hint. Id 185 sets 0x4 for
     * the watcher, and unknown ids return false.
     */
    private boolean onChangeViewModel(SecondarySearchItemViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 61) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 90) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 185) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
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
            // Snapshot and clear happen in one locked step, so a change during the update triggers
            // another pass.
            mDirtyFlags = 0;
        }
        TextWatcher textWatcherViewModel = null;
        java.lang.String hintViewModel = null;
        SecondarySearchItemViewModel viewModel = mViewModel;
        // 0x1f covers bits 0x1 to 0x10. Mask 0x13 is 0x10|0x2|0x1 and 0x15 is 0x10|0x4|0x1, so a
        // fieldId 185 change reapplies only the watcher.
        if ((dirtyFlags & 0x1fL) != 0) {
            if (((dirtyFlags & 0x19L) != 0) && (viewModel != null)) {
                // read viewModel.itemData, the value itself is not bound
                viewModel.getItemData();
            }
            if (((dirtyFlags & 0x13L) != 0) && (viewModel != null)) {
                // read viewModel.text, used as hint
                hintViewModel = viewModel.getText();
            }
            if (((dirtyFlags & 0x15L) != 0) && (viewModel != null)) {
                // read viewModel.textWatcher
                textWatcherViewModel = viewModel.getTextWatcher();
            }
        }
        if ((dirtyFlags & 0x13L) != 0) {
            // A null model leaves the hint null.
            this.searchEditText.setHint(hintViewModel);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // The watcher is set through BindingAdapters.setTextWatcher rather than a direct
            // setter; with a null model it receives null.
            com.zomato.ui.android.mvvm.viewmodel.BindingAdapters.setTextWatcher(this.searchEditText, textWatcherViewModel);
        }
    }

}
