/*
 * Gson model for a confirmation dialog: title, yes and no button labels, and the follow-up for
 * each answer, a RatingOptions for yes and a RatingPrompt for no; setters are private, so only
 * deserialization fills it.
 */
package com.torralix.order.user.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ConfirmationDialog {
    @field:Expose
    @field:SerializedName("title")
    var title: String? = null
        private set

    @field:Expose
    @field:SerializedName("yes_button_text")
    var yesButtonText: String? = null
        private set

    @field:Expose
    @field:SerializedName("no_button_text")
    var noButtonText: String? = null
        private set

    @field:Expose
    @field:SerializedName("yes")
    var yes: RatingOptions? = null
        private set

    @field:Expose
    @field:SerializedName("no")
    var no: RatingPrompt? = null
        private set

}
