/*
 * Renders the load-more row, whose view holder comes from a LoadMoreListener. Each bind first
 * shows loading, then switches the holder's view according to the item's load state.
 */
package com.zomato.ui.lib.utils.rv.loadmore.renderer

import android.view.ViewGroup
import com.zomato.ui.lib.utils.rv.adapter.base.TrackingRenderer
import com.zomato.ui.lib.utils.rv.data.RenderData
import com.zomato.ui.lib.utils.rv.loadmore.LoadMoreAdapter.LoadMoreListener
import com.zomato.ui.lib.utils.rv.loadmore.LoadMoreAdapter.LoadMoreState

class LoadMoreRenderer
protected constructor() : TrackingRenderer<LoadMoreRenderer.LoadMoreRendererData, LoadMoreViewHolder>(LoadMoreRenderer.LoadMoreRendererData::class.java) {

    // Assigned only by the public constructor. Without it, createViewHolder throws because the
    // lateinit property is uninitialized.
    private lateinit var factory: LoadMoreListener

    constructor(factory: LoadMoreListener) : this() {
        this.factory = factory
    }

    override fun createViewHolder(parent: ViewGroup): LoadMoreViewHolder {
        return factory.createRenderer(parent.context)
    }

    override fun bind(item: LoadMoreRendererData, holder: LoadMoreViewHolder?) {
        super.bind(item, holder)

        // Called on every bind before the state check, so a STARTED item always ends up showing
        // loading.
        holder?.showLoading()
        // STARTED keeps the loading view; ERROR shows the error view, and every other state shows
        // content. Both receive the same payload.
        when (item.state) {
            LoadMoreState.STARTED -> {}

            LoadMoreState.ERROR -> holder?.showError(item.payload)

            else -> holder?.showContent(item.payload)
        }
    }

    data class LoadMoreRendererData(var state: LoadMoreState, var payload: Any?) : RenderData
}
