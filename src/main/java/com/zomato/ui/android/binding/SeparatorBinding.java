/*
 * Binds separator data to one separator view, pushing its type, visibility and indent flag. The
 * constructor takes an array of root views and maps them together, using the first one as the
 * binding's root. A new data object or an all-properties notification sets bit 0x1, and the next
 * pass applies all three values at once.
 */
package com.zomato.ui.android.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class SeparatorBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final android.util.SparseIntArray viewsWithIds = null;

    // views
    @NonNull
    private final com.zomato.ui.android.SeparatorNew.NitroZSeparator separator;

    // variables
    @Nullable
    private com.zomato.ui.android.separator.SeparatorData separatorData;

    /**
     * Bit 0x1 means data changed and 0x2 means full invalidation. Every pass tests both together.
     */
    private long dirtyFlags = -1L;

    public SeparatorBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // The superclass receives only roots[0], while mapBindings and setRootTag get the whole
        // array, so the array must hold at least one view.
        super(bindingComponent, roots[0], 1);
        Object[] bindings = mapBindings(bindingComponent, roots, 1, includes, viewsWithIds);
        this.separator = (com.zomato.ui.android.SeparatorNew.NitroZSeparator) bindings[0];
        this.separator.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 falls under the single 0x3 mask, so the next pass pushes all three values.
            dirtyFlags = 0x2L;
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
        // Only variable id 266 is handled; other ids return false.
        if (266 == variableId) {
            setSeparatorData((com.zomato.ui.android.separator.SeparatorData) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSeparatorData(@Nullable com.zomato.ui.android.separator.SeparatorData separatorData) {
        // Registering at local id 0 routes the data's notifications to onChangeSeparatorData.
        updateRegistration(0, separatorData);
        this.separatorData = separatorData;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(266);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSeparatorData((com.zomato.ui.android.separator.SeparatorData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSeparatorData(com.zomato.ui.android.separator.SeparatorData SeparatorData, int fieldId) {
        // Only property id 0 is watched. Notifications for single properties return false and
        // schedule nothing, so the view updates only on an all-properties change or a new object.
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int separatorDataZSeparatorType = 0;
        boolean separatorDataBothSideIntented = false;
        com.zomato.ui.android.separator.SeparatorData separatorData = this.separatorData;
        int separatorDataVisibility = 0;
        if ((dirtyFlags & 0x3L) != 0) {
            // Null data leaves type 0, visibility 0 (View.VISIBLE) and no indent.
            if (separatorData != null) {
                // read separatorData.zSeparatorType
                separatorDataZSeparatorType = separatorData.getZSeparatorType();
                // read separatorData.visibility
                separatorDataVisibility = separatorData.getVisibility();
                // read separatorData.bothSideIntented
                separatorDataBothSideIntented = separatorData.isBothSideIntented();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // Whenever either bit is set, the three setters run together, in this order.
            this.separator.setVisibility(separatorDataVisibility);
            this.separator.setZSeparatorType(separatorDataZSeparatorType);
            this.separator.setBothSideIntented(separatorDataBothSideIntented);
        }
    }
}
