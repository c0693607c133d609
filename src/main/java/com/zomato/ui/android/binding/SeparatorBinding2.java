/*
 * Binds a StyleViewModel to a single separator view, applying its color, vertical margins,
 * horizontal spacing and separator type. Setting the model, or an observed change on it, sets a
 * dirty bit and schedules a rebind. executeBindings then copies and clears the bits under the
 * object lock before writing to the view. Bit 1 means the model changed and bit 2 means a full
 * refresh, and both fall under the same mask, so any pending state redraws everything.
 */
package com.zomato.ui.android.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.zomato.ui.android.SeparatorNew.NitroZSeparator;
import com.zomato.ui.android.mvvm.viewmodel.BindingAdapters;
import com.zomato.ui.android.recyclerViews.universalRV.viewmodels.StyleViewModel;

public class SeparatorBinding2 extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final NitroZSeparator separator;
    private StyleViewModel viewModel;
    /**
     * Starts with all bits set so the binding counts as pending until the constructor's
     * invalidateAll narrows it to bit 2.
     */
    private long dirtyFlags = -1L;

    public SeparatorBinding2(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // The layout maps one view with no includes and no extra ids, so slot 0 is the separator
        // itself.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.separator = (NitroZSeparator) bindings[0];
        this.separator.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, which is harmless because bit 2 alone already makes
            // executeBindings refresh every property.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 61 is accepted; any other id returns false so the caller knows it was
        // not applied.
        if (61 == variableId) {
            setData((StyleViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setData(@Nullable StyleViewModel viewModel) {
        // Registers the new model in observer slot 0, which is why onFieldChange routes
        // localFieldId 0 to onChangeData.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeData((StyleViewModel) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeData(StyleViewModel viewModel, int fieldId) {
        // Only field id 0 marks the binding dirty; any other property id returns false and the
        // view is not refreshed for it.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= (0x1L);
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and zeroing the flags inside the lock means bits set by changes during this
            // pass are kept for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int viewModelColor = 0;
        int viewModelMarginBottom = 0;
        int viewModelMarginHorizontal = 0;
        int viewModelMarginTop = 0;
        int viewModelSeparatorType = 0;
        StyleViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null model every value stays 0, so the separator gets a color-0 drawable,
            // zero margins and padding, and separator type 0.
            if (viewModel != null) {
                // read viewModel.color
                viewModelColor = viewModel.getColor();
                // read viewModel.marginBottom
                viewModelMarginBottom = viewModel.getMarginBottom();
                // read viewModel.marginHorizontal
                viewModelMarginHorizontal = viewModel.getMarginHorizontal();
                // read viewModel.marginTop
                viewModelMarginTop = viewModel.getMarginTop();
                // read viewModel.separatorType
                viewModelSeparatorType = viewModel.getSeparatorType();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.separator, android.databinding.adapters.Converters.convertColorToDrawable(viewModelColor));
            BindingAdapters.setMarginBottom((View) this.separator, (float) viewModelMarginBottom);
            BindingAdapters.setMarginTop((View) this.separator, (float) viewModelMarginTop);
            // The one horizontal value is used four times, as start and end margins and as left
            // and right padding; for example 16 gives 16 on each side both outside and inside the
            // view.
            BindingAdapters.setMarginEnd(this.separator, viewModelMarginHorizontal);
            BindingAdapters.setMarginStart(this.separator, viewModelMarginHorizontal);
            android.databinding.adapters.ViewBindingAdapter.setPaddingLeft(this.separator, (float) viewModelMarginHorizontal);
            android.databinding.adapters.ViewBindingAdapter.setPaddingRight(this.separator, (float) viewModelMarginHorizontal);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.separator.setZSeparatorType(viewModelSeparatorType);
        }
    }
}
