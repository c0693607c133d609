/*
 * Picks the concrete section type from a JSON object's type field and parses the whole object,
 * type field included, into it with ConfigHolder.gson. Non-objects, objects without type, unknown
 * type values and a null shared Gson all produce null.
 */
package com.zomato.ui.lib.data.video.timeDependant

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.zomato.ui.lib.tracking.ConfigHolder
import java.lang.reflect.Type

class VideoTimeDependantSectionItemDeserializer : JsonDeserializer<Any> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?,
                             context: JsonDeserializationContext?): Any? {
        return deserializeSectionItem(json, typeOfT, context)
    }

    fun deserializeSectionItem(json: JsonElement?, typeOfT: Type?,
                                       context: JsonDeserializationContext?): VideoTimeDependantSectionItem? {

        (json as? JsonObject)?.let {

            if (it.has("type")) {

                // asString throws when type holds a JSON object or JSON null.
                val type = it.get("type").asString
                // For example TITLE_DESCRIPTION_BUTTON parses into TitleDescriptionButtonData,
                // while any unlisted value gives a null token and so a null result.
                val objectTypeToken: Type? =
                        when (type) {
                            "SIMILAR_RES_LIST" -> SimilarResListToken().type
                            "TITLE_DESCRIPTION_BUTTON" -> TitleDescriptionButtonToken().type
                            "ORDER_ITEM_ACTION_ACTIVE" -> OrderItemActionActiveToken().type
                            else -> null
                        }
                return objectTypeToken?.let {
                    ConfigHolder.gson?.fromJson<VideoTimeDependantSectionItem>(json,
                        objectTypeToken)
                    }
            }
        }
        return null
    }

}
