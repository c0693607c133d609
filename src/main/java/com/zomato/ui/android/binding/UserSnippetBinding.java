/*
 * Hands an observable UserSnippetViewModel to a root view that is itself the NitroUserSnippet,
 * which takes the whole model in one call. setUser registers the model for change events. A
 * whole-object change event (field id 0), a new model or invalidateAll marks the binding dirty.
 * executeBindings then passes the current model, possibly null, to setCompleteSnippetData.
 */
package com.zomato.ui.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.zomato.ui.android.nitro.snippets.user.NitroUserSnippet;
import com.zomato.ui.android.nitro.snippets.user.model.UserSnippetViewModel;

public class UserSnippetBinding extends ViewDataBinding {


    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final NitroUserSnippet mNitroSnippet;

    @Nullable
    private UserSnippetViewModel mUser;
    // Bit 0: user changed, bit 1: full rebind requested
    private long mDirtyFlags = -1;

    public UserSnippetBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // One slot only, because the root view is the single bound view.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mNitroSnippet = (NitroUserSnippet) bindings[0];
        this.mNitroSnippet.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (266 == variableId) {
            setUser((UserSnippetViewModel) variable);
        }

        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setUser(@Nullable UserSnippetViewModel user) {
        // Moves the change listener from the previous model to this one under local id 0.
        updateRegistration(0, user);
        this.mUser = user;
        synchronized (this) {
            mDirtyFlags |= 0x1;
        }
        notifyPropertyChanged(266);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUser((UserSnippetViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUser(UserSnippetViewModel user, int fieldId) {
        // Only a whole-object event marks the binding dirty; events for single properties return
        // false and cause no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1;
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
            mDirtyFlags = 0;
        }
        UserSnippetViewModel user = mUser;

        // Bit 0 or bit 1 re-sends the full model, because there is no update for a single field.
        if ((dirtyFlags & 0x3) != 0) {
            this.mNitroSnippet.setCompleteSnippetData(user);
        }
    }
}
