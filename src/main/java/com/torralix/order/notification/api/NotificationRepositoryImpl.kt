/*
 * Implements NotificationRepository over the Retrofit service. Each method builds a Call and
 * enqueues it, so both requests run asynchronously and the methods return at once. Fetch results
 * go through FetchCallback to the caller's ResourceCallback, and mark-as-read results go to a
 * callback that does nothing.
 */
package com.torralix.order.notification.api

import com.torralix.order.network.ApiCallback
import com.torralix.order.notification.api.model.NotificationIdsRequest
import com.torralix.order.notification.api.model.NotificationsResponse
import com.zomato.commons.network.ResourceCallback

class NotificationRepositoryImpl(private val service: NotificationsService): NotificationRepository {

    override fun fetchNotifications(callback: ResourceCallback<NotificationsResponse>) {
        val apiCall = service.getNotifications()
        apiCall.enqueue(FetchCallback(callback))
    }

    override fun markAsRead(notificationIds: List<String>) {
        val apiCall = service.markAsRead(NotificationIdsRequest(notificationIds))
        apiCall.enqueue(MarkAsReadCallback())
    }

    /**
     * Adapts ApiCallback to ResourceCallback: a success passes the parsed response to onSuccess,
     * and a failure passes the throwable, which may be null, to onError.
     */
    class FetchCallback(private val callback: ResourceCallback<NotificationsResponse>): ApiCallback<NotificationsResponse>() {

        override fun onSuccess(response: NotificationsResponse) {
            callback.onSuccess(response)
        }

        override fun onFailure(e: Throwable?) {
            callback.onError(e)
        }
    }

    // result of marking notifications as read is ignored
    class MarkAsReadCallback: ApiCallback<Any>() {
        override fun onSuccess(response: Any) {

        }

        override fun onFailure(e: Throwable?) {

        }
    }
}
