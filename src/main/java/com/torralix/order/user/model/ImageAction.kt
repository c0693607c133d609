/*
 * Gson model holding an image string, a deeplink string and a nullable is_closeable flag, each
 * null when absent.
 */
package com.torralix.order.user.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ImageAction (@Expose @SerializedName("image") val image: String? = null,
                   @Expose @SerializedName("deeplink") val deeplink: String? = null,
                   @Expose @SerializedName("is_closeable") val closeable: Boolean? = null)
