package com.zomato.ui.lib.organisms.snippets.imagetext.type18

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.image.UrlImageData
import com.zomato.ui.lib.data.tag.ZTextData
import com.zomato.ui.lib.organisms.AbstractTrackingItem
import com.zomato.ui.lib.utils.rv.data.RenderData

/**
 * Data for [ZImageTextSnippetType18]
 */
data class ImageTextSnippetDataType18 protected constructor(

    @SerializedName("image")
    @Expose
    val imageData: UrlImageData? = null,

    @SerializedName("title")
    @Expose
    val titleData: ZTextData? = null,

    @SerializedName("subtitle1")
    @Expose
    val subtitleData: ZTextData? = null,

    @SerializedName("click_action")
    @Expose
    private val actionitemData: ActionItemData? = null
) : AbstractTrackingItem(null, false), RenderData
