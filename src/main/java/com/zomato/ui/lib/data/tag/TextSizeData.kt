/*
 * Holds a text's font weight and size as strings that Gson reads from the weight and size keys.
 * equals and hashCode compare both fields by value, and ZTextData uses them when comparing its
 * font.
 */
package com.zomato.ui.lib.data.tag

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class TextSizeData : Serializable {

    @Expose
    @SerializedName("weight")
    var weight: String? = null
        private set

    @Expose
    @SerializedName("size")
    var size: String? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextSizeData) return false

        if (weight != other.weight) return false
        if (size != other.size) return false

        return true
    }

    override fun hashCode(): Int {
        // Null fields hash as 0, so an instance with both fields null has hash 0.
        var result = weight?.hashCode() ?: 0
        result = 31 * result + (size?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TextSizeData(weight=$weight, size=$size)"
    }
}
