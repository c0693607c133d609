/*
 * Keeps the adapter's rows in one mutable list and pairs each edit with the matching fine-grained
 * or full RecyclerView notification. Attach and detach callbacks are forwarded to rows that can
 * request another page and to holders that want visibility events.
 */
package com.zomato.ui.lib.utils.rv.loadmore

import android.support.v7.widget.RecyclerView
import com.zomato.ui.lib.utils.rv.adapter.ViewAttachListener
import com.zomato.ui.lib.utils.rv.data.RvListener

abstract class BaseItemAdapter<ITEM, VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    @JvmField
    val items = ArrayList<ITEM>()

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * An empty list is ignored and leaves the current rows in place; clearItems is the way to
     * empty the adapter.
     */
    fun replaceItems(newItems: List<ITEM>) {
        if (newItems.isEmpty()) {
            return
        }
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    /**
     * Returns the live list, so edits made through it skip every notify call.
     */
    fun getItems(): ArrayList<ITEM> {
        return items
    }

    fun clearItems() {
        if (items.isEmpty()) {
            return
        }
        items.clear()
        notifyDataSetChanged()
    }

    protected fun getItem(position: Int): ITEM {
        return items[position]
    }

    fun getItemOrNull(position: Int): ITEM? {
        return if (position in 0 until itemCount) items[position] else null
    }

    /**
     * Indices from 0 up to the current size are accepted. With 3 items, index 3 appends and index
     * 4 is silently ignored.
     */
    fun addItem(item: ITEM, index: Int = items.size) {
        if (index < 0 || index > itemCount) {
            return
        }

        if (index == itemCount) {
            items.add(item)
        } else {
            items.add(index, item)
        }
        notifyItemInserted(index)
    }

    fun removeItem(index: Int) {
        if (items.isEmpty() || index >= itemCount || index < 0) {
            return
        }

        items.removeAt(index)
        notifyItemRemoved(index)
    }

    fun removeItemRange(start: Int, count: Int) {
        if (start <= -1 || count <= 0) {
            return
        }

        val end = start + count
        // Removing at start count times works because each removal shifts the rest left. For
        // example, start 2 and count 3 on 6 items drops the old indices 2, 3 and 4, while a range
        // running past the end removes nothing.
        if (end <= itemCount) {
            (start until end).forEach { i ->
                items.removeAt(start)
            }

            notifyItemRangeRemoved(start, count)
        }
    }

    override fun onViewAttachedToWindow(holder: VH) {
        super.onViewAttachedToWindow(holder)
        // adapterPosition is -1 when the holder has no position, and it can exceed the list after
        // rows were removed, so both cases are skipped.
        if (holder.adapterPosition >= items.size || holder.adapterPosition == -1) {
            return
        }
        val item = items[holder.adapterPosition]
        if (item is RvListener && item.hasMore()) {
            item.onPageLoaded(holder.adapterPosition)
        }
        if (holder is ViewAttachListener) {
            holder.onViewAttached()
        }
    }

    override fun onViewDetachedFromWindow(holder: VH) {
        super.onViewDetachedFromWindow(holder)
        if (holder is ViewAttachListener) {
            holder.onViewDetached()
        }
    }
}
