/*
 * Binds one menu item row: a StepperViewModel supplies texts, a colour, visibilities, padding, an
 * image URL and a quantity, which are written into the eight views of the menu_item layout.
 * setMenuItem registers the item for property changes, and onChangeMenuItem turns each change id
 * into a bit in dirtyFlags. setMenuItem and invalidateAll add their own bits. A rebind request
 * later runs executeBindings, which takes and clears the bits under the lock, calls only the
 * getters whose bit is set and updates only the matching views. Bit 1 (new item) and bit 8192
 * (full refresh) are part of every mask, so either one refreshes all views.
 */
package com.torralix.order.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.torralix.order.R;
import com.torralix.order.menu.stepper.StepperViewModel;
import com.zomato.ui.android.buttons.ZStepper;
import com.zomato.ui.android.mvvm.c.ImageAdapters;
import com.zomato.ui.android.mvvm.viewmodel.BindingAdapters;
import com.zomato.ui.android.nitro.TextViewNew.NitroTextView;

public class MenuItemBinding extends ViewDataBinding {
    /**
     * Both tables are null because this layout has no included layouts and no views found only by
     * id, so each of the eight views is found through its binding tag.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final ZStepper stepper;
    @NonNull
    public final NitroTextView nameText;
    @NonNull
    public final NitroTextView descriptionText;
    @NonNull
    public final NitroTextView statusText;
    @NonNull
    public final NitroTextView tagText;
    @NonNull
    private final ConstraintLayout container;
    @NonNull
    public final NitroTextView priceText;
    @NonNull
    public final ImageView imageView;
    /**
     * The current item, which may be null. With no item, executeBindings writes defaults: null
     * text and stepper callback, 0 colour, count and padding, and visibility 0, which is
     * View.VISIBLE.
     */
    @Nullable
    private StepperViewModel menuItem;
    /**
     * Pending-update bits, guarded by synchronized(this). The field starts at -1 (every bit), but
     * the constructor's invalidateAll replaces that with 8192.
     */
    private long dirtyFlags = -1L;

