/*
 * Wraps a ReferralInfo under the JSON key response. The private constructor leaves construction to
 * reflection such as Gson, and the field defaults to an empty ReferralInfo when the key is absent.
 */
package com.zomato.library.payments.referral;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Response for referrals.
 *
 */
public class ReferralResponse implements Serializable {
    @Expose
    @SerializedName("response")
    private ReferralInfo response = new ReferralInfo();

    private ReferralResponse() {
    }

    public ReferralInfo getResponse() {
        return response;
    }
}
