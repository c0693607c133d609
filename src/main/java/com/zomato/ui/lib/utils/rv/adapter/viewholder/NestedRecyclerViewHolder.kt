package com.zomato.ui.lib.utils.rv.adapter.viewholder

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.zomato.ui.lib.R
import com.zomato.ui.lib.utils.rv.adapter.base.TrackingRenderer
import com.zomato.ui.lib.utils.rv.data.ItemListData
import com.zomato.ui.lib.utils.rv.data.RenderData
import com.zomato.ui.lib.utils.rv.loadmore.RendererAdapter

/**
 * Holder of a horizontal list inside a list: its RecyclerView (R.id.recyclerView) shows the items
 * of an ItemListData through the renderers it is given.
 */
class NestedRecyclerViewHolder(
    itemView: View,
    renderers: List<TrackingRenderer<*, *>>
) : RecyclerView.ViewHolder(itemView) {

    private val adapter = RendererAdapter<RenderData>(renderers)

    init {
        itemView.findViewById<RecyclerView>(R.id.recyclerView)?.let {
            it.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
            it.adapter = adapter
        }
    }

    fun bindData(item: ItemListData) {
        val items = item.items
        if (items.isNullOrEmpty()) adapter.clearItems() else adapter.replaceItems(items)
    }

    fun notifyItemChangedWithPayload(position: Int, payload: Any?) {
        adapter.notifyItemChanged(position, payload)
    }

    /** Removes the item at position key; returns the list as it now stands. */
    fun removeItem(key: Int): List<RenderData>? {
        adapter.removeItem(key)
        return adapter.getItems()
    }

    /** Inserts item at position (the end when null); returns the list as it now stands, or null with no item. */
    fun addItem(item: RenderData?, position: Int?): List<RenderData>? {
        item ?: return null
        adapter.addItem(item, position ?: adapter.itemCount)
        return adapter.getItems()
    }
}
