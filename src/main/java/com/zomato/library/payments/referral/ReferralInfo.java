/*
 * Gson-mapped referral details; ReferralTask casts its parsed response to this type. Every field
 * defaults to an empty string, zero or an empty PromoStatus, so a missing key leaves a default
 * rather than null. The getters expose the referral code, title and texts. status, canApplyPromo,
 * maxLimitExhausted and the subtext are mapped but have no getter here.
 */
package com.zomato.library.payments.referral;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Model for fetching referral info
 */
public class ReferralInfo implements Serializable {

    @Expose
    @SerializedName("can_apply_promo")
    private PromoStatus canApplyPromo = new PromoStatus();

    @Expose
    @SerializedName("status")
    private String status = "";

    @Expose
    @SerializedName("referral_code")
    private String referralCode = "";

    @Expose
    @SerializedName("referral_message")
    private String referralMessage = "";

    @Expose
    @SerializedName("referral_message_subtext")
    private String referralMessageSubtext = "";

    @Expose
    @SerializedName("referral_detail_message")
    private String referralDetailMessage = "";

    @Expose
    @SerializedName("referral_share_message")
    private String referralShareMessage = "";

    /**
     * An int flag that defaults to 0 when the key is absent.
     */
    @Expose
    @SerializedName("max_limit_exhausted")
    private int maxLimitExhausted = 0;

    @Expose
    @SerializedName("referral_title")
    private String referralTitle = "";

    public String getReferralCode() {
        return referralCode;
    }

    public String getReferralMessage() {
        return referralMessage;
    }

    public String getReferralDetailMessage() {
        return referralDetailMessage;
    }

    public String getReferralShareMessage() {
        return referralShareMessage;
    }

    public String getReferralTitle() {
        return referralTitle;
    }

    /**
     * Nested object under can_apply_promo holding an int flag and a message, which default to 0
     * and empty.
     */
    public static class PromoStatus implements Serializable {
        @Expose
        @SerializedName("flag")
        private int flag = 0;

        @Expose
        @SerializedName("message")
        private String message = "";
    }
}
