package com.zomato.library.payments.network;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import com.zomato.commons.network.HttpManager;
import com.zomato.commons.network2.NetworkUtils;

public class ApiClient {

    /**
     * Generic method to execute API call, with optional request body
     */
    public static Response execute(String url, RequestBody body)  throws Exception {

        // Locale parameters are appended to url as given, then default headers are added. Nothing
        // is caught here, so any failure propagates to the caller.
        Request.Builder builder = new Request.Builder().url(url + NetworkUtils.getLocaleParams());
        HttpManager.addDefaultHeaders(builder);

        // Add body to request
        if(body != null) {
            builder.post(body);
        }

        Response response = HttpManager.execute(builder.build());

        return response;
    }
}
