/*
 * Builds ActionItemData from an action JSON object. The "type" string both names the action and is
 * the key under which its payload sits. ConfigHolder's config maps that type to a class, and
 * ConfigHolder's Gson parses the payload into that class. deserialize only delegates to
 * parseAction.
 */
package com.zomato.ui.lib.data.action

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.zomato.ui.lib.tracking.ConfigHolder
import java.lang.reflect.Type

class ActionItemJsonDeserializer : JsonDeserializer<ActionItemData> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): ActionItemData {
        return parseAction(json, typeOfT, context)
    }

    fun parseAction(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): ActionItemData {
        val typeElement = json?.asJsonObject?.get("type")
        val postBackParamsElement = json?.asJsonObject?.get("postback_params")
        return ActionItemData(
            actionType = typeElement?.asString,
            actionData = parseActionData(json?.asJsonObject, typeElement?.asString),
            postBackParams = postBackParamsElement?.asString,
            actionIdentifier = -1
        )
    }

    // Parses the payload stored under the action type key, using the type registered for that action.
    private fun parseActionData(json: JsonObject?, key: String?): Any? {
        if (key == null) return null
        // For type "x" the payload is json["x"]; the result is null when no class is registered
        // for the type or either ConfigHolder value is null.
        return ConfigHolder.config?.resolveType(key)?.let { type ->
            return ConfigHolder.gson?.fromJson(json?.get(key), type)
        }
    }
}
