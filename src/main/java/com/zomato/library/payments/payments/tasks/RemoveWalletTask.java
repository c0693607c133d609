package com.zomato.library.payments.payments.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.zomato.commons.network.HttpManager;
import com.zomato.commons.network2.NetworkUtils;
import com.zomato.library.payments.addbank.WalletPaymentResponse;
import com.zomato.library.payments.common.PaymentContext;
import com.zomato.library.payments.network.ApiClient;
import com.zomato.library.payments.parsers.PaymentJsonParser;

import java.io.InputStream;

import okhttp3.FormBody;

/**
 * Unlinks a wallet off the main thread. The subclass hears onStart first, then onRemoved with
 * {status, message, wallet id} as strings, or null when the request failed.
 */
public abstract class RemoveWalletTask extends AsyncTask<Void, Void, Object[]> {

    private int walletId;

    /**
     * Runs on THREAD_POOL_EXECUTOR so this task does not queue behind other tasks on the default
     * serial executor.
     */
    public void start(Context context, int walletId) {
        this.walletId = walletId;
        executeOnExecutor(THREAD_POOL_EXECUTOR);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        onStart();
    }

    @Override
    protected Object[] doInBackground(Void... params) {
        String url = HttpManager.getBaseUrl() + "payments/remove_wallet.json?" + NetworkUtils.getLocaleParams()
                + "&service_type=" + PaymentContext.getInstance().getTag();
        try {
            FormBody.Builder body = new FormBody.Builder();
            body.add("wallet_id", String.valueOf(walletId));
            InputStream response = NetworkUtils.getResponseStream(ApiClient.execute(url, body.build()));
            WalletPaymentResponse result;
            try {
                result = PaymentJsonParser.parseCardList(response);
            } finally {
                try {
                    response.close();
                } catch (Exception e) {
                }
            }
            return new String[]{result.getStatus(), result.getMessage(), String.valueOf(walletId)};
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(Object[] result) {
        super.onPostExecute(result);
        onRemoved(result);
    }

    protected void onStart() {
    }

    protected abstract void onRemoved(Object[] result);
}
