/*
 * Binds a button view model to a single button, setting gradient color, primary and secondary
 * text, enabled state, clickable-when-disabled and visibility, and passes clicks to the model's
 * notifyClick. setButtonData registers the model, and each watched property callback sets its own
 * bit, so executeBindings updates only the matching attribute. Bit 0x80, set by invalidateAll in
 * the constructor, forces every attribute and attaches the click listener. Boxed Boolean and
 * Integer values go through safeUnbox, so nulls become false or 0.
 */
package com.zomato.ui.android.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ZukButtonBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final android.util.SparseIntArray viewsWithIds = null;

    // views
    @NonNull
    private final com.zomato.ui.android.buttons.ZUKButton button;

    // variables
    @Nullable
    private com.zomato.ui.android.buttons.viewmodel.ButtonViewModel buttonData;

    // listeners
    @Nullable
    private final android.view.View.OnClickListener callback;

    /**
     * Bit 0x1 means a new model or an all-properties change, 0x2 through 0x40 mean one property
     * each, and 0x80 means full invalidation. 0xff covers all eight.
     */
    private long dirtyFlags = -1L;

    public ZukButtonBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // One slot: the button is both the root and the only bound view.
        Object[] bindings = mapBindings(bindingComponent, root, 1, includes, viewsWithIds);
        this.button = (com.zomato.ui.android.buttons.ZUKButton) bindings[0];
        this.button.setTag(null);
        setRootTag(root);
        // listeners
        callback = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Runs after the listener exists, because the first pass, under bit 0x80, attaches that
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 appears in every mask in executeBindings, so this alone rebinds everything.
            dirtyFlags = 0x80L;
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
        // Only variable id 266 is handled; other ids return false.
        if (266 == variableId) {
            setButtonData((com.zomato.ui.android.buttons.viewmodel.ButtonViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setButtonData(@Nullable com.zomato.ui.android.buttons.viewmodel.ButtonViewModel buttonData) {
        // Registering at local id 0 routes the model's callbacks to onChangeButtonData.
        updateRegistration(0, buttonData);
        this.buttonData = buttonData;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that variable 266 changed, then schedules the rebind.
        notifyPropertyChanged(266);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeButtonData((com.zomato.ui.android.buttons.viewmodel.ButtonViewModel) object, fieldId);
        }
        return false;
    }
    // fieldId values are data binding property ids
    private boolean onChangeButtonData(com.zomato.ui.android.buttons.viewmodel.ButtonViewModel ButtonData, int fieldId) {
        // Property 0 marks all attributes through 0x1. By the masks in executeBindings, 83 maps to
        // gradient 0x2, 32 to primary text 0x4, 30 to secondary text 0x8, 27 to enabled 0x10, 54
        // to clickableIfDisabled 0x20 and 102 to visibility 0x40. Unknown ids return false and
        // trigger nothing.
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 83) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 32) {
            synchronized (this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 30) {
            synchronized (this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 27) {
            synchronized (this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 54) {
            synchronized (this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 102) {
            synchronized (this) {
                    dirtyFlags |= 0x40L;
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
            // Copying and zeroing under the lock keeps changes that arrive during this pass for
            // the next one.
            this.dirtyFlags = 0;
        }
        com.zomato.ui.android.buttons.viewmodel.ButtonViewModel buttonData = this.buttonData;
        int buttonDataGradientColor = 0;
        java.lang.String buttonDataPrimaryText = null;
        boolean buttonDataEnabled = false;
        java.lang.String buttonDataSecondaryText = null;
        int buttonDataVisibility = 0;
        boolean buttonDataClickableIfDisabled = false;
        // Example: property 27 sets 0x10. Only mask 0x91 contains it, so only getEnabled is read
        // and only setEnabled runs.
        if ((dirtyFlags & 0xffL) != 0) {
            if ((dirtyFlags & 0xa1L) != 0) {
                java.lang.Boolean clickableIfDisabled = null;
                if (buttonData != null) {
                    // read buttonData.clickableIfDisabled
                    clickableIfDisabled = buttonData.getClickableIfDisabled();
                }
                // A null model or a null value unboxes to false.
                buttonDataClickableIfDisabled = android.databinding.ViewDataBinding.safeUnbox(clickableIfDisabled);
            }
            if ((dirtyFlags & 0x83L) != 0) {
                java.lang.Integer gradientColor = null;
                if (buttonData != null) {
                    // read buttonData.gradientColor
                    gradientColor = buttonData.getGradientColor();
                }
                // A missing gradient color becomes 0 before it is passed to the static setter.
                buttonDataGradientColor = android.databinding.ViewDataBinding.safeUnbox(gradientColor);
            }
            if ((dirtyFlags & 0x91L) != 0) {
                java.lang.Boolean enabled = null;
                if (buttonData != null) {
                    // read buttonData.enabled
                    enabled = buttonData.getEnabled();
                }
                // A missing enabled value becomes false, so the button stays disabled until the
                // model supplies true.
                buttonDataEnabled = android.databinding.ViewDataBinding.safeUnbox(enabled);
            }
            if ((dirtyFlags & 0xc1L) != 0) {
                if (buttonData != null) {
                    // read buttonData.visibility
                    buttonDataVisibility = buttonData.getVisibility();
                }
            }
            if ((dirtyFlags & 0x89L) != 0) {
                if (buttonData != null) {
                    // read buttonData.secondaryText
                    buttonDataSecondaryText = buttonData.getSubtitle();
                }
            }
            if ((dirtyFlags & 0x85L) != 0) {
                if (buttonData != null) {
                    // read buttonData.primaryText
                    buttonDataPrimaryText = buttonData.getTitle();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x80L) != 0) {
            // Attached once on full invalidation. The click path reads this.buttonData when the
            // click happens, so swapping models needs no re-attach.
            this.button.setOnClickListener(this.callback);
        }
        if ((dirtyFlags & 0x83L) != 0) {
            com.zomato.ui.android.buttons.ZUKButton.setZukButtonGradientColor(this.button, buttonDataGradientColor);
        }
        if ((dirtyFlags & 0x85L) != 0) {
            com.zomato.ui.android.buttons.ZUKButton.setPrimaryText(this.button, buttonDataPrimaryText);
        }
        if ((dirtyFlags & 0x89L) != 0) {
            com.zomato.ui.android.buttons.ZUKButton.setSubText(this.button, buttonDataSecondaryText);
        }
        if ((dirtyFlags & 0x91L) != 0) {
            // When both are dirty, as on the first pass, setEnabled runs before
            // setClickableIfDisabled.
            this.button.setEnabled(buttonDataEnabled);
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            this.button.setClickableIfDisabled(buttonDataClickableIfDisabled);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            this.button.setVisibility(buttonDataVisibility);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int callbackArg_0, android.view.View callbackArg_1) {
        // buttonData
        com.zomato.ui.android.buttons.viewmodel.ButtonViewModel buttonData = this.buttonData;
        // buttonData != null
        boolean buttonDataJavaLangObjectNull = false;



        // A null model makes the click do nothing. The callback id is not checked because the
        // constructor creates only id 1.
        buttonDataJavaLangObjectNull = (buttonData) != (null);
        // buttonData != null
        if (buttonDataJavaLangObjectNull) {




            buttonData.notifyClick();
        }
    }
    @NonNull
    public static ZukButtonBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form, with the binding component taken from
        // android.databinding.DataBindingUtil.getDefaultComponent().
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ZukButtonBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast relies on item_zuk_button producing this binding class.
        return (ZukButtonBinding)android.databinding.DataBindingUtil.inflate(inflater, com.torralix.order.R.layout.item_zuk_button, root, attachToRoot, bindingComponent);
    }

}
