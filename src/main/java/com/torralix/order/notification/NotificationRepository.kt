/*
 * Holds the latest notifications Resource as LiveData. fetchNotifications posts loading, then the
 * api fetcher's error or success, and markAllAsRead works from whatever value is held at that
 * moment.
 */
package com.torralix.order.notification

import android.arch.lifecycle.MutableLiveData
import android.text.TextUtils
import com.torralix.order.notification.api.model.NotificationsResponse
import com.zomato.commons.network.Resource
import com.zomato.commons.network.ResourceCallback

class NotificationRepository(private val notificationsFetcher: com.torralix.order.notification.api.NotificationRepository) {
    val notifications: MutableLiveData<Resource<NotificationsResponse>> = MutableLiveData()

    fun fetchNotifications() {
        // setValue must run on the main thread, so the fetcher's callbacks must be delivered there
        // as well.
        notifications.setValue(Resource.FACTORY.loading())
        this.notificationsFetcher.fetchNotifications(object : ResourceCallback<NotificationsResponse> {
            override fun onError(error: Throwable?) {
                notifications.setValue(Resource.FACTORY.error(error?.message))
            }

            override fun onSuccess(response: NotificationsResponse) {
                notifications.setValue(Resource.FACTORY.success(response))
            }

        })
    }

    fun markAsRead(notifId: String) {
        notificationsFetcher.markAsRead(listOf(notifId))
    }

    /**
     * While the held value is loading or an error there is no data, so an empty list is sent. For
     * example, unread a, read b and an unread blank id give [a].
     */
    fun markAllAsRead() {
        val list = arrayListOf<String>()
        // Collect the ids of notifications that have not been read yet
        notifications.value?.data?.data
                ?.filter { TextUtils.isEmpty(it.attributes?.readAt) && !TextUtils.isEmpty(it.id) }
                ?.map { list.add(it.id!!) }
        notificationsFetcher.markAsRead(list)
    }
}
