/*
 * Gson model of the attributes object, grouping every section the benefits screen can show.
 * Private setters leave Kotlin code read-only access, and any missing section stays null.
 */
package com.torralix.order.zbenefits.model

import com.google.gson.annotations.SerializedName

class ZBenefitsAttributes {
    @SerializedName("header")
    var header: HeaderSection? = null
        private set

    @SerializedName("instructions")
    var instructions: InstructionsSection? = null
        private set

    @SerializedName("activity")
    var activity: ActivityCard? = null
        private set

    @SerializedName("coupons")
    var coupons: CouponsSection? = null
        private set

    @SerializedName("redirect")
    var redirect: RedirectSection? = null
        private set

    @SerializedName("quick_links")
    var quickLinks: List<QuickLink>? = null
        private set
}
