/*
 * Wraps a create-meal response: the "data" body as CreateMealData and the "header" as PageHeader.
 * Equality and hashing combine both parts, and each part defines its own value equality, so whole
 * responses compare by content.
 */
package com.torralix.order.dailymeal.mealplan.repo.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CreateMealResponse {
    @SerializedName("data")
    @Expose
    var mealData: CreateMealData? = null

    @SerializedName("header")
    @Expose
    var header: PageHeader? = null

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other is CreateMealResponse -> mealData == other.mealData && header == other.header
            else -> false
        }
    }

    override fun hashCode(): Int {
        var result = mealData?.hashCode() ?: 0
        result = 31 * result + (header?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CreateMealResponse(mealData=$mealData, header=$header)"
    }

}
