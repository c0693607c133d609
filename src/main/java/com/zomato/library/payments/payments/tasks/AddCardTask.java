package com.zomato.library.payments.payments.tasks;

import android.os.AsyncTask;

import com.zomato.commons.network.HttpManager;
import com.zomato.commons.network2.NetworkUtils;
import com.zomato.library.payments.addbank.CardPaymentResponse;
import com.zomato.library.payments.common.PaymentContext;
import com.zomato.library.payments.network.ApiClient;
import com.zomato.library.payments.parsers.PaymentJsonParser;

import java.io.InputStream;

import okhttp3.FormBody;

/**
 * Saves a tokenized card to the user's payment methods off the main thread: its token, name,
 * vault and whether the card is retained ("1" or "0"). The subclass hears onStart first, then
 * onResult with the server's answer, or onFailure when the request failed.
 */
public abstract class AddCardTask extends AsyncTask<Void, Void, CardPaymentResponse> {

    private final String cardToken;
    private final String cardName;
    private final String vault;
    private final String retainCard;

    public AddCardTask(String cardToken, String cardName, String vault, String retainCard) {
        this.cardToken = cardToken;
        this.cardName = cardName;
        this.vault = vault;
        this.retainCard = retainCard;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        onStart();
    }

    @Override
    protected CardPaymentResponse doInBackground(Void... params) {
        String url = HttpManager.getBaseUrl() + "payments/add_card.json?" + NetworkUtils.getLocaleParams()
                + "&service_type=" + PaymentContext.getInstance().getTag();
        try {
            FormBody.Builder body = new FormBody.Builder();
            body.add("card_token", cardToken);
            if (cardName != null) body.add("card_name", cardName);
            if (vault != null) body.add("vault", vault);
            body.add("retain_card", retainCard);
            InputStream response = NetworkUtils.getResponseStream(ApiClient.execute(url, body.build()));
            CardPaymentResponse result;
            try {
                result = PaymentJsonParser.parsePaymentDetails(response);
            } finally {
                try {
                    response.close();
                } catch (Exception e) {
                }
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(CardPaymentResponse response) {
        super.onPostExecute(response);
        if (response == null) {
            onFailure();
        } else {
            onResult(response);
        }
    }

    protected void onStart() {
    }

    protected abstract void onResult(CardPaymentResponse response);

    protected void onFailure() {
    }
}
