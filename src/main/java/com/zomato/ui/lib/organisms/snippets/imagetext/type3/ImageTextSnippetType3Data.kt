package com.zomato.ui.lib.organisms.snippets.imagetext.type3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.image.UrlImageData
import com.zomato.ui.lib.data.tag.ZTextData
import com.zomato.ui.lib.organisms.AbstractTrackingItem
import com.zomato.ui.lib.utils.rv.data.RenderData

/**
 * Gson model for type 3, with the keys of the other image-text snippets: "subtitle1" fills
 * subtitleData and "subtitle2" fills optionalTextData.
 */
class ImageTextSnippetType3Data : AbstractTrackingItem(null, false), RenderData {
    @SerializedName("image") @Expose
    var imageData: UrlImageData? = null

    @SerializedName("title") @Expose
    var titleData: ZTextData? = null

    @SerializedName("subtitle1") @Expose
    var subtitleData: ZTextData? = null

    @SerializedName("subtitle2") @Expose
    var optionalTextData: ZTextData? = null
}
