/*
 * Binds a TableCellViewModel onto a label cell layout holding a title view, a subtitle view, an
 * icon and top and bottom separators. The constructor takes the six views out of the inflated
 * hierarchy and calls invalidateAll, so the first pass renders every view. setItem and property
 * callbacks set dirty bits under the object lock. executeBindings then takes and clears those
 * bits, reads all properties from the item and pushes them to the views. Only a whole-object
 * change (property id 0) is observed, so any item change refreshes every view.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.torralix.order.R;
import com.zomato.ui.android.SeparatorNew.NitroZSeparator;
import com.zomato.ui.android.mvvm.c.ImageAdapters;
import com.zomato.ui.android.nitro.TextViewNew.NitroTextView;
import com.zomato.ui.android.nitro.tablecell.TableCellViewModel;

public class LabelCellBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final NitroTextView titleText;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final NitroTextView subtitleText;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final NitroZSeparator topSeparator;
    @NonNull
    private final NitroZSeparator bottomSeparator;
    @Nullable
    private TableCellViewModel mItem;
    /**
     * Bit 0x1 means the item was replaced or changed as a whole, and 0x2 means a full
     * invalidation. The -1 start value lasts only until the constructor calls invalidateAll, which
     * sets it to 0x2.
     */
    private long mDirtyFlags = -1;

    public LabelCellBinding(@NonNull DataBindingComponent bindingComponent, @NonNull final View[] root) {
        // The 1 reserves one observable slot, which setItem uses for the item at index 0.
        super(bindingComponent, root[0], 1);
        // Fills a 6-entry array indexed by each view's binding index. Index 0 is the root
        // RelativeLayout and index 5 is the bottom separator; there are no includes and no views
        // found by id alone.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.titleText = (NitroTextView) bindings[4];
        // Clears the tag that mapBindings used to find this view, which leaves the view's tag free
        // for other use.
        this.titleText.setTag(null);
        this.iconImage = (ImageView) bindings[2];
        this.iconImage.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.topSeparator = (NitroZSeparator) bindings[1];
        this.topSeparator.setTag(null);
        this.bottomSeparator = (NitroZSeparator) bindings[5];
        this.bottomSeparator.setTag(null);
        this.subtitleText = (NitroTextView) bindings[3];
        this.subtitleText.setTag(null);
        // Stores this binding on the root view, so DataBindingUtil can find it from the view
        // later.
        setRootTag(root);
        // Gives the first executeBindings pass bit 0x2, so every view is written even before an
        // item is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This replaces the flags instead of OR-ing into them; a pending 0x1 is not lost,
            // because executeBindings treats 0x1 and 0x2 alike under mask 0x3.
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
        // Registers the item at slot 0, so its property notifications reach onFieldChange.
        // Replacing the item moves the listener to the new object.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // 61 is the item variable id noted in setVariable; this tells observers of the binding
        // that the variable changed.
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered slot. Returning false means the notification does not
        // schedule a rebind.
        switch (localFieldId) {
            case 0:
                return onFieldChange((TableCellViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onFieldChange(TableCellViewModel Item, int fieldId) {
        // Id 0 is the data binding whole-object change. Any other property id returns false, so a
        // single-property notification leaves the views as they are.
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
            // Taking and clearing the bits under the lock means a change that arrives during
            // binding sets a fresh bit and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final TableCellViewModel item = mItem;
        CharSequence itemTitle = null;
        int itemTintColor = 0;
        CharSequence itemSubtitle = null;
        int itemShowTitle = 0;
        String itemIconUrl = null;
        int itemPrimaryTextColor = 0;
        boolean itemMiddleAligned = false;
        int topSeparatorVisibility = 0;
        int bottomSeparatorVisibility = 0;

        long flag = dirtyFlags & 0x3L;
        if (flag != 0) {
            boolean itemTopDividerShown = false;
            boolean itemBottomDividerShown = false;
            // With a null item every local keeps its default. The texts and icon URL become null,
            // the colors 0, and the title visibility 0 (View.VISIBLE), while both separators end
            // up GONE.
            if (item != null) {
                itemTitle = item.getTitle();
                itemTintColor = item.getTintColor();
                itemTopDividerShown = item.isShowTopDivider();
                itemSubtitle = item.getSubtitle();
                itemShowTitle = item.getTitleVisibility();
                itemIconUrl = item.getIconUrl();
                itemPrimaryTextColor = item.getTextColorPrimary();
                itemMiddleAligned = item.isMiddleAligned();
                itemBottomDividerShown = item.isShowBottomDivider();
            }

            // if topDividerShown
            if (flag != 0) {
                if (itemTopDividerShown) {
                    dirtyFlags |= 0x8;
                } else {
                    dirtyFlags |= 0x4;
                }
            }
            // if bottomDividerShown
            if ((dirtyFlags & 0x3) != 0) {
                if (itemBottomDividerShown) {
                    dirtyFlags |= 0x20;
                } else {
                    dirtyFlags |= 0x10;
                }
            }
            // For example, isShowTopDivider true gives VISIBLE, and false gives GONE, so the
            // separator also takes no space.
            topSeparatorVisibility = (itemTopDividerShown) ? View.VISIBLE : View.GONE;
            bottomSeparatorVisibility = (itemBottomDividerShown) ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, itemSubtitle);
            this.titleText.setTextColor(itemPrimaryTextColor);
            this.titleText.setVisibility(itemShowTitle);
            // loadImageOrHide gets the item's icon URL, which is null when there is no item.
            ImageAdapters.loadImageOrHide(this.iconImage, itemIconUrl);
            this.topSeparator.setVisibility(topSeparatorVisibility);
            this.bottomSeparator.setVisibility(bottomSeparatorVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, itemTitle);
            this.subtitleText.setTextColor(itemTintColor);
            TableCellViewModel.centerViewHorizontally(this.subtitleText, itemMiddleAligned);
        }
    }

    @NonNull
    public static LabelCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LabelCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<LabelCellBinding>inflate(inflater, R.layout.zlabelcell, root, attachToRoot, bindingComponent);
    }

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
}
