/*
 * Binds a text button view model to one button view: text, color, alpha, size type, caps,
 * visibility, horizontal padding and margins, plus a click listener that calls the model. setItem
 * registers the model, and its property callbacks set bits in dirtyFlags. executeBindings groups
 * the view updates by those bits, so a padding change does not rewrite the text. Boxed values from
 * the model go through safeUnbox, which turns null into 0 or 0f. The constructor's invalidateAll
 * sets bit 0x20, which attaches the listener on the first pass.
 */
package com.zomato.ui.android.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class TextButtonBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final android.util.SparseIntArray viewsWithIds = null;

    // views
    @NonNull
    private final com.zomato.ui.android.buttons.ZTextButton button;

    // variables
    @Nullable
    private com.zomato.ui.android.recyclerViews.universalRV.viewmodel.TextButtonViewModel item;

    // listeners
    @Nullable
    private final android.view.View.OnClickListener callback;

    /**
     * Bit 0x1 means a new item or an all-properties change, 0x2 horizontal padding, 0x4 top
     * margin, 0x8 bottom margin, and 0x20 full invalidation.
     */
    private long dirtyFlags = -1L;

    public TextButtonBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // One slot: the button is both the root and the only bound view.
        Object[] bindings = mapBindings(bindingComponent, root, 1, includes, viewsWithIds);
        this.button = (com.zomato.ui.android.buttons.ZTextButton) bindings[0];
        this.button.setTag(null);
        setRootTag(root);
        // listeners
        callback = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Called after the listener is built, because the first pass attaches that listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is in every mask that executeBindings tests, so this alone reapplies every
            // value.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // This model uses variable id 61, unlike the 266 used by the other bindings here. 61 also
        // appears as a property id in onChangeItem.
        if (61 == variableId) {
            setItem((com.zomato.ui.android.recyclerViews.universalRV.viewmodel.TextButtonViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable com.zomato.ui.android.recyclerViews.universalRV.viewmodel.TextButtonViewModel item) {
        // Registering at local id 0 routes the item's callbacks to onChangeItem.
        updateRegistration(0, item);
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Reports variable 61 as changed to this binding's observers before requesting the rebind.
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.zomato.ui.android.recyclerViews.universalRV.viewmodel.TextButtonViewModel) object, fieldId);
        }
        return false;
    }
    // fieldId values are data binding property ids
    private boolean onChangeItem(com.zomato.ui.android.recyclerViews.universalRV.viewmodel.TextButtonViewModel Item, int fieldId) {
        // Property 0 sets 0x1. Property 61 sets 0xe, all three layout bits, so padding and both
        // margins are reapplied together. 212, 254 and 20 each set one of those bits. No id here
        // reaches the text, color and alpha group, which changes only through 0x1 or 0x20.
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 61) {
            synchronized (this) {
                    dirtyFlags |= 0xeL;
            }
            return true;
        }
        else if (fieldId == 212) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 254) {
            synchronized (this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 20) {
            synchronized (this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Bits are taken and cleared under the lock, so a change that arrives mid-pass
            // triggers another pass instead of being dropped.
            this.dirtyFlags = 0;
        }
        java.lang.String itemText = null;
        java.lang.Float itemAlpha = null;
        float itemAlphaFloat = 0.0F;
        int itemVisibility = 0;
        boolean itemAllCaps = false;
        java.lang.Integer itemColor = null;
        int itemColorInt = 0;
        int itemTextSizeType = 0;
        java.lang.Integer itemHorizontalPadding = null;
        int itemHorizontalPaddingInt = 0;
        java.lang.Integer itemMarginTop = null;
        int itemMarginTopInt = 0;
        java.lang.Integer itemMarginBottom = null;
        int itemMarginBottomInt = 0;
        com.zomato.ui.android.recyclerViews.universalRV.viewmodel.TextButtonViewModel item = this.item;
        // Example: property 254 sets 0x4. Among the masks only 0x25 holds it, so only getMarginTop
        // is read and only setMarginTop is called.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x21L) != 0) {
                if (item != null) {
                    // read item.alpha
                    itemAlpha = item.getAlpha();
                    // read item.visibility
                    itemVisibility = item.getVisibility();
                    // read item.text
                    itemText = item.getText();
                    // read item.textSizeType
                    itemTextSizeType = item.getTextSizeType();
                    // read item.allCaps
                    itemAllCaps = item.isAllCaps();
                    // read item.color
                    itemColor = item.getColor();
                }
                // safeUnbox also runs when item is null, giving alpha 0f and color 0. A null alpha
                // therefore makes the button fully transparent.
                itemAlphaFloat = android.databinding.ViewDataBinding.safeUnbox(itemAlpha);
                itemColorInt = android.databinding.ViewDataBinding.safeUnbox(itemColor);
            }
            if ((dirtyFlags & 0x29L) != 0) {
                if (item != null) {
                    // read item.marginBottom
                    itemMarginBottom = item.getMarginBottom();
                }
                // A null bottom margin becomes 0.
                itemMarginBottomInt = android.databinding.ViewDataBinding.safeUnbox(itemMarginBottom);
            }
            if ((dirtyFlags & 0x23L) != 0) {
                if (item != null) {
                    // read item.horizontalPadding
                    itemHorizontalPadding = item.getHorizontalPadding();
                }
                // A null padding becomes 0, which is then written to both sides.
                itemHorizontalPaddingInt = android.databinding.ViewDataBinding.safeUnbox(itemHorizontalPadding);
            }
            if ((dirtyFlags & 0x31L) != 0) {
                if (item != null) {
                    // read item.data; the value is not bound
                    item.getData();
                }
            }
            if ((dirtyFlags & 0x25L) != 0) {
                if (item != null) {
                    // read item.marginTop
                    itemMarginTop = item.getMarginTop();
                }
                itemMarginTopInt = android.databinding.ViewDataBinding.safeUnbox(itemMarginTop);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x21L) != 0) {
            // View.setAlpha exists only from API 11, so older platforms skip the alpha step.
            if (getBuildSdkInt() >= 11) {
                this.button.setAlpha(itemAlphaFloat);
            }
            this.button.setVisibility(itemVisibility);
            this.button.setButtonText(itemText);
            this.button.setTextSizeType(itemTextSizeType);
            this.button.setColor(itemColorInt);
            this.button.setAllCaps(itemAllCaps);
        }
        if ((dirtyFlags & 0x23L) != 0) {
            // One horizontal value is written to both left and right padding, passed as a float.
            android.databinding.adapters.ViewBindingAdapter.setPaddingLeft(this.button, (float) itemHorizontalPaddingInt);
            android.databinding.adapters.ViewBindingAdapter.setPaddingRight(this.button, (float) itemHorizontalPaddingInt);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            // Top and bottom margins are set through the BindingAdapters helpers, each under its
            // own bit, so changing one leaves the other untouched.
            com.zomato.ui.android.mvvm.viewmodel.BindingAdapters.setMarginTop((android.view.View) this.button, (float) itemMarginTopInt);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            com.zomato.ui.android.mvvm.viewmodel.BindingAdapters.setMarginBottom((android.view.View) this.button, (float) itemMarginBottomInt);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // The listener is attached only on full invalidation. The click path reads this.item
            // when the click happens.
            this.button.setOnClickListener(this.callback);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int callbackArg_0, android.view.View callbackArg_1) {
        // A null item makes the click do nothing; otherwise onButtonClicked runs. The callback id
        // is not checked because only id 1 exists.
        com.zomato.ui.android.recyclerViews.universalRV.viewmodel.TextButtonViewModel item = this.item;
        boolean itemNonNull = (item != null) ? true : false;
        // item != null
        if (itemNonNull) {
            item.onButtonClicked();
            return 
            ;
        }
    }
}
