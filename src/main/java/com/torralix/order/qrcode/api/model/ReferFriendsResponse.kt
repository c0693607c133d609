/*
 * Gson model of the referral response, wrapping a ReferFriendsData under the data key.
 */
package com.torralix.order.qrcode.api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ReferFriendsResponse {

    @SerializedName("data")
    @Expose

    var data: ReferFriendsData? = null
        private set

}
