/*
 * Turns a background-layout JSON object into a BGLayoutModel whose payload is a typed object
 * chosen by the object's "type" string. deserialize delegates to deserializeLayout, which reads
 * the type and asks parseLayoutData for the payload. An unknown type or missing input yields a
 * model holding null, not a null model.
 */
package com.zomato.ui.lib.organisms.snippets.models

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.zomato.ui.lib.tracking.ConfigHolder
import java.lang.reflect.Type

class BGLayoutDeserializer : JsonDeserializer<BGLayoutModel?> {
    override fun deserialize(element: JsonElement?, type: Type?, context: JsonDeserializationContext?): BGLayoutModel? {
        return deserializeLayout(element, type, context)
    }

    fun deserializeLayout(
        element: JsonElement?,
        type: Type?,
        context: JsonDeserializationContext?
    ): BGLayoutModel {
        val jsonObject = element?.asJsonObject
        val layoutType = jsonObject?.get("type")?.asString
        val layoutData = parseLayoutData(layoutType, jsonObject)
        return BGLayoutModel(layoutData)
    }

    private fun parseLayoutData(
        layoutType: String?,
        jsonObject: JsonObject?
    ): Any? {
        if (jsonObject == null || layoutType == null) return null
        // Matching ignores case, so "BG_LAYOUT_TYPE_2" selects BGLayoutType2Data. Any other string
        // gives no class and a null payload.
        val dataClass: Class<out Any>? = when (layoutType.lowercase()) {
            "bg_layout_type_1" -> BGLayoutType1Data::class.java
            "bg_layout_type_2" -> BGLayoutType2Data::class.java
            "bg_layout_type_3" -> BGLayoutType3Data::class.java
            else -> null
        }
        if (dataClass == null) return null
        var layoutData: Any? = null
        // The payload sits under a key named after the layout type, or under "data" otherwise
        val layoutJson = jsonObject.getAsJsonObject(layoutType)
        if (layoutJson != null) {
            // If ConfigHolder.gson is null, the payload stays null.
            layoutData = ConfigHolder.gson?.fromJson(layoutJson, dataClass)
        } else {
            val dataJson = jsonObject.getAsJsonObject("data")
            layoutData = ConfigHolder.gson?.fromJson(dataJson, dataClass)
        }
        return layoutData
    }
}
