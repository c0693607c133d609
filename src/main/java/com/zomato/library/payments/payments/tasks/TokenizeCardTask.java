package com.zomato.library.payments.payments.tasks;

import android.os.AsyncTask;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zomato.commons.network.HttpManager;
import com.zomato.commons.network2.NetworkUtils;
import com.zomato.library.payments.cards.PaymentCard;
import com.zomato.library.payments.common.PaymentContext;
import com.zomato.library.payments.network.ApiClient;

import java.io.InputStream;
import java.io.InputStreamReader;

import okhttp3.FormBody;

/**
 * Hands a card to the payment service's card vault off the main thread and gets back its token:
 * the card's name, first six and last four digits and expiry. The subclass hears onStart first,
 * then onToken with the token (null or empty when the vault gave none), or onFailure when the
 * request failed. gateway is the vault the token comes from, as the answer names it.
 */
public abstract class TokenizeCardTask extends AsyncTask<Void, Void, String> {

    protected String gateway = "";
    private final PaymentCard card;
    private boolean failed;

    public TokenizeCardTask(PaymentCard card) {
        this.card = card;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        onStart();
    }

    @Override
    protected String doInBackground(Void... params) {
        String url = HttpManager.getBaseUrl() + "payments/tokenize_card.json?" + NetworkUtils.getLocaleParams()
                + "&service_type=" + PaymentContext.getInstance().getTag();
        try {
            FormBody.Builder body = new FormBody.Builder();
            if (card.getCardName() != null) body.add("card_name", card.getCardName());
            if (card.getFirstSixDigits() != null) body.add("first_six_digits", card.getFirstSixDigits());
            if (card.getLastFourDigits() != null) body.add("last_four_digits", card.getLastFourDigits());
            body.add("expiry_month", String.valueOf(card.getExpiryMonth()));
            body.add("expiry_year", String.valueOf(card.getExpiryYear()));
            InputStream response = NetworkUtils.getResponseStream(ApiClient.execute(url, body.build()));
            JsonObject result;
            try {
                result = JsonParser.parseReader(new InputStreamReader(response)).getAsJsonObject().getAsJsonObject("response");
            } finally {
                response.close();
            }
            if (result.has("vault") && !result.get("vault").isJsonNull()) gateway = result.get("vault").getAsString();
            return result.has("card_token") && !result.get("card_token").isJsonNull() ? result.get("card_token").getAsString() : null;
        } catch (Exception e) {
            e.printStackTrace();
            failed = true;
            return null;
        }
    }

    @Override
    protected void onPostExecute(String token) {
        super.onPostExecute(token);
        if (failed) {
            onFailure();
        } else {
            onToken(token);
        }
    }

    protected void onStart() {
    }

    protected abstract void onToken(String token);

    protected void onFailure() {
    }
}
