/*
 * Turns one snippet JSON object into a MealSnippet in two steps. It first reads the "type" string,
 * then maps that type to a payload class and parses the payload with the shared Gson instance. An
 * unknown or missing type still yields a snippet, but its data is null.
 */
package com.torralix.order.dailymeal.mealhome.repo.model

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.zomato.commons.network.ConfigJsonReader
import java.lang.reflect.Type

class SnippetJsonDeserializer : JsonDeserializer<MealSnippet> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): MealSnippet {
        return parseSnippet(json, typeOfT, context)
    }

    fun parseSnippet(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): MealSnippet {
        // If the "type" key is missing, get returns null, which Gson parses to a null type, so
        // resolveData then returns null at once.
        val type = ConfigJsonReader.gson?.fromJson(json?.asJsonObject?.get("type"), (String::class.java))
        val parsedData: Any? = resolveData(json?.asJsonObject, type)
        return MealSnippet(type, parsedData)
    }

    private fun resolveData(snippetData: JsonObject?, type: String?): Any? {
        type ?: return null
        val dataClass: Class<Any>? = when (type) {
            "MEAL_PLAN",
            "ORDER_LUNCH" -> MealPlanData::class.java as Class<Any>

            "INTRO_CONTENT" -> DailyMealIntroData::class.java as Class<Any>

            "UPCOMING_ORDERS" -> OrderData::class.java as Class<Any>

            else -> null
        }
        dataClass ?: return null
        // Payload sits under "data", or else under a key named after the snippet type
        val dataObject = snippetData?.get("data") ?: snippetData?.get(type)
        // For {"type":"UPCOMING_ORDERS","data":{"title":"Today"}}, this parses an OrderData whose
        // title is "Today". If neither key is present, dataObject is null and Gson returns null.
        return ConfigJsonReader.gson?.fromJson(dataObject, dataClass)
    }
}
