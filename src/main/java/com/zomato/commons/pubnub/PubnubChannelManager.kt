package com.zomato.commons.pubnub

import android.os.HandlerThread
import com.pubnub.api.b.c_2
import com.pubnub.api.b_2
import com.pubnub.api.d.d_2
import com.zomato.commons.helpers.ListUtils

abstract class PubnubChannelManager<T : Any> {

    private var lastUpdated: Long = 0
    private lateinit var handlerThread: HandlerThread
    private lateinit var pubnub: b_2
    /**
     * Holds this manager so status callbacks can resubscribe and log its channels.
     */
    private val listener = ConnectionStatusListener(this)

    private class ConnectionStatusListener internal constructor(private val manager: PubnubChannelManager<*>) : c_2() {

        // Only a first connect updates lastUpdated; a reconnect subscribes again instead, and
        // every other category, listed or not, is logged as a disconnect.
        override fun a(pubnub: b_2?, status: com.pubnub.api.f.a.b_2?) {
            val category = status?.b()

            if (category == d_2.PNConnectedCategory) {
                manager.updateTimestamp()
                PubnubLogger.logConnected(manager.channelsAsString())
            } else if (category == d_2.PNReconnectedCategory) {
                manager.subscribe()
                PubnubLogger.logReconnected(manager.channelsAsString())
            } else if (category == d_2.PNUnexpectedDisconnectCategory ||
                    category == d_2.PNTimeoutCategory ||
                    category == d_2.PNNetworkIssuesCategory ||
                    category == d_2.PNBadRequestCategory) {
                PubnubLogger.logDisconnected(manager.channelsAsString())
            } else {
                PubnubLogger.logDisconnected(manager.channelsAsString())
            }
        }

    }

    private fun updateTimestamp() {
        lastUpdated = System.currentTimeMillis()
    }

    abstract fun subscribe()

    /**
     * handlerThread and pubnub are lateinit, so calling this before they are assigned throws
     * UninitializedPropertyAccessException.
     */
    fun stop() {
        handlerThread.quit()
        pubnub.a(listener)
        pubnub.a().a(getChannels()).a()
        PubnubLogger.logUnsubscribed(channelsAsString())
    }

    private fun channelsAsString(): String {
        return ListUtils.joinWithComma(getChannels())
    }

    /**
     * Read again on every log line and on stop, so it should keep returning the channels that were
     * subscribed.
     */
    abstract fun getChannels(): ArrayList<String>
}
