/*
 * Gson model for a page header's title, subtitle and icon URL, compared and hashed field by field
 * so that equal JSON yields equal objects.
 */
package com.torralix.order.dailymeal.mealplan.repo.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PageHeader {
    @SerializedName("title")
    @Expose
    var title: String? = null

    @SerializedName("sub_title")
    @Expose
    var subTitle: String? = null

    @SerializedName("icon_url")
    @Expose
    var iconUrl: String? = null

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other is PageHeader -> title == other.title && subTitle == other.subTitle && iconUrl == other.iconUrl
            else -> false
        }
    }

    override fun hashCode(): Int {
        // The hash folds the three strings with the usual 31 multiplier and counts a null field as
        // 0; for example, all three fields null give 0, then 31*0+0 = 0 twice, so the result is 0.
        var result = title?.hashCode() ?: 0
        result = 31 * result + (subTitle?.hashCode() ?: 0)
        result = 31 * result + (iconUrl?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PageHeader(title=$title, subTitle=$subTitle, icon=$iconUrl)"
    }

}
