/*
 * Renders the list footer, whose view holder is built by a FooterRendererProvider. Binding adds
 * nothing beyond TrackingRenderer's tracking.
 */
package com.zomato.ui.lib.utils.rv.loadmore.renderer

import android.view.ViewGroup
import com.zomato.ui.lib.utils.rv.adapter.base.TrackingRenderer
import com.zomato.ui.lib.utils.rv.data.RenderData
import com.zomato.ui.lib.utils.rv.loadmore.LoadMoreAdapter.FooterRendererProvider

class FooterRenderer
protected constructor() : TrackingRenderer<FooterRenderer.FooterRendererData, BaseViewHolder>(FooterRenderer.FooterRendererData::class.java) {

    // Set only by the public constructor. An instance made through the protected constructor
    // throws on createViewHolder.
    private lateinit var factory: FooterRendererProvider

    constructor(factory: FooterRendererProvider) : this() {
        this.factory = factory
    }

    override fun createViewHolder(parent: ViewGroup): BaseViewHolder {
        return factory.createFooterRenderer(parent.context)
    }

    override fun bind(item: FooterRendererData, holder: BaseViewHolder?) {
        super.bind(item, holder)
    }

    data class FooterRendererData(val payload: Any? = null) : RenderData
}
