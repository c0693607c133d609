/*
 * Routes each row to a renderer chosen by the row's exact runtime class. Renderers and their data
 * types sit in two parallel lists, and a row's view type is the index its class finds there.
 * Creation, binding and recycling all look up the renderer by that index. Rows whose class has no
 * registered renderer get an empty spacer view that is never bound.
 */
package com.zomato.ui.lib.utils.rv.loadmore

import android.content.Context
import android.support.annotation.CallSuper
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import android.widget.Space
import com.zomato.ui.lib.utils.rv.adapter.base.HorizontalListRenderer
import com.zomato.ui.lib.utils.rv.adapter.base.TrackingRenderer
import com.zomato.ui.lib.utils.rv.data.RenderData
import java.lang.reflect.Type

open class RendererAdapter<ITEM : RenderData>(list: List<TrackingRenderer<*, *>>) :
    BaseItemAdapter<ITEM, RecyclerView.ViewHolder>() {
    /**
     * Kept in step with rendererTypes. registerRenderer appends to both together, so the same
     * index refers to a renderer and its type.
     */
    private val renderers = ArrayList<TrackingRenderer<ITEM, RecyclerView.ViewHolder>>()
    private val rendererTypes = ArrayList<Type>()
    private var recycledViewPool: RecyclerView.RecycledViewPool? = null

    init {
        registerRenderers(list)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Integer.MIN_VALUE is the view type that typeIndex gives to unregistered classes.
        if (viewType == Integer.MIN_VALUE) {
            return SpacerViewHolder(parent.context)
        }

        val renderer = renderers[viewType]

        (renderer as? HorizontalListRenderer)?.setRecycledViewPool(recycledViewPool)
        return renderer.createViewHolder(parent)
    }

    override fun getItemViewType(position: Int): Int {
        return viewTypeAt(position)
    }

    @CallSuper
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (holder is SpacerViewHolder) {
            return
        }
        val item = getItem(position)
        val renderer = rendererFor(item)
        if (payloads.isNotEmpty()) {
            renderer.bindWithPayloads(item, holder, payloads)
        } else {
            renderer.bind(item, holder)
        }
    }

    /**
     * RecyclerView calls the payload overload, which does all the binding here, so this overload
     * is left empty.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // no- op
    }

    private fun itemTypeIndex(item: ITEM): Int {
        return typeIndex(item.javaClass)
    }

    private fun viewTypeAt(position: Int): Int {
        return itemTypeIndex(getItem(position))
    }

    fun typeIndex(type: Type): Int {
        // Matching uses equals on the class, so a subclass of a registered data type falls through
        // to the spacer.
        val index = rendererTypes.indexOf(type)
        return if (index == -1) Integer.MIN_VALUE else index
    }

    private fun rendererFor(item: ITEM): TrackingRenderer<ITEM, RecyclerView.ViewHolder> {
        return renderers[itemTypeIndex(item)]
    }

    private fun registerRenderers(list: List<*>) {
        if (list.isNullOrEmpty()) {
            return
        }
        // Entries that are not a TrackingRenderer are skipped without error; the generic arguments
        // are not checked at runtime.
        list.forEach {
            @Suppress("UNCHECKED_CAST")
            (it as? TrackingRenderer<ITEM, RecyclerView.ViewHolder>)?.let { renderer -> registerRenderer(renderer) }
        }
    }

    protected fun registerRenderer(renderer: TrackingRenderer<ITEM, RecyclerView.ViewHolder>) {
        val type = renderer.dataType
        if (rendererTypes.contains(type)) {
            // With two renderers for one data type, indexOf would only ever find the first, so
            // registration fails instead.
            throw RuntimeException("ViewRenderer already registered for this type: $type")
        }

        rendererTypes.add(type)
        renderers.add(renderer)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is SpacerViewHolder) {
            return
        }
        renderers[holder.itemViewType].onViewRecycled(holder)
    }

    private class SpacerViewHolder(context: Context) : RecyclerView.ViewHolder(
        Space(context).apply {
            layoutParams =
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    )

    companion object
}
