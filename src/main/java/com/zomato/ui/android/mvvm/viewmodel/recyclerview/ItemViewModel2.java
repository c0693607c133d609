/*
 * Base for list-item view models that keeps a weak reference to the bound view holder and reports
 * a position from it, or from the last scroll offset it was given.
 */
package com.zomato.ui.android.mvvm.viewmodel.recyclerview;

import com.zomato.ui.android.mvvm.adapter.BindingViewHolder;
import com.zomato.ui.android.mvvm.viewmodel.ViewModel;

import java.lang.ref.WeakReference;

public abstract class ItemViewModel2<ITEM_T> extends ViewModel implements ItemReceiver<ITEM_T>, RecyclerItemCallback {

    private WeakReference<BindingViewHolder> adapterRef;
    private int position = -1;

    public ItemViewModel2() {
        super(null);
    }

    @Override
    public void onBindHolder(BindingViewHolder holder) {
        adapterRef = new WeakReference<>(holder);
    }

    public int getPosition() {
        // While the holder is still reachable, its adapter position wins; otherwise the value
        // stored by onScrollOffset is returned, which is -1 if none was ever set.
        return adapterRef != null && adapterRef.get() != null ? adapterRef.get().getAdapterPosition() : position;
    }

    @Override
    public void onScrollOffset(int offset) {
        this.position = offset;
    }
}