    public MenuItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observable slots; slot 0 is the item registered in setMenuItem.
        super(bindingComponent, root, 1);
        // Collects the 8 tagged views into an array. Index 0 is the root ConstraintLayout, and the
        // casts below fix which index each view has.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.stepper = (ZStepper)bindings[2];
        // Each found view has its binding tag cleared once it is stored in its field.
        this.stepper.setTag((Object)null);
        this.nameText = (NitroTextView)bindings[5];
        this.nameText.setTag((Object)null);
        this.descriptionText = (NitroTextView)bindings[6];
        this.descriptionText.setTag((Object)null);
        this.statusText = (NitroTextView)bindings[3];
        this.statusText.setTag((Object)null);
        this.tagText = (NitroTextView)bindings[4];
        this.tagText.setTag((Object)null);
        this.container = (ConstraintLayout)bindings[0];
        this.container.setTag((Object)null);
        this.priceText = (NitroTextView)bindings[7];
        this.priceText.setTag((Object)null);
        this.imageView = (ImageView)bindings[1];
        this.imageView.setTag((Object)null);
        this.setRootTag(root);
        // Schedules the first bind, so the views get defaults or item values before any setter
        // runs.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This is a plain assignment, not an OR, because bit 8192 alone lies inside every mask
            // in executeBindings, so no view can be missed by dropping other pending bits.
            this.dirtyFlags = 8192L;
        }

        // This is outside the lock, and the actual view updates happen later in executeBindings.
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 266 maps to the item. Any other id returns false, which tells the caller this
        // binding has no such variable.
        if (266 == variableId) {
            this.setMenuItem((StepperViewModel)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setMenuItem(@Nullable StepperViewModel menuItem) {
        // Moves observation slot 0 to the new item, so change notifications come from the new item
        // instead of the old one and reach onFieldChange with slot 0.
        this.updateRegistration(0, menuItem);
        this.menuItem = menuItem;
        synchronized(this) {
            // Bit 1 is in every view mask, so a new item, including null, refreshes all views.
            this.dirtyFlags |= 1L;
        }

        // Tells observers of this binding that variable 266 has changed.
        this.notifyPropertyChanged(266);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // Only slot 0 exists. A change reported for any other slot is ignored and returns false,
        // so no rebind follows.
        switch(localFieldId) {
            case 0:
                return this.onChangeMenuItem((StepperViewModel)observable, fieldId);
            default:
                return false;
        }
    }

    // Maps a changed property id of the item to its dirty flag bit.
    private boolean onChangeMenuItem(StepperViewModel MenuItem, int fieldId) {
        // Id 0 means the whole item changed and sets bit 1, which refreshes every view. Each other
        // known id sets its own bit, and an unknown id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        } else if (fieldId == 113) {
            synchronized(this) {
                this.dirtyFlags |= 2L;
                return true;
            }
        } else if (fieldId == 94) {
            synchronized(this) {
                this.dirtyFlags |= 4L;
                return true;
            }
        } else if (fieldId == 221) {
            synchronized(this) {
                this.dirtyFlags |= 8L;
                return true;
            }
        } else if (fieldId == 160) {
            synchronized(this) {
                // 4112 is 4096 + 16, so this one change refreshes both the stepper count (bit 16)
                // and the price text (bit 4096).
                this.dirtyFlags |= 4112L;
                return true;
            }
        } else if (fieldId == 120) {
            synchronized(this) {
                this.dirtyFlags |= 32L;
                return true;
            }
        } else if (fieldId == 99) {
            synchronized(this) {
                this.dirtyFlags |= 64L;
                return true;
            }
        } else if (fieldId == 100) {
            synchronized(this) {
                this.dirtyFlags |= 128L;
                return true;
            }
        } else if (fieldId == 37) {
            synchronized(this) {
                this.dirtyFlags |= 256L;
                return true;
            }
        } else if (fieldId == 38) {
            synchronized(this) {
                this.dirtyFlags |= 512L;
                return true;
            }
        } else if (fieldId == 97) {
            synchronized(this) {
                this.dirtyFlags |= 1024L;
                return true;
            }
        } else if (fieldId == 258) {
            synchronized(this) {
                this.dirtyFlags |= 2048L;
                return true;
            }
        } else if (fieldId == 257) {
            synchronized(this) {
                this.dirtyFlags |= 4096L;
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Taking and zeroing the bits in one locked step means a change that arrives during
            // this pass sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        StepperViewModel menuItem = this.menuItem;
        int menuItemTEnable = 0;
        @Nullable String menuItemTCurrency = null;
        float containerPadding = 0.0F;
        String menuItemTImage = null;
        @Nullable String menuItemTName = null;
        @Nullable String menuItemTAddText = null;
        String menuItemTDescription = null;
        int priceTextVisibility = 0;
        int statusTextColor = 0;
        @Nullable String menuItemTAddToCart = null;
        int stepperQuantity = 0;
        int nameTextVisibility = 0;
        // 16383 is the fourteen bits 1 through 8192 together. When none is set, no getter is
        // called and the defaults above stay unused.
        if ((16383L & dirtyFlags) != 0L) {
            // Each mask is 8192 + 1 + one field bit. For example, 8201 = 8192 + 8 + 1, so the
            // stepper state is read after a full refresh, a new item, or a change with id 221.
            if ((dirtyFlags & 8201L) != 0L && menuItem != null) {
                menuItemTEnable = menuItem.getStepperState();
            }

            // The value goes by what is called, not by the local's name: this local holds
            // getTagText and is written to tagText.
            if ((dirtyFlags & 8321L) != 0L && menuItem != null) {
                menuItemTCurrency = menuItem.getTagText();
            }

            if ((dirtyFlags & 8195L) != 0L && menuItem != null) {
                containerPadding = menuItem.getSidePadding();
            }

            if ((dirtyFlags & 9217L) != 0L && menuItem != null) {
                menuItemTImage = menuItem.getSubtitle();
            }

            if ((dirtyFlags & 8257L) != 0L && menuItem != null) {
                menuItemTName = menuItem.getStatus();
            }

            // 12289 = 8192 + 4096 + 1, so the price text is also reread after change id 160, which
            // sets bit 4096.
            if ((dirtyFlags & 12289L) != 0L && menuItem != null) {
                menuItemTAddText = menuItem.getPriceText();
            }

            if ((dirtyFlags & 8449L) != 0L && menuItem != null) {
                menuItemTDescription = menuItem.getItemName();
            }

            if ((dirtyFlags & 10241L) != 0L && menuItem != null) {
                priceTextVisibility = menuItem.getPriceVisibility();
            }

            if ((dirtyFlags & 8225L) != 0L && menuItem != null) {
                statusTextColor = menuItem.getStatusColor();
            }

            if ((dirtyFlags & 8197L) != 0L && menuItem != null) {
                menuItemTAddToCart = menuItem.getImageUrl();
            }

            if ((dirtyFlags & 8209L) != 0L && menuItem != null) {
                // Change id 160 also sets bit 16, so quantity and price text are reread together.
                stepperQuantity = menuItem.getQuantity();
            }

            if ((dirtyFlags & 8705L) != 0L && menuItem != null) {
                nameTextVisibility = menuItem.getNameVisibility();
            }
        }

        // Each view is written under the same mask used to read its value, so a view is touched
        // only when its value was fetched in this pass.
        if ((dirtyFlags & 8201L) != 0L) {
            this.stepper.setColors(menuItemTEnable);
        }

        // 8193 holds no field bit, so the stepper's callback target is swapped only on a full
        // refresh or a new item. The target is the item itself and may be null.
        if ((dirtyFlags & 8193L) != 0L) {
            this.stepper.setStepperInterface(menuItem);
        }

        if ((dirtyFlags & 8209L) != 0L) {
            this.stepper.setCount(stepperQuantity);
        }

        if ((dirtyFlags & 8449L) != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, menuItemTDescription);
        }

        if ((dirtyFlags & 8705L) != 0L) {
            this.nameText.setVisibility(nameTextVisibility);
        }

        if ((dirtyFlags & 9217L) != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, menuItemTImage);
        }

        if ((dirtyFlags & 8225L) != 0L) {
            BindingAdapters.setTextColor(this.statusText, statusTextColor);
        }

        if ((dirtyFlags & 8257L) != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, menuItemTName);
        }

        if ((dirtyFlags & 8321L) != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tagText, menuItemTCurrency);
        }

        if ((dirtyFlags & 8195L) != 0L) {
            // The item's side padding is applied to the root container, not to a child view.
            android.databinding.adapters.ViewBindingAdapter.setPadding(this.container, containerPadding);
        }

        if ((dirtyFlags & 10241L) != 0L) {
            this.priceText.setVisibility(priceTextVisibility);
        }

        if ((dirtyFlags & 12289L) != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, menuItemTAddText);
        }

        if ((dirtyFlags & 8197L) != 0L) {
            // The URL comes from getImageUrl. With no item, the URL passed is null.
            ImageAdapters.loadImageOrHide(this.imageView, menuItemTAddToCart);
        }

    }

    /**
     * Inflates menu_item using the default binding component.
     */
    @NonNull
    public static MenuItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MenuItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast relies on R.layout.menu_item producing a MenuItemBinding through
        // DataBindingUtil.
        return (MenuItemBinding)DataBindingUtil.inflate(inflater, R.layout.menu_item, root, attachToRoot, bindingComponent);
    }
}
