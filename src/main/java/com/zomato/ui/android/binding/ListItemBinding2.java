/*
 * Binds a SectionViewModel to a LinearLayout holding a title NitroTextView and a second
 * LinearLayout. That second layout is filled by BindingAdapters.bindItems from the model's item
 * list, using the item_zlistitem row layout. The model is observed on local field 0, and its
 * property changes set dirtyFlags bits. executeBindings clears those bits and reapplies the title,
 * the list or both.
 */
package com.zomato.ui.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.torralix.order.R;
import com.zomato.ui.android.mvvm.viewmodel.BindingAdapters;
import com.zomato.ui.android.nitro.TextViewNew.NitroTextView;
import com.zomato.ui.android.nitro.section.SectionViewModel;

import java.util.ArrayList;

public class ListItemBinding2 extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;

    @NonNull
    private final LinearLayout containerLayout;
    @NonNull
    private final NitroTextView titleView;
    @NonNull
    private final LinearLayout listContainer;
    /**
     * Holds -1 until the constructor's invalidateAll sets the full-refresh bit 0x8.
     */
    private long dirtyFlags = -1;
    @Nullable
    private SectionViewModel viewModel;

    public ListItemBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewsWithIds);
        this.containerLayout = (LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.titleView = (NitroTextView) bindings[1];
        this.titleView.setTag(null);
        this.listContainer = (LinearLayout) bindings[2];
        this.listContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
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
        if (267 == variableId) {
            setViewModel((SectionViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable SectionViewModel viewModel) {
        // Replaces the observed model; with null, the next bind sets a null title and passes a
        // null list to bindItems.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(267);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((SectionViewModel) object, fieldId);
        }
        return false;
    }

    // Maps the generated property ids of the view model to the dirty bits of the bindings using them
    private boolean onChangeViewModel(SectionViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 245) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 104) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy then clear under the lock, so a change during the update triggers one more pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String viewModelTitle = null;
        SectionViewModel viewModel = this.viewModel;
        ArrayList viewModelList = null;

        if (((0xfL & dirtyFlags) != 0)) {


            // Mask 0xd is bits 0x1, 0x4 and 0x8, meaning a new model, an items change or a full
            // invalidation; a title-only change (0x2) leaves the list alone.
            if (((dirtyFlags & 0xdL) != 0)) {

                if (viewModel != null) {
                    viewModelList = viewModel.getItems();
                }
            }
            if (((dirtyFlags & 0xbL) != 0)) {

                if (viewModel != null) {
                    viewModelTitle = viewModel.getTitle();
                }
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {

            TextViewBindingAdapter.setText(this.titleView, viewModelTitle);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The container, the list and the row layout go to bindItems on every list-bit change,
            // with no check of whether the list reference differs.
            BindingAdapters.bindItems(this.listContainer, viewModelList, R.layout.item_zlistitem);
        }
    }
}
