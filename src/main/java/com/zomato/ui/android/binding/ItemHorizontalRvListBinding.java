/*
 * Binds the item_horizontal_rv_list layout, whose only view is a ZTouchInterceptRecyclerView
 * exposed as recyclerView. A view model can be passed through setViewModel or setVariable, but it
 * is only stored: it is not registered for changes, onFieldChange ignores every callback, and
 * executeBindings just clears dirtyFlags, so no view here is driven by the model. Instances come
 * from inflate, which hands off to DataBindingUtil.
 */
package com.zomato.ui.android.binding;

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
import com.zomato.ui.android.RecyclerView.ZTouchInterceptRecyclerView;
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.AdapterItem;

public class ItemHorizontalRvListBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    private long dirtyFlags;
    @NonNull
    public final ZTouchInterceptRecyclerView recyclerView;
    @Nullable
    private AdapterItem viewModel;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;

    public ItemHorizontalRvListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed fields, consistent with setViewModel never registering the model.
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        // The single mapped view, the recycler, sits at index 0.
        Object[] bindings = mapBindings(bindingComponent, root, 1, includedLayouts, viewsWithIds);
        this.recyclerView = (ZTouchInterceptRecyclerView) bindings[0];
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // android.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 only makes hasPendingBindings report true until the next executeBindings
            // clears it, since that pass reads no bits.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // android.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // android.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 266 is accepted; any other id returns false.
        if (266 != variableId) {
            return false;
        }
        setViewModel((AdapterItem) variable);
        return true;
    }

    public void setViewModel(@Nullable AdapterItem viewModel) {
        // A plain assignment with no dirty bit and no rebind request, so hasPendingBindings is not
        // affected.
        this.viewModel = viewModel;
    }

    @Override // android.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // android.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            // The snapshot is never read; clearing the flags is the only effect of this pass.
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }

    @NonNull
    public static ItemHorizontalRvListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHorizontalRvListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast relies on DataBindingUtil returning this class for the item_horizontal_rv_list
        // layout.
        return (ItemHorizontalRvListBinding) DataBindingUtil.inflate(inflater, R.layout.item_horizontal_rv_list, root, attachToRoot, bindingComponent);
    }
}
