/*
 * Turns a JSON object into TimeDependantData in two steps: layout_config is parsed into
 * LayoutData, and its snippetType then chooses the type the payload is read as. Both parses use
 * the shared ConfigHolder.gson rather than the passed context, so when that is null the result
 * holds a null layout and a null payload.
 */
package com.zomato.ui.lib.data.video.timeDependant

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.zomato.ui.lib.organisms.snippets.models.LayoutData
import com.zomato.ui.lib.tracking.ConfigHolder
import java.lang.reflect.Type

class SnippetJsonDeserializerVideo : JsonDeserializer<Any> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?,
                             context: JsonDeserializationContext?): Any? {
        return deserializeSnippetData(json, typeOfT, context)
    }

    fun deserializeSnippetData(json: JsonElement?, typeOfT: Type?,
                               context: JsonDeserializationContext?): TimeDependantData? {

        // asJsonObject throws IllegalStateException when the element is not a JSON object.
        val jsonObject = json?.asJsonObject
        val layoutConfigElement = jsonObject?.get("layout_config")
        val layoutData = ConfigHolder.gson?.fromJson(layoutConfigElement,
                LayoutData::class.java)

        return TimeDependantData(layoutData, findSnippetPayload(json?.asJsonObject,
                layoutData?.snippetType))
    }
    private fun findSnippetPayload(jsonObject: JsonObject?,
                                   snippetType: String?): Any? {
        if (snippetType != null) {
            // Only image_text_snippet_type_10 has a token; any other snippet type yields a null
            // payload.
            val snippetTypeToken: Type? = when (snippetType) {
                "image_text_snippet_type_10" -> SnippetTypeToken().type

               else -> {
                   null
               }
            }
            if (snippetTypeToken != null) {
                // The payload comes from data, or, when that key is absent, from a key named after
                // the snippet type, such as image_text_snippet_type_10.
                var element = jsonObject?.get("data")
                if (element == null) {
                    element = jsonObject?.get(snippetType)
                }
                return ConfigHolder.gson?.fromJson<Any>(element,
                    snippetTypeToken)
            } else {
               return null
            }
        } else {
            return null
        }
    }
}
