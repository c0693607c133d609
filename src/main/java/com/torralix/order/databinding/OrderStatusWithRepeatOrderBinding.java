/*
 * Binds a myorders OrderStatusViewModel2, a different type from the one OrderStatusItemBinding
 * uses, to order_status_with_repeat_order: two text views and an action button. setItem observes
 * the item, and onFieldChange maps each property change to one bit of mDirtyFlags. executeBindings
 * re-reads and applies only the values whose bits are set. Clicks on the root layout and the
 * button reach _internalCallbackOnClick, which calls the item bound at that moment.
 */
package com.torralix.order.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.torralix.order.R;
import com.torralix.order.myorders.statusitem.OrderStatusViewModel2;
import com.zomato.ui.android.buttons.ZTextButton;
import com.zomato.ui.android.mvvm.viewmodel.BindingAdapters;
import com.zomato.ui.android.nitro.TextViewNew.NitroTextView;

/**
 * Binds a OrderStatusViewModel2 to order_status_with_repeat_order and dispatches its two
 * clicks through a(). Bits: 1 is the item, 2 to 128 are one property each, and 256 forces a full
 * rebind.
 */
public class OrderStatusWithRepeatOrderBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final NitroTextView titleText;
    @NonNull
    private final NitroTextView subtitleText;
    @NonNull
    private final ZTextButton actionButton;
    /**
     * Built with source id 1 (firstClickListener) and 2 (secondClickListener).
     * _internalCallbackOnClick switches on these ids to pick the item method.
     */
    @Nullable
    private final View.OnClickListener firstClickListener;
    @Nullable
    private final View.OnClickListener secondClickListener;
    @Nullable
    private OrderStatusViewModel2 item;
    /**
     * Starts at -1 and is set to 256 by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

    public OrderStatusWithRepeatOrderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root,1);
        // Four views, all found by tag at indices 0 to 3: root, titleText, subtitleText and
        // actionButton. Each tag is cleared after lookup.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        titleText = (NitroTextView) bindings[1];
        titleText.setTag(null);
        subtitleText = (NitroTextView) bindings[2];
        subtitleText.setTag(null);
        actionButton = (ZTextButton) bindings[3];
        actionButton.setTag(null);
        setRootTag(root);
        firstClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        secondClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        // Both click listeners are attached only under bit 256, so this call is what attaches them
        // on the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 256 is in every mask in executeBindings, so all seven values and both listeners
            // are applied.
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
                setItem((OrderStatusViewModel2) variable);
                return true;
            default:
                return false;
        }
    }

    public void setItem(@Nullable OrderStatusViewModel2 item) {
        // Puts the item in observed slot 0, replacing any earlier registration there, so its
        // changes reach onFieldChange.
        updateRegistration(0, item);
        this.item = item;
        synchronized (this) {
            // Bit 1 is in every read mask, so a new item refreshes all seven values but not the
            // listeners.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onItemFieldChanged((OrderStatusViewModel2) object, fieldId);
        }
        return false;
    }

    /**
     * The masks in executeBindings tie these ids to getters. For example, 146 is bit 2 and
     * getSubtitle, 145 is bit 16 and getBottomPadding, and 166 is bit 128 and getBadgeVisibility.
     * An unlisted id returns false and leaves the flags unchanged.
     */
    private boolean onItemFieldChanged(OrderStatusViewModel2 item, int fieldId) {
        // each observed property of the item has its own dirty bit
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 1L;
                }
                return true;
            }
            case 146: {
                synchronized (this) {
                    mDirtyFlags |= 2L;
                }
                return true;
            }
            case 144: {
                synchronized (this) {
                    mDirtyFlags |= 4L;
                }
                return true;
            }
            case 147: {
                synchronized (this) {
                    mDirtyFlags |= 8L;
                }
                return true;
            }
            case 145: {
                synchronized (this) {
                    mDirtyFlags |= 16L;
                }
                return true;
            }
            case 142: {
                synchronized (this) {
                    mDirtyFlags |= 32L;
                }
                return true;
            }
            case 143: {
                synchronized (this) {
                    mDirtyFlags |= 64L;
                }
                return true;
            }
            case 166: {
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
            // Snapshot and clear in one locked step, so changes arriving during the view updates
            // set bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String itemBadgeText = null;
        String itemSubtitle = null;
        int itemGoneValue = 0;
        int itemBottomPaddingValue = 0;
        int itemActionItemVisibility = 0;
        // Read once so a concurrent setItem cannot swap the item between reads.
        OrderStatusViewModel2 item = this.item;
        int androidxSysNativeStyleGetValue = 0;
        android.graphics.drawable.Drawable itemStatusBackground = null;

        // Example: field 145 sets bit 16. Only 0x111 matches, so getBottomPadding is read and
        // applied as titleText's bottom padding, and no other view changes.
        if ((dirtyFlags & 0x1ffL) != 0) {


            if (((dirtyFlags & 0x141L) != 0)) {
                // With no item, every local keeps its default: null texts and background, padding
                // and style 0, and visibility 0 (View.VISIBLE) for subtitleText and actionButton.
                if (item != null) {
                    // read item.gone
                    itemGoneValue = item.getGoneVisibility();
                }
            }
            if (((dirtyFlags & 0x105L) != 0)) {
                if (item != null) {
                    // read item.statusBackground
                    itemStatusBackground = item.getStatusBackground();
                }
            }
            if (((dirtyFlags & 0x103L) != 0)) {
                if (item != null) {
                    // read item.subtitle
                    itemSubtitle = item.getSubtitle();
                }
            }
            if (((dirtyFlags & 0x121L) != 0)) {
                if (item != null) {
                    // read item.badgeText
                    itemBadgeText = item.getBadgeText();
                }
            }
            if (((dirtyFlags & 0x111L) != 0)) {
                if (item != null) {
                    // read item.bottomPadding
                    itemBottomPaddingValue = item.getBottomPadding();
                }
            }
            if (((dirtyFlags & 0x181L) != 0)) {
                if (item != null) {
                    // read item.badgeVisibility
                    itemActionItemVisibility = item.getBadgeVisibility();
                }
            }
            if (((dirtyFlags & 0x109L) != 0)) {
                if (item != null) {
                    // read item.statusStyle
                    androidxSysNativeStyleGetValue = item.getStatusStyle();
                }
            }
        }
        // actionButton gets source id 2 and so calls onRefresh. rootLayout gets id 1 and calls
        // onRepeatClick. These are set once because the callbacks read this.item when clicked.
        if ((dirtyFlags & 0x100L) != 0) {
            this.actionButton.setOnClickListener(secondClickListener);
            this.rootLayout.setOnClickListener(firstClickListener);
        }
        // titleText takes four values, each on its own bit so each can change alone: padding on
        // 16, background on 4, text on 2 and style on 8.
        if ((dirtyFlags & 0x111L) != 0) {
            ViewBindingAdapter.setPaddingBottom(this.titleText, itemBottomPaddingValue);
        }
        if ((dirtyFlags & 0x121L) != 0) {
            // subtitleText shows the badge text on bit 32, while its visibility comes from
            // getGoneVisibility on bit 64.
            TextViewBindingAdapter.setText(this.subtitleText, itemBadgeText);
        }
        if ((dirtyFlags & 0x141L) != 0) {
            this.subtitleText.setVisibility(itemGoneValue);
        }
        if ((dirtyFlags & 0x105L) != 0) {
            ViewBindingAdapter.setBackground(this.titleText, itemStatusBackground);
        }
        if ((dirtyFlags & 0x103L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, itemSubtitle);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            this.actionButton.setVisibility(itemActionItemVisibility);
        }
        if ((dirtyFlags & 0x109L) != 0) {
            BindingAdapters.applyDimen(this.titleText,androidxSysNativeStyleGetValue);

        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // this.item is read at click time, so the latest setItem applies even before a rebind.
        // With no item a click does nothing.
        switch(sourceId) {
            case 1: {
                OrderStatusViewModel2 item = this.item;
                // item != null
                boolean javaLangObjectJavaNullableItemNotNull = false;



                // item != null
                javaLangObjectJavaNullableItemNotNull = (item) != (null);
                if (javaLangObjectJavaNullableItemNotNull) {




                    item.onRepeatClick();
                }
                break;
            }
            case 2: {
                OrderStatusViewModel2 item = this.item;
                // item != null
                boolean javaLangObjectJavaNullableItemNotNull = false;



                // item != null
                javaLangObjectJavaNullableItemNotNull = (item) != (null);
                if (javaLangObjectJavaNullableItemNotNull) {



                    item.onRefresh();
                }
                break;
            }
        }
    }

    @NonNull
    public static OrderStatusWithRepeatOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OrderStatusWithRepeatOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast depends on order_status_with_repeat_order inflating to this binding class.
        return (OrderStatusWithRepeatOrderBinding) DataBindingUtil.inflate(inflater, R.layout.order_status_with_repeat_order, root, attachToRoot, bindingComponent);
    }

}
