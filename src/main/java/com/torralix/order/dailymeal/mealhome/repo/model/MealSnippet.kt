/*
 * One entry of the snippet list, pairing its type string with a payload object whose class the
 * deserializer picks from that type.
 */
package com.torralix.order.dailymeal.mealhome.repo.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@JsonAdapter(SnippetJsonDeserializer::class)
open class MealSnippet(@Expose @SerializedName("type") private val type: String?, @Expose @SerializedName("data") val data: Any?):Serializable{
    companion object {

    }

}
