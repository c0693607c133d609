/*
 * Binds a TransactionItemViewModel to a LinearLayout row of five text views. Each text view takes
 * one getter from the item, and each getter has its own dirty bit tied to one field id, so a
 * change to a single property rewrites only the matching view. setItem and invalidateAll mark
 * every view. As coded, titleText takes getSubtitle, subtitleText takes getTransactionName,
 * amountText takes getAmountText, statusText takes getBalanceText, and dateText takes getFeeText.
 */
package com.torralix.order.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.torralix.order.R;
import com.torralix.order.wallet.transactions.items.TransactionItemViewModel;
import com.zomato.ui.android.nitro.TextViewNew.NitroTextView;

public class TransactionRvItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 is a new item; bits 2, 4, 8, 16 and 32 are changes to field ids 243, 260, 11, 10 and
     * 15; bit 64 is a full refresh.
     */
    private long mDirtyFlags;
    @Nullable
    private TransactionItemViewModel mItem;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final NitroTextView amountText;
    @NonNull
    private final NitroTextView dateText;
    @NonNull
    private final NitroTextView statusText;
    @NonNull
    private final NitroTextView subtitleText;
    @NonNull
    private final NitroTextView titleText;

    public TransactionRvItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1;
        // All six views are bound through tags, so each tag is cleared and sViewsWithIds stays
        // null.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (NitroTextView) bindings[1];
        this.titleText.setTag(null);
        this.subtitleText = (NitroTextView) bindings[2];
        this.subtitleText.setTag(null);
        this.amountText = (NitroTextView) bindings[3];
        this.amountText.setTag(null);
        this.statusText = (NitroTextView) bindings[4];
        this.statusText.setTag(null);
        this.dateText = (NitroTextView) bindings[5];
        this.dateText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 64 is in every mask that executeBindings tests, so a refresh rewrites all five
            // texts.
            this.mDirtyFlags = 64;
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
            setItem((TransactionItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable TransactionItemViewModel Item) {
        // Swaps observation to the new item before storing it, so the old item's events stop
        // setting bits here.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItem((TransactionItemViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeItem(TransactionItemViewModel Item, int fieldId) {
        // Each recognised field id sets one bit. For example, field 11 sets bit 8, which only mask
        // 73 (64|8|1) contains among the per-view masks, so only amountText is rewritten. Unknown
        // ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 243) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        } else if (fieldId == 260) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        } else if (fieldId == 11) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        } else if (fieldId == 10) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        } else if (fieldId != 15) {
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
        String ItemGetAmountTextItemGetAmountText = null;
        String ItemGetTransactionNameItemGetTransactionName = null;
        String ItemGetBalanceTextItemGetBalanceText = null;
        String ItemGetSubtitleItemGetSubtitle = null;
        String ItemGetFeeTextItemGetFeeText = null;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // The flags are read and cleared together under the lock, so a change that arrives
            // mid-pass sets new bits for another pass.
            this.mDirtyFlags = 0;
        }
        TransactionItemViewModel Item = this.mItem;
        // 127 is all seven bits, so any pending bit enters this block.
        if ((dirtyFlags & 127) != 0) {
            // 67 is 64|2|1: a refresh, a field-243 change or a new item.
            if ((dirtyFlags & 67) != 0) {
                if (Item != null) {
                    ItemGetSubtitleItemGetSubtitle = Item.getSubtitle();
                }
            }
            // 73 is 64|8|1, tied to field 11.
            if ((dirtyFlags & 73) != 0) {
                if (Item != null) {
                    ItemGetAmountTextItemGetAmountText = Item.getAmountText();
                }
            }
            // 97 is 64|32|1, tied to field 15.
            if ((dirtyFlags & 97) != 0) {
                if (Item != null) {
                    ItemGetFeeTextItemGetFeeText = Item.getFeeText();
                }
            }
            // 69 is 64|4|1, tied to field 260.
            if ((dirtyFlags & 69) != 0) {
                if (Item != null) {
                    ItemGetTransactionNameItemGetTransactionName = Item.getTransactionName();
                }
            }
            // 81 is 64|16|1, tied to field 10.
            if ((dirtyFlags & 81) != 0) {
                if (Item != null) {
                    ItemGetBalanceTextItemGetBalanceText = Item.getBalanceText();
                }
            }
        }
        // With a null item, every text view rebound in this pass receives null text.
        if ((67 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.titleText, ItemGetSubtitleItemGetSubtitle);
        }
        if ((69 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, ItemGetTransactionNameItemGetTransactionName);
        }
        if ((73 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.amountText, ItemGetAmountTextItemGetAmountText);
        }
        if ((81 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.statusText, ItemGetBalanceTextItemGetBalanceText);
        }
        if ((dirtyFlags & 97) != 0) {
            TextViewBindingAdapter.setText(this.dateText, ItemGetFeeTextItemGetFeeText);
        }
    }

    @NonNull
    public static TransactionRvItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent) {
        // Delegates to the four-argument overload with the default binding component.
        return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TransactionRvItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent, @Nullable DataBindingComponent bindingComponent) {
        // Inflates transaction_rv_item; the cast holds because that layout's binding is this
        // class.
        return (TransactionRvItemBinding) DataBindingUtil.inflate(inflater, R.layout.transaction_rv_item, root, attachToParent, bindingComponent);
    }

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
}
