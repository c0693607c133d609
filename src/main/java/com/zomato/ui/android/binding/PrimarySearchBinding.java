/*
 * Binds a PrimarySearchItemViewModel to a single PrimarySearchEditText that is the whole layout,
 * setting its hint, sub text, text watcher and loading state. The model is observed on local field
 * 0. onChangeViewModel maps its property ids to bits in dirtyFlags, and executeBindings clears
 * those bits and applies just the matching setters. Bit 0x40 from invalidateAll and bit 0x1 from a
 * model change are in every mask, so either refreshes all four.
 */
package com.zomato.ui.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;

import com.zomato.ui.android.mvvm.viewmodel.BindingAdapters;
import com.zomato.ui.android.nitro.editText.PrimarySearchEditText;
import com.zomato.ui.android.nitro.itemprimarysearch.PrimarySearchItemViewModel;

public class PrimarySearchBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;

    @NonNull
    public final PrimarySearchEditText searchEditText;
    /**
     * Holds -1 until the constructor's invalidateAll sets it to 0x40.
     */
    private long dirtyFlags = -1;
    @Nullable
    private PrimarySearchItemViewModel viewModel;

    public PrimarySearchBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 1, includes, viewsWithIds);
        this.searchEditText = (PrimarySearchEditText) bindings[0];
        this.searchEditText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x40L;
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
        // Variable id 61 binds the model here, and setViewModel announces property 61 as well.
        if (61 == variableId) {
            setViewModel((PrimarySearchItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable PrimarySearchItemViewModel viewModel) {
        // Swaps the observer to the new model; with null, the next bind passes a null hint, sub
        // text and watcher and turns loading off.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((PrimarySearchItemViewModel) object, fieldId);
        }
        return false;
    }

    // Maps the generated property ids of the view model to the dirty bits of the bindings using them
    private boolean onChangeViewModel(PrimarySearchItemViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 61) {
            // Id 61 sets 0x16, which matches the hint (0x43), sub text (0x45) and loading (0x51)
            // masks but not the watcher mask 0x49, so the watcher is left as it is and the other
            // three are re-read.
            synchronized (this) {
                dirtyFlags |= 0x16L;
            }
            return true;
        } else if (fieldId == 90) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 224) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 185) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 204) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copied and cleared under the lock, so changes arriving during the update set fresh bits
        // instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String viewModelHintText = null;
        String viewModelSubText = null;
        TextWatcher viewModelEditTextTextWatcher = null;
        // Stays false when the model is null, so loading is switched off.
        boolean viewModelIsloading = false;
        PrimarySearchItemViewModel viewModel = this.viewModel;

        if (((0x7f & dirtyFlags) != 0)) {


            if (((dirtyFlags & 0x51) != 0)) {

                if (viewModel != null) {
                    viewModelIsloading = viewModel.isLoading();
                }
            }
            if (((dirtyFlags & 0x45) != 0)) {

                if (viewModel != null) {
                    viewModelSubText = viewModel.getText();
                }
            }
            if (((dirtyFlags & 0x61) != 0)) {

                if (viewModel != null) {
                    viewModel.getFooterVisibility();
                }
            }
            if (((dirtyFlags & 0x43) != 0)) {

                if (viewModel != null) {
                    viewModelHintText = viewModel.getHint();
                }
            }
            if (((dirtyFlags & 0x49) != 0)) {

                if (viewModel != null) {
                    viewModelEditTextTextWatcher = viewModel.getTextWatcher();
                }
            }
        }
        if ((dirtyFlags & 0x43) != 0) {
            this.searchEditText.setHint(viewModelHintText);
        }
        if ((dirtyFlags & 0x45) != 0) {
            this.searchEditText.setSubText(viewModelSubText);
        }
        if ((dirtyFlags & 0x49) != 0) {
            // Applied through BindingAdapters rather than a setter on the view; it runs whenever
            // bit 0x8, 0x1 or 0x40 is set.
            BindingAdapters.setTextWatcher(this.searchEditText, viewModelEditTextTextWatcher);
        }
        if ((dirtyFlags & 0x51) != 0) {
            this.searchEditText.setLoading(viewModelIsloading);
        }
    }
}
