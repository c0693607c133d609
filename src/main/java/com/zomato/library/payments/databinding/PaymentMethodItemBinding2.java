/*
 * Data binding for a payment-method row: it maps a LinearLayout and a ZListItem and copies the
 * fields of a PaymentMethodViewModel onto the item. A bit mask records pending work, with bit 1
 * for a new view model and bit 2 for a full refresh. executeBindings takes and clears that mask
 * under the object lock. It pushes the view-model values when either bit is set, and it attaches
 * the two click listeners only on a full refresh. Clicks come back through numbered callbacks into
 * _internalCallbackOnClick, which forwards them to the current view model when one is set.
 */
package com.zomato.library.payments.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.torralix.order.R;
import com.zomato.library.payments.paymentmethods.recyclerview.viewmodels.PaymentMethodViewModel;
import com.zomato.ui.android.nitro.tablecell.ZListItem;

public class PaymentMethodItemBinding2 extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout container;
    @NonNull
    private final ZListItem itemView;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private PaymentMethodViewModel item;
    /**
     * Starting at -1 sets every bit, so the binding counts as pending until the first
     * executeBindings clears the mask.
     */
    private long mDirtyFlags = -1L;

    public PaymentMethodItemBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Maps the layout's two views, with the LinearLayout at index 0 and the list item at index
        // 1.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.itemView = (ZListItem) bindings[1];
        this.itemView.setTag(null);
        setRootTag(root);
        // Callback ids 1 and 2 select the item click and the proceed click in
        // _internalCallbackOnClick.
        this.mCallback1 = new OnClickListener(this, 1);
        this.mCallback2 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 2, the full-refresh bit, which both reattaches the listeners and
            // rebinds the view-model values, since those are checked with mask 3.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero bit, whether from setItem or from invalidateAll, means a rebind is
            // still owed.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 61 is the binding variable id of the view model
        if (61 == variableId) {
            // Any other id returns false, so callers can tell that the variable does not belong to
            // this layout.
            setItem((PaymentMethodViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable PaymentMethodViewModel item) {
        // The item is stored outside the lock, while the flag update is synchronized against
        // executeBindings, which reads and clears the mask.
        this.item = item;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing the mask under the lock means a setItem arriving during binding
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        PaymentMethodViewModel viewModel = this.item;
        ZListItem.ListItemSize imageSize = null;
        String tagText = null;
        boolean enabled = false;
        String titleText = null;
        String imageUrl = null;
        String secondaryDescription = null;
        boolean selected = false;
        int descriptionColor = 0;
        boolean showTopSeparator = false;
        int secondaryDescriptionColor = 0;
        String rightIconFontSource = null;
        boolean showRightArrow = false;
        String itemDescriptionText = null;
        boolean showBottomSeparator = false;
        int tagColor = 0;
        // A null view model leaves every value at its default, which clears the row, e.g. title
        // null and enabled false.
        if ((dirtyFlags & 3) != 0 && viewModel != null) {
            tagColor = viewModel.getTagColor();
            enabled = viewModel.isSelectable();
            titleText = viewModel.getTitle();
            selected = viewModel.isSelected();
            descriptionColor = viewModel.getDescriptionColor();
            showTopSeparator = viewModel.showTopSeparator();
            secondaryDescription = viewModel.getSubtitle();
            rightIconFontSource = viewModel.getRightIconFontSource();
            imageUrl = viewModel.getImageUrl();
            showRightArrow = viewModel.showRightArrow();
            tagText = viewModel.getBadge();
            itemDescriptionText = viewModel.getDescription();
            showBottomSeparator = viewModel.showBottomSeparator();
            imageSize = viewModel.getListItemSize();
            secondaryDescriptionColor = viewModel.getColor();
        }
        // The listeners depend only on the callbacks, not on the view model, so after setItem
        // alone (bit 1) this block is skipped.
        if ((dirtyFlags & 2) != 0) {
            this.itemView.setOnClickListener(this.mCallback1);
            ZListItem.setProceedOnClickListener(this.itemView, this.mCallback2);
        }
        if ((dirtyFlags & 3) != 0) {
            ZListItem.setDescriptionColor(this.itemView, descriptionColor);
            ZListItem.setSecondaryDescriptionColor(this.itemView, secondaryDescriptionColor);
            ZListItem.setImageUrl(this.itemView, imageUrl);
            ZListItem.setItemDescriptionText(this.itemView, itemDescriptionText);
            ZListItem.setSecondaryDescription(this.itemView, secondaryDescription);
            ZListItem.setTitleText(this.itemView, titleText);
            ZListItem.setRightIconFontSource(this.itemView, rightIconFontSource);
            // This overload takes the list item size, not a URL.
            ZListItem.setImageUrl(this.itemView, imageSize);
            ZListItem.setShowBottomSeparator(this.itemView, showBottomSeparator);
            ZListItem.setSelectedState(this.itemView, selected);
            ZListItem.setShowRightArrow(this.itemView, showRightArrow);
            ZListItem.setShowTopSeparator(this.itemView, showTopSeparator);
            ZListItem.setTagColor(this.itemView, tagColor);
            ZListItem.setTagText(this.itemView, tagText);
            ZListItem.setEnabled(this.itemView, enabled);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // The flag is set only when the current view model is non-null; clicks that arrive without
        // one are dropped.
        boolean viewModelJavaLangObjectNull = false;
        switch (sourceId) {
            case 1:
                PaymentMethodViewModel viewModel = this.item;
                if (viewModel != null) {
                    viewModelJavaLangObjectNull = true;
                }
                if (viewModelJavaLangObjectNull) {
                    viewModel.onItemClick(viewModel);
                    return;
                }
                return;
            case 2:
                PaymentMethodViewModel proceedViewModel = this.item;
                if (proceedViewModel != null) {
                    viewModelJavaLangObjectNull = true;
                }
                if (viewModelJavaLangObjectNull) {
                    proceedViewModel.onProceedClick(callbackArg_0, proceedViewModel);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @NonNull
    public static PaymentMethodItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PaymentMethodItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Both inflate overloads go through DataBindingUtil with the payment_method_layout
        // resource; the shorter one passes the default binding component.
        return (PaymentMethodItemBinding2) DataBindingUtil.inflate(inflater, R.layout.payment_method_layout, root, attachToRoot, bindingComponent);
    }
}
