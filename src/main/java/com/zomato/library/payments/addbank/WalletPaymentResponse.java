/*
 * Gson model for a wallet-addition response that adds a wallet id to the inherited status and
 * message. Its ResponseWrapper reads it from under "response", and the id is 0 when that key is
 * missing.
 */
package com.zomato.library.payments.addbank;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WalletPaymentResponse extends BasePaymentResponse implements Serializable {

    @Expose
    @SerializedName("wallet_id")
    int walletId = 0;

    public int getWalletId() {
        return walletId;
    }

    public static class ResponseWrapper implements Serializable {

        @Expose
        @SerializedName("response")
        WalletPaymentResponse response = new WalletPaymentResponse();

        public WalletPaymentResponse getResponse() {
            return response;
        }
    }
}
