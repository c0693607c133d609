package com.zomato.ui.lib.organisms.snippets.imagetext.type19

/**
 * A single item shown in [CarouselGalleryView]
 */
data class ZCarouselGalleryRvDataItem constructor(

    val type: String? = null,

    val itemData: Any? = null

)
