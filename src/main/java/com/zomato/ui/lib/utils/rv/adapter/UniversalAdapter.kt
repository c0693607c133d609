package com.zomato.ui.lib.utils.rv.adapter

import com.zomato.ui.lib.utils.rv.adapter.base.TrackingRenderer
import com.zomato.ui.lib.utils.rv.data.RenderData
import com.zomato.ui.lib.utils.rv.loadmore.RendererAdapter

/**
 * The RendererAdapter for lists of any RenderData: each item is drawn by the renderer registered
 * for its class.
 */
class UniversalAdapter(renderers: List<TrackingRenderer<*, *>>) :
    RendererAdapter<RenderData>(renderers)
