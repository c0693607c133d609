/*
 * Binds one delivery rating row to a DeliveryRatingViewModel. setItem observes the model and marks
 * it dirty, and executeBindings fills the avatar image, the two text views and the DeliveryRating
 * widget from it. The model also becomes the rating widget's listener, so the widget reports to
 * the same object that supplies its current value. Any change notification from the model
 * refreshes the whole row, because a single dirty bit covers every value.
 */
package com.torralix.order.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torralix.order.R;
import com.torralix.order.orderstatus.rv.items.deliveryrating.DeliveryRatingViewModel;
import com.zomato.ui.android.SeparatorNew.NitroZSeparator;
import com.zomato.ui.android.mvvm.c.ImageAdapters;
import com.zomato.ui.android.nitro.TextViewNew.NitroTextView;
import com.zomato.ui.android.rating.DeliveryRating;

public class OrderDeliveryRatingItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final RoundedImageView avatarImage;
    @NonNull
    public final NitroTextView subtitleText;
    @NonNull
    public final NitroTextView titleText;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final DeliveryRating rating;
    @NonNull
    public final NitroZSeparator separator;
    /**
     * Replaced by the initial-bind bit 2 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private DeliveryRatingViewModel item;

    // Views that are looked up by id but have no bindings
    static {
        sViewsWithIds.put(R.id.separator, 5);
    }

    public OrderDeliveryRatingItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One local field id, 0, is reserved for the observed item.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.avatarImage = (RoundedImageView) bindings[1];
        // Bound views have their layout tag cleared after mapping; the separator, found by id, is
        // left untouched.
        this.avatarImage.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rating = (DeliveryRating) bindings[4];
        this.rating.setTag(null);
        this.separator = (NitroZSeparator) bindings[5];
        this.titleText = (NitroTextView) bindings[3];
        this.titleText.setTag(null);
        this.subtitleText = (NitroTextView) bindings[2];
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static OrderDeliveryRatingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OrderDeliveryRatingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (OrderDeliveryRatingItemBinding) DataBindingUtil.inflate(inflater, R.layout.order_delivery_rating_item, root, attachToRoot, bindingComponent);
    }

    // Dirty bits: 1 item, 2 initial bind
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        DeliveryRatingViewModel deliveryRatingViewModel = this.item;
        String subtitle = null;
        String imageUrl = null;
        Integer ratingValue = null;
        String title = null;
        int currentRating = 0;
        // Mask 3 matches either the item bit or the initial-bind bit. With a null item every value
        // stays null, and safeUnbox turns the null rating into 0. The widget then shows rating 0
        // and gets a null listener.
        if ((3 & dirtyFlags) != 0) {
            if (deliveryRatingViewModel != null) {
                subtitle = deliveryRatingViewModel.getSubtitle();
                ratingValue = deliveryRatingViewModel.getRating();
                title = deliveryRatingViewModel.getTitle();
                imageUrl = deliveryRatingViewModel.getDescription();
            }
            currentRating = ViewDataBinding.safeUnbox(ratingValue);
        }
        if ((3 & dirtyFlags) != 0) {
            ImageAdapters.loadImageOrHide(this.avatarImage, imageUrl);
            this.rating.setCurrentRating(currentRating);
            // Rebinding to a different item also switches the listener, so rating events go to the
            // currently bound model.
            this.rating.setDeliveryRatingListener(deliveryRatingViewModel);
            TextViewBindingAdapter.setText(this.titleText, subtitle);
            TextViewBindingAdapter.setText(this.subtitleText, title);
        }
        // Reset is disabled only on the initial bind; an item change alone does not repeat this
        // call.
        if ((2 & dirtyFlags) != 0) {
            this.rating.setResetAllowed(false);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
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
        // Only variable id 267 is accepted; any other id returns false to mark it unhandled.
        if (267 == variableId) {
            setItem((DeliveryRatingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable DeliveryRatingViewModel item) {
        // Registering first moves change observation from any previous item to this one.
        updateRegistration(0, item);
        this.item = item;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(267);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeItem((DeliveryRatingViewModel) object, fieldId);
    }

    private boolean onChangeItem(DeliveryRatingViewModel deliveryRatingViewModel, int fieldId) {
        // Only whole-object notifications (fieldId 0) mark the row dirty. Notifications for single
        // properties return false and leave the views unchanged.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        return true;
    }
}
