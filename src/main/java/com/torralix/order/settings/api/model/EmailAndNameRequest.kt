/*
 * Gson request body for the user update, written under the name and email keys.
 */
package com.torralix.order.settings.api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class EmailAndNameRequest(@SerializedName("name") @Expose private val name: String?, @SerializedName("email") @Expose private val email: String?)
