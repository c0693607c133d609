/*
 * Describes a snippet's layout by snippet type, layout type and section count, all nullable. It
 * implements Serializable, so Java serialization can write it.
 */
package com.zomato.ui.lib.organisms.snippets.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class LayoutData(
    @Expose @SerializedName("snippet_type") var snippetType: String? = null,
    @Expose @SerializedName("layout_type") var layoutType: String? = null,
    @Expose @SerializedName("section_count") var sectionCount: Int? = null
): Serializable
