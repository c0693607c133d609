/*
 * Tag rendering data whose title, background colour and border colour are read from JSON keys by
 * Gson. tagColor has no Gson annotations, and the class serves as RenderData.
 */
package com.zomato.ui.lib.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.tag.ZTextData
import com.zomato.ui.lib.utils.rv.data.RenderData

import java.io.Serializable

data class TagData(
        @SerializedName("title")
        @Expose
        var title: ZTextData? = null,

        @SerializedName("bg_color")
        @Expose
        var bgColor: ColorData? = null,

        @SerializedName("border_color")
        @Expose
        var borderColor: ColorData? = null,
        var tagColor: String? = null
) : RenderData, Serializable
