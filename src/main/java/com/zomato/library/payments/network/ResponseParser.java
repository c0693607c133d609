/*
 * Downloads a URL and turns the response body into a typed object chosen by an API id string.
 * fetchStream sends a GET with default headers and returns the body stream only for HTTP 200.
 * parseResponse matches the id, ignoring case, to a PaymentJsonParser method, and fetchAndParse
 * chains the two and closes the stream afterwards. Parse errors are printed and give null or an
 * empty object, so callers must cast the returned Object by the id they passed and handle null.
 */
package com.zomato.library.payments.network;

import okhttp3.Request;
import okhttp3.Response;

import com.zomato.commons.network.HttpManager;
import com.zomato.commons.network2.NetworkUtils;
import com.zomato.library.payments.banks.Bank;
import com.zomato.library.payments.referral.ReferralInfo;
import com.zomato.library.payments.paymentdetails.PaymentMethodsData;
import com.zomato.library.payments.parsers.PaymentJsonParser;
import com.zomato.library.payments.wallets.Wallet;
import com.zomato.library.payments.wallets.WalletPageData;

import java.io.InputStream;
import java.util.ArrayList;

public class ResponseParser {

    /**
     * Fetch a stream from the server and parse the response
     */
    public static Object fetchAndParse(String url, String apiId, int timeOut) {

        // Null when the request threw or did not return 200; parseResponse then returns null.
        InputStream stream = fetchStream(url);
        try {
            return parseResponse(stream, apiId);
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Fetch the stream from server
     */
    public static InputStream fetchStream(String url) {

        InputStream stream = null;
        Request.Builder bBuilder = null;
        Response response = null;
        try {

            Request.Builder builder = new Request.Builder().url(url);
            // The request is built from the builder returned by addDefaultHeaders.
            bBuilder = HttpManager.addDefaultHeaders(builder);

            long startTime = System.currentTimeMillis();
            response = HttpManager.execute(bBuilder.build());

            // Only 200 counts as success; for example, a 204 or 404 closes the response and yields
            // null.
            if (response.code() == 200) {
                stream = NetworkUtils.getResponseStream(response);
            } else {
                // Closing here releases the connection, because no body stream is handed out.
                response.close();
            }

            return stream;
        }
        catch (Exception e) {
            // On any exception the trace is printed, the response is closed if one was received,
            // and the method returns null.
            e.printStackTrace();
            if (response != null) {
                response.close();
            }
        }

        return null;
    }

    /**
     * Parse input stream and return the response object
     */
    public static Object parseResponse(InputStream stream, String apiId) {

        // A null stream yields null for every id. For matched ids the stream is not closed here,
        // so the caller owns it, as fetchAndParse does.
        if(stream != null) {

            // parse stream
            if (apiId.equalsIgnoreCase("zwallets")) {

                // Parse wallets
                ArrayList<Wallet> wallets = null;
                try {
                    WalletPageData walletPageData = PaymentJsonParser.parseWalletSettings(stream);
                    // For "zwallets" only the wallet item list is returned. It is null if parsing
                    // threw.
                    wallets = walletPageData.getWalletItems();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return wallets;
            }

            else if(apiId.equalsIgnoreCase("GET_PAYMENT_METHODS")) {

                // parse payment methods
                PaymentMethodsData wrapper = null;
                try {
                    wrapper = PaymentJsonParser.parseDetailsWrapper(stream);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return wrapper;
            }

            else if(apiId.equalsIgnoreCase("ZWALLET_INFO")) {

                // parse wallet info
                WalletPageData wrapper = new WalletPageData();
                try {
                    wrapper = PaymentJsonParser.parseWalletSettings(stream);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return wrapper;
            }

            else if(apiId.equalsIgnoreCase("REFERRAL")) {

                ReferralInfo refInfo = null;
                try {
                    // The REFERRAL id is parsed by parseCardInfo into a ReferralInfo, which stays
                    // null on failure.
                    refInfo = PaymentJsonParser.parseCardInfo(stream);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return refInfo;
            }
            else if(apiId.equalsIgnoreCase("BANKS_LIST")) {
                // For BANKS_LIST an empty list is returned if parsing throws.
                ArrayList<Bank> banks = new ArrayList<>();
                try {
                    banks = PaymentJsonParser.parseBanks(stream);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return banks;
            }

            else {
                try {
                    // An unknown id closes the stream here and falls through to return null.
                    stream.close();
                } catch (Exception e) {
                }
            }
        }

        return null;
    }
}
