/*
 * Holds the content of one type 23 image-text snippet, filled by Gson from the serialized names on
 * the image, title, click action and two subtitle fields. The span config and background colour
 * carry no annotations, and the class plugs into list rendering and span counting through
 * RenderData and SpanCountProvider.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type23

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.image.UrlImageData
import com.zomato.ui.lib.data.tag.ZTextData
import com.zomato.ui.lib.organisms.AbstractTrackingItem
import com.zomato.ui.lib.organisms.snippets.helper.SpanConfig
import com.zomato.ui.lib.organisms.snippets.helper.SpanCountProvider
import com.zomato.ui.lib.utils.rv.data.RenderData

data class ImageTextSnippetDataType23 protected constructor(
    @SerializedName("image")
    @Expose
    val imageData: UrlImageData? = null,

    @SerializedName("title")
    @Expose
    val titleData: ZTextData? = null,

    @SerializedName("click_action")
    @Expose
    private val actionitemData: ActionItemData? = null,

    @SerializedName("subtitle1")
    @Expose
    val subtitleData: ZTextData? = null,

    @SerializedName("subtitle2")
    @Expose
    val subtitle2Data: ZTextData? = null,

    private var spanLayoutConfig: SpanConfig? = null,
    var bgColor: ColorData? = null
) : AbstractTrackingItem(null, false), SpanCountProvider, RenderData {

    /**
     * Exposes the private spanLayoutConfig to SpanCountProvider readers, and it may be null.
     */
    override val config: SpanConfig? get() = spanLayoutConfig
}
