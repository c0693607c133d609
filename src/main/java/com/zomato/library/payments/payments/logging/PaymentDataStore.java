package com.zomato.library.payments.payments.logging;

import java.util.ArrayList;

/**
 * What one payment web flow visited, for the url flow log: its checkout url, the url it comes
 * back to, its track id (sent as the transaction id) and every page url in the order loaded.
 */
public class PaymentDataStore {
    private String checkoutUrl;
    private String responseUrl;
    private String trackId;
    private final ArrayList<String> urlsList = new ArrayList<>();

    public String getCheckoutUrl() {
        return checkoutUrl;
    }

    public void setCheckoutUrl(String checkoutUrl) {
        this.checkoutUrl = checkoutUrl;
    }

    public String getResponseUrl() {
        return responseUrl;
    }

    public void setResponseUrl(String responseUrl) {
        this.responseUrl = responseUrl;
    }

    public String getTransactionId() {
        return trackId;
    }

    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }

    public ArrayList<String> getUrlsList() {
        return urlsList;
    }

    public void addUrl(String url) {
        urlsList.add(url);
    }
}
