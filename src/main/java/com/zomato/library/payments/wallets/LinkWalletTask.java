/*
 * Sends a request to link a wallet of a given type to the user's account on a background thread
 * and reports the outcome to a subclass. onLinkStart runs first, from onPreExecute. During
 * doInBackground the response's status, message, auth reference id, wallet and skip-OTP flag are
 * copied into fields. onPostExecute then calls onLinkComplete, which passes the last three to
 * onLinked on the UI thread.
 */
package com.zomato.library.payments.wallets;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import okhttp3.FormBody;

import com.zomato.commons.network.HttpManager;
import com.zomato.commons.network2.NetworkUtils;
import com.zomato.library.payments.network.ApiClient;
import com.zomato.library.payments.common.PaymentContext;
import com.zomato.library.payments.parsers.PaymentJsonParser;

import java.io.InputStream;

public abstract class LinkWalletTask extends AsyncTask<String, Void, Void> {
    String type, email, phone;
    /**
     * status and message start empty and change only when a response is parsed; onLinked does not
     * receive them.
     */
    String status = "";
    String message = "";
    String authReferenceId;
    boolean skipOtpVerification;
    private Wallet wallet;
    Context context;

    public LinkWalletTask(Context context, String type, String email, String phone) {
        this.context = context;
        this.type = type;
        this.email = email;
        this.phone = phone;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        onLinkStart();
    }

    @Override
    protected Void doInBackground(String... params) {
        return sendLinkRequest(params);
    }

    protected Void sendLinkRequest(String... params) {
        String url = HttpManager.getBaseUrl() + "payments/add_wallet.json?" + NetworkUtils
                .getLocaleParams();
        url += "&service_type=" + PaymentContext.getInstance().getTag();
        // Failures in sending, parsing or closing are swallowed by the catch below and leave the
        // fields as they were. onLinked then gets a null id, a null wallet and false, unless an
        // earlier run set them.
        try {

            FormBody.Builder urlBuilder = new FormBody.Builder();
            urlBuilder.add("type", type);
            // Email and phone are sent only when non-empty, while type is always sent, so a null
            // or empty email simply leaves that field out of the form.
            if (!TextUtils.isEmpty(email)) {
                urlBuilder.add("email", email);
            }
            if (!TextUtils.isEmpty(phone)) {
                urlBuilder.add("phone", phone);
            }

            InputStream response = NetworkUtils.getResponseStream((ApiClient.execute(url, urlBuilder.build())));
            try {
                WalletLinkResponse walletLinkResponse = PaymentJsonParser.parseWalletOptions(response);
                status = walletLinkResponse.getStatus();
                message = walletLinkResponse.getMessage();
                authReferenceId = walletLinkResponse.getAuthReferenceId();
                wallet = walletLinkResponse.getWallet();
                skipOtpVerification = walletLinkResponse.isSkipOtpVerification();
            } finally {
                response.close();
            }
        } catch (Exception e) {
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        onLinkComplete(result);
    }

    protected void onLinkComplete(Void result) {
        onLinked(authReferenceId, wallet, skipOtpVerification);
    }

    protected abstract void onLinkStart();

    protected abstract void onLinked(String authReferenceId, Wallet wallet, boolean skipOtpVerification);
}
