/*
 * Binds one order token row to an OrderTokenViewModel: it holds the row's views, listens for the
 * view model's property changes, and copies the title, subtitle, amount and two visibility values
 * into the views. Each change sets a bit in mDirtyFlags and asks for a rebind. executeBindings
 * later takes and clears those bits and refreshes only the views whose mask overlaps them. A tap
 * anywhere on the row goes through one click callback to the view model's onTokenClick.
 */
package com.torralix.order.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.torralix.order.R;
import com.torralix.order.orderstatus.rv.items.ordertoken.OrderTokenViewModel;
import com.zomato.ui.android.nitro.TextViewNew.NitroTextView;

public class OrderTokenItemBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final NitroTextView amount;
    @NonNull
    public final NitroTextView status;
    @NonNull
    public final NitroTextView subtitle;
    @NonNull
    public final NitroTextView title;
    @Nullable
    private final View.OnClickListener clickListener1;
    @Nullable
    private OrderTokenViewModel item;
    @NonNull
    public final ImageView icon;
    /**
     * Pending updates, guarded by this object's lock. Bit 1 means a new or wholly changed item,
     * bits 2 to 32 mean single item properties, and 64 means a full refresh that also attaches the
     * click listener.
     */
    private long mDirtyFlags;
    @NonNull
    private final ConstraintLayout root;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public OrderTokenItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observed fields; slot 0 holds the item.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1;
        // Collects the root and its five tagged children into six slots, indexed by the layout's
        // binding tags; each tag is only needed for this lookup, so it is cleared afterward.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.amount = (NitroTextView) bindings[4];
        this.amount.setTag(null);
        this.icon = (ImageView) bindings[1];
        this.icon.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.status = (NitroTextView) bindings[5];
        this.status.setTag(null);
        this.subtitle = (NitroTextView) bindings[3];
        this.subtitle.setTag(null);
        this.title = (NitroTextView) bindings[2];
        this.title.setTag(null);
        setRootTag(root);
        // One listener with id 1 serves the whole row; its clicks arrive in
        // _internalCallbackOnClick.
        this.clickListener1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Replaces the -1 set above with the full refresh bit and requests a first bind, so every
        // view is filled on the first pass even before an item is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 marks every binding as dirty
            this.mDirtyFlags = 64;
        }
        // Schedules executeBindings rather than running it at once, so several changes before the
        // next frame collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is still waiting for executeBindings.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 61 is accepted. An object that is not an OrderTokenViewModel throws
        // ClassCastException, and any other id returns false so the caller knows the variable was
        // not handled.
        if (61 == variableId) {
            setItem((OrderTokenViewModel) variable);
            return true;
        }
        return false;
    }

    public void setItem(@Nullable OrderTokenViewModel item) {
        // Moves the property-change listener from the old item to the new one under local field 0,
        // so later changes reach onFieldChange; a null item just drops the old listener.
        updateRegistration(0, item);
        this.item = item;
        synchronized (this) {
            // Bit 1 is in every view mask in executeBindings, so a new item refreshes all five
            // values; the click listener is left alone because bit 64 is not set.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only field 0, the item, is observed; any other slot reports no change.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeItem((OrderTokenViewModel) object, fieldId);
    }

    /**
     * Maps a property id from the item to its dirty bit and returns true, so the base class
     * schedules a rebind; id 0 means the whole item changed and sets bit 1. For example, id 26
     * sets bit 4, and executeBindings then rewrites only the title. Unknown ids return false and
     * leave the flags untouched.
     */
    private boolean onChangeItem(OrderTokenViewModel item, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 35) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        } else if (fieldId == 26) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        } else if (fieldId == 25) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        } else if (fieldId == 250) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        } else if (fieldId != 251) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are taken and cleared under the lock, so a change that arrives during this
            // pass sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        OrderTokenViewModel item = this.item;
        String subtitleText = null;
        String titleText = null;
        String amountText = null;
        // These defaults apply when the item is null: the texts become null and both visibilities
        // become 0, which is View.VISIBLE.
        int iconVisibility = 0;
        int amountVisibility = 0;
        // 0x7f covers all seven bits. Each check below adds the item bit 1 and the full refresh
        // bit 64 to its own property bit; for example, 0x45 is 64 + 4 + 1 for the title.
        if ((dirtyFlags & 0x7fL) != 0) {
            if ((dirtyFlags & 0x61L) != 0 && item != null) {
                amountVisibility = item.getAmountVisibility();
            }
            if ((dirtyFlags & 0x45L) != 0 && item != null) {
                titleText = item.getTitle();
            }
            if ((dirtyFlags & 0x43L) != 0 && item != null) {
                iconVisibility = item.getIconVisibility();
            }
            if ((dirtyFlags & 0x49L) != 0 && item != null) {
                subtitleText = item.getSubtitle();
            }
            if ((dirtyFlags & 0x51L) != 0 && item != null) {
                amountText = item.getAmount();
            }
        }
        if ((dirtyFlags & 0x49L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, subtitleText);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, titleText);
        }
        if ((dirtyFlags & 0x43L) != 0) {
            this.icon.setVisibility(iconVisibility);
        }
        // Only a full refresh attaches the listener; the same listener object is reused, so it
        // never needs to change with the item.
        if ((dirtyFlags & 0x40L) != 0) {
            this.root.setOnClickListener(this.clickListener1);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.amount, amountText);
        }
        // One visibility value from the item drives both the amount and the status views.
        if ((dirtyFlags & 0x61L) != 0) {
            this.amount.setVisibility(amountVisibility);
            this.status.setVisibility(amountVisibility);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // The item is read at tap time, so a tap after setItem(null) does nothing; sourceId is not
        // checked because the row has only one listener.
        OrderTokenViewModel orderTokenViewModel = this.item;
        boolean itemNotNull = false;
        if (orderTokenViewModel != null) {
            itemNotNull = true;
        }
        if (itemNotNull) {
            orderTokenViewModel.onTokenClick();
        }
    }

    @NonNull
    public static OrderTokenItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the app's default binding component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OrderTokenItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates order_token_item; the cast expects that layout to bind to this class.
        return (OrderTokenItemBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.order_token_item, root, attachToRoot, bindingComponent);
    }
}
