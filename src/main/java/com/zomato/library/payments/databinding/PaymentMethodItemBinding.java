/*
 * Binds a payment option presenter to a row that holds a title cell and a subtitle cell. Setting
 * the presenter, or a change to one of its observed fields, sets a bit in dirtyFlags and requests
 * a rebind. executeBindings then reads only the properties whose bits are set and pushes them to
 * the views. The title cell is shown only while the option is enabled, and the subtitle cell only
 * while it is selected. Clicks on either cell go through one of two numbered listeners to the
 * presenter. After construction, dirtyFlags is changed only under the object's lock.
 */
package com.zomato.library.payments.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.zomato.library.payments.paymentmethods.presenters.PaymentOptionsPresenter;
import com.zomato.ui.android.nitro.tablecell.ZLabelCell;

public class PaymentMethodItemBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final ZLabelCell titleCell;
    @NonNull
    public final ZLabelCell subtitleCell;
    /**
     * Starts at -1 (all bits set), so the binding counts as pending until the constructor's
     * invalidateAll replaces it with 0x20.
     */
    private long dirtyFlags = -1;
    @Nullable
    private PaymentOptionsPresenter paymentMethod;
    @Nullable
    private final View.OnClickListener clickListener1;
    @Nullable
    private final View.OnClickListener clickListener2;

    public PaymentMethodItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Three slots, matching the casts below: 0 is the root layout, 1 the title cell and 2 the
        // subtitle cell. Each view's tag is cleared once the view has been taken from the mapping.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleCell = (ZLabelCell) bindings[1];
        this.titleCell.setTag(null);
        this.subtitleCell = (ZLabelCell) bindings[2];
        this.subtitleCell.setTag(null);
        setRootTag(root);
        // listeners
        clickListener1 = new OnClickListener(this, 1);
        clickListener2 = new OnClickListener(this, 2);
        // 0x20 is part of every mask in executeBindings, so the first pass binds every view and
        // attaches both listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, because 0x20 alone already matches every mask and any
            // earlier bits would add nothing.
            dirtyFlags = 0x20L;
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
        // 61 is the only variable id this layout accepts. Any other id returns false, so the
        // caller can tell that nothing was applied.
        if (61 == variableId) {
            setPaymentMethod((PaymentOptionsPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPaymentMethod(@Nullable PaymentOptionsPresenter paymentMethod) {
        // Slot 0 now observes the new presenter and stops observing the previous one, so only the
        // current presenter's field changes reach onFieldChange.
        updateRegistration(0, paymentMethod);
        this.paymentMethod = paymentMethod;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(61);
        // The rebind runs executeBindings with bit 0x1 set. That bit is in every property mask, so
        // all four properties of the new presenter are read again.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered, so any other local id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangePaymentMethod((PaymentOptionsPresenter) object, fieldId);
        }
        return false;
    }
    private boolean onChangePaymentMethod(PaymentOptionsPresenter PaymentMethod, int fieldId) {
        // Field id 0 marks the whole presenter as changed and uses the same bit as a newly set
        // presenter. Each other id sets its own bit: 277 sets 0x2 (only the enabled mask 0x23
        // checks it), 276 sets 0x4 (title, 0x25), 279 sets 0x8 (selected, 0x29) and 278 sets 0x10
        // (subtitle, 0x31). Any other id returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 277) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 276) {
            synchronized (this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 279) {
            synchronized (this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 278) {
            synchronized (this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags in one locked step means a change that arrives during
        // binding sets bits for a new pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int paymentMethodEnabledViewGONEViewVISIBLE = 0;
        int paymentMethodSelectedViewVISIBLEViewGONE1 = 0;
        java.lang.String paymentMethodTitle = null;
        java.lang.String paymentMethodSubtitle = null;
        boolean paymentMethodSelected = false;
        boolean paymentMethodEnabled = false;

        PaymentOptionsPresenter paymentMethod = this.paymentMethod;

        // 0x3f is the union of all input bits from 0x1 to 0x20. Each read below has its own mask.
        // For example, flags 0x4 read only the title, and only setItemTitleText on the title cell
        // runs; the other locals keep their defaults and their views are left untouched.
        if ((dirtyFlags & 0x3fL) != 0) {
            // read paymentMethod.title
                if ((dirtyFlags & 0x25L) != 0) {
                        // With no presenter, each property keeps its default: null text, and false
                        // for enabled and selected.
                        if (paymentMethod != null) {
                            // read paymentMethod.getTitle()
                            paymentMethodTitle = paymentMethod.getTitle();
                        }
                }
                // read paymentMethod.enabled
                if ((dirtyFlags & 0x23L) != 0) {
                        if (paymentMethod != null) {
                            // read paymentMethod.getEnabled()
                            paymentMethodEnabled = paymentMethod.getEnabled();
                        }
                    if((dirtyFlags & 0x23L) != 0) {
                        if(paymentMethodEnabled) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }
                        // Enabled maps to VISIBLE and anything else to GONE, so with no presenter
                        // the title cell is hidden.
                        paymentMethodEnabledViewGONEViewVISIBLE = ((paymentMethodEnabled) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // read paymentMethod.selected
                if ((dirtyFlags & 0x29L) != 0) {
                        if (paymentMethod != null) {
                            // read paymentMethod.getSelected()
                            paymentMethodSelected = paymentMethod.getSelected();
                        }
                    if((dirtyFlags & 0x29L) != 0) {
                        if(paymentMethodSelected) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }
                        // The subtitle cell is visible only while the option is selected.
                        paymentMethodSelectedViewVISIBLEViewGONE1 = ((paymentMethodSelected) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // read paymentMethod.subtitle
                if ((dirtyFlags & 0x31L) != 0) {
                        if (paymentMethod != null) {
                            // read paymentMethod.getSubtitle()
                            paymentMethodSubtitle = paymentMethod.getSubtitle();
                        }
                }
        }
        // Listeners are attached only on a full invalidate. They read this.paymentMethod when
        // clicked, so swapping the presenter needs no reattachment.
        if ((dirtyFlags & 0x20L) != 0) {
            this.titleCell.setOnClickListener(this.clickListener1);
            this.subtitleCell.setOnClickListener(this.clickListener2);
        }
        if ((dirtyFlags & 0x23L) != 0) {
            this.titleCell.setVisibility(paymentMethodEnabledViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            com.zomato.ui.android.nitro.tablecell.ZLabelCell.setItemTitleText(this.titleCell, paymentMethodTitle);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            this.subtitleCell.setVisibility(paymentMethodSelectedViewVISIBLEViewGONE1);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            com.zomato.ui.android.nitro.tablecell.ZLabelCell.setItemTitleText(this.subtitleCell, paymentMethodSubtitle);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg0) {
        switch(sourceId) {
            case 1: {
                // paymentMethod != null
                boolean paymentMethodJavaLangObjectNull = false;
                // paymentMethod
                PaymentOptionsPresenter paymentMethod = this.paymentMethod;

                // The presenter is read at click time, and a click made while no presenter is
                // bound does nothing.
                paymentMethodJavaLangObjectNull = (paymentMethod) != (null);
                if (paymentMethodJavaLangObjectNull) {
                    // A title click calls resumePendingAction on the presenter.
                    paymentMethod.resumePendingAction();
                }
                break;
            }
            case 2: {
                // paymentMethod != null
                boolean paymentMethodJavaLangObjectNull = false;
                // paymentMethod
                PaymentOptionsPresenter paymentMethod = this.paymentMethod;

                paymentMethodJavaLangObjectNull = (paymentMethod) != (null);
                if (paymentMethodJavaLangObjectNull) {
                    // A subtitle click calls removeSelectedPaymentMethod on the presenter.
                    paymentMethod.removeSelectedPaymentMethod();
                }
                break;
            }
        }
    }
}
