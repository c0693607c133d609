/*
 * Holds one action's type, payload, identifier and postback string, and Gson builds it through the
 * ActionItemJsonDeserializer named in the annotation.
 */
package com.zomato.ui.lib.data.action

import com.google.gson.annotations.JsonAdapter
import java.io.Serializable

@JsonAdapter(ActionItemJsonDeserializer::class)
data class ActionItemData constructor(
    val actionType: String? = null,
    val actionData: Any? = null,
    private var actionIdentifier: Int = Int.MIN_VALUE,
    val postBackParams: String? = null
) : Serializable {
    companion object
}
