/*
 * Holds one queued event's JSON and a sent flag; JumboSync adds the device id only when the flag
 * is false.
 */
package com.zomato.commons.logging.jumbo2.queue;

import org.json.JSONObject;

public class Payload {
    JSONObject json;
    boolean sent;

    public Payload(JSONObject json, boolean sent) {
        this.json = json;
        this.sent = sent;
    }

    public JSONObject getJson() {
        return json;
    }

    public boolean isSent() {
        return sent;
    }
}
