/*
 * Binds a ChoiceViewModel to a LinearLayout holding a title and two ZUKButtons, setting the title,
 * both button labels and both click listeners. setViewModel observes the model, and
 * onChangeViewModel turns property ids into bits of dirtyFlags. executeBindings clears the flags
 * and updates only the views whose bits are set. Bit 0x10 from invalidateAll and bit 0x1 from a
 * model or all-property change appear in every mask, so either one refreshes everything.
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

import com.zomato.ui.android.buttons.ZUKButton;
import com.zomato.ui.android.nitro.TextViewNew.NitroTextView;
import com.zomato.ui.android.nitro.choice.ChoiceViewModel;

public class DualButtonBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;

    @NonNull
    private final LinearLayout buttonContainer;
    @NonNull
    private final NitroTextView titleView;
    @NonNull
    public final ZUKButton primaryButton;
    @NonNull
    public final ZUKButton secondaryButton;
    /**
     * Holds -1 until the constructor's invalidateAll sets it to 0x10.
     */
    private long dirtyFlags = -1;
    @Nullable
    private ChoiceViewModel viewModel;

    public DualButtonBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewsWithIds);
        this.buttonContainer = (LinearLayout) bindings[0];
        this.buttonContainer.setTag(null);
        this.titleView = (NitroTextView) bindings[1];
        this.titleView.setTag(null);
        this.primaryButton = (ZUKButton) bindings[2];
        this.primaryButton.setTag(null);
        this.secondaryButton = (ZUKButton) bindings[3];
        this.secondaryButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x10L;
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
        // Only id 267 binds the model; other ids return false, and a value of another type fails
        // the cast.
        if (267 == variableId) {
            setViewModel((ChoiceViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ChoiceViewModel viewModel) {
        // Moves the observer to the new model; with null, the next bind clears the title, both
        // labels and both listeners.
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
                return onChangeViewModel((ChoiceViewModel) object, fieldId);
        }
        return false;
    }

    // Maps the generated property ids of the view model to the dirty bits of the bindings using them
    private boolean onChangeViewModel(ChoiceViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 161) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 123) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 156) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copied and cleared under the lock, so changes made during the update mark a new pass
        // instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String viewModelPrimaryButtonText = null;
        String viewModelTitleText = null;
        View.OnClickListener viewModelPrimaryButtonOnButtonClick = null;
        String viewModelSecondaryButtonText = null;
        View.OnClickListener viewModelSecondaryButtonOnButtonClick = null;
        ChoiceViewModel viewModel = this.viewModel;

        if (((0x1f & dirtyFlags) != 0)) {


            // Mask 0x11 covers the labels: getYesText feeds the primary button and getNoText the
            // secondary one.
            if (((dirtyFlags & 0x11) != 0)) {

                if (viewModel != null) {
                    viewModelPrimaryButtonText = viewModel.getYesText();
                    viewModelSecondaryButtonText = viewModel.getNoText();
                }
            }
            if (((dirtyFlags & 0x13) != 0)) {

                if (viewModel != null) {
                    viewModelTitleText = viewModel.getTitle();
                }
            }
            // For example, a change to id 123 leaves the flags at 0x4; only mask 0x15 shares that
            // bit, so only the primary click listener is re-read and set.
            if (((dirtyFlags & 0x15) != 0)) {

                if (viewModel != null) {
                    viewModelPrimaryButtonOnButtonClick = viewModel.getYesListener();
                }
            }
            if (((dirtyFlags & 0x19) != 0)) {

                if (viewModel != null) {
                    viewModelSecondaryButtonOnButtonClick = viewModel.getNoListener();
                }
            }
        }
        if ((dirtyFlags & 0x13) != 0) {

            TextViewBindingAdapter.setText(this.titleView, viewModelTitleText);
        }
        if ((dirtyFlags & 0x15) != 0) {

            this.primaryButton.setOnClickListener(viewModelPrimaryButtonOnButtonClick);
        }
        if ((dirtyFlags & 0x11) != 0) {

            this.primaryButton.setTitle(viewModelPrimaryButtonText);
            // Both labels are set under one mask, so they always refresh together.
            this.secondaryButton.setTitle(viewModelSecondaryButtonText);
        }
        if ((dirtyFlags & 0x19) != 0) {

            this.secondaryButton.setOnClickListener(viewModelSecondaryButtonOnButtonClick);
        }
    }
}
