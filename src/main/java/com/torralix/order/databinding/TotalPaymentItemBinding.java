/*
 * Binds a TotalPaymentViewModel to a ConstraintLayout row. titleText shows the item's getSubtitle,
 * subtitleText's visibility comes from getLabelVisibility, and iconView loads an image from
 * getLabelText or hides. setItem and field changes on the item set dirty bits, which
 * executeBindings reads, clears and uses to update only the affected views. A click listener on
 * the root layout, attached on a full refresh, calls the item's onClick while an item is bound.
 * totalText is mapped by id and exposed, but it receives no values here.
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
import android.widget.ImageView;

import com.torralix.order.R;
import com.torralix.order.myorders.paymentitem.TotalPaymentViewModel;
import com.zomato.ui.android.mvvm.c.ImageAdapters;
import com.zomato.ui.android.nitro.TextViewNew.NitroTextView;

public class TotalPaymentItemBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 is a new item; bits 2, 4 and 8 are changes to field ids 9, 95 and 94; bit 16 is a full
     * refresh.
     */
    private long mDirtyFlags;
    @Nullable
    private TotalPaymentViewModel mItem;
    @Nullable
    private final View.OnClickListener mCallback0;
    @NonNull
    public final NitroTextView titleText;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final NitroTextView subtitleText;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final NitroTextView totalText;

    public TotalPaymentItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1;
        // Five views are mapped; index 4 is the view with id total, found through sViewsWithIds,
        // which is why its tag is not cleared below.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.titleText = (NitroTextView) bindings[1];
        this.titleText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitleText = (NitroTextView) bindings[2];
        this.subtitleText.setTag(null);
        this.iconView = (ImageView) bindings[3];
        this.iconView.setTag(null);
        this.totalText = (NitroTextView) bindings[4];
        setRootTag(root);
        // A single listener with source id 1 forwards root-layout clicks to
        // _internalCallbackOnClick.
        this.mCallback0 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 16, which every mask in executeBindings includes, so a refresh redraws
            // every bound view and attaches the click listener.
            this.mDirtyFlags = 16;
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
            setItem((TotalPaymentViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable TotalPaymentViewModel Item) {
        // Registers the new item in slot 0 and drops the old one, so property events come only
        // from the current item.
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
                return onChangeItem((TotalPaymentViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeItem(TotalPaymentViewModel Item, int fieldId) {
        // Field id 0 marks everything tied to the item (bit 1). For example, field 95 sets bit 4,
        // which is in mask 21 (16|4|1) only, so just subtitleText's visibility is rebound. Unknown
        // ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 9) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        } else if (fieldId == 95) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        } else if (fieldId != 94) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String ItemGetSubtitleItemGetSubtitle = null;
        int ItemGetLabelVisibilityItemGetLabelVisibility = 0;
        String ItemGetLabelTextItemGetLabelText = null;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Snapshot-and-clear under the lock keeps changes that arrive during binding for the
            // next pass.
            this.mDirtyFlags = 0;
        }
        TotalPaymentViewModel Item = this.mItem;
        if ((dirtyFlags & 31) != 0) {
            // Mask 21 is 16|4|1; a null item leaves visibility at 0.
            if ((dirtyFlags & 21) != 0) {
                if (Item != null) {
                    ItemGetLabelVisibilityItemGetLabelVisibility = Item.getLabelVisibility();
                }
            }
            // Mask 19 is 16|2|1: a refresh, a field-9 change or a new item rereads getSubtitle.
            if ((dirtyFlags & 19) != 0) {
                if (Item != null) {
                    ItemGetSubtitleItemGetSubtitle = Item.getSubtitle();
                }
            }
            // Mask 25 is 16|8|1; with a null item, null is passed on to loadImageOrHide.
            if ((dirtyFlags & 25) != 0) {
                if (Item != null) {
                    ItemGetLabelTextItemGetLabelText = Item.getLabelText();
                }
            }
        }
        if ((19 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.titleText, ItemGetSubtitleItemGetSubtitle);
        }
        // Only bit 16 attaches the listener, so a new item does not reattach it. The callback
        // reads mItem at click time, so it still reaches whichever item is current.
        if ((16 & dirtyFlags) != 0) {
            this.rootLayout.setOnClickListener(this.mCallback0);
        }
        if ((21 & dirtyFlags) != 0) {
            this.subtitleText.setVisibility(ItemGetLabelVisibilityItemGetLabelVisibility);
        }
        if ((25 & dirtyFlags) != 0) {
            ImageAdapters.loadImageOrHide(this.iconView, ItemGetLabelTextItemGetLabelText);
        }
    }

    // Click on the root layout, forwarded to the bound item
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // With no item bound, the click is ignored.
        boolean Item_OnClick = true;
        TotalPaymentViewModel Item = this.mItem;
        if (Item == null) {
            Item_OnClick = false;
        }
        if (Item_OnClick) {
            Item.onClick();
        }
    }

    @NonNull
    public static TotalPaymentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent) {
        // Delegates to the four-argument overload with the default binding component.
        return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TotalPaymentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent, @Nullable DataBindingComponent bindingComponent) {
        // Inflates total_payment_item; the cast holds because that layout's binding is this class.
        return (TotalPaymentItemBinding) DataBindingUtil.inflate(inflater, R.layout.total_payment_item, root, attachToParent, bindingComponent);
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps the view with id total to index 4; it is the only view found by id rather than by
        // binding tag.
        sViewsWithIds.put(R.id.total, 4);
    }
}
