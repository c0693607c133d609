/*
 * Binds a payment option presenter to a bottom sheet that holds a container with an empty-state
 * view, a progress view and a list. Setting the presenter, or a change to one of its observed
 * fields, marks bits in dirtyFlags, and executeBindings reads and pushes only the affected
 * properties. The sheet's visibility follows the presenter's expanded flag and anchor view. The
 * container is shown while the presenter is refreshing or busy, the progress view only while it is
 * busy, and the list gets the presenter's adapter.
 */
package com.zomato.library.payments.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.torralix.order.R;
import com.zomato.library.payments.paymentmethods.presenters.PaymentOptionsPresenter;
import com.zomato.library.payments.paymentmethods.recyclerview.PaymentMethodAdapter;
import com.zomato.ui.android.CollectionViews.ZBottomSheetHouse;
import com.zomato.ui.android.EmptyStates.NoContentView;
import com.zomato.ui.android.ProgressView.ZProgressView;
import com.zomato.ui.android.internal.bottomsheet.BottomSheetHouse;

public class PaymentMethodSheetBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The toolbar has an id but no bound expression, so it is found by id and placed in slot
        // 5.
        sViewsWithIds.put(R.id.toolbar, 5);
    }

    @NonNull
    public final ZBottomSheetHouse bottomSheet;
    @NonNull
    private final FrameLayout sheetContainer;
    @NonNull
    public final NoContentView noContentView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ZProgressView progressView;

    @NonNull
    public final Toolbar toolbar;
    /**
     * Starts at -1 (all bits set) until the constructor's invalidateAll replaces it with 0x40.
     */
    private long dirtyFlags = -1;
    @Nullable
    private PaymentOptionsPresenter paymentMethod;

    public PaymentMethodSheetBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Six slots, matching the casts below: 0 is the sheet, 1 the container, 2 the empty-state
        // view, 3 the progress view, 4 the list and 5 the toolbar.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.bottomSheet = (ZBottomSheetHouse) bindings[0];
        this.bottomSheet.setTag(null);
        this.sheetContainer = (FrameLayout) bindings[1];
        this.sheetContainer.setTag(null);
        this.noContentView = (NoContentView) bindings[2];
        this.noContentView.setTag(null);
        this.recyclerView = (RecyclerView) bindings[4];
        this.recyclerView.setTag(null);
        this.progressView = (ZProgressView) bindings[3];
        this.progressView.setTag(null);
        this.toolbar = (Toolbar) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 is part of every mask in executeBindings, so a full invalidate rebinds every
            // view.
            dirtyFlags = 0x40L;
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
        // 267 is the only variable id accepted; any other id returns false.
        if (267 == variableId) {
            setPaymentMethod((PaymentOptionsPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPaymentMethod(@Nullable PaymentOptionsPresenter paymentMethod) {
        updateRegistration(0, paymentMethod);
        this.paymentMethod = paymentMethod;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(267);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePaymentMethod((PaymentOptionsPresenter) object, fieldId);
        }
        return false;
    }
    private boolean onChangePaymentMethod(PaymentOptionsPresenter PaymentMethod, int fieldId) {
        // Field id 0 reuses the new-presenter bit 0x1. 196 sets 0x2 and 24 sets 0x4, both checked
        // only by the sheet mask 0x47; 197 sets 0x8 (refreshing); 189 sets 0x20 (adapter, 0x61).
        // 80 sets 0x10, which both the busy mask 0x51 and the refreshing-or-busy mask 0x59
        // include, because the container depends on both values.
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 196) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 24) {
            synchronized (this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 197) {
            synchronized (this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 80) {
            synchronized (this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 189) {
            synchronized (this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Copying and clearing the flags under the lock means changes made during binding set
            // bits for a new pass.
            this.dirtyFlags = 0;
        }
        android.view.View.OnClickListener paymentMethodRetryClickListener = null;
        boolean paymentMethodRefreshingSheetContainerVisibilitySheetContainerBusy = false;
        int sheetContainerVisibilityPaymentMethodRefreshing8 = 0;
        boolean paymentMethodExpanded = false;
        boolean paymentMethodBusy = false;
        boolean paymentMethodRefreshing = false;
        android.view.View anchorView = null;
        PaymentMethodAdapter adapter = null;
        PaymentOptionsPresenter paymentMethod = this.paymentMethod;
        int progressViewVisibilitySheetContainerBusy0Sheet = 0;

        // 0x7f is the union of every input bit from 0x1 to 0x40; the reads below are each gated by
        // their own mask.
        if ((dirtyFlags & 0x7fL) != 0) {
            // read paymentMethod.busy
                    if ((dirtyFlags & 0x51L) != 0) {
                            if (paymentMethod != null) {
                                // read paymentMethod.getBusy()
                                paymentMethodBusy = paymentMethod.getBusy();
                            }
                        if((dirtyFlags & 0x51L) != 0) {
                            if(paymentMethodBusy) {
                                    dirtyFlags |= 0x400L;
                            }
                            else {
                                    dirtyFlags |= 0x200L;
                            }
                        }
                            // The progress view is VISIBLE only while busy, and GONE when there is
                            // no presenter.
                            progressViewVisibilitySheetContainerBusy0Sheet = ((paymentMethodBusy) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    }
                    // read paymentMethod.expanded and paymentMethod.anchorView
                    if ((dirtyFlags & 0x47L) != 0) {
                            // The expanded flag and the anchor view are read together because the
                            // sheet binding takes both in one call.
                            if (paymentMethod != null) {
                                // read paymentMethod.getExpanded()
                                paymentMethodExpanded = paymentMethod.getExpanded();
                                // read paymentMethod.getAnchorView()
                                anchorView = paymentMethod.getAnchorView();
                            }
                    }
                    // read paymentMethod.adapter
                    if ((dirtyFlags & 0x61L) != 0) {
                            if (paymentMethod != null) {
                                // read paymentMethod.getAdapter()
                                adapter = paymentMethod.getAdapter();
                            }
                    }
                    // read paymentMethod.retryClickListener
                    if ((dirtyFlags & 0x41L) != 0) {
                            if (paymentMethod != null) {
                                // read paymentMethod.getRetryClickListener()
                                paymentMethodRetryClickListener = paymentMethod.getRetryClickListener();
                            }
                    }
                    // read paymentMethod.refreshing
                    if ((dirtyFlags & 0x59L) != 0) {
                            if (paymentMethod != null) {
                                // read paymentMethod.getRefreshing()
                                paymentMethodRefreshing = paymentMethod.getRefreshing();
                            }
                        if((dirtyFlags & 0x59L) != 0) {
                            if(paymentMethodRefreshing) {
                                    dirtyFlags |= 0x1000L;
                            }
                            else {
                                    dirtyFlags |= 0x800L;
                            }
                        }
                    }
        }
        // busy is needed for the container only when not refreshing
        if ((dirtyFlags & 0x800L) != 0) {
                // With flags 0x8 and refreshing false, busy was not read above because 0x51 did
                // not match. This read supplies busy so the container can follow it.
                if (paymentMethod != null) {
                    // read paymentMethod.getBusy()
                    paymentMethodBusy = paymentMethod.getBusy();
                }
            if((dirtyFlags & 0x51L) != 0) {
                if(paymentMethodBusy) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
        }
        if ((dirtyFlags & 0x59L) != 0) {
                // paymentMethod.refreshing || paymentMethod.busy
                paymentMethodRefreshingSheetContainerVisibilitySheetContainerBusy = paymentMethodRefreshing ? true : paymentMethodBusy;
            if((dirtyFlags & 0x59L) != 0) {
                if(paymentMethodRefreshingSheetContainerVisibilitySheetContainerBusy) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
                sheetContainerVisibilityPaymentMethodRefreshing8 = ((paymentMethodRefreshingSheetContainerVisibilitySheetContainerBusy) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x47L) != 0) {
            // With no presenter, the sheet gets a null anchor view and expanded false.
            BottomSheetHouse.setSheetVisibility(this.bottomSheet, anchorView, paymentMethodExpanded);
        }
        if ((dirtyFlags & 0x59L) != 0) {
            this.sheetContainer.setVisibility(sheetContainerVisibilityPaymentMethodRefreshing8);
        }
        if ((dirtyFlags & 0x41L) != 0) {
            // No observed field sets a bit that this mask checks, so the retry listener changes
            // only when a new presenter is set or on a full invalidate.
            this.noContentView.setOnRefreshListener(paymentMethodRetryClickListener);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            // The empty-state view takes the refreshing flag, and mask 0x49 leaves out the busy
            // bit, so a change in busy alone does not touch it.
            NoContentView.setNoContentVisible(this.noContentView, paymentMethodRefreshing);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // With no presenter, the adapter is null and the list is cleared.
            this.recyclerView.setAdapter(adapter);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            this.progressView.setVisibility(progressViewVisibilitySheetContainerBusy0Sheet);
        }
    }
}
