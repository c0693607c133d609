/*
 * Binds an OrderHistoryItemViewModel to one order history row. Eight strings go to text views or
 * to ImageAdapters, a Drawable and a color style the image and description, and one visibility
 * value controls both dateText and countText; a tap on the root layout calls the view model's
 * onClick. The view model is observed through slot 0: its change notices and setViewModel set bit
 * 0x1, and invalidateAll sets bit 0x2. executeBindings reads and clears those bits under a lock
 * before touching views, refreshing values for either bit but attaching the click listener only on
 * the full refresh.
 */
package com.torralix.order.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torralix.order.R;
import com.torralix.order.dailymeal.mealhistory.view.items.orderhistory.OrderHistoryItemViewModel;
import com.zomato.ui.android.mvvm.c.ImageAdapters;
import com.zomato.ui.lib.atom.ZRoundedImageView;
import com.zomato.ui.lib.atom.ZTextView;

public class OrderHistoryItemBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // separatorView is the only view found by resource id, at slot 10; slots 0 to 9 are filled
        // from tags.
        sViewsWithIds.put(R.id.separator, 10);
    }

    @NonNull
    public final ZTextView amountText;
    @NonNull
    public final ZTextView countText;
    @NonNull
    public final ZTextView dateText;
    @NonNull
    public final ZTextView descriptionText;
    @NonNull
    public final ZTextView nameText;
    @NonNull
    public final ZTextView statusText;
    @NonNull
    public final ZTextView titleText;
    @NonNull
    private final ConstraintLayout rootLayout;
    @Nullable
    private final View.OnClickListener clickListener;
    // views for binding
    @NonNull
    public final View separatorView;
    /**
     * Receives both a background Drawable and an image from imageUrl in each pass.
     */
    @NonNull
    public final ZRoundedImageView imageView;
    @NonNull
    public final ZRoundedImageView thumbnailImage;
    // variables
    @Nullable
    private OrderHistoryItemViewModel viewModel;

    // dirty flag
    private long dirtyFlags = -1;

    public OrderHistoryItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.imageView = (ZRoundedImageView) bindings[1];
        this.imageView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (ZTextView) bindings[9];
        this.titleText.setTag(null);
        // The separator comes from the id map, so unlike the other views its tag is not cleared.
        this.separatorView = (View) bindings[10];
        this.descriptionText = (ZTextView) bindings[8];
        this.descriptionText.setTag(null);
        this.nameText = (ZTextView) bindings[7];
        this.nameText.setTag(null);
        this.amountText = (ZTextView) bindings[3];
        this.amountText.setTag(null);
        this.statusText = (ZTextView) bindings[2];
        this.statusText.setTag(null);
        this.dateText = (ZTextView) bindings[5];
        this.dateText.setTag(null);
        this.countText = (ZTextView) bindings[4];
        this.countText.setTag(null);
        this.thumbnailImage = (ZRoundedImageView) bindings[6];
        this.thumbnailImage.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new OnClickListener(this, 1);
        // With 0x2 set, the first pass runs even without a view model and attaches the row click
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 alone passes the 0x3 mask, so dropping a pending 0x1 here skips no view update.
            dirtyFlags = 0x2L;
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
        // Takes id 61 only; an object that is not an OrderHistoryItemViewModel under that id fails
        // the cast.
        if (61 == variableId) {
            setViewModel((OrderHistoryItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable OrderHistoryItemViewModel viewModel) {
        // Moves observation slot 0 to the new view model before storing it.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((OrderHistoryItemViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(OrderHistoryItemViewModel ViewModel, int fieldId) {
        // Field id 0 is the only change notice that marks the row dirty; returning true lets the
        // base class schedule the rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset of the flags happen under one lock, so a bit set while views are
        // updated waits for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Drawable viewModelBackground = null;
        java.lang.String viewModelMealName = null;
        java.lang.String viewModelVegLabel = null;
        java.lang.String viewModelImageUrl = null;
        java.lang.String viewModelOrderId = null;
        java.lang.String viewModelSubtitle = null;
        java.lang.String viewModelPrice = null;
        java.lang.String viewModelBadgeText = null;
        java.lang.String viewModelDescription = null;
        int viewModelVisibility = 0;
        int viewModelColor = 0;
        OrderHistoryItemViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0x3L) != 0) {



                // For a null view model the defaults apply: a null Drawable and null texts,
                // visibility 0 (View.VISIBLE) for dateText and countText, and color 0, a fully
                // transparent ARGB int, for descriptionText.
                if (viewModel != null) {
                    // read viewModel.background
                    viewModelBackground = viewModel.getBackground();
                    // read viewModel.mealName
                    viewModelMealName = viewModel.getMealName();
                    // read viewModel.vegLabel
                    viewModelVegLabel = viewModel.getVegLabel();
                    // read viewModel.imageUrl
                    viewModelImageUrl = viewModel.getImageUrl();
                    // read viewModel.orderId
                    viewModelOrderId = viewModel.getOrderId();
                    // read viewModel.subtitle
                    viewModelSubtitle = viewModel.getSubtitle();
                    // read viewModel.price
                    viewModelPrice = viewModel.getPrice();
                    // read viewModel.badgeText
                    viewModelBadgeText = viewModel.getBadgeText();
                    // read viewModel.description
                    viewModelDescription = viewModel.getDescription();
                    // read viewModel.visibility
                    viewModelVisibility = viewModel.getVisibility();
                    // read viewModel.color
                    viewModelColor = viewModel.getColor();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both values reach imageView each pass: first the background Drawable, then the image
            // URL through loadImageOrHide.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.imageView, viewModelBackground);
            ImageAdapters.loadImageOrHide(this.imageView, viewModelImageUrl);
            // Pairs follow this code rather than the names: titleText shows the subtitle,
            // descriptionText the meal name, nameText the order id, amountText the price,
            // statusText the description, and dateText the badge text.
            TextViewBindingAdapter.setText(this.titleText, viewModelSubtitle);
            TextViewBindingAdapter.setText(this.descriptionText, viewModelMealName);
            // Overrides the text color each pass with the int from getColor.
            this.descriptionText.setTextColor(viewModelColor);
            TextViewBindingAdapter.setText(this.nameText, viewModelOrderId);
            TextViewBindingAdapter.setText(this.amountText, viewModelPrice);
            TextViewBindingAdapter.setText(this.statusText, viewModelDescription);
            TextViewBindingAdapter.setText(this.dateText, viewModelBadgeText);
            this.dateText.setVisibility(viewModelVisibility);
            // countText receives only this visibility, shared with dateText; no text is bound to
            // it.
            this.countText.setVisibility(viewModelVisibility);
            // thumbnailImage is loaded from the vegLabel string.
            ImageAdapters.loadImageOrPlaceholder(this.thumbnailImage, viewModelVegLabel);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Attached only on bit 0x2, so a data change does not re-attach it.
            this.rootLayout.setOnClickListener(this.clickListener);
        }
    }

    /**
     * Calls onClick on the view model present at tap time; with none set, the tap is ignored.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        OrderHistoryItemViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onClick();
        }
    }
    @NonNull
    public static OrderHistoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OrderHistoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast relies on DataBindingUtil returning this class for snippet_order_history_item.
        return (OrderHistoryItemBinding) DataBindingUtil.inflate(inflater, R.layout.snippet_order_history_item, root, attachToRoot, bindingComponent);
    }
}
