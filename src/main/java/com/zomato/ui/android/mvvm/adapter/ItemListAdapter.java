/*
 * Keeps the adapter's items in one ArrayList and pairs each list change with the matching
 * RecyclerView notification, so the positions RecyclerView sees match the list. Each item supplies
 * its own view type. When a holder's view is attached, a Trackable item that reports itself
 * trackable is tracked at that position, and holders that implement ViewAttachmentListener are
 * told of attach and detach.
 */
package com.zomato.ui.android.mvvm.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import com.zomato.commons.logging.DebugLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * @param <ITEM_T> The item type; each item supplies its own view type.
 * @param <VH>  The view holder that displays the items.
 */
@SuppressWarnings("unchecked")
public abstract class ItemListAdapter<ITEM_T extends ViewTypedItem, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH>
{

	protected final ArrayList<ITEM_T> items;

	public ItemListAdapter()
	{
		items = new ArrayList<>();
	}

	@Override
	public int getItemViewType(int position)
	{
		// The item supplies its own view type through getViewType.
		return items.get(position).getViewType();
	}

	@Override
	public int getItemCount()
	{
		return items.size();
	}

	@NonNull
	public final ArrayList<ITEM_T> getItems()
	{
		// Returns the live list, so changes made through it send no notifications.
		return items;
	}

	public void removeItemAt(int position) {

		if (items == null)
			return;

		items.remove(position);
		notifyItemRemoved(position);
	}

	public void clearItems()
	{
		if (items == null)
			return;

		// The size is read before clear, because afterwards it would be zero and the removed range
		// would be empty.
		int length = items.size();
		items.clear();
		notifyItemRangeRemoved(0, length);
	}
	public void addItem(ITEM_T item)
	{

		if (items == null)
			return;

		items.add(item);
		notifyItemInserted(items.size() - 1);
	}

	public void setItems(List<? extends ITEM_T> items)
	{
		if (this.items == null)
			return;

		this.items.clear();
		this.items.addAll(items);
		notifyDataSetChanged();
	}
	public void addItems(List<? extends ITEM_T> items)
	{
		if (this.items == null || items == null)
			return;

		// Recorded before addAll so the range starts at the first new item, e.g. 3 existing plus 2
		// new notifies (3, 2).
		int oldSize = this.items.size();

		this.items.addAll(items);

		notifyItemRangeInserted(oldSize, items.size());
	}

	@Override
	public void onViewAttachedToWindow(VH holder)
	{
		super.onViewAttachedToWindow(holder);
		// A position of -1 means the holder has no adapter position, and the size check keeps
		// items.get in range.
		if (holder != null && holder.getAdapterPosition() < items.size() && holder.getAdapterPosition() != -1) {
			ITEM_T item = items.get(holder.getAdapterPosition());
			if (item instanceof Trackable) {
				Trackable trackableItem = (Trackable) item;
				if (trackableItem.isTrackable()) {
					DebugLogger.logInfo("tracking_test", "position = " + holder.getAdapterPosition() + " " + item.getClass().getSimpleName());
					// Runs on every attach, so an item scrolled back into view is tracked again
					// while isTrackable is true.
					trackableItem.track(holder.getAdapterPosition());
				}
			}
			if (holder instanceof ViewAttachmentListener) {
				((ViewAttachmentListener) holder).onViewAttached();
			}
		}
	}

	@Override
	public void onViewDetachedFromWindow(VH holder) {

		super.onViewDetachedFromWindow(holder);

		if (holder instanceof ViewAttachmentListener) {
			((ViewAttachmentListener) holder).onViewDetached();
		}
	}

	public void removeItem(ITEM_T item) {
		// The index is taken before removal, and both indexOf and remove act on the first equal
		// item.
		int index = items.indexOf(item);
		if (index > -1) {
			items.remove(item);
			notifyItemRemoved(index);
		}
	}

	public void updateItem(int index, ITEM_T item) {
		items.set(index, item);
		notifyItemChanged(index);
	}
}
