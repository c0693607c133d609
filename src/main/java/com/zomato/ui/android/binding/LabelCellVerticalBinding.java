/*
 * Binds a TableCellViewModel onto a vertical LinearLayout with two text views, setting their texts
 * and the visibility of titleText. It uses the same dirty-bit protocol as the other label cell.
 * Bit 0x1 is set on a new item or a whole-object change, and 0x2 on invalidateAll. executeBindings
 * takes and clears the bits, then writes all three values whenever either bit is set. The static
 * helpers inflate R.layout.zlabelcellvertical.
 */
package com.zomato.ui.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.torralix.order.R;
import com.zomato.ui.android.nitro.TextViewNew.NitroTextView;
import com.zomato.ui.android.nitro.tablecell.TableCellViewModel;

public class LabelCellVerticalBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final NitroTextView titleText;
    @NonNull
    public final NitroTextView subtitleText;
    @NonNull
    private final LinearLayout rootLayout;
    @Nullable
    private TableCellViewModel mItem;
    /**
     * Holds 0x1 for an item change and 0x2 for a full invalidation. The -1 start value is replaced
     * by 0x2 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1;

    public LabelCellVerticalBinding(@NonNull DataBindingComponent bindingComponent, @NonNull final View[] root) {
        super(bindingComponent, root[0], 1);
        // Three entries: index 0 is the root LinearLayout, 1 is subtitleText and 2 is titleText.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.titleText = (NitroTextView) bindings[2];
        this.titleText.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitleText = (NitroTextView) bindings[1];
        this.subtitleText.setTag(null);
        setRootTag(root);
        // Makes sure the first pass writes the views even if no item is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 61 is the id of the item variable
        if (61 == variableId) {
            setItem((TableCellViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable TableCellViewModel Item) {
        // Slot 0 ties the item's notifications to onFieldChange. This matches the single
        // observable slot passed to super.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onFieldChange((TableCellViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onFieldChange(TableCellViewModel Item, int fieldId) {
        // Only the whole-object id 0 marks the binding dirty. Notifications for a single property
        // return false and change nothing.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and zeroing under the lock keeps a change made during this pass for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final TableCellViewModel item = mItem;
        CharSequence itemTitle = null;
        int itemShowTitle = 0;
        CharSequence itemSubtitle = null;

        long flag = dirtyFlags & 0x3L;
        if (flag != 0) {
            // A null item leaves both texts null and the visibility at 0, which is View.VISIBLE.
            if (item != null) {
                itemTitle = item.getTitle();
                itemSubtitle = item.getSubtitle();
                itemShowTitle = item.getTitleVisibility();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, itemSubtitle);
            // getTitleVisibility is passed straight through, so it must return a View visibility
            // constant.
            this.titleText.setVisibility(itemShowTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, itemTitle);
        }
    }

    @NonNull
    public static LabelCellVerticalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LabelCellVerticalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<LabelCellVerticalBinding>inflate(inflater, R.layout.zlabelcellvertical, root, attachToRoot, bindingComponent);
    }

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
}
