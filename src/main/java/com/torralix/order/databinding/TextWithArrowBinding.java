/*
 * Binds a TextWithArrowViewModel to a row that holds title and subtitle texts, an icon, a spacer
 * and a separator, and forwards taps on the row to the model's onClick. The model is set through
 * setItem or setVariable(61) and observed at local field 0. Its notifications set separate dirty
 * bits for the whole item, the title and the subtitle. executeBindings then refreshes only the
 * texts whose bits are set, while the click listener is attached only on a full invalidate.
 */
package com.torralix.order.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torralix.order.R;
import com.torralix.order.location.items.textwitharrow.TextWithArrowViewModel;

public class TextWithArrowBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Icon, space and separator are found by id into slots 3 to 5 and get no bound values.
        // Slots 0 to 2 hold the tagged container, title and subtitle.
        sViewsWithIds.put(R.id.icon, 3);
        sViewsWithIds.put(R.id.space, 4);
        sViewsWithIds.put(R.id.separator, 5);
    }
    @NonNull
    private final android.support.constraint.ConstraintLayout container;
    @NonNull
    public final com.zomato.ui.android.IconFonts.IconFont icon;
    @NonNull
    public final com.zomato.ui.android.nitro.TextViewNew.NitroTextView subtitle;
    @NonNull
    public final com.zomato.ui.android.SeparatorNew.NitroZSeparator separator;
    @NonNull
    public final android.support.v4.widget.Space space;
    @NonNull
    public final com.zomato.ui.android.nitro.TextViewNew.NitroTextView title;
    @Nullable
    private TextWithArrowViewModel mItem;
    @Nullable
    private final View.OnClickListener mCallback1;

    public TextWithArrowBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.title = ((com.zomato.ui.android.nitro.TextViewNew.NitroTextView) bindings[1]);
        this.title.setTag(null);
        this.icon = ((com.zomato.ui.android.IconFonts.IconFont) bindings[3]);
        this.container = ((android.support.constraint.ConstraintLayout) bindings[0]);
        this.container.setTag(null);
        this.subtitle = ((com.zomato.ui.android.nitro.TextViewNew.NitroTextView) bindings[2]);
        this.subtitle.setTag(null);
        this.separator = ((com.zomato.ui.android.SeparatorNew.NitroZSeparator) bindings[5]);
        this.space = ((android.support.v4.widget.Space) bindings[4]);
        setRootTag(root);
        // One listener object with source id 1 routes clicks back into _internalCallbackOnClick.
        // It is created once here and reused on every rebind that has bit 0x8 set.
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
            setItem((TextWithArrowViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Swaps the slot 0 observer to the new item and sets bit 0x1. Both text masks include that
     * bit, so the title and the subtitle are both reread.
     */
    public void setItem(@Nullable TextWithArrowViewModel Item) {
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
                return onChangeItem((TextWithArrowViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(TextWithArrowViewModel Item, int fieldId) {
        // Field ids map to bits as in the flag mapping below: BR._all sets 0x1, 81 sets 0x2
        // (item.title) and 186 sets 0x4 (item.subtitle). Any other id returns false and causes no
        // rebind.
        if (fieldId == com.torralix.order.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 81) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 186) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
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
        TextWithArrowViewModel item = mItem;

        // Mask 0xf is the union of all four flags, so this outer check passes whenever anything is
        // pending.
        if ((dirtyFlags & 0xfL) != 0) {

                // 0xd is bits 0, 2 and 3: a new item, a subtitle change or a full invalidate. A
                // title-only change gives 0x2 & 0xd = 0, so the subtitle is neither reread nor
                // reset.
                if ((dirtyFlags & 0xdL) != 0 && item != null) {
                    // read item.subtitle
                    itemSubtitle = item.getSubTitle();
                }
                // 0xb is bits 0, 1 and 3. With only 0x4 pending, 0x4 & 0xb = 0, so the title is
                // skipped.
                if ((dirtyFlags & 0xbL) != 0 && item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                }
        }
        // Only a full invalidate sets 0x8, so the listener is attached after construction or
        // invalidateAll, not on every item change.
        if ((dirtyFlags & 0x8L) != 0) {
            this.container.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // When no item is bound, itemSubtitle stays null and the subtitle text is set to null.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, itemSubtitle);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemTitle);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackView) {
        // localize variables for thread safety
        boolean itemJavaLangObjectNull = false;
        // mItem is read once, so the null check and onClick() use the same object; sourceId and
        // callbackView are ignored.
        TextWithArrowViewModel item = mItem;

        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {
            // A click while no item is bound does nothing.
            item.onClick();
        }
    }

    @NonNull
    public static TextWithArrowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent. The four-argument overload inflates
        // R.layout.text_with_arrow and returns its binding.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TextWithArrowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable android.databinding.DataBindingComponent component) {
        return android.databinding.DataBindingUtil.<TextWithArrowBinding>inflate(inflater, R.layout.text_with_arrow, root, attachToRoot, component);
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x8 before
     * the first rebind. After construction, 0x8 passes 0xf, 0xd, 0xb and 0x8, so the first rebind
     * sets the listener and both texts.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): item.title
        flag 2 (0x4L): item.subtitle
        flag 3 (0x8L): null
    flag mapping end*/
}
