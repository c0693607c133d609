/*
 * Binds a TextWithImageViewModel to a LinearLayout holding a text view and an image view, loading
 * the model's image URL into the image and its title into the text. setItem or setVariable(61)
 * stores the model and observes it at local field 0. Its change notifications set per-property
 * dirty bits, and executeBindings refreshes only the view whose bits are set.
 */
package com.torralix.order.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torralix.order.R;
import com.torralix.order.orderstatus.rv.items.textwithimage.TextWithImageViewModel;
import com.zomato.ui.android.mvvm.c.ImageAdapters;

public class TextWithImageItemBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.LinearLayout container;
    @NonNull
    private final android.widget.ImageView image;
    @NonNull
    private final com.zomato.ui.android.nitro.TextViewNew.NitroTextView text;
    @Nullable
    private TextWithImageViewModel mItem;

    public TextWithImageItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Three tagged views fill slots 0 to 2 (container, text and image), and each tag is
        // cleared after mapping.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.container = ((android.widget.LinearLayout) bindings[0]);
        this.container.setTag(null);
        this.text = ((com.zomato.ui.android.nitro.TextViewNew.NitroTextView) bindings[1]);
        this.text.setTag(null);
        this.image = ((android.widget.ImageView) bindings[2]);
        this.image.setTag(null);
        setRootTag(root);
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
            setItem((TextWithImageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable TextWithImageViewModel Item) {
        // Moves the observer on slot 0 from the previous item to this one. Bit 0x1 then makes both
        // the image and the text be reread.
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
                return onChangeItem((TextWithImageViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(TextWithImageViewModel Item, int fieldId) {
        // BR._all sets 0x1, 235 sets 0x2 (item.title in the flag mapping) and 94 sets 0x4
        // (item.imageURL). Other ids return false and trigger no rebind.
        if (fieldId == com.torralix.order.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 235) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 94) {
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
        java.lang.String itemImageURL = null;
        java.lang.String itemTitle = null;
        TextWithImageViewModel item = mItem;

        if ((dirtyFlags & 0xfL) != 0) {

                // 0xd is bits 0, 2 and 3. After only an image URL change (0x4) the image is
                // reloaded, while 0x4 & 0xb = 0 leaves the text untouched.
                if ((dirtyFlags & 0xdL) != 0 && item != null) {
                    // read item.imageURL
                    itemImageURL = item.getImageUrl();
                }
                // 0xb is bits 0, 1 and 3, so a title-only change (0x2) updates the text without
                // reloading the image.
                if ((dirtyFlags & 0xbL) != 0 && item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Receives null as the URL when no item is bound or when the item's URL is null.
            ImageAdapters.loadImageOrHide(this.image, itemImageURL);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // A null item leaves itemTitle null, so the text is set to null.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.text, itemTitle);
        }
    }

    @NonNull
    public static TextWithImageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates with the default DataBindingComponent through the overload below, which uses
        // R.layout.text_with_image_item.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TextWithImageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable android.databinding.DataBindingComponent component) {
        return android.databinding.DataBindingUtil.<TextWithImageItemBinding>inflate(inflater, R.layout.text_with_image_item, root, attachToRoot, component);
    }

    /**
     * Overwritten with 0x8 by invalidateAll in the constructor. 0x8 passes both 0xd and 0xb, so
     * the first rebind sets the image and the text.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): item.title
        flag 2 (0x4L): item.imageURL
        flag 3 (0x8L): null
    flag mapping end*/
}
