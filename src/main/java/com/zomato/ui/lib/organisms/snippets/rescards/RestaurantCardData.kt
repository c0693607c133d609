package com.zomato.ui.lib.organisms.snippets.rescards

import com.zomato.ui.lib.data.TagData
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.image.UrlImageData
import com.zomato.ui.lib.data.tag.ZTextData
import com.zomato.ui.lib.utils.rv.data.RenderData

/**
 * Every card is also RenderData; every member may be null when the server leaves it out.
 */
interface RestaurantCardData : RenderData {
    /**
     * Nullable, so null is a third state distinct from false.
     */
    val isFeatured: Boolean?
    val isPromoted: Boolean?
    val logo: ZTextData?
    val cover: ZTextData?
    val rating: UrlImageData?
    val info: TagData?
    val action: ActionItemData?
    val subtitle: ZTextData?
}
