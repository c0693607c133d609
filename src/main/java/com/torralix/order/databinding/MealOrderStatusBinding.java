/*
 * Fills a meal order status card from a StatusCardViewModel: an avatar image, a token line, a
 * status line, and delivery address, time and fee rows. dirtyFlags uses bit value 1 for a model
 * swap or a whole-model change event and bit value 2 for the full refresh set by invalidateAll.
 * Either bit starts the same pass. Every refresh rereads all of the model's getters and writes all
 * bound views at once, with no per-property partial update. The model is observed in slot 0, and
 * only a field id 0 change event from it triggers a refresh.
 */
package com.torralix.order.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.Space;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.torralix.order.R;
import com.torralix.order.dailymeal.mealstatus.view.status.StatusCardViewModel;
import com.zomato.ui.android.mvvm.c.ImageAdapters;
import com.zomato.ui.lib.atom.ZRoundedImageView;
import com.zomato.ui.lib.atom.ZTextView;

public class MealOrderStatusBinding extends ViewDataBinding {

    @NonNull
    public final ZRoundedImageView avatar;

    @NonNull
    public final ZTextView tokenTitle;

    @NonNull
    public final ZTextView statusText;

    @NonNull
    public final ZTextView deliveryInfo;


    @NonNull
    public final ZTextView tokenSubtitle;

    @NonNull
    public final ConstraintLayout deliveryInfoLayout;

    @NonNull
    public final LinearLayout statusLayout;

    @NonNull
    public final LinearLayout tokenLayout;

    @NonNull
    public final Space marginSpacer;

    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ZTextView estimatedTime;

    @NonNull
    public final ZTextView orderStatus;

    @NonNull
    public final ZTextView deliveryAddress;

    @NonNull
    public final ZTextView deliveryTime;

    @NonNull
    public final ZTextView deliveryFee;
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    private long dirtyFlags = -1L;

    @Nullable
    private StatusCardViewModel viewModel;

