/*
 * Binds a payment methods presenter to a screen with a progress view, an empty-state view and a
 * list. Setting the presenter, or a change to an observed field, marks bits that decide which
 * properties executeBindings reads and which views it updates. The progress view is visible while
 * the presenter is refreshing. The empty-state view gets the presenter's retry listener, its
 * loading flag and its page value as the view type. The list and the toolbar are only mapped by
 * id, and no property is bound to them.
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
import com.zomato.library.payments.paymentmethods.presenters.PaymentMethodsPresenter;
import com.zomato.ui.android.EmptyStates.NoContentView;
import com.zomato.ui.android.ProgressView.ZProgressView;

public class PaymentMethodsBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The toolbar and the list have ids but no bound expressions, so they are found by id and
        // placed in slots 3 and 4.
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.payment_method_recycler_view, 4);
    }

    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    public final NoContentView noContentView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ZProgressView progressView;

    @NonNull
    public final Toolbar toolbar;
    private long dirtyFlags = -1;
    @Nullable
    private PaymentMethodsPresenter paymentMethod;

    public PaymentMethodsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Five slots: 0 is the root layout, 1 the progress view, 2 the empty-state view, 3 the
        // toolbar and 4 the list.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.noContentView = (NoContentView) bindings[2];
        this.noContentView.setTag(null);
        this.recyclerView = (RecyclerView) bindings[4];
        this.progressView = (ZProgressView) bindings[1];
        this.progressView.setTag(null);
        this.toolbar = (Toolbar) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is part of every mask in executeBindings, so a full invalidate rebinds every
            // view.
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
        // 267 is the only variable id accepted; any other id returns false.
        if (267 == variableId) {
            setPaymentMethod((PaymentMethodsPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPaymentMethod(@Nullable PaymentMethodsPresenter paymentMethod) {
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
                return onChangePaymentMethod((PaymentMethodsPresenter) object, fieldId);
        }
        return false;
    }
    private boolean onChangePaymentMethod(PaymentMethodsPresenter PaymentMethod, int fieldId) {
        // Field id 0 reuses the new-presenter bit 0x1. 80 sets 0x2 (refreshing, 0x13), 197 sets
        // 0x4 (loading, 0x15) and 121 sets 0x8 (page, 0x19). Any other id returns false and causes
        // no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 80) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 197) {
            synchronized (this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 121) {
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
        synchronized (this) {
            // Copying and clearing the flags under the lock means changes made during binding set
            // bits for a new pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean paymentMethodRefreshing = false;
        android.view.View.OnClickListener paymentMethodRetryClickListener = null;
        boolean paymentMethodLoading = false;
        int paymentMethodPage = 0;
        int progressViewVisibilityPaymentMethodProgressViewRefreshing = 0;

        PaymentMethodsPresenter paymentMethod = this.paymentMethod;

        // 0x1f is the union of every input bit. For example, flags 0x8 read only the page, and
        // only setNoContentViewType runs.
        if ((dirtyFlags & 0x1fL) != 0) {
            // read paymentMethod.refreshing
                if ((dirtyFlags & 0x13L) != 0) {
                        if (paymentMethod != null) {
                            // read paymentMethod.getRefreshing()
                            paymentMethodRefreshing = paymentMethod.getRefreshing();
                        }
                    if((dirtyFlags & 0x13L) != 0) {
                        if(paymentMethodRefreshing) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }
                        // The progress view is VISIBLE while refreshing and GONE otherwise,
                        // including when there is no presenter.
                        progressViewVisibilityPaymentMethodProgressViewRefreshing = ((paymentMethodRefreshing) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // read paymentMethod.retryClickListener
                if ((dirtyFlags & 0x11L) != 0) {
                        if (paymentMethod != null) {
                            // read paymentMethod.getRetryClickListener()
                            paymentMethodRetryClickListener = paymentMethod.getRetryClickListener();
                        }
                }
                // read paymentMethod.page
                if ((dirtyFlags & 0x19L) != 0) {
                        if (paymentMethod != null) {
                            // read paymentMethod.getPage()
                            paymentMethodPage = paymentMethod.getPage();
                        }
                }
                // read paymentMethod.loading
                if ((dirtyFlags & 0x15L) != 0) {
                        if (paymentMethod != null) {
                            // read paymentMethod.getLoading()
                            paymentMethodLoading = paymentMethod.getLoading();
                        }
                }
        }
        if ((dirtyFlags & 0x11L) != 0) {
            this.noContentView.setOnRefreshListener(paymentMethodRetryClickListener);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // The loading flag, not the refreshing flag, controls whether the empty-state content
            // is shown.
            NoContentView.setNoContentVisible(this.noContentView, paymentMethodLoading);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // The page value is passed straight through as the empty-state view's type.
            this.noContentView.setNoContentViewType(paymentMethodPage);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            this.progressView.setVisibility(progressViewVisibilityPaymentMethodProgressViewRefreshing);
        }
    }
}
