/*
 * Carries the data for a snippet with a title, subtitle, description, image and media. Gson maps
 * the annotated constructor properties from the JSON keys shown; note that subtitle is read from
 * "subtitle1". Spacing, background colour and showMedia have no annotations and default to null or
 * false. Through SpacingProvider, the spacing property is exposed to spacing-aware code.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type20

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.image.UrlImageData
import com.zomato.ui.lib.data.tag.ZTextData
import com.zomato.ui.lib.data.video.VideoData
import com.zomato.ui.lib.organisms.AbstractTrackingItem
import com.zomato.ui.lib.utils.rv.data.RenderData
import com.zomato.ui.lib.utils.rv.data.SpacingProvider
import com.zomato.ui.lib.utils.rv.data.SpacingValues
import java.io.Serializable

class ImageTextSnippetDataType20(
    @SerializedName("title") @Expose
    val title: ZTextData? = null,

    @SerializedName("subtitle1") @Expose
    val subtitle: ZTextData? = null,

    @SerializedName("description") @Expose
    val description: ZTextData? = null,

    @SerializedName("image") @Expose
    val image: UrlImageData? = null,

    @SerializedName("media") @Expose
    private val media: VideoData? = null,

    override var spacing: SpacingValues? = null,

    private var bgColor: ColorData? = null,

    private var showMedia : Boolean = false
) : AbstractTrackingItem(), SpacingProvider, RenderData, Serializable {

    /**
     * Returns the spacing property as it is, with no fallback when it is null.
     */
    fun getSpacingConfig(): SpacingValues? {
        return spacing
    }
}
