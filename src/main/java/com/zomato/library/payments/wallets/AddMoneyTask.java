/*
 * Posts an add-money request for one wallet on a background thread and hands the parsed reply to a
 * subclass. The constructor fixes the wallet id, type and amount. onPreExecute calls
 * onAddMoneyStart on the UI thread, and doInBackground sends the form and stores the parsed reply
 * in the result field. onPostExecute then passes that field, not the value doInBackground
 * returned, to onAddMoneyComplete.
 */
package com.zomato.library.payments.wallets;

import android.content.Context;
import android.os.AsyncTask;

import okhttp3.FormBody;

import com.zomato.commons.network.HttpManager;
import com.zomato.commons.network2.NetworkUtils;
import com.zomato.library.payments.network.ApiClient;
import com.zomato.library.payments.common.PaymentContext;
import com.zomato.library.payments.parsers.PaymentJsonParser;

import java.io.InputStream;

public abstract class AddMoneyTask extends AsyncTask<String, Void, Object> {
    private int walletId;
    private String walletType;
    private double amount;
    protected WalletCheckoutResponse result;
    private Context context;

    abstract void onAddMoneyStart();

    abstract void onAddMoneyComplete(WalletCheckoutResponse response);

    public AddMoneyTask(Context context, int walletId, String walletType, double amount) {
        this.context = context;
        this.walletId = walletId;
        this.walletType = walletType;
        this.amount = amount;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        onAddMoneyStart();
    }

    @Override
    protected Object doInBackground(String... params) {
        return sendAddMoneyRequest(params);
    }

    protected Object sendAddMoneyRequest(String... params) {
        try {
            // The service type tag from the shared PaymentContext is appended after the locale
            // parameters, so the query carries both.
            String url = HttpManager.getBaseUrl() + "payments/add_money.json?" + NetworkUtils.getLocaleParams();
            url += "&service_type=" + PaymentContext.getInstance().getTag();
            FormBody.Builder urlBuilder = new FormBody.Builder();
            urlBuilder.add("wallet_id", String.valueOf(walletId));
            urlBuilder.add("wallet_type", walletType);
            // The amount is sent through String.valueOf, so 100 goes out as "100.0" and 99.5 as
            // "99.5".
            urlBuilder.add("amount", String.valueOf(amount));

            InputStream response = NetworkUtils.getResponseStream((ApiClient.execute(url, urlBuilder.build())));
            try {
                result = PaymentJsonParser.parseWalletBalance(response);
            } finally {
                // The stream is closed even when parsing throws, and a failure in close itself is
                // ignored so it cannot replace the parsed result.
                try {
                    response.close();
                } catch (Exception e) {
                }
            }
        } catch (Exception e1) {
            // Any failure in building, sending or parsing lands here. The result field keeps
            // whatever it held before, null on a first run, and that is what onAddMoneyComplete
            // then receives.
            e1.printStackTrace();
            return result;
        }

        return result;
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        onAddMoneyComplete(this.result);
    }
}
