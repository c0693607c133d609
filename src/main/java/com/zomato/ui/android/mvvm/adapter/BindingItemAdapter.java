/*
 * Connects RecyclerView's callbacks to BindingViewHolder: creation goes through createHolder to
 * the subclass's newHolder, and binding hands the item at the position to the holder's bind.
 */
package com.zomato.ui.android.mvvm.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * An item adapter whose holders bind their items through data binding.
 */
public abstract class BindingItemAdapter<ITEM_T extends ViewTypedItem>
		extends ItemListAdapter<ITEM_T, RecyclerView.ViewHolder>
{
	@SuppressWarnings("unchecked")
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The unchecked cast holds because every holder comes from newHolder.
		bindHolder((BindingViewHolder) holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		return createHolder(parent, viewType);
	}

	public BindingViewHolder createHolder(ViewGroup parent, int viewType)
	{
		return newHolder(parent, viewType);
	}

	@SuppressWarnings("unchecked")
	public void bindHolder(BindingViewHolder holder, int position)
	{
		// items is the list inherited from ItemListAdapter, the same one getItemCount reports.
		holder.bind(items.get(position));
	}

	/**
	 * Create and return a BindingViewHolder
	 * @see BindingViewHolder#bind(Object)
	 */
	protected abstract BindingViewHolder newHolder(ViewGroup parent, int viewType);
}