    public MealOrderStatusBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);

        // Fifteen slots: 0 is the root, 1 to 10 are the views that receive values, and 11 to 14
        // are the id-only views placed through the static table.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);

        this.avatar = (ZRoundedImageView) bindings[2];
        this.avatar.setTag(null);

        this.tokenTitle = (ZTextView) bindings[1];
        this.tokenTitle.setTag(null);

        this.statusText = (ZTextView) bindings[3];
        this.statusText.setTag(null);

        this.deliveryInfo = (ZTextView) bindings[5];
        this.deliveryInfo.setTag(null);

        // tokenSubtitle, deliveryInfoLayout, statusLayout and marginSpacer come from the id table
        // and receive nothing in executeBindings.
        this.tokenSubtitle = (ZTextView) bindings[12];

        this.deliveryInfoLayout = (ConstraintLayout) bindings[14];

        this.statusLayout = (LinearLayout) bindings[11];

        this.tokenLayout = (LinearLayout) bindings[4];
        this.tokenLayout.setTag(null);

        this.marginSpacer = (Space) bindings[13];

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        this.estimatedTime = (ZTextView) bindings[7];
        this.estimatedTime.setTag(null);

        this.orderStatus = (ZTextView) bindings[6];
        this.orderStatus.setTag(null);

        this.deliveryAddress = (ZTextView) bindings[10];
        this.deliveryAddress.setTag(null);

        this.deliveryTime = (ZTextView) bindings[9];
        this.deliveryTime.setTag(null);

        this.deliveryFee = (ZTextView) bindings[8];
        this.deliveryFee.setTag(null);

        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Value 2 is inside the 0x3 mask, so the first pass after construction writes every
            // view even with no model set.
            dirtyFlags = 2L;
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
        boolean isApplied = true;
        // Only variable id 61 is applied, and any other id returns false.
        if (61 == variableId) {
            setViewModel((StatusCardViewModel) variable);
        } else {
            isApplied = false;
        }
        return isApplied;
    }

    public void setViewModel(@Nullable StatusCardViewModel viewModel) {
        // Slot 0 here matches the case 0 in onFieldChange, which is how model change events reach
        // onChangeViewModel.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit value 1 also falls in the 0x3 mask, so swapping the model, including to null,
            // rewrites every view.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((StatusCardViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(StatusCardViewModel viewModel, int fieldId) {

        // Change events for individual properties (any non-zero field id) return false and leave
        // the card as it is until the next model swap or full change event.
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 1;
                }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Snapshot and clear under the lock, so a change that arrives mid-pass marks new bits
            // instead of being lost.
            this.dirtyFlags = 0;
        }
        int visibility_tokenLayout = 0;
        String tokenId = null;
        String avatarUrl = null;
        String orderTime = null;
        int visibility_orderStatus = 0;
        StatusCardViewModel viewModel = this.viewModel;
        String status = null;
        int visibility_deliveryFee = 0;
        int visibility_deliveryAddress = 0;
        String deliveryAddress = null;
        int visibility_deliveryTime = 0;
        String deliveryTime = null;
        String feeText = null;
        // There is one mask for the whole card: if either bit is set, every getter is read and
        // every view below is written.
        if ((dirtyFlags & 0x3L) != 0) {














                // With a null model, all strings stay null and all visibilities stay 0
                // (View.VISIBLE), so every row is shown with empty text and the avatar receives a
                // null URL.
                if (viewModel != null) {
                    // read viewModel.getDeliveryAddressVisibility()
                    visibility_deliveryAddress = viewModel.getAddressVisibility();
                    // read viewModel.getDeliveryAddress()
                    deliveryAddress = viewModel.getDeliveryText();
                    // read viewModel.getDeliveryTime()
                    deliveryTime = viewModel.getDeliveryTime();
                    // read viewModel.getAvatarUrl()
                    avatarUrl = viewModel.getAvatarUrl();
                    // read viewModel.getDeliveryFeeVisibility()
                    visibility_deliveryFee = viewModel.getButtonVisibility();
                    // read viewModel.getFeeText()
                    feeText = viewModel.getTitle();
                    // read viewModel.getTokenId()
                    tokenId = viewModel.getTokenId();
                    // read viewModel.getTokenLayoutVisibility()
                    visibility_tokenLayout = viewModel.getTokenLayoutVisibility();
                    // read viewModel.getOrderStatusVisibility()
                    visibility_orderStatus = viewModel.getActionVisibility();
                    // read viewModel.getDeliveryTimeVisibility()
                    visibility_deliveryTime = viewModel.getTimeVisibility();
                    // read viewModel.getStatus()
                    status = viewModel.getStatus();
                    // read viewModel.getOrderTime()
                    orderTime = viewModel.getOrderTime();
                }


            // The avatar is loaded through the ImageAdapters helper from the getAvatarUrl value,
            // not set directly on the view.
            ImageAdapters.setImageUrl(this.avatar, avatarUrl);
            TextViewBindingAdapter.setText(this.tokenTitle, tokenId);
            TextViewBindingAdapter.setText(this.statusText, status);
            // deliveryInfo shows getOrderTime, and estimatedTime, written below, shows getTitle.
            TextViewBindingAdapter.setText(this.deliveryInfo, orderTime);
            // tokenLayout and orderStatus receive only a visibility, from getTokenLayoutVisibility
            // and getActionVisibility.
            this.tokenLayout.setVisibility(visibility_tokenLayout);
            TextViewBindingAdapter.setText(this.estimatedTime, feeText);
            this.orderStatus.setVisibility(visibility_orderStatus);
            // deliveryAddress and deliveryTime each receive both a text and a visibility, each
            // from its own getter.
            TextViewBindingAdapter.setText(this.deliveryAddress, deliveryAddress);
            this.deliveryAddress.setVisibility(visibility_deliveryAddress);
            TextViewBindingAdapter.setText(this.deliveryTime, deliveryTime);
            this.deliveryTime.setVisibility(visibility_deliveryTime);
            // deliveryFee receives only a visibility, taken from getButtonVisibility; its text is
            // not set by this binding.
            this.deliveryFee.setVisibility(visibility_deliveryFee);
        }
    }

    
    @NonNull
    public static MealOrderStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MealOrderStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (MealOrderStatusBinding)DataBindingUtil.inflate(inflater, R.layout.snippet_meal_order_status, root, attachToRoot, bindingComponent);
    }

    static {
        sViewsWithIds = new SparseIntArray();

        // Views 11 to 14 have ids but no bound values; this table lets mapBindings place them in
        // their slots.
        sViewsWithIds.put(R.id.ll_meal_order_status, 11);
        sViewsWithIds.put(R.id.iv_meal_order_token_title, 12);
        sViewsWithIds.put(R.id.marginSpacer, 13);
        sViewsWithIds.put(R.id.ll_meal_order_delivery_info, 14);
    }
}
