/*
 * Deserialized reply to a wallet link request, read through LinkResponseEnvelope from a "response"
 * key. It adds an auth reference id, a skip-OTP flag and the linked wallet to the base payment
 * fields.
 */
package com.zomato.library.payments.wallets;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.zomato.library.payments.addbank.BasePaymentResponse;

import java.io.Serializable;

public class WalletLinkResponse extends BasePaymentResponse implements Serializable {

    @SerializedName("auth_reference_id")
    @Expose
    String authReferenceId = "";

    @SerializedName("skip_otp_verification")
    @Expose
    int skipOtpVerification;

    /**
     * Unlike authReferenceId, this has no default, so getWallet returns null when the key is
     * missing.
     */
    @SerializedName("wallet")
    @Expose
    Wallet wallet;

    public String getAuthReferenceId() {
        return authReferenceId;
    }

    /**
     * The flag arrives as a number, and only 1 counts as true, so 0, 2 or a missing key all give
     * false.
     */
    public boolean isSkipOtpVerification() {
        return skipOtpVerification == 1;
    }

    public Wallet getWallet() {
        return wallet;
    }

    public static class LinkResponseEnvelope implements Serializable {

        @SerializedName("response")
        @Expose
        WalletLinkResponse response = new WalletLinkResponse();

        public WalletLinkResponse getResponse() {
            return response;
        }
    }
}
