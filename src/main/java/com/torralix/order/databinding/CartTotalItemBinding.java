/*
 * Keeps the views of a cart total row in step with a CartTotalItemViewModel that it observes.
 * Setting the model, or a change event from it, sets a bit in dirtyFlags. The rebind that follows
 * calls executeBindings, which rereads only the getters tied to the set bits and writes the
 * results into the text views. Bit value 1 means the whole model changed, values 2, 4, 8 and 16
 * each follow one property id, and value 32 forces a full refresh. Every view mask includes 1 and
 * 32, and all access to dirtyFlags happens under the instance lock.
 */
package com.torralix.order.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torralix.order.R;
import com.torralix.order.cart.total.CartTotalItemViewModel;
import com.zomato.ui.android.SeparatorNew.NitroZSeparator;
import com.zomato.ui.android.nitro.TextViewNew.NitroTextView;

public class CartTotalItemBinding extends ViewDataBinding {

    @NonNull
    public final NitroTextView grandTotal;

    @NonNull
    public final NitroTextView price;

    @NonNull
    public final NitroTextView itemTotal;

    @NonNull
    public final NitroTextView label;

    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final NitroZSeparator separator;

    @NonNull
    public final NitroTextView subtitle;

    @NonNull
    public final NitroTextView totalAmount;
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Holds the pending-change bits. It starts at -1 (all bits set), but the constructor's call to
     * invalidateAll replaces that with 32 before the first bind.
     */
    private long dirtyFlags = -1L;

    @Nullable
    private CartTotalItemViewModel viewModel;

    public CartTotalItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);

        // Fills eight slots from the inflated tree. Slot 0 is the root, slots 1 to 4 are the views
        // that carry bound values, and slots 5 to 7 are the id-only views placed through the table
        // in the static block.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);

        this.grandTotal = (NitroTextView) bindings[7];
        this.price = (NitroTextView) bindings[4];
        // Only the views that receive bound values have their tag cleared after lookup; the
        // id-only views in slots 5 to 7 are left as found.
        this.price.setTag(null);

        this.itemTotal = (NitroTextView) bindings[5];

        this.label = (NitroTextView) bindings[1];
        this.label.setTag(null);

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        this.separator = (NitroZSeparator) bindings[6];

        this.subtitle = (NitroTextView) bindings[2];
        this.subtitle.setTag(null);

        this.totalAmount = (NitroTextView) bindings[3];
        this.totalAmount.setTag(null);

        setRootTag(root);
        // Runs last, after every view field is assigned, because the refresh it requests writes
        // into those views.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Value 32 is bit 5, which every mask in executeBindings contains, so the next pass
            // rereads and writes all four values even when no model has been set.
            dirtyFlags = 32L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This binding has no child bindings, so only its own bits decide whether work is
            // pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean isApplied = true;
        // Only variable id 266 is accepted. Any other id returns false and leaves the binding
        // untouched.
        if (266 == variableId) {
            setViewModel((CartTotalItemViewModel) variable);
        } else {
            isApplied = false;
        }
        return isApplied;
    }

    public void setViewModel(@Nullable CartTotalItemViewModel viewModel) {
        // Registers this binding as an observer in local slot 0 and drops any earlier model.
        // onFieldChange switches on that slot number.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit value 1 is in every view mask, so replacing the model refreshes all four views.
            // With a null model each text becomes null and the visibility becomes 0
            // (View.VISIBLE).
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(266);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((CartTotalItemViewModel) object, fieldId);
        }
        return false;
    }

    // Each observed property id marks its own dirty bit.
    private boolean onChangeViewModel(CartTotalItemViewModel viewModel, int fieldId) {

        // Field id 0 is handled like a model swap and marks the same bit value 1, so it refreshes
        // every view.
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 1;
                }
            return true;
        }
        else if (fieldId == 101) {
            synchronized (this) {
                    dirtyFlags |= 2;
                }
            return true;
        }
        else if (fieldId == 234) {
            synchronized (this) {
                    dirtyFlags |= 4;
                }
            return true;
        }
        else if (fieldId == 233) {
            synchronized (this) {
                    dirtyFlags |= 8;
                }
            return true;
        }
        else if (fieldId == 84) {
            synchronized (this) {
                    dirtyFlags |= 16;
                }
            return true;
        }
        // Any other property id returns false, so no rebind follows it.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // The flags are copied and cleared in one locked step. A change that lands while the
            // views are being written sets fresh bits for the next pass instead of being wiped.
            this.dirtyFlags = 0;
        }
        String updatedSpecial = null;
        int visible = 0;
        CartTotalItemViewModel viewModel = this.viewModel;
        String total = null;
        String itemTotal = null;
        // 63 is the union of all six bits. For example, property 233 sets 8: 8 & 41 is nonzero, so
        // the total text is reread, while 8 & 35, 8 & 37 and 8 & 49 are all zero, so the other
        // views keep their values.
        if ((dirtyFlags & 63L) != 0) {
            if ((dirtyFlags & 41L) != 0) {
                if (viewModel != null) {
                    total = viewModel.getTotalText();
                }
            }
            if ((dirtyFlags & 35L) != 0) {
                if (viewModel != null) {
                    updatedSpecial = viewModel.getTaxText();
                }
            }
            // With a null model, visible stays 0, which is View.VISIBLE, so the two views stay
            // shown.
            if ((dirtyFlags & 37L) != 0) {
                if (viewModel != null) {
                    visible = viewModel.getTaxVisibility();
                }
            }
            if ((dirtyFlags & 49L) != 0) {
                if (viewModel != null) {
                    itemTotal = viewModel.getSubtitle();
                }
            }
        }
        if ((dirtyFlags & 49L) != 0) {
            // price shows the value from getSubtitle, read under mask 49.
            TextViewBindingAdapter.setText(this.price, itemTotal);
        }
        if ((dirtyFlags & 35L) != 0) {
            TextViewBindingAdapter.setText(this.label, updatedSpecial);
        }
        if ((dirtyFlags & 37L) != 0) {
            // One visibility value from getTaxVisibility drives both subtitle and totalAmount.
            this.subtitle.setVisibility(visible);
            this.totalAmount.setVisibility(visible);
        }
        if ((dirtyFlags & 41L) != 0) {
            TextViewBindingAdapter.setText(this.totalAmount, total);
        }
    }

    
    @NonNull
    public static CartTotalItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the process-wide default component from DataBindingUtil to the four-argument
        // overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CartTotalItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (CartTotalItemBinding)DataBindingUtil.inflate(inflater, R.layout.cart_total_item, root, attachToRoot, bindingComponent);
    }

    static {
        sViewsWithIds = new SparseIntArray();

        // Views that have an id but no bound value get fixed slots 5 to 7, so mapBindings can
        // place them in the array.
        sViewsWithIds.put(R.id.item_total, 5);
        sViewsWithIds.put(R.id.separator, 6);
        sViewsWithIds.put(R.id.grand_total, 7);
    }
}
