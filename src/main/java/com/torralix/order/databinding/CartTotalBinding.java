/*
 * Binds a cart-total layout to a CartTotalViewModel, pushing the view model's texts and
 * visibilities into a ConstraintLayout of ZTextViews. The view model is observed through listener
 * slot 0. onChangeViewModel turns each property change it reports into one bit of dirtyFlags.
 * executeBindings later reads only the getters whose bits are set and writes only the matching
 * views. Bit 1 marks a new or wholly changed view model and bit 256 marks a full invalidation, so
 * every mask in executeBindings includes both. Every read and write of dirtyFlags happens under
 * the binding's own lock.
 */
package com.torralix.order.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torralix.order.R;
import com.torralix.order.dailymeal.dailymealcart.view.carttotal.CartTotalViewModel;
import com.zomato.ui.lib.atom.ZTextView;

public class CartTotalBinding extends ViewDataBinding {
    @NonNull
    public final View bottomSeparator;
    @NonNull
    public final ZTextView discountText;
    @NonNull
    public final ZTextView deliveryValueText;
    @NonNull
    public final ZTextView priceText;
    @NonNull
    public final ZTextView quantityText;
    @NonNull
    public final ZTextView taxValueText;
    @NonNull
    public final ZTextView itemTotalText;
    @NonNull
    public final ZTextView deliveryText;
    @NonNull
    public final ZTextView subtotalText;
    @NonNull
    public final View separator;
    @NonNull
    public final ZTextView grandTotalText;
    @NonNull
    public final ZTextView taxText;
    @NonNull
    private final ConstraintLayout rootLayout;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that have no bound expression to their indices in the array that
     * mapBindings fills, so the constructor can still hold them as fields.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_total, 9);
        sViewsWithIds.put(R.id.separator, 10);
        sViewsWithIds.put(R.id.grand_total, 11);
        sViewsWithIds.put(R.id.bottom_separator, 12);
    }

    @Nullable
    private CartTotalViewModel viewModel;
    /**
     * -1 keeps every bit set until the constructor's invalidateAll replaces it with 256.
     */
    private long dirtyFlags = -1;

    /**
     * Passing 1 to the base constructor reserves the single observable slot used for the view
     * model. The root and the views at indices 1 to 8 are bound, so their tags are cleared with
     * setTag(null). Views 9 to 12 come from sViewsWithIds and keep their tags.
     */
    public CartTotalBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.bottomSeparator = (View) bindings[12];
        this.discountText = (ZTextView) bindings[1];
        this.discountText.setTag(null);
        this.deliveryValueText = (ZTextView) bindings[3];
        this.deliveryValueText.setTag(null);
        this.priceText = (ZTextView) bindings[5];
        this.priceText.setTag(null);
        this.quantityText = (ZTextView) bindings[4];
        this.quantityText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.separator = (View) bindings[10];
        this.deliveryText = (ZTextView) bindings[2];
        this.deliveryText.setTag(null);
        this.subtotalText = (ZTextView) bindings[8];
        this.subtotalText.setTag(null);
        this.taxValueText = (ZTextView) bindings[7];
        this.taxValueText.setTag(null);
        this.itemTotalText = (ZTextView) bindings[9];
        this.taxText = (ZTextView) bindings[6];
        this.taxText.setTag(null);
        this.grandTotalText = (ZTextView) bindings[11];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * This assigns 256 rather than ORing it in. That bit lies in every mask of executeBindings, so
     * the next pass re-reads every getter and rewrites every view.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 256;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Only variable id 266 is accepted; any other id returns false, telling the caller that the
     * binding has no such variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (266 == variableId) {
            setViewModel((CartTotalViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * updateRegistration moves slot 0's listener from the old view model to the new one, or drops
     * it when given null. Bit 1 then forces every getter to be re-read. With null, executeBindings
     * writes null texts and visibility 0, which is View.VISIBLE.
     */
    public void setViewModel(@Nullable CartTotalViewModel viewModel) {
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(266);
        super.requestRebind();
    }

    /**
     * Slot 0 is the only registered observable. Returning true makes the base class schedule a
     * rebind; returning false leaves the views as they are.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((CartTotalViewModel) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Translates a property id reported by the view model into the dirty bit of the one view group
     * it feeds; id 0, meaning all properties, sets bit 1 instead. Each bit joins 1 and 256 in one
     * mask below. For example, id 101 sets 2, giving the mask 259 that guards the footer text in
     * discountText. Unknown ids return false and trigger nothing.
     */
    private boolean onChangeViewModel(CartTotalViewModel viewModel, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            case 60:
                synchronized (this) {
                    this.dirtyFlags |= 16;
                }
                return true;
            case 84:
                synchronized (this) {
                    this.dirtyFlags |= 128;
                }
                return true;
            case 101:
                synchronized (this) {
                    this.dirtyFlags |= 2;
                }
                return true;
            case 183:
                synchronized (this) {
                    this.dirtyFlags |= 32;
                }
                return true;
            case 233:
                synchronized (this) {
                    this.dirtyFlags |= 8;
                }
                return true;
            case 234:
                synchronized (this) {
                    this.dirtyFlags |= 4;
                }
                return true;
            case 259:
                synchronized (this) {
                    this.dirtyFlags |= 64;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * The flags are copied and cleared under the lock first, so a change reported while views are
     * being written keeps its bit for a later pass instead of being wiped. Example: id 233 alone
     * leaves dirtyFlags at 8. Since 8 & 265 is nonzero, only the subtitle is read into
     * deliveryValueText. Since 8 & 257 is zero, the price is never read and priceText is
     * untouched. The price has no bit of its own, so its text changes only with bit 1 or 256.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CartTotalViewModel viewModel = this.viewModel;
        String price;
        String title;
        String detail;
        String footer;
        String subtitle;
        int priceVisibility;
        int footerVisibility;
        int subtitleVisibility;
        // each property is read only when its own dirty bit or the view model bit is set
        if ((dirtyFlags & 511) != 0) {
            // A skipped getter leaves its local at null or 0. That value is never written, because
            // the matching view update below checks the same mask.
            priceVisibility = (dirtyFlags & 273) != 0 && viewModel != null ? viewModel.getPriceVisibility() : 0;
            subtitle = (dirtyFlags & 265) != 0 && viewModel != null ? viewModel.getSubtitle() : null;
            footer = (dirtyFlags & 259) != 0 && viewModel != null ? viewModel.getFooter() : null;
            footerVisibility = (dirtyFlags & 289) != 0 && viewModel != null ? viewModel.getFooterVisibility() : 0;
            subtitleVisibility = (dirtyFlags & 261) != 0 && viewModel != null ? viewModel.getSubtitleVisibility() : 0;
            title = (dirtyFlags & 321) != 0 && viewModel != null ? viewModel.getTitle() : null;
            detail = (dirtyFlags & 385) != 0 && viewModel != null ? viewModel.getDetail() : null;
            price = (dirtyFlags & 257) != 0 && viewModel != null ? viewModel.getPrice() : null;
        } else {
            price = null;
            title = null;
            detail = null;
            footer = null;
            subtitle = null;
            priceVisibility = 0;
            footerVisibility = 0;
            subtitleVisibility = 0;
        }
        // The quantity and price views share one visibility from getPriceVisibility, so they show
        // or hide together; the tax and delivery pairs below follow the same pattern.
        if ((dirtyFlags & 273) != 0) {
            this.quantityText.setVisibility(priceVisibility);
            this.priceText.setVisibility(priceVisibility);
        }
        if ((dirtyFlags & 257) != 0) {
            TextViewBindingAdapter.setText(this.priceText, price);
        }
        if ((dirtyFlags & 385) != 0) {
            TextViewBindingAdapter.setText(this.subtotalText, detail);
        }
        if ((dirtyFlags & 259) != 0) {
            TextViewBindingAdapter.setText(this.discountText, footer);
        }
        if ((dirtyFlags & 289) != 0) {
            this.taxText.setVisibility(footerVisibility);
            this.taxValueText.setVisibility(footerVisibility);
        }
        if ((dirtyFlags & 321) != 0) {
            TextViewBindingAdapter.setText(this.taxValueText, title);
        }
        if ((dirtyFlags & 261) != 0) {
            this.deliveryText.setVisibility(subtitleVisibility);
            this.deliveryValueText.setVisibility(subtitleVisibility);
        }
        if ((dirtyFlags & 265) != 0) {
            TextViewBindingAdapter.setText(this.deliveryValueText, subtitle);
        }
    }

    /**
     * Uses the default DataBindingComponent; the four-argument overload inflates
     * R.layout.snippet_cart_total and returns its binding.
     */
    @NonNull
    public static CartTotalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CartTotalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (CartTotalBinding) DataBindingUtil.inflate(inflater, R.layout.snippet_cart_total, root, attachToRoot, bindingComponent);
    }
}
