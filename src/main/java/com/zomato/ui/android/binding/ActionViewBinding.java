/*
 * Keeps a ZActionView in step with a TextItemViewModel. setModel or setVariable stores the model
 * and registers for its change callbacks, onFieldChange turns each callback into dirty bits, and
 * executeBindings later reads the model and pushes its click listener and display text to the
 * view. The shared state is the dirty-bit long mDirtyFlags. It is written under the binding's own
 * lock and consumed in one swap by executeBindings, so a change that lands during a pass is kept
 * for the next pass.
 */
package com.zomato.ui.android.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.zomato.ui.android.nitro.actionviews.ZActionView;
import com.zomato.ui.android.nitro.textcell.TextItemViewModel;

public class ActionViewBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts with every bit set, so hasPendingBindings reports work even before the constructor's
     * invalidateAll narrows it to one bit.
     */
    private long mDirtyFlags = -1;
    @NonNull
    public final ZActionView actionView;

    @Nullable
    private TextItemViewModel model;

    public ActionViewBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the count of observed local fields; slot 0 is the model registered in setModel.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        actionView = (ZActionView) bindings[0];
        // Clears the tag that mapBindings used to find this view, so the view no longer carries
        // the layout marker.
        actionView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16 is bit 0x10, which every mask in executeBindings includes (0x1f, 0x13, 0x15,
            // 0x19), so a full invalidate reapplies both view properties.
            mDirtyFlags = 16;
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
        // Only variable id 61 is accepted; any other id returns false so the caller knows this
        // layout has no such variable.
        if (61 == variableId) {
            setModel((TextItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable TextItemViewModel Model) {
        // Moves the listener registration in slot 0 from the previous model to this one; a null
        // model just drops the registration.
        updateRegistration(0, Model);
        this.model = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((TextItemViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 means the whole model changed and sets bit 0x1, which every mask covers. Id 138
     * sets 0x2, which is seen only by the click-listener mask 0x13. Ids 246 and 61 both set 0x4,
     * which is seen only by the display-text mask 0x15. Returning true makes the caller schedule a
     * rebind.
     */
    private boolean onChangeModel(TextItemViewModel Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 138) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 246) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 61) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and zero happen together under the lock, so a callback arriving after this
            // point sets fresh bits rather than being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener modelClickListener = null;
        java.lang.String modelDisplayText = null;
        com.zomato.ui.android.nitro.textcell.TextItemViewModel model = this.model;

        // With a null model both locals stay null, so the view's listener and title are cleared
        // rather than left holding old values.
        if ((dirtyFlags & 0x1fL) != 0) {

                // Example: after a field-138 callback the flags are 0x2. 0x2 & 0x13 is nonzero and
                // 0x2 & 0x15 is zero, so only setOnClickListener runs below.
                if ((dirtyFlags & 0x13L) != 0) {

                        if (model != null) {
                            // read model.clickListener
                            modelClickListener = model.getClickListener();
                        }
                }
                if ((dirtyFlags & 0x15L) != 0) {

                        if (model != null) {
                            // read model.displayText
                            modelDisplayText = model.getDisplayText();
                        }
                }
                if ((dirtyFlags & 0x19L) != 0) {

                        if (model != null) {
                            // read but not bound to any view
                            model.getItem();
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x13L) != 0) {

            this.actionView.setOnClickListener(modelClickListener);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            this.actionView.setTitleText(modelDisplayText);
        }
    }
}
