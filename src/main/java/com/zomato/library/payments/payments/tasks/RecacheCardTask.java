package com.zomato.library.payments.payments.tasks;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.zomato.commons.network.HttpManager;
import com.zomato.commons.network2.NetworkUtils;
import com.zomato.library.payments.addbank.BasePaymentResponse;
import com.zomato.library.payments.common.PaymentContext;
import com.zomato.library.payments.network.ApiClient;

import java.io.InputStream;
import java.io.InputStreamReader;

import okhttp3.FormBody;

/**
 * Hands a saved card's CVV to the payment service's card vault off the main thread, so the card
 * can pay again: the card token, the CVV and the vault that holds the card. The subclass hears
 * onStart first, then onResult with whether the vault took it ("success"); a failed request counts
 * as not taken.
 */
public abstract class RecacheCardTask extends AsyncTask<Void, Void, Boolean> {

    private final String cardToken;
    private final String cvv;
    private final String vaultToken;

    public RecacheCardTask(String cardToken, CharSequence cvv, String vaultToken) {
        this.cardToken = cardToken;
        this.cvv = cvv == null ? "" : cvv.toString();
        this.vaultToken = vaultToken;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        onStart();
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        String url = HttpManager.getBaseUrl() + "payments/recache_card.json?" + NetworkUtils.getLocaleParams()
                + "&service_type=" + PaymentContext.getInstance().getTag();
        try {
            FormBody.Builder body = new FormBody.Builder();
            if (cardToken != null) body.add("card_token", cardToken);
            body.add("cvv", cvv);
            if (vaultToken != null) body.add("vault", vaultToken);
            InputStream response = NetworkUtils.getResponseStream(ApiClient.execute(url, body.build()));
            BasePaymentResponse result;
            try {
                result = new Gson().fromJson(new InputStreamReader(response), BasePaymentResponse.ResponseWrapper.class).getResponse();
            } finally {
                response.close();
            }
            return "success".equals(result.getStatus());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean success) {
        super.onPostExecute(success);
        onResult(success);
    }

    protected void onStart() {
    }

    protected abstract void onResult(boolean success);
}
