/*
 * Binds a ZEditTextFinal to a TextInputData model. Text, debounce, padding, top and bottom
 * margins, hint, error, input mode and text watcher each come from one model getter and go to one
 * view setter. setModel registers for the model's change callbacks in slot 0, and onChangeModel
 * maps each callback's field id to its own dirty bit from 0x2 to 0x200. executeBindings swaps out
 * mDirtyFlags and refreshes only the properties whose bits are set. Bit 0x1 (a new model) and bit
 * 0x400 (set by invalidateAll) are part of every mask, so either one refreshes all nine
 * properties.
 */
package com.zomato.ui.android.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;

import com.zomato.ui.android.nitro.editText.ZEditTextFinal;
import com.zomato.ui.android.recyclerViews.universalRV.data.TextInputData;

public class EditTextFinalBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * -1 sets all bits, so hasPendingBindings is true until the constructor's invalidateAll
     * replaces the value with 0x400.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final ZEditTextFinal editText;

    @Nullable
    private TextInputData model;

    public EditTextFinalBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        editText = (ZEditTextFinal) bindings[0];
        editText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1024 is 0x400, the one bit shared by all nine property masks below and by the outer
            // mask 0x7ff.
            mDirtyFlags = 1024;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 267 is routed to setModel; any other id returns false and leaves the
        // state unchanged.
        if (267 == variableId) {
            setModel((TextInputData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable TextInputData Model) {
        // Re-registers observation slot 0 on the new model before storing it, so later callbacks
        // come from this model and not the previous one.
        updateRegistration(0, Model);
        this.model = Model;
        synchronized(this) {
            // Bit 0x1 is in every mask, so swapping models rebinds every property at the next
            // pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(267);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((TextInputData) object, fieldId);
        }
        return false;
    }
    /**
     * Each recognised field id sets exactly one distinct bit, so a single property callback
     * refreshes a single setter. For example, id 90 sets 0x40, which only the hint mask 0x441
     * contains. Unrecognised ids return false and schedule nothing.
     */
    private boolean onChangeModel(TextInputData Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 235) {
            // 0x2 appears only in mask 0x403, so id 235 refreshes the text alone.
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 64) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 212) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 254) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 20) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 90) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 77) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 96) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 241) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock; callbacks that arrive during the pass set new
            // bits for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        // These defaults are what reach the view when the model is null: 0 for the numbers, false
        // for debounce, and null for the strings and the watcher.
        int modelTopMargin = 0;
        boolean modelDebounce = false;
        int modelBottomMargin = 0;
        java.lang.String modelError = null;
        int modelMode = 0;
        int modelHorizontalMargin = 0;
        java.lang.String modelHint = null;
        java.lang.String modelText = null;
        TextWatcher modelTextWatcher = null;
        TextInputData model = this.model;

        if ((dirtyFlags & 0x7ffL) != 0) {

                // Example: a callback with field id 64 sets 0x4. 0x4 & 0x405 is nonzero, but 0x4
                // masked against every other test is zero, so only the debounce read and
                // setDebounce run.
                if ((dirtyFlags & 0x405L) != 0) {

                        if (model != null) {
                            // read model.debounce
                            modelDebounce = model.isDebounce();
                        }
                }
                if ((dirtyFlags & 0x601L) != 0) {

                        if (model != null) {
                            // read model.textWatcher
                            modelTextWatcher = model.getTextWatcher();
                        }
                }
                if ((dirtyFlags & 0x501L) != 0) {

                        if (model != null) {
                            // read model.mode
                            modelMode = model.getInputMode();
                        }
                }
                if ((dirtyFlags & 0x481L) != 0) {

                        if (model != null) {
                            // read model.error
                            modelError = model.getError();
                        }
                }
                if ((dirtyFlags & 0x403L) != 0) {

                        if (model != null) {
                            // read model.text
                            modelText = model.getText();
                        }
                }
                if ((dirtyFlags & 0x411L) != 0) {

                        if (model != null) {
                            // read model.topMargin
                            modelTopMargin = model.getTopMargin();
                        }
                }
                if ((dirtyFlags & 0x441L) != 0) {

                        if (model != null) {
                            // read model.hint
                            modelHint = model.getHint();
                        }
                }
                if ((dirtyFlags & 0x421L) != 0) {

                        if (model != null) {
                            // read model.bottomMargin
                            modelBottomMargin = model.getBottomMargin();
                        }
                }
                if ((dirtyFlags & 0x409L) != 0) {

                        if (model != null) {
                            // read model.horizontalMargin
                            modelHorizontalMargin = model.getHorizontalMargin();
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x403L) != 0) {

            this.editText.setTextWithSelection(modelText);
        }
        if ((dirtyFlags & 0x405L) != 0) {

            this.editText.setDebounce(modelDebounce);
        }
        if ((dirtyFlags & 0x409L) != 0) {

            // The single horizontalMargin value is applied as both left and right padding, cast to
            // float for the library padding adapters.
            android.databinding.adapters.ViewBindingAdapter.setPaddingLeft(this.editText, (float) modelHorizontalMargin);
            android.databinding.adapters.ViewBindingAdapter.setPaddingRight(this.editText, (float) modelHorizontalMargin);
        }
        if ((dirtyFlags & 0x411L) != 0) {

            // The top and bottom margins go through the app's BindingAdapters helpers, while the
            // padding above uses the library's ViewBindingAdapter.
            com.zomato.ui.android.mvvm.viewmodel.BindingAdapters.setMarginTop(this.editText, (float) modelTopMargin);
        }
        if ((dirtyFlags & 0x421L) != 0) {

            com.zomato.ui.android.mvvm.viewmodel.BindingAdapters.setMarginBottom(this.editText, (float) modelBottomMargin);
        }
        if ((dirtyFlags & 0x441L) != 0) {

            this.editText.setHint(modelHint);
        }
        // A null error from the model, or a null model, is passed straight to setError.
        if ((dirtyFlags & 0x481L) != 0) {

            this.editText.setError(modelError);
        }
        if ((dirtyFlags & 0x501L) != 0) {

            this.editText.setInputMode(modelMode);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            this.editText.setTextWatcher(modelTextWatcher);
        }
    }
}
