/*
 * Holds the data for one image-and-title snippet. The image, title and click action are read from
 * the JSON keys "image", "title" and "click_action". The span config and background colour have no
 * serialization annotations. ZImageTextSnippetType9 reads the image and title from this class.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type9

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.image.UrlImageData
import com.zomato.ui.lib.data.tag.ZTextData
import com.zomato.ui.lib.organisms.AbstractTrackingItem
import com.zomato.ui.lib.organisms.snippets.helper.SpanConfig
import com.zomato.ui.lib.organisms.snippets.helper.SpanDivisible
import com.zomato.ui.lib.utils.rv.data.RenderData

/**
 * Overrides config from SpanDivisible and is also typed as RenderData.
 */
data class ImageTextSnippetDataType9(
    @SerializedName("image") @Expose var imageData: UrlImageData? = null,
    @SerializedName("click_action") @Expose private var actionitemData: ActionItemData? = null,
    @SerializedName("title") @Expose var titleData: ZTextData? = null,
    override var config: SpanConfig? = null,
    var bgColor: ColorData? = null
) : AbstractTrackingItem(null, false), SpanDivisible, RenderData
