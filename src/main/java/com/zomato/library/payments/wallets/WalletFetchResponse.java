/*
 * Deserialized reply carrying one wallet on top of the base payment fields, read through
 * FetchResponseEnvelope from a "response" key. Both the wallet and the envelope's response start
 * as new instances, so the getters return non-null objects when the key is absent.
 */
package com.zomato.library.payments.wallets;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.zomato.library.payments.addbank.BasePaymentResponse;

import java.io.Serializable;

public class WalletFetchResponse extends BasePaymentResponse implements Serializable {
    @SerializedName("wallet")
    @Expose
    Wallet wallet = new Wallet();

    public Wallet getWallet() {
        return wallet;
    }

    public static class FetchResponseEnvelope implements Serializable {
        @SerializedName("response")
        @Expose
        WalletFetchResponse response = new WalletFetchResponse();

        FetchResponseEnvelope() {
        }

        public WalletFetchResponse getResponse() {
            return response;
        }
    }
}
