/*
 * Binds a cart screen layout to two LiveData sources: cart button state and overlay data. Each
 * setter registers its LiveData in an observer slot, marks a dirty bit and asks for a rebind.
 * Later value changes come back through onFieldChange, which sets the same bit. executeBindings
 * then takes the dirty bits, reads the current LiveData values and pushes them only into the views
 * whose bits are set.
 */
package com.torralix.order.databinding;

import android.arch.lifecycle.LiveData;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.library.zomato.liteorder.cartstate.CartButtonState;
import com.library.zomato.liteorder.ui.CartButton;
import com.torralix.order.R;
import com.zomato.ui.android.overlay.NitroOverlay;
import com.zomato.ui.android.overlay.NitroOverlayData;

public class CartFragmentBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to an index in the bindings array, so views with no binding expression can
     * still be found by mapBindings.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Puts the recycler view at index 3, the slot the constructor reads it from.
        sViewsWithIds.put(R.id.recycler_view, 3);
    }

    @NonNull
    public final CartButton cartButton;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final NitroOverlay overlay;
    @NonNull
    public final RecyclerView recyclerView;
    @Nullable
    private LiveData<CartButtonState> mCartData;
    @Nullable
    private android.arch.lifecycle.MutableLiveData<NitroOverlayData> mOverlayData;
    /**
     * Bit 0x1 means cart data changed, 0x2 means overlay data changed and 0x4 means rebind
     * everything; it starts as all bits set until invalidateAll narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;

    public CartFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the number of observer slots: slot 0 for cart data and slot 1 for overlay data,
        // matching onFieldChange.
        super(bindingComponent, root, 2);
        // Four views are collected: index 0 root, 1 cart button, 2 overlay, 3 recycler view.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.cartButton = (CartButton) bindings[1];
        // Clears the binding tag once the view has been mapped, so it is not mistaken for another
        // binding target later.
        this.cartButton.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.overlay = (NitroOverlay) bindings[2];
        this.overlay.setTag(null);
        this.recyclerView = (RecyclerView) bindings[3];
        setRootTag(root);
        // Schedules the first full bind so both views receive their initial values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs the flags; 0x4 falls inside both masks 0x5 and 0x6 used in
            // executeBindings, so every view is refreshed.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the full-rebind bit 0x4, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 45 maps to cart data and 124 to overlay data; any other id leaves state untouched and
        // returns false.
        if (45 == variableId) {
            setCartData((LiveData<CartButtonState>) variable);
        } else if (124 == variableId) {
            setOverlayData((android.arch.lifecycle.MutableLiveData<NitroOverlayData>) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setCartData(@Nullable LiveData<CartButtonState> CartData) {
        // Moves the observer in slot 0 to the new LiveData, so its later value changes call
        // onFieldChange with localFieldId 0.
        updateLiveDataRegistration(0, CartData);
        this.mCartData = CartData;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(45);
        // Only schedules the rebind; views change later, in executeBindings.
        super.requestRebind();
    }

    public void setOverlayData(@Nullable android.arch.lifecycle.MutableLiveData<NitroOverlayData> OverlayData) {
        updateLiveDataRegistration(1, OverlayData);
        this.mOverlayData = OverlayData;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number chosen by the setters selects the handler; unknown slots return false
        // and cause no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeCartData((LiveData<CartButtonState>) object, fieldId);
            case 1:
                return onChangeOverlayData((android.arch.lifecycle.MutableLiveData<NitroOverlayData>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeCartData(LiveData<CartButtonState> CartData, int fieldId) {
        switch (fieldId) {
            // Field id 0 is a change of the whole value; only that sets the bit and returns true
            // to request a rebind.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeOverlayData(android.arch.lifecycle.MutableLiveData<NitroOverlayData> OverlayData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        CartButtonState cartDataGetValue = null;
        com.zomato.ui.android.overlay.NitroOverlayData overlayDataGetValue = null;
        CartButtonState cartDataGetValueJavaLangObjectNull = null;
        // Copies and clears the flags under the lock, so a change arriving during binding sets
        // fresh bits and triggers another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<CartButtonState> cartData = mCartData;
        android.arch.lifecycle.MutableLiveData<NitroOverlayData> overlayData = mOverlayData;


        // 0x5 is cart bit or full bind; for example flags 0x2 skip this block and leave the cart
        // button untouched.
        if ((dirtyFlags & 0x5L) != 0) {

            // With no LiveData set, null is passed on to setCartButtonData.
            if (cartData != null) {
                // read cartData.getValue()
                cartDataGetValueJavaLangObjectNull = cartData.getValue();
            }


            cartDataGetValue = cartDataGetValueJavaLangObjectNull;
        }
        if ((dirtyFlags & 0x6L) != 0) {

            if (overlayData != null) {
                // read overlayData.getValue()
                overlayDataGetValue = overlayData.getValue();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.cartButton.setCartButtonData(cartDataGetValue);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Runs for flags 0x2 or 0x4; a null LiveData or a null value gives the overlay a null
            // item.
            com.zomato.ui.android.overlay.NitroOverlay.setItem(this.overlay, overlayDataGetValue);
        }
    }

    @NonNull
    public static CartFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CartFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds because this layout resource produces this binding type.
        return (CartFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.fw_cart_fragment, root, attachToRoot, bindingComponent);
    }
}
