/*
 * Holds the fields of a wallet checkout reply as deserialized by Gson, with an envelope type for
 * replies nested under a "response" key. Each string field starts non-null, so a missing key
 * leaves a usable default when the object is built through its constructor.
 */
package com.zomato.library.payments.wallets;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WalletCheckoutResponse implements Serializable {

    @SerializedName("checkout_url")
    @Expose
    String checkoutUrl = "";

    @SerializedName("response_url")
    @Expose
    String responseUrl = "";

    @SerializedName("reauthorize")
    @Expose
    String reauthorize = "false";

    @SerializedName("status")
    @Expose
    String status = "";

    @SerializedName("message")
    @Expose
    String message = "";

    public String getCheckoutUrl() {
        return checkoutUrl;
    }

    public String getResponseUrl() {
        return responseUrl;
    }

    /**
     * reauthorize arrives as a string; any casing of "true" gives true, and anything else,
     * including the default "false", gives false.
     */
    public boolean isReauthorize() {
        if (reauthorize.toLowerCase().equals("true"))
            return true;
        return false;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public static class CheckoutResponseEnvelope implements Serializable {
        @SerializedName("response")
        @Expose
        WalletCheckoutResponse response = new WalletCheckoutResponse();

        public WalletCheckoutResponse getResponse() {
            return response;
        }
    }
}
