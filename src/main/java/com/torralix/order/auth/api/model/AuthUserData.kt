/*
 * An auth reply's user: "id" and the "attributes" profile, each null when absent from the JSON.
 */
package com.torralix.order.auth.api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.torralix.order.user.model.UserProfile

class AuthUserData {

    @Expose
    @SerializedName("id")
    var id: String? = null
        private set

    @Expose
    @SerializedName("attributes")
    var attributes: UserProfile? = null
        private set

}
