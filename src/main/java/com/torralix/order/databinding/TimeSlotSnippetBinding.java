/*
 * Binds a TimeSlotViewModel to a single text view that is also the layout root. It sets the view's
 * background, label text and visibility from the model and forwards taps to onSlotClicked. setItem
 * or setVariable(61) stores and observes the model at local field 0. executeBindings rereads all
 * three properties whenever the item changes, and attaches the click listener only on a full
 * invalidate.
 */
package com.torralix.order.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torralix.order.R;
import com.torralix.order.dailymeal.deliveryslot.view.snippets.TimeSlotViewModel;

public class TimeSlotSnippetBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    public final com.zomato.ui.lib.atom.ZTextView text;
    @Nullable
    private TimeSlotViewModel mItem;
    @Nullable
    private final View.OnClickListener mCallback1;

    public TimeSlotSnippetBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // There is only one slot: the root text view at index 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.text = ((com.zomato.ui.lib.atom.ZTextView) bindings[0]);
        this.text.setTag(null);
        setRootTag(root);
        // The listener with source id 1 calls back into _internalCallbackOnClick, which reads
        // mItem at click time, so replacing the item needs no new listener.
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (61 == variableId) {
            setItem((TimeSlotViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable TimeSlotViewModel Item) {
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((TimeSlotViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(TimeSlotViewModel Item, int fieldId) {
        // Only a whole-object notification (BR._all) dirties the item. Notifications for single
        // properties return false and do not trigger a rebind.
        if (fieldId == com.torralix.order.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable itemBackground = null;
        java.lang.String itemSlotLabel = null;
        TimeSlotViewModel item = mItem;
        int itemLabelVisibility = 0;

        // 0x3 covers both flags, so a new item and a full invalidate both reread background, label
        // and visibility together.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null item the defaults stand: no background, null text and visibility 0,
                // which is View.VISIBLE, so an empty label still shows.
                if (item != null) {
                    // read item.background
                    itemBackground = item.getBackground();
                    // read item.slotLabel
                    itemSlotLabel = item.getSlotLabel();
                    // read item.labelVisibility
                    itemLabelVisibility = item.getLabelVisibility();
                }
        }
        // The listener is set only when 0x2 is pending, that is after construction or
        // invalidateAll, and not on setItem, which sets 0x1.
        if ((dirtyFlags & 0x2L) != 0) {
            this.text.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.text, itemBackground);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.text, itemSlotLabel);
            this.text.setVisibility(itemLabelVisibility);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackView) {
        // localize variables for thread safety
        boolean itemJavaLangObjectNull = false;
        // mItem is read once, so the null check and onSlotClicked use the same object even if
        // setItem runs meanwhile. sourceId and callbackView are unused.
        TimeSlotViewModel item = mItem;

        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {
            item.onSlotClicked();
        }
    }

    @NonNull
    public static TimeSlotSnippetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates R.layout.snippet_time_slot through the overload below, using the default
        // DataBindingComponent.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TimeSlotSnippetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable android.databinding.DataBindingComponent component) {
        return android.databinding.DataBindingUtil.<TimeSlotSnippetBinding>inflate(inflater, R.layout.snippet_time_slot, root, attachToRoot, component);
    }

    /**
     * Overwritten with 0x2 by the constructor's invalidateAll, so the first rebind sets the
     * listener and, through 0x3, the text properties.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
