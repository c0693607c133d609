/*
 * Binds an OrderStatusViewModel2 to order_status_item, updating three text views. The separator
 * and status container are left to callers through public fields. setItem observes the item, and
 * onFieldChange maps each observed property to one bit of mDirtyFlags. executeBindings clears the
 * flags as it starts, then reads and applies only the values whose bits were set. The layout has
 * no click handlers.
 */
package com.torralix.order.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.torralix.order.R;
import com.torralix.order.orderstatus.rv.items.orderstatus.OrderStatusViewModel2;
import com.zomato.ui.android.SeparatorNew.NitroZSeparator;
import com.zomato.ui.android.mvvm.viewmodel.BindingAdapters;
import com.zomato.ui.android.nitro.TextViewNew.NitroTextView;

public class OrderStatusItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final NitroTextView titleText;
    @NonNull
    private final NitroTextView subtitleText;
    @NonNull
    public final NitroZSeparator separator;
    @NonNull
    public final FrameLayout statusContainer;
    @NonNull
    public final NitroTextView actionText;
    @Nullable
    private OrderStatusViewModel2 item;
    /**
     * Bit 1 is the item, bits 2 to 128 are one property each, and bit 256 is a full rebind.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.status, 4);
        sViewsWithIds.put(R.id.separator, 5);
    }

    public OrderStatusItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root,1);
        // There are six slots. Tags fill 0 to 3 (root, subtitleText, titleText, actionText) and
        // the id map fills 4 and 5. Field order differs from slot order: titleText is slot 2.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        titleText = (NitroTextView) bindings[2];
        titleText.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        subtitleText = (NitroTextView) bindings[1];
        subtitleText.setTag(null);
        actionText = (NitroTextView) bindings[3];
        actionText.setTag(null);
        separator = (NitroZSeparator) bindings[5];
        statusContainer = (FrameLayout) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 256 is in every mask in executeBindings, so this refreshes all seven values.
            mDirtyFlags = 256L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        switch (variableId) {
            case 61:
                // 61 is the only id accepted, and any other returns false. A value of another type
                // fails the cast.
                setItem((com.torralix.order.orderstatus.rv.items.orderstatus.OrderStatusViewModel2) variable);
                return true;
            default:
                return false;
        }
    }

    public void setItem(@Nullable com.torralix.order.orderstatus.rv.items.orderstatus.OrderStatusViewModel2 item) {
        // Puts the item in observed slot 0, replacing any earlier registration there. Passing null
        // leaves the item unset, and the next pass applies defaults.
        updateRegistration(0, item);
        this.item = item;
        synchronized (this) {
            // Bit 1 is in every mask, so a new item refreshes every bound value.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onItemFieldChanged(
                        (com.torralix.order.orderstatus.rv.items.orderstatus.OrderStatusViewModel2) object, fieldId);
        }
        return false;
    }

    private boolean onItemFieldChanged(
            com.torralix.order.orderstatus.rv.items.orderstatus.OrderStatusViewModel2 item, int fieldId) {
        // each observed property of the item has its own dirty bit
        switch (fieldId) {
            // The field-id-to-bit mapping here must stay in step with the masks in
            // executeBindings. For example, 219 is bit 2 (mask 0x103, getSubtitle) and 81 is bit
            // 16 (mask 0x111, getMessage). An unlisted id returns false.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 1L;
                }
                return true;
            }
            case 219: {
                synchronized (this) {
                    mDirtyFlags |= 2L;
                }
                return true;
            }
            case 220: {
                synchronized (this) {
                    mDirtyFlags |= 4L;
                }
                return true;
            }
            case 218: {
                synchronized (this) {
                    mDirtyFlags |= 8L;
                }
                return true;
            }
            case 81: {
                synchronized (this) {
                    mDirtyFlags |= 16L;
                }
                return true;
            }
            case 82: {
                synchronized (this) {
                    mDirtyFlags |= 32L;
                }
                return true;
            }
            case 186: {
                synchronized (this) {
                    mDirtyFlags |= 64L;
                }
                return true;
            }
            case 187: {
                synchronized (this) {
                    mDirtyFlags |= 128L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so bits set during the view updates survive for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int androidxSysNativeStyleGetValue = 0;
        int itemDetailVisibility = 0;
        String itemDetail = null;
        String itemMessage = null;
        int itemMessageVisibility = 0;
        android.graphics.drawable.Drawable itemStatusBackground = null;
        String itemSubtitle = null;
        // Copied to a local so a concurrent setItem cannot change the item mid-pass.
        com.torralix.order.orderstatus.rv.items.orderstatus.OrderStatusViewModel2 item = this.item;

        // 0x1ff covers all nine bits. Example: field 220 sets bit 4. Only 0x105 matches, so
        // getStatusStyle is read and passed to BindingAdapters.applyDimen for subtitleText, and no
        // other view is touched.
        if ((dirtyFlags & 0x1ffL) != 0) {


            if (((dirtyFlags & 0x105L) != 0)) {
                // With no item, every local keeps its default and is still applied: null text and
                // background, and 0 for the style and both visibilities.
                if (item != null) {
                    // read item.statusStyle
                    androidxSysNativeStyleGetValue = item.getStatusStyle();
                }
            }
            if (((dirtyFlags & 0x121L) != 0)) {
                if (item != null) {
                    // read item.messageVisibility
                    itemMessageVisibility = item.getMessageVisibility();
                }
            }
            if (((dirtyFlags & 0x181L) != 0)) {
                if (item != null) {
                    // read item.detailVisibility
                    itemDetailVisibility = item.getDetailVisibility();
                }
            }
            if (((dirtyFlags & 0x109L) != 0)) {
                if (item != null) {
                    // read item.statusBackground
                    itemStatusBackground = item.getStatusBackground();
                }
            }
            if (((dirtyFlags & 0x141L) != 0)) {
                if (item != null) {
                    // read item.detail
                    itemDetail = item.getDetail();
                }
            }
            if (((dirtyFlags & 0x103L) != 0)) {
                if (item != null) {
                    // read item.subtitle
                    itemSubtitle = item.getSubtitle();
                }
            }
            if (((dirtyFlags & 0x111L) != 0)) {
                if (item != null) {
                    // read item.message
                    itemMessage = item.getMessage();
                }
            }
        }
        // titleText shows the message and actionText the detail. Each has its own visibility bit,
        // so text and visibility change independently.
        if ((dirtyFlags & 0x111L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, itemMessage);
        }
        if ((dirtyFlags & 0x121L) != 0) {
            this.titleText.setVisibility(itemMessageVisibility);
        }
        if ((dirtyFlags & 0x103L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, itemSubtitle);
        }
        // subtitleText takes three values on separate bits: text on 2, style on 4 and background
        // on 8.
        if ((dirtyFlags & 0x105L) != 0) {
            BindingAdapters.applyDimen(this.subtitleText,androidxSysNativeStyleGetValue);
        }
        if ((dirtyFlags & 0x109L) != 0) {
            ViewBindingAdapter.setBackground(this.subtitleText, itemStatusBackground);
        }
        if ((dirtyFlags & 0x141L) != 0) {
            TextViewBindingAdapter.setText(this.actionText, itemDetail);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            this.actionText.setVisibility(itemDetailVisibility);
        }
    }

    @NonNull
    public static com.torralix.order.databinding.OrderStatusItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static com.torralix.order.databinding.OrderStatusItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast depends on order_status_item inflating to this binding class.
        return (OrderStatusItemBinding)DataBindingUtil.inflate(inflater, R.layout.order_status_item, root, attachToRoot, bindingComponent);
    }

}
