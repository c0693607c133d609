/*
 * Binds a ToggleTagViewModel to a ConstraintLayout row that holds a text toggle button and an
 * icon. The button gets the item's selected state, its subtitle as both normal and selected text,
 * and the item itself as its click listener, while the icon's visibility follows
 * getCheckVisibility. Each observed item property has its own dirty bit, so a change to one
 * property rereads and sets only the views that depend on it. setItem and invalidateAll mark
 * everything, and executeBindings applies the marked updates in one pass.
 */
package com.torralix.order.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torralix.order.R;
import com.torralix.order.orderrating.ui.toggletag.ToggleTagViewModel;
import com.zomato.ui.android.IconFonts.IconFont;
import com.zomato.ui.android.buttons.TextToggleButton;

public class ToggleTagItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 is a new item; bits 2, 4 and 8 are changes to field ids 51, 245 and 242; bit 16 is a
     * full refresh.
     */
    private long mDirtyFlags;
    @Nullable
    private ToggleTagViewModel mItem;
    @NonNull
    public final View dummyView;
    @NonNull
    public final IconFont iconFont;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final TextToggleButton toggleButton;

    public ToggleTagItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1;
        // Four views are mapped; dummyView at index 3 is found through its id in sViewsWithIds,
        // not through a binding tag.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        // dummyView keeps its tag, since it is located by id and receives no bound value.
        this.dummyView = (View) bindings[3];
        this.iconFont = (IconFont) bindings[2];
        this.iconFont.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toggleButton = (TextToggleButton) bindings[1];
        this.toggleButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 appears in every mask that executeBindings tests (31, 21, 25, 19 and 17), so
            // a refresh rebinds all views.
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
        // Only variable id 61 is handled; any other id returns false.
        if (61 == variableId) {
            setItem((ToggleTagViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable ToggleTagViewModel Item) {
        // Moves observation from the previous item to this one, so only the current item's
        // property changes mark bits.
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
                return onChangeItem((ToggleTagViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeItem(ToggleTagViewModel Item, int fieldId) {
        // Each recognised field id sets one bit. For example, a change to field 245 sets bit 4,
        // which only mask 21 (16|4|1) and the outer mask 31 contain, so only the button text is
        // rebound. Unknown ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 51) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        } else if (fieldId == 245) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        } else if (fieldId != 242) {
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
        boolean ItemGetSelectedAndroidDatabindingViewDataBindingSafeUnboxItemGetSelectedItemGetSelectedAndroidDatabindingViewDataBindingDEFAULT_LONG_ID = false;
        Boolean ItemGetSelectedItemGetSelected = null;
        int ItemGetCheckVisibilityItemGetCheckVisibility = 0;
        String stringValue = null;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // The flags are snapshotted and cleared under the lock so that changes arriving during
            // binding set fresh bits and are not lost.
            this.mDirtyFlags = 0;
        }
        ToggleTagViewModel Item = this.mItem;
        if ((dirtyFlags & 31) != 0) {
            // Mask 21 is 16|4|1: a refresh, a field-245 change or a new item rereads the subtitle.
            if ((dirtyFlags & 21) != 0) {
                if (Item != null) {
                    stringValue = Item.getSubtitle();
                }
            }
            // Mask 25 is 16|8|1; with a null item the visibility value stays 0.
            if ((dirtyFlags & 25) != 0) {
                if (Item != null) {
                    ItemGetCheckVisibilityItemGetCheckVisibility = Item.getCheckVisibility();
                }
            }
            // Mask 19 is 16|2|1. safeUnbox turns a null Boolean, from a null item or a null
            // getSelected, into false, so the button then shows as unselected.
            if ((dirtyFlags & 19) != 0) {
                if (Item != null) {
                    ItemGetSelectedItemGetSelected = Item.getSelected();
                }
                ItemGetSelectedAndroidDatabindingViewDataBindingSafeUnboxItemGetSelectedItemGetSelectedAndroidDatabindingViewDataBindingDEFAULT_LONG_ID = ViewDataBinding.safeUnbox(ItemGetSelectedItemGetSelected);
            }
        }
        if ((25 & dirtyFlags) != 0) {
            this.iconFont.setVisibility(ItemGetCheckVisibilityItemGetCheckVisibility);
        }
        if ((19 & dirtyFlags) != 0) {
            this.toggleButton.setSelectedState(ItemGetSelectedAndroidDatabindingViewDataBindingSafeUnboxItemGetSelectedItemGetSelectedAndroidDatabindingViewDataBindingDEFAULT_LONG_ID);
        }
        if ((21 & dirtyFlags) != 0) {
            // The same string is used for both the selected and unselected text.
            this.toggleButton.setSelectedText(stringValue);
            this.toggleButton.setText(stringValue);
        }
        // Mask 17 is 16|1, so only a new item or a refresh replaces the listener; a null item
        // passes null.
        if ((17 & dirtyFlags) != 0) {
            this.toggleButton.setToggleButtonClickListener(Item);
        }
    }

    @NonNull
    public static ToggleTagItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent) {
        // Delegates to the four-argument overload with the default binding component.
        return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ToggleTagItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent, @Nullable DataBindingComponent bindingComponent) {
        // Inflates toggle_tag_item; the cast holds because that layout's binding is this class.
        return (ToggleTagItemBinding) DataBindingUtil.inflate(inflater, R.layout.toggle_tag_item, root, attachToParent, bindingComponent);
    }

    static {
        sIncludes = null;
        // Only dummyView is looked up by id; the other views are found through their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dummyView, 3);
    }
}
