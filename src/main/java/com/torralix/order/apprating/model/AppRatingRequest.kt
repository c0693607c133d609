/*
 * Rating body that Gson writes as status, rating and comment; comment may be null.
 */
package com.torralix.order.apprating.model

import com.google.gson.annotations.SerializedName

class AppRatingRequest(
    @SerializedName("status") private val status: String,

    @SerializedName("rating") private val rating: String,

    @SerializedName("comment") private val comment: String?)
