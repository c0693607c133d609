/*
 * Writes the device id into a payload's "header" object in place. Payloads without a header are
 * left unchanged, and a JSON error is reported instead of thrown.
 */
package com.zomato.commons.logging.jumbo2;

import com.zomato.commons.logging.CrashReporter;

import org.json.JSONException;
import org.json.JSONObject;

public class PayloadHelper {
    public static void addDeviceId(String deviceId, JSONObject json) {
        try {
            if (json.has("header")) {
                JSONObject headerJson = json.getJSONObject("header");
                headerJson.put("device_id", deviceId);
            }
        } catch (JSONException e) {
            CrashReporter.logThrowable(e);
        }
    }
}
