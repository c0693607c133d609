/*
 * Parses one poll result: status, retry count, poll interval and message, wrapped under "response"
 * by PollStatusEnvelope.
 */
package com.zomato.library.payments.polling

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.library.payments.common.PaymentUtils

class PollStatus {
    @Expose
    @SerializedName("status")
    private val status: String? = null

    /**
     * Both numbers stay 0 when the JSON leaves them out.
     */
    @Expose
    @SerializedName("retry_count")
    val retryCount: Int = 0

    @Expose
    @SerializedName("poll_interval")
    val pollInterval: Int = 0

    @Expose
    @SerializedName("message")
    private val message: String? = null

    /**
     * Converts the raw status string through PaymentUtils.toStatusCode on each call; the string
     * itself is not exposed.
     */
    fun getStatusCode(): Int {
        return PaymentUtils.toStatusCode(status)
    }

    fun getMessage(): String {
        return if (message == null) "" else message
    }

    class PollStatusEnvelope {
        @Expose
        @SerializedName("response")
        val response: PollStatus? = null
    }
}
