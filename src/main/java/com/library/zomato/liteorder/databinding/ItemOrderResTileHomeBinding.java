package com.library.zomato.liteorder.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.library.zomato.liteorder.model.OrderDetails;
import com.torralix.order.R;
import com.zomato.commons.imageloading.ImageLoader;

/**
 * A home tile (item_order_res_tile_home) bound to an OrderDetails: the image from title, the counter's
 * name (subtitle) and vendor (imageUrl), its open-now (currency) and waiting-time (description) texts, the
 * waiting time hidden through quantity's visibility; a tap calls notifyChanged. Bits: 0x1 the details
 * changed or were set, 0x2 rebind all.
 */
public class ItemOrderResTileHomeBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView name;
    @NonNull
    public final TextView vendor;
    @NonNull
    public final TextView openNow;
    @NonNull
    public final TextView waitingTime;
    @Nullable
    private OrderDetails mOrderDetails;
    private long mDirtyFlags = -1L;

    public ItemOrderResTileHomeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, null, null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.image = (ImageView) bindings[1];
        this.name = (TextView) bindings[2];
        this.vendor = (TextView) bindings[3];
        this.openNow = (TextView) bindings[4];
        this.waitingTime = (TextView) bindings[5];
        for (Object view : bindings) ((View) view).setTag(null);
        this.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderDetails details = mOrderDetails;
                if (details != null) details.notifyChanged();
            }
        });
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Nullable
    public OrderDetails getOrderDetails() {
        return mOrderDetails;
    }

    public void setOrderDetails(@Nullable OrderDetails orderDetails) {
        updateRegistration(0, orderDetails);
        this.mOrderDetails = orderDetails;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) return false;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        OrderDetails details = mOrderDetails;
        if (details == null) return;
        ImageLoader.load(image, details.getTitle());
        name.setText(details.getSubtitle());
        vendor.setText(details.getImageUrl());
        openNow.setText(details.getCurrency());
        waitingTime.setText(details.getDescription());
        waitingTime.setVisibility(details.getQuantity());
    }

    @NonNull
    public static ItemOrderResTileHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent) {
        return (ItemOrderResTileHomeBinding) DataBindingUtil.inflate(inflater, R.layout.item_order_res_tile_home, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
