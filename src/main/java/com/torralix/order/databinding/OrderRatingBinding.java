/*
 * Binds a DeliveryRatingViewModel to a rating layout: its rating sets the DeliveryRating widget's
 * current value, the view model itself becomes the widget's rating listener, and its title and
 * subtitle fill two text views. The view model arrives through setItem, not setViewModel, and is
 * observed in slot 0; bit 0x1 in dirtyFlags marks its changes and bit 0x2 a full refresh.
 * executeBindings refreshes the rating, listener and texts on either bit, and turns off reset on
 * the widget only on the full refresh.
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
import com.torralix.order.orderstatus.rv.items.deliveryrating.DeliveryRatingViewModel;
import com.zomato.ui.android.rating.DeliveryRating;
import com.zomato.ui.lib.atom.ZTextView;

public class OrderRatingBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view is found by resource id; all four slots come from tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final DeliveryRating ratingView;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final ZTextView subtitleText;
    @NonNull
    public final ZTextView titleText;
    // variables
    @Nullable
    private DeliveryRatingViewModel viewModel;

    // dirty flag
    private long dirtyFlags = -1;

    public OrderRatingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // 4 slots: 0 the root, 1 subtitleText, 2 titleText, 3 the rating widget.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ratingView = (DeliveryRating) bindings[3];
        this.ratingView.setTag(null);
        this.titleText = (ZTextView) bindings[2];
        this.titleText.setTag(null);
        this.subtitleText = (ZTextView) bindings[1];
        this.subtitleText.setTag(null);
        setRootTag(root);
        // The initial 0x2 makes the first pass set rating 0, a null listener and null texts if no
        // item is set, and disable reset.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Only variable id 267 is accepted, routed to setItem; other ids return false.
        if (267 == variableId) {
            setItem((DeliveryRatingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable DeliveryRatingViewModel item) {
        // Points observation slot 0 at the new item before storing it in viewModel.
        updateRegistration(0, item);
        this.viewModel = item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(267);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItem((DeliveryRatingViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItem(DeliveryRatingViewModel Item, int fieldId) {
        // Only field id 0 marks the item dirty and requests a rebind; a notice for any other field
        // id is ignored.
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
        // Flags are read and cleared under one lock so a bit set during the pass is kept for the
        // next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.Integer itemRating = null;
        java.lang.String itemSubtitle = null;
        int javaLangObjectRawItemRating = 0;
        java.lang.String itemTitle = null;
        DeliveryRatingViewModel item = this.viewModel;

        if ((dirtyFlags & 0x3L) != 0) {



                // safeUnbox runs after this check, outside it, turning a null Integer, from a null
                // item or from getRating, into 0; a rating of 4 passes as 4 and a missing rating
                // as 0.
                if (item != null) {
                    // read item.subtitle
                    itemSubtitle = item.getSubtitle();
                    // read item.rating
                    itemRating = item.getRating();
                    // read item.title
                    itemTitle = item.getTitle();
                }


                // read ViewDataBinding.safeUnbox(item.rating)
                javaLangObjectRawItemRating = ViewDataBinding.safeUnbox(itemRating);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.ratingView.setCurrentRating(javaLangObjectRawItemRating);
            // The item itself is the listener, so a null item passes null here.
            this.ratingView.setDeliveryRatingListener(item);
            // titleText shows the subtitle and subtitleText the title, as this code pairs them.
            TextViewBindingAdapter.setText(this.titleText, itemSubtitle);
            TextViewBindingAdapter.setText(this.subtitleText, itemTitle);
        }
        // Reset is disabled only on a full refresh; data changes with bit 0x1 alone do not touch
        // it.
        if ((dirtyFlags & 0x2L) != 0) {

            this.ratingView.setResetAllowed(false);
        }
    }
    @NonNull
    public static OrderRatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OrderRatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast relies on DataBindingUtil returning this class for snippet_order_rating.
        return (OrderRatingBinding) DataBindingUtil.inflate(inflater, R.layout.snippet_order_rating, root, attachToRoot, bindingComponent);
    }
}
