/*
 * Renders an ItemListData as a row that holds its own inner RecyclerView. The inner list is built
 * by NestedRecyclerViewHolder from the renderers passed in. A full bind hands the whole item to
 * the holder. Partial binds are driven by Payload objects, which can scroll the inner list,
 * forward a payload to one inner item, or remove or add inner items. After a removal or addition,
 * the item's own list is rebuilt from what the holder returns. An optional recycled view pool, set
 * before holders are created, lets the inner lists of all rows share views.
 */
package com.zomato.ui.lib.utils.rv.adapter.base

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.zomato.ui.lib.R
import com.zomato.ui.lib.utils.rv.adapter.viewholder.NestedRecyclerViewHolder
import com.zomato.ui.lib.utils.rv.data.ItemListData
import com.zomato.ui.lib.utils.rv.data.RenderData

class HorizontalListRenderer(private val renderers: List<TrackingRenderer<*, *>>) :
    TrackingRenderer<ItemListData, NestedRecyclerViewHolder>(ItemListData::class.java) {

    /**
     * Read only in createViewHolder, so setRecycledViewPool affects holders created after the
     * call. Holders created earlier keep the pool that was set when they were made.
     */
    private var recycledViewPool: RecyclerView.RecycledViewPool? = null

    override fun createViewHolder(parent: ViewGroup): NestedRecyclerViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_horizontal_list, parent, false)
        (view as? ViewGroup)?.clipChildren = false
        view.findViewById<RecyclerView>(R.id.recyclerView).setRecycledViewPool(recycledViewPool)
        return NestedRecyclerViewHolder(view, renderers)
    }

    override fun bind(item: ItemListData, holder: NestedRecyclerViewHolder?) {
        super.bind(item, holder)
        holder?.bindData(item)
    }

    override fun bindWithPayloads(item: ItemListData, holder: NestedRecyclerViewHolder?, payloads: List<Any>) {
        super.bindWithPayloads(item, holder, payloads)
        // Each payload is handled in the order given. Objects that are not one of the Payload
        // subclasses are ignored.
        payloads.forEach {
            when (it) {
                is Payload.ScrollPayload -> {
                    // The scroll runs only when the position falls inside the item's list. For
                    // example, with 5 items, positions 0 to 4 scroll, while 5 or -1 are dropped. A
                    // null or empty list drops every scroll.
                    if (item.items?.isNotEmpty() == true && it.position in 0 until (item.items?.size ?: 0)) {
                        val rv: RecyclerView? = holder?.itemView?.findViewById(R.id.recyclerView)
                        if (it.smooth) {
                            rv?.smoothScrollToPosition(it.position)
                        } else {
                            rv?.scrollToPosition(it.position)
                        }
                    }
                }

                is Payload.ItemUpdatePayload -> {
                    holder?.notifyItemChangedWithPayload(it.position, it.payload)
                }

                is Payload.ItemsRequestPayload -> {
                    // When the holder returns a list, the item's items are replaced with it, so
                    // the item matches the holder. When it returns null, the item's items are left
                    // as they were.
                    holder?.removeItem(it.key)?.let { renderDatas ->
                        item.items?.clear()
                        item.items?.addAll(renderDatas)
                    }
                }

                is Payload.ReplaceItemsPayload -> {
                    // Same sync as the removal case, using the list returned after adding.
                    holder?.addItem(it.items, it.position)?.let { renderDatas ->
                        item.items?.clear()
                        item.items?.addAll(renderDatas)
                    }
                }
            }
        }
    }

    sealed class Payload {
        class ScrollPayload(
            val position: Int = 0,
            val smooth: Boolean = false
        ) : Payload()

        class ItemUpdatePayload(val position: Int, val payload: Any?) : Payload()
        class ItemsRequestPayload(val key: Int = 0) : Payload()

        class ReplaceItemsPayload(
            val position: Int? = null,
            val items: RenderData? = null
        ) : Payload()
    }

    fun setRecycledViewPool(recycledViewPool: RecyclerView.RecycledViewPool?) {
        this.recycledViewPool = recycledViewPool
    }
}
