/*
 * Holds tracking data that Gson reads: a table name, a payload and event names. Only the nested
 * EventNames type uses a custom deserializer, which fills the three known event keys and collects
 * every other key into a string map.
 */
package com.zomato.ui.lib.uitracking

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.lang.reflect.Type

data class TrackingData(
        @Expose
        @SerializedName("table_name")
        val tableName: String? = null,
        @SerializedName("payload")
        @Expose
        val commonPayload: String? = null,
        @Expose
        @SerializedName("event_names")
        val eventNames: EventNames? = null
) {
    /**
     * Gson hands each EventNames to EventNamesDeserializer, so the unannotated extras field is
     * filled from the unknown keys.
     */
    @JsonAdapter(EventNamesDeserializer::class)
    class EventNames(@SerializedName("tap")
                     @Expose
                     var tap: String? = null,
                     @SerializedName("impression")
                     @Expose
                     var impression: String? = null,
                     @SerializedName("served")
                     @Expose
                     var served: String? = null,
                     var extras: MutableMap<String, String>? = null) {
        companion object
    }

    class EventNamesDeserializer: JsonDeserializer<EventNames> {
        /**
         * A null json yields an empty EventNames, not null.
         */
        override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): EventNames {
            val obj = json?.asJsonObject
            val eventNames = EventNames()
            obj?.entrySet()?.forEach {
                when (it.key) {
                    "tap" -> eventNames.tap = if (it.value?.isJsonNull != false) null else it.value.asString
                    "impression" -> {
                        // The != false check treats both a missing element and a JSON null as
                        // null.
                        eventNames.impression = if (it.value?.isJsonNull != false) null else it.value.asString
                    }
                    "served" -> { eventNames.served = if (it.value?.isJsonNull != false) null else it.value.asString}
                    else -> {
                        // Any other key is kept as an extra event name
                        if(eventNames.extras == null) {
                            eventNames.extras = HashMap<String, String>()
                        }
                        // The map is created before this check, so a key whose value is JSON null
                        // still leaves an empty extras map. For example, {"click": null} gives
                        // extras = {}.
                        if (it.value?.isJsonNull == false) eventNames.extras!![it.key] = it.value.asString
                    }
                }
            }

            return eventNames
        }

    }

}
