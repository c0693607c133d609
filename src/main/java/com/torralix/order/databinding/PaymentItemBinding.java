/*
 * Binds one payment row to a PaymentItemViewModel: the icon image, the icon container's
 * visibility, the title, subtitle, amount and status texts, the status color and visibility, and
 * the root's alpha, foreground and click handling. The view model is watched as an observable, and
 * each of its eleven properties sets its own bit in mDirtyFlags. executeBindings then rereads and
 * reapplies only what changed. A new item or a full refresh rewrites everything, and a tap on the
 * row calls onPaymentItemClicked on whichever item is bound at that moment.
 */
package com.torralix.order.databinding;

import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.torralix.order.R;
import com.torralix.order.payments.rv.items.payments.PaymentItemViewModel;
import com.zomato.ui.android.IconFonts.IconFont;
import com.zomato.ui.android.SeparatorNew.NitroZSeparator;
import com.zomato.ui.android.mvvm.c.ImageAdapters;
import com.zomato.ui.android.mvvm.viewmodel.BindingAdapters;
import com.zomato.ui.android.nitro.TextViewNew.NitroTextView;

public class PaymentItemBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final NitroTextView amount;
    @NonNull
    public final IconFont forwardArrow;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final NitroTextView status;
    @NonNull
    public final NitroTextView subtitle;
    @NonNull
    public final NitroZSeparator separator1;
    @NonNull
    private final NitroTextView title;
    @Nullable
    private PaymentItemViewModel paymentItem;
    @Nullable
    private final View.OnClickListener callback1;
    @NonNull
    private final ConstraintLayout root;
    @NonNull
    private final FrameLayout iconContainer;
    /**
     * Starts at -1 and is set to the full refresh bit 0x1000 by invalidateAll in the constructor.
     * Bit 1 means a new or wholly changed item; bits 2 to 0x800 mean single properties.
     */
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The forward arrow and the separator are found by view id in slots 7 and 8; they carry no
        // binding tag, so they are not cleared, and nothing is bound to them.
        sViewsWithIds.put(R.id.forward_arrow_icon, 7);
        sViewsWithIds.put(R.id.separator, 8);
    }

    public PaymentItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed slot, 0, for the payment item.
        super(bindingComponent, root, 1);
        // Nine slots: the root, six tagged children and the two views found by id, indexed as the
        // layout's binding tags number them.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        forwardArrow = (IconFont) bindings[7];
        icon = (ImageView) bindings[1];
        icon.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        title = (NitroTextView) bindings[5];
        title.setTag(null);
        iconContainer = (FrameLayout) bindings[6];
        iconContainer.setTag(null);
        subtitle = (NitroTextView) bindings[2];
        subtitle.setTag(null);
        amount = (NitroTextView) bindings[3];
        amount.setTag(null);
        status = (NitroTextView) bindings[4];
        status.setTag(null);
        separator1 = (NitroZSeparator) bindings[8];
        setRootTag(root);
        // A single listener with id 1 serves the whole row.
        callback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1000 marks every binding as dirty
            mDirtyFlags = 4096;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 61 is the only one accepted; a value of another type throws
        // ClassCastException.
        if (61 == variableId) {
            setItem((PaymentItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable PaymentItemViewModel paymentItem) {
        // Moves the change listener to the new item under slot 0; with null, the old listener is
        // just removed and the defaults in executeBindings apply.
        updateRegistration(0, paymentItem);
        this.paymentItem = paymentItem;
        synchronized (this) {
            // Bit 1 is in every per-view mask, so a new item rewrites every bound value but leaves
            // the click listener, which only bit 0x1000 sets.
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeItem((PaymentItemViewModel) object, fieldId);
    }

    /**
     * Sets the bit for a known property id and returns true, which makes the base class schedule a
     * rebind; id 0 means the whole item changed. For example, id 130 sets bit 256, and mask 0x1101
     * then makes executeBindings reread only the status color. Unknown ids return false.
     */
    private boolean onChangeItem(PaymentItemViewModel paymentItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 180) {
            synchronized (this) {
                mDirtyFlags |= 2;
            }
            return true;
        } else if (fieldId == 181) {
            synchronized (this) {
                mDirtyFlags |= 4;
            }
            return true;
        } else if (fieldId == 94) {
            synchronized (this) {
                mDirtyFlags |= 8;
            }
            return true;
        } else if (fieldId == 115) {
            synchronized (this) {
                mDirtyFlags |= 16;
            }
            return true;
        } else if (fieldId == 16) {
            synchronized (this) {
                mDirtyFlags |= 32;
            }
            return true;
        } else if (fieldId == 17) {
            synchronized (this) {
                mDirtyFlags |= 64;
            }
            return true;
        } else if (fieldId == 128) {
            synchronized (this) {
                mDirtyFlags |= 128;
            }
            return true;
        } else if (fieldId == 130) {
            synchronized (this) {
                mDirtyFlags |= 256;
            }
            return true;
        } else if (fieldId == 129) {
            synchronized (this) {
                mDirtyFlags |= 512;
            }
            return true;
        } else if (fieldId == 65) {
            synchronized (this) {
                mDirtyFlags |= 1024;
            }
            return true;
        } else if (fieldId != 150) {
            return false;
        } else {
            synchronized (this) {
                mDirtyFlags |= 2048;
            }
            return true;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so changes made during the pass are kept for the
            // next one.
            mDirtyFlags = 0;
        }
        // Defaults for a null item: alpha 0, which makes the row fully transparent; null texts,
        // image URL and foreground; and 0 for the color and the visibilities, where 0 is
        // View.VISIBLE.
        float rootAlpha = 0.0F;
        PaymentItemViewModel paymentItem = this.paymentItem;
        String imageUrl = null;
        Drawable foreground = null;
        String subtitleText = null;
        String titleText = null;
        String amountText = null;
        String statusText = null;
        int titleVisibility = 0;
        int iconContainerVisibility = 0;
        int amountVisibility = 0;
        int statusColor = 0;
        int statusVisibility = 0;
        // 0x1fff is all thirteen bits. Each check pairs one property bit with bit 1 and bit
        // 0x1000; for example, 0x1401 covers the title text and visibility, which share property
        // bit 1024.
        if ((dirtyFlags & 0x1fffL) != 0) {
            if ((dirtyFlags & 0x1081L) != 0 && paymentItem != null) {
                statusText = paymentItem.getStatusText();
            }
            if ((dirtyFlags & 0x1003L) != 0 && paymentItem != null) {
                rootAlpha = paymentItem.getAlpha();
            }
            if ((dirtyFlags & 0x1021L) != 0 && paymentItem != null) {
                amountText = paymentItem.getAmountText();
            }
            if ((dirtyFlags & 0x1401L) != 0 && paymentItem != null) {
                titleVisibility = paymentItem.getTitleVisibility();
                titleText = paymentItem.getTitle();
            }
            if ((dirtyFlags & 0x1101L) != 0) {
                // The color comes back boxed, so a null from the item, or a null item, becomes 0
                // rather than throwing.
                statusColor = ViewDataBinding.safeUnbox(paymentItem != null ? paymentItem.getStatusColor() : null);
            }
            if ((dirtyFlags & 0x1011L) != 0 && paymentItem != null) {
                subtitleText = paymentItem.getSubtitle();
            }
            if ((dirtyFlags & 0x1005L) != 0 && paymentItem != null) {
                foreground = paymentItem.getForeground();
            }
            if ((dirtyFlags & 0x1009L) != 0 && paymentItem != null) {
                imageUrl = paymentItem.getImageUrl();
            }
            if ((dirtyFlags & 0x1201L) != 0 && paymentItem != null) {
                statusVisibility = paymentItem.getStatusVisibility();
            }
            if ((dirtyFlags & 0x1041L) != 0 && paymentItem != null) {
                amountVisibility = paymentItem.getAmountVisibility();
            }
            if ((dirtyFlags & 0x1801L) != 0 && paymentItem != null) {
                iconContainerVisibility = paymentItem.getIconContainerVisibility();
            }
        }
        if ((dirtyFlags & 0x1009L) != 0) {
            ImageAdapters.setImageUrl(icon, imageUrl);
        }
        if ((dirtyFlags & 0x1000L) != 0) {
            root.setOnClickListener(callback1);
        }
        // Alpha is applied only on API 11 and above; on older devices the value is dropped.
        if ((dirtyFlags & 0x1003L) != 0 && getBuildSdkInt() >= 11) {
            root.setAlpha(rootAlpha);
        }
        // View foregrounds are only available from API 23
        if ((dirtyFlags & 0x1005L) != 0 && getBuildSdkInt() >= 23) {
            root.setForeground(foreground);
        }
        // Title text and visibility change together because one property bit covers both.
        if ((dirtyFlags & 0x1401L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(title, titleText);
            title.setVisibility(titleVisibility);
        }
        if ((dirtyFlags & 0x1801L) != 0) {
            iconContainer.setVisibility(iconContainerVisibility);
        }
        if ((dirtyFlags & 0x1011L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(subtitle, subtitleText);
        }
        if ((dirtyFlags & 0x1021L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(amount, amountText);
        }
        if ((dirtyFlags & 0x1041L) != 0) {
            amount.setVisibility(amountVisibility);
        }
        if ((dirtyFlags & 0x1081L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(status, statusText);
        }
        // The status color has its own bit, so a color change leaves the status text and
        // visibility alone.
        if ((dirtyFlags & 0x1101L) != 0) {
            BindingAdapters.setTextColor(status, statusColor);
        }
        if ((dirtyFlags & 0x1201L) != 0) {
            status.setVisibility(statusVisibility);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // The item is read at tap time; with no item bound the tap does nothing, and sourceId is
        // not checked because the row has one listener.
        PaymentItemViewModel paymentItemViewModel = this.paymentItem;
        boolean paymentItemNotNull = false;
        if (paymentItemViewModel != null) {
            paymentItemNotNull = true;
        }
        if (paymentItemNotNull) {
            paymentItemViewModel.onPaymentItemClicked();
        }
    }

    @NonNull
    public static PaymentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PaymentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates payment_item; the cast expects that layout to bind to this class.
        return (PaymentItemBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.payment_item, root, attachToRoot, bindingComponent);
    }
}
