/*
 * Binds a TwoTextViewModel's title and subtitle to two text views inside a LinearLayout. setItem
 * or setVariable(61) stores the model, observes it at local field 0 and schedules a rebind.
 * executeBindings then reads both strings and sets both views together, because the model's change
 * notifications map to one dirty bit.
 */
package com.torralix.order.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torralix.order.R;
import com.torralix.order.dailymeal.mealstatus.view.snippets.twotext.TwoTextViewModel;

public class TwoTextSnippetBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final com.zomato.ui.lib.atom.ZTextView subtitle;
    @NonNull
    private final android.widget.LinearLayout container;
    @NonNull
    private final com.zomato.ui.lib.atom.ZTextView title;
    @Nullable
    private TwoTextViewModel mItem;

    public TwoTextSnippetBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Three tagged views fill slots 0 to 2 (container, title and subtitle), and their tags are
        // cleared once mapped.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.container = ((android.widget.LinearLayout) bindings[0]);
        this.container.setTag(null);
        this.title = ((com.zomato.ui.lib.atom.ZTextView) bindings[1]);
        this.title.setTag(null);
        this.subtitle = ((com.zomato.ui.lib.atom.ZTextView) bindings[2]);
        this.subtitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only bit 0x2, which 0x3 includes, so both texts are reread even when no item changed.
     */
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
        // Any id other than 61 returns false, telling the caller that this layout does not define
        // that variable.
        if (61 == variableId) {
            setItem((TwoTextViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable TwoTextViewModel Item) {
        // Moves the slot 0 observer from the old item to the new one, so only the current item's
        // notifications reach onChangeItem.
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
                return onChangeItem((TwoTextViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(TwoTextViewModel Item, int fieldId) {
        // Only BR._all sets 0x1. A notification for one property returns false and leaves the
        // views as they are.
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
        java.lang.String itemSubtitle = null;
        java.lang.String itemTitle = null;
        TwoTextViewModel item = mItem;

        // 0x3 is bits 0 and 1, so both a new item (0x1) and a full invalidate (0x2) reread the
        // title and subtitle.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null item leaves both strings null, so both text views are set to null.
                if (item != null) {
                    // read item.subtitle
                    itemSubtitle = item.getSubtitle();
                    // read item.title
                    itemTitle = item.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, itemSubtitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemTitle);
        }
    }

    @NonNull
    public static TwoTextSnippetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates R.layout.snippet_two_text through the overload below, using the default
        // DataBindingComponent.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TwoTextSnippetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable android.databinding.DataBindingComponent component) {
        return android.databinding.DataBindingUtil.<TwoTextSnippetBinding>inflate(inflater, R.layout.snippet_two_text, root, attachToRoot, component);
    }

    /**
     * Replaced by 0x2 in the constructor. executeBindings resets it to 0, and hasPendingBindings
     * reads it under the same lock.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
