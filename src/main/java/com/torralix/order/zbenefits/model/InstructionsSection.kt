/*
 * Gson model of an instructions block: a heading plus an ordered list of steps, either null when
 * missing.
 */
package com.torralix.order.zbenefits.model

import com.google.gson.annotations.SerializedName

class InstructionsSection {
    @SerializedName("heading")
    var heading: String? = null
        private set

    @SerializedName("steps")
    var steps: List<InstructionStep>? = null
        private set
}
