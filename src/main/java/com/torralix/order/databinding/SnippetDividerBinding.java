/*
 * Binds a single divider view to a DividerViewModel and sets only the divider's width from the
 * view model's getSubtitle. Bit 1 of dirtyFlags marks a new or wholly changed view model and bit 2
 * marks a full invalidation. Either bit triggers a resize.
 */
package com.torralix.order.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torralix.order.R;
import com.torralix.order.dailymeal.mealplanstatus.view.divider.DividerViewModel;
import com.zomato.ui.android.mvvm.viewmodel.BindingAdapters;

public class SnippetDividerBinding extends ViewDataBinding {
    @NonNull
    private final View divider;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * -1 keeps every bit set until the constructor's invalidateAll replaces it with 2.
     */
    private long dirtyFlags = -1;
    @Nullable
    private DividerViewModel viewModel;

    /**
     * The root is the only view and it is bound, so mapBindings is asked for one slot and the
     * root's tag is cleared.
     */
    public SnippetDividerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.divider = (View) bindings[0];
        this.divider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Accepts variable id 61 only; other ids return false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (61 == variableId) {
            setViewModel((DividerViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Moves slot 0's listener to the new view model, or drops it for null, then sets bit 1 so the
     * width is recomputed.
     */
    public void setViewModel(@Nullable DividerViewModel viewModel) {
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((DividerViewModel) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only the all-properties id 0 sets bit 1; any single-property notification returns false and
     * the width stays as it is.
     */
    private boolean onChangeViewModel(DividerViewModel viewModel, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * The flags are copied and cleared under the lock before use. The width is taken from
     * getSubtitle through safeUnbox, which yields 0 for a null Integer. page is never assigned and
     * serves only as the fallback when the view model is null. Example: a result of 24 passes 24
     * to setWidth.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DividerViewModel viewModel = this.viewModel;
        Integer page = null;
        int pageInt = 0;
        if ((dirtyFlags & 3) != 0) {
            pageInt = safeUnbox(viewModel != null ? viewModel.getSubtitle() : page);
        }
        if ((dirtyFlags & 3) != 0) {
            BindingAdapters.setWidth(this.divider, pageInt);
        }
    }

    /**
     * Uses the default DataBindingComponent; the four-argument overload inflates
     * R.layout.snippet_divider and returns its binding.
     */
    @NonNull
    public static SnippetDividerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SnippetDividerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (SnippetDividerBinding) DataBindingUtil.inflate(inflater, R.layout.snippet_divider, root, attachToRoot, bindingComponent);
    }
}
