/*
 * Payload for bg_layout_type_3, chosen by BGLayoutDeserializer. It holds an image, a title and an
 * action button, each read from its own JSON key and null when that key is absent.
 */
package com.zomato.ui.lib.organisms.snippets.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.text.TextItemData
import com.zomato.ui.lib.data.image.UrlImageData
import com.zomato.ui.lib.data.tag.ZTextData

data class BGLayoutType3Data(
    @Expose @SerializedName("image") var image: UrlImageData? = null,
    @Expose @SerializedName("title") var title: ZTextData? = null,
    @Expose @SerializedName("action_button") var actionButton: TextItemData? = null
)
