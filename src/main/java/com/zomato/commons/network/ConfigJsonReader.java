/*
 * Turns HTTP responses into Gson-parsed objects. Both readers get the body stream from
 * NetworkUtils, parse it with the shared Gson, close the stream in every case, and return null
 * when reading or parsing throws.
 */
package com.zomato.commons.network;

import okhttp3.Response;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zomato.commons.security.StatusPayload;
import com.zomato.commons.security.TokenEnvelope;
import com.zomato.commons.network2.NetworkUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Hashtable;

public class ConfigJsonReader {

    public static Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation()
            .create();

    public static Gson getGson() {
        return gson;
    }

    /**
     * Parses Response object returned from server
     *
     * @param response {@code Response} -- Http Response object
     * @return the parsed {@code TokenEnvelope}, or null on failure
     */
    public static TokenEnvelope readServerConfig(Response response) {
        // Stays null if parsing fails; Gson also returns null for an empty body.
        TokenEnvelope tokenEnvelope = null;
        Object returnVal[] = {"failed", "", null};
        new Hashtable<>();
        InputStream is = null;
        try {
            is = NetworkUtils.getResponseStream(response);
            Reader reader = new InputStreamReader(is);

            tokenEnvelope = gson.fromJson(reader, TokenEnvelope.class);

        } catch (Exception e) {
            // Any exception, such as malformed JSON or an I/O error, is printed and turns into a
            // null result.
            e.printStackTrace();
            tokenEnvelope = null;
        } finally {
            // Runs on success and on failure alike; a failed close is printed and does not change
            // the result.
            try {
                if (is != null)
                    is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return tokenEnvelope;
    }

    /**
     * Parses Response object returned from server
     *
     * @param response {@code Response} -- Http Response object
     * @return the parsed {@code StatusPayload}, or null on failure
     */
    public static StatusPayload readServerInfo(Response response) {
        // This empty object is replaced by the parse result, so a parse failure returns null
        // rather than it.
        StatusPayload statusPayload = new StatusPayload();
        InputStream is = null;
        try {
            is = NetworkUtils.getResponseStream(response);
            Reader reader = new InputStreamReader(is);

            statusPayload = gson.fromJson(reader, StatusPayload.class);

        } catch (Exception e) {
            e.printStackTrace();
            statusPayload = null;
        } finally {
            try {
                if (is != null)
                    is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return statusPayload;
    }
}
