/*
 * Base for renderers that build a RecyclerView view holder for one RenderData type. The
 * payload-binding and recycling hooks do nothing unless a subclass overrides them.
 */
package com.zomato.ui.lib.utils.rv.adapter.base

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import com.zomato.ui.lib.utils.rv.data.RenderData

abstract class BaseRenderer<DATA : RenderData, VH : RecyclerView.ViewHolder?>(val dataType: Class<out DATA>) {
    abstract fun createViewHolder(parent: ViewGroup): VH
    open fun bindWithPayloads(item: DATA, holder: VH?, payloads: List<Any>) {}
    open fun onViewRecycled(holder: VH?) {}
}
