/*
 * Wraps one background-layout payload. Gson reads it through BGLayoutDeserializer, which fills
 * bgLayoutData with a BGLayoutType data object or null.
 */
package com.zomato.ui.lib.organisms.snippets.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

@JsonAdapter(BGLayoutDeserializer::class)
data class BGLayoutModel(
    @SerializedName("type") @Expose private val bgLayoutData: Any? = null
) {
    companion object {

    }
}
