/*
 * Gson deserializer that turns a JSON object with a "type" field into ImageTextSnippetDataType19,
 * reading the payload from the member named by that type. deserialize only delegates to
 * parseSnippet.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type19

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.zomato.ui.lib.data.image.UrlImageData
import com.zomato.ui.lib.tracking.ConfigHolder

import java.lang.reflect.Type

/**
 * A custom deserializer for type 19 image text snippet data
 */
class ImageTextSnippetDataType19ItemDeserializer : JsonDeserializer<Any> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ) = parseSnippet(json, typeOfT, context)

    fun parseSnippet(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): ImageTextSnippetDataType19 {
        val jsonObject = json?.asJsonObject
        val type = jsonObject?.get("type")?.asString
        // only "image" items have a known data class
        val clazz = when(type?.lowercase()) {
            "image" -> UrlImageData::class.java
            else -> null
        }
        // The lookup uses the type exactly as sent: {"type":"image","image":{…}} reads "image",
        // but "IMAGE" selects the class and reads "IMAGE".
        val element = jsonObject?.get(type)
        // An unknown type or a null ConfigHolder.gson yields null data, while the type is kept.
        return ImageTextSnippetDataType19(type, clazz?.let { ConfigHolder.gson?.fromJson(element, it) })
    }
}
