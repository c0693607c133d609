package com.zomato.ui.lib.organisms.snippets.imagetext.type19

import com.zomato.ui.lib.utils.rv.data.RenderData

/**
 * Data for [CarouselGalleryView]
 */
data class ZCarouselGalleryRvData constructor(

    val data: List<ZCarouselGalleryRvDataItem>? = null

) : RenderData
