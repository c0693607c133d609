/*
 * Payload for bg_layout_type_1: an action button and a list of vertical subtitles whose element
 * type is left as Any.
 */
package com.zomato.ui.lib.organisms.snippets.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.text.TextItemData

data class BGLayoutType1Data(
    @Expose @SerializedName("action_button") var actionButton: TextItemData? = null,
    @Expose @SerializedName("vertical_subtitles") var multiLineModel: List<Any?>? = null
)
