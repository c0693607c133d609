package com.zomato.library.payments.payments.tasks;

import android.os.AsyncTask;

import com.zomato.commons.network.HttpManager;
import com.zomato.commons.network2.NetworkUtils;
import com.zomato.library.payments.common.PaymentContext;
import com.zomato.library.payments.network.ResponseParser;
import com.zomato.library.payments.paymentdetails.PaymentMethodsData;

/**
 * Loads the user's saved payment methods off the main thread. The subclass hears onStart first
 * and then onPaymentMethods, with null when the load failed.
 */
public abstract class FetchPaymentMethodsTask extends AsyncTask<Void, Void, PaymentMethodsData> {

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        onStart();
    }

    @Override
    protected PaymentMethodsData doInBackground(Void... params) {
        String url = HttpManager.getBaseUrl() + "payments/get_payment_methods.json?city_id=" + PaymentContext.getInstance().getCount()
                + NetworkUtils.getLocaleParams() + "&service_type=" + PaymentContext.getInstance().getTag();
        try {
            return (PaymentMethodsData) ResponseParser.fetchAndParse(url, "GET_PAYMENT_METHODS", -1);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(PaymentMethodsData data) {
        super.onPostExecute(data);
        onPaymentMethods(data);
    }

    protected void onStart() {
    }

    protected abstract void onPaymentMethods(PaymentMethodsData data);
}
