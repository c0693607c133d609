package com.zomato.library.payments.network;

import c.ab;
import c.ac;
import c.ad;

import com.zomato.commons.network.HttpManager;
import com.zomato.commons.network2.NetworkUtils;

public class ApiClient {

    /**
     * Generic method to execute API call, with optional request body
     */
    public static ad execute(String url, ac body)  throws Exception {

        // Locale parameters are appended to url as given, then default headers are added. Nothing
        // is caught here, so any failure propagates to the caller.
        ab.a_2 builder = new ab.a_2().a(url + NetworkUtils.getLocaleParams());
        HttpManager.addDefaultHeaders(builder);

        // Add body to request
        if(body != null) {
            builder.a(body);
        }

        ad response = HttpManager.execute(builder.a());

        return response;
    }
}
