/*
 * Posts a record of the URLs visited during a payment flow to the payments URL-flow logging
 * endpoint, on a background thread. start keeps the data store and context and runs the task on
 * the shared thread pool. doInBackground hands off to logUrlFlow. logUrlFlow builds a form from
 * the non-null checkout URL, transaction id and response URL, adds the URL list serialized by
 * toJsonArray, and posts it. Every exception raised while building or sending is passed to
 * CrashReporter, so a failed log never reaches the caller.
 */
package com.zomato.library.payments.payments.logging;

import android.content.Context;
import android.os.AsyncTask;

import okhttp3.FormBody;
import okhttp3.Response;

import com.zomato.commons.logging.CrashReporter;
import com.zomato.commons.network.HttpManager;
import com.zomato.commons.network2.NetworkUtils;
import com.zomato.library.payments.network.ApiClient;
import com.zomato.library.payments.common.PaymentContext;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONException;

public class UrlFlowLoggingTask extends AsyncTask<Void, Integer, Void> {
    private Context context;
    private PaymentDataStore request;

    /**
     * A null request leaves the task unexecuted, and the fields keep their earlier values.
     */
    public void start(PaymentDataStore request, Context context){
        if(request != null){
            this.request = request;
            this.context = context;
            executeOnExecutor(THREAD_POOL_EXECUTOR);
        }
    }

    @Override
    protected Void doInBackground(Void... params) {
        return logUrlFlow(params);
    }

    /**
     * Returns null on every path. The null check covers a direct call made without start having
     * set the request.
     */
    protected Void logUrlFlow(Void... params) {
        try{
            if(request == null){
                return null;
            }

            String apiUrl = HttpManager.getBaseUrl() + "payments/url_flow_logging?"
                    + NetworkUtils.getLocaleParams();
            apiUrl += "&service_type=" + PaymentContext.getInstance().getTag();
            FormBody.Builder body = new FormBody.Builder();

            if(request.getCheckoutUrl() != null){
                body.add("checkout_url", request.getCheckoutUrl());
            }
            if(request.getTransactionId() != null){
                body.add("transaction_id", request.getTransactionId());
            }
            if(request.getResponseUrl() != null){
                body.add("response_url", request.getResponseUrl());
            }
            // The list is first turned into array text and then percent-encoded as UTF-8. For the
            // list [a, b], the field value is the encoded form of ["a","b"].
            body.add("urls_list", URLEncoder.encode(toJsonArray(request.getUrlsList()), "UTF-8"));

            Response callResponse = ApiClient.execute(apiUrl, body.build());
            // Only the response body is closed, which releases the connection. Its content is
            // never read, and a failure to close is only printed.
            if(callResponse != null){
                try {
                    callResponse.body().close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } catch (Exception e) {
            CrashReporter.logThrowable(e);
        }
        return null;
    }

    /**
     * Builds the array text by hand: each element is wrapped in double quotes, with commas between
     * elements and none after the last. A null or empty list gives []. The list [x] gives ["x"].
     */
    private String toJsonArray(ArrayList<String> presetIds) throws JSONException {
        String res = "[";
        if (presetIds != null) {
            for(int i =0; i< presetIds.size(); i++){
                res += "\"" + presetIds.get(i) + "\"";
                if(i != presetIds.size()-1)
                    res += ",";
            }
        }
        res += "]";
        return res;
    }
}
