package com.zomato.ui.lib.organisms.snippets.imagetext.type19

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.organisms.AbstractTrackingItem
import com.zomato.ui.lib.utils.rv.data.RenderData

/**
 * Data for image text snippet type 19
 */
@JsonAdapter(ImageTextSnippetDataType19ItemDeserializer::class)
data class ImageTextSnippetDataType19 constructor(

    @SerializedName("type")
    @Expose
    private val type: String? = null,

    @SerializedName("data")
    @Expose
    private val data: Any? = null
) : AbstractTrackingItem(), RenderData
