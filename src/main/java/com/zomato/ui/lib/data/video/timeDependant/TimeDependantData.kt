/*
 * Pairs a parsed LayoutData with a payload whose type depends on that layout; the @JsonAdapter
 * annotation makes Gson build it through SnippetJsonDeserializerVideo.
 */
package com.zomato.ui.lib.data.video.timeDependant

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.organisms.snippets.models.LayoutData
import java.io.Serializable

@JsonAdapter(SnippetJsonDeserializerVideo::class)
open class TimeDependantData(

        @SerializedName("layout_config")
        @Expose
        private val layoutConfig: LayoutData?,

        @SerializedName("data")
        @Expose
        private val data: Any?

) : Serializable {
    companion object
}
