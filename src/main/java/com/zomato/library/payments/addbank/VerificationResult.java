package com.zomato.library.payments.addbank;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The transaction a card addition returns while it is pending: the page where the user verifies
 * it and the url that page comes back to. Each field is null when its key is absent.
 */
public class VerificationResult implements Serializable {

    @Expose
    @SerializedName("track_id")
    String trackId;

    @Expose
    @SerializedName("checkout_url")
    String checkoutUrl;

    @Expose
    @SerializedName("response_url")
    String responseUrl;

    public String getTrackId() {
        return trackId;
    }

    public String getCheckoutUrl() {
        return checkoutUrl;
    }

    public String getResponseUrl() {
        return responseUrl;
    }
}
