/*
 * Gson model for the status and message fields shared by payment responses. Its ResponseWrapper
 * reads one from under the "response" key and falls back to an empty instance.
 */
package com.zomato.library.payments.addbank;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BasePaymentResponse implements Serializable {

    /**
     * Empty-string defaults keep the getters non-null when a key is missing from the JSON.
     */
    @Expose
    @SerializedName("status")
    String status = "";
    @Expose
    @SerializedName("message")
    String message = "";

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public static class ResponseWrapper implements Serializable {

        @Expose
        @SerializedName("response")
        BasePaymentResponse response = new BasePaymentResponse();

        public BasePaymentResponse getResponse() {
            return response;
        }
    }

}
