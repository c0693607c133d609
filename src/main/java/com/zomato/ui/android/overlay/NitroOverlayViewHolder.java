/*
 * RecyclerView holder whose item view is a NitroOverlay created with the given size type and laid
 * out full-width, wrapping its content. bind accepts only NitroOverlayData, ignores anything else
 * including null, and passes the data to the overlay's setItem.
 */
package com.zomato.ui.android.overlay;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.zomato.ui.android.mvvm.adapter.BindingViewHolder;

public class NitroOverlayViewHolder extends BindingViewHolder {

    private NitroOverlay overlay;

    public NitroOverlayViewHolder(Context context, int sizeType) {
        super(new NitroOverlay(context, sizeType), null);
        overlay = (NitroOverlay) itemView;

        // Item views inside a RecyclerView need RecyclerView.LayoutParams.
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
        overlay.setLayoutParams(lp);
    }

    public void bindData(NitroOverlayData data) {
        if (overlay != null)
            overlay.setItem(data);
    }

    @Override
    public void bind(Object object) {
        // The instanceof test alone already rejects null.
        if (object == null || !(object instanceof NitroOverlayData)) return;
        bindData((NitroOverlayData) object);
    }
}
