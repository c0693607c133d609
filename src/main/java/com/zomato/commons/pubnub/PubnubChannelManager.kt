/*
 * Base for a PubNub subscription to the channels a subclass supplies, with a listener that reacts
 * to connection status. On connect it records the time, and on reconnect it calls the subclass's
 * subscribe again. Every other status, a null one included, is only logged as a disconnect. stop
 * quits the handler thread, removes the listener and unsubscribes from the current channels.
 * handlerThread and pubnub must be assigned before stop runs, or the lateinit read throws.
 */
package com.zomato.commons.pubnub

import android.os.HandlerThread
import com.pubnub.api.callbacks.SubscribeCallback
import com.pubnub.api.PubNub
import com.pubnub.api.enums.PNStatusCategory
import com.zomato.commons.helpers.ListUtils

abstract class PubnubChannelManager<T : Any> {

    private var lastUpdated: Long = 0
    private lateinit var handlerThread: HandlerThread
    private lateinit var pubnub: PubNub
    /**
     * The listener keeps a reference back to this manager, so it can reach the manager's private
     * members.
     */
    private val listener = ConnectionStatusListener(this)

    private class ConnectionStatusListener internal constructor(private val manager: PubnubChannelManager<*>) : SubscribeCallback() {

        override fun status(pubnub: PubNub?, status: com.pubnub.api.models.consumer.PNStatus?) {
            val category = status?.category

            if (category == PNStatusCategory.PNConnectedCategory) {
                manager.updateTimestamp()
                PubnubLogger.logConnected(manager.channelsAsString())
            } else if (category == PNStatusCategory.PNReconnectedCategory) {
                // Subscribing again after a reconnect is left to the subclass, which must
                // subscribe to the same channels.
                manager.subscribe()
                PubnubLogger.logReconnected(manager.channelsAsString())
            } else if (category == PNStatusCategory.PNUnexpectedDisconnectCategory ||
                    category == PNStatusCategory.PNTimeoutCategory ||
                    category == PNStatusCategory.PNNetworkIssuesCategory ||
                    category == PNStatusCategory.PNBadRequestCategory) {
                PubnubLogger.logDisconnected(manager.channelsAsString())
            } else {
                PubnubLogger.logDisconnected(manager.channelsAsString())
            }
        }

        override fun message(pubnub: PubNub?, message: com.pubnub.api.models.consumer.pubsub.PNMessageResult?) {}

        override fun presence(pubnub: PubNub?, presence: com.pubnub.api.models.consumer.pubsub.PNPresenceEventResult?) {}
    }

    private fun updateTimestamp() {
        lastUpdated = System.currentTimeMillis()
    }

    abstract fun subscribe()

    fun stop() {
        handlerThread.quit()
        pubnub.removeListener(listener)
        // Unsubscribes from whatever getChannels() returns now, so that list must still match the
        // subscribed channels.
        pubnub.unsubscribe().channels(getChannels()).execute()
        PubnubLogger.logUnsubscribed(channelsAsString())
    }

    private fun channelsAsString(): String {
        // The comma-joined channel list is used only for log lines.
        return ListUtils.joinWithComma(getChannels())
    }

    abstract fun getChannels(): ArrayList<String>
}
