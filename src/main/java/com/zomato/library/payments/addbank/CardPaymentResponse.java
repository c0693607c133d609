/*
 * Gson model for a card-addition response. It adds a card id, a transaction verification result
 * and the user's default payment method to the inherited status and message. Its own
 * ResponseWrapper reads the "response" key, so callers get a CardPaymentResponse rather than the
 * base type.
 */
package com.zomato.library.payments.addbank;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.library.payments.paymentdetails.UserPreferredPaymentResponse;

import java.io.Serializable;

public class CardPaymentResponse extends BasePaymentResponse implements Serializable {
	
	@Expose
    @SerializedName("card_id")
	int cardId = 0;
	
	@Expose
    @SerializedName("transaction")
	VerificationResult transaction = new VerificationResult();
	
	/**
	 * This field has no initializer, so it stays null when the key is absent, unlike cardId (0)
	 * and transaction (an empty result).
	 */
	@Expose
    @SerializedName("user_default_payment_method")
	UserPreferredPaymentResponse userDefaultPaymentMethod;

    public VerificationResult getTransaction() {
        return transaction;
    }

    public int getCardId() {
        return cardId;
    }

    public UserPreferredPaymentResponse getUserDefaultPaymentMethod() {
        return userDefaultPaymentMethod;
    }

    public static class ResponseWrapper implements Serializable {

        @Expose
        @SerializedName("response")
        CardPaymentResponse response = new CardPaymentResponse();

        public CardPaymentResponse getResponse() {
            return response;
        }
    }
}
