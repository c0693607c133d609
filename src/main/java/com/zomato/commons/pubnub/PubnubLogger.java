/*
 * Reports PubNub connection states to Jumbo analytics. Each of the four methods builds an event in
 * the "pubnub_message" table with its own event name and the caller's message as value1, then
 * passes it to JumboManager.sendEvent. The methods differ only in the event name: unsubscribed,
 * connected, reconnected or disconnected. Callers must pass a non-null message.
 */
package com.zomato.commons.pubnub;

import android.support.annotation.NonNull;

import com.zomato.commons.logging.jumbo.JumboEvent;
import com.zomato.commons.logging.jumbo.JumboManager;

public class PubnubLogger {
    public static void logUnsubscribed(@NonNull String message) {
        JumboManager.sendEvent(JumboEvent.builder()
                .setTable("pubnub_message")
                .setEventName("PUBNUB_UNSUBSCRIBED")
                .setValue1(message)
                .build());
    }

    public static void logConnected(@NonNull String message) {
        JumboManager.sendEvent(JumboEvent.builder()
                .setTable("pubnub_message")
                .setEventName("PUBNUB_CONNECTED")
                .setValue1(message)
                .build());
    }

    public static void logReconnected(@NonNull String message) {
        JumboManager.sendEvent(JumboEvent.builder()
                .setTable("pubnub_message")
                .setEventName("PUBNUB_RECONNECTED")
                .setValue1(message)
                .build());
    }

    public static void logDisconnected(@NonNull String message) {
        JumboManager.sendEvent(JumboEvent.builder()
                .setTable("pubnub_message")
                .setEventName("PUBNUB_DISCONNECTED")
                .setValue1(message)
                .build());
    }
}
