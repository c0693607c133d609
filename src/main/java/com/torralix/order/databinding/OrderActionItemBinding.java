/*
 * Binds one order action row to an ActionItemViewModel. setItem stores and observes the model,
 * property notifications set bits in mDirtyFlags, and executeBindings copies the subtitle and
 * button text into the two NitroTextViews. A single click listener on actionText sends taps to the
 * current item's onActionClicked. The flags are read and cleared under the binding's lock, so a
 * change that arrives during a pass is kept for the next one.
 */
package com.torralix.order.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.torralix.order.R;
import com.torralix.order.orderstatus.rv.items.action.ActionItemViewModel;
import com.zomato.ui.android.nitro.TextViewNew.NitroTextView;

public class OrderActionItemBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final NitroTextView actionText;
    @NonNull
    private final NitroTextView titleText;
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * The only click callback, created with id 1 and attached to actionText on the initial bind.
     */
    @Nullable
    private final View.OnClickListener mCallback;
    private long mDirtyFlags = -1L;
    @Nullable
    private ActionItemViewModel item;

    public OrderActionItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One local field id, 0, is reserved for the observed item.
        super(bindingComponent, root, 1);
        // Three slots: the root layout, titleText and actionText; no views are looked up by id.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (NitroTextView) bindings[1];
        this.titleText.setTag(null);
        this.actionText = (NitroTextView) bindings[2];
        this.actionText.setTag(null);
        setRootTag(root);
        this.mCallback = new OnClickListener(this, 1);
        invalidateAll();
    }

    @NonNull
    public static OrderActionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OrderActionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (OrderActionItemBinding) DataBindingUtil.inflate(inflater, R.layout.order_action_item, root, attachToRoot, bindingComponent);
    }

    // Dirty bits: 1 item, 2 subtitle, 4 button text, 8 initial bind
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ActionItemViewModel actionItemViewModel = this.item;
        String buttonText = null;
        // 13 is bits 8, 4 and 1, and 11 is bits 8, 2 and 1. A new item or the first bind therefore
        // refreshes both texts, while a single property change refreshes one. Example: a change
        // with fieldId 31 sets bit 4; 13 & 4 is nonzero and 11 & 4 is zero, so only actionText is
        // rewritten. A null item leaves both strings null.
        if ((13L & dirtyFlags) != 0 && actionItemViewModel != null) {
            buttonText = actionItemViewModel.getButtonText();
        }
        if ((11L & dirtyFlags) != 0) {
            String subtitle = null;
            if ((11L & dirtyFlags) != 0 && actionItemViewModel != null) {
                subtitle = actionItemViewModel.getSubtitle();
            }
            TextViewBindingAdapter.setText(this.titleText, subtitle);
        }
        // The listener is set once, on the initial bind, and reads this.item at click time.
        if ((8 & dirtyFlags) != 0) {
            this.actionText.setOnClickListener(this.mCallback);
        }
        if ((13L & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.actionText, buttonText);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 61 is accepted; other ids return false.
        if (61 == variableId) {
            setItem((ActionItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable ActionItemViewModel item) {
        // Registering first moves change observation from any previous item to this one.
        updateRegistration(0, item);
        this.item = item;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeItem((ActionItemViewModel) object, fieldId);
    }

    private boolean onChangeItem(ActionItemViewModel actionItemViewModel, int fieldId) {
        // fieldId 0 means the whole item changed and sets bit 1. 245 sets bit 2 and 31 sets bit 4.
        // Any other property id is ignored and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        } else if (fieldId == 245) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        } else if (fieldId != 31) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        }
    }

    @Override
    public final void _internalCallbackOnClick(int callbackId, View view) {
        // callbackId is not checked because only one callback exists; a click with no item set
        // does nothing.
        ActionItemViewModel actionItemViewModel = this.item;
        if (actionItemViewModel != null) {
            actionItemViewModel.onActionClicked();
        }
    }
}
