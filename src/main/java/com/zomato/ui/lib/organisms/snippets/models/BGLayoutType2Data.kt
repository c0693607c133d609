/*
 * Payload for bg_layout_type_2, holding an image. newWidth has no annotations and defaults to
 * Int.MIN_VALUE.
 */
package com.zomato.ui.lib.organisms.snippets.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.image.UrlImageData

data class BGLayoutType2Data(
    @Expose @SerializedName("image") val image: UrlImageData? = null,
    private var newWidth: Int = Int.MIN_VALUE
)
