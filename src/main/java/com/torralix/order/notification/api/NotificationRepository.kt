/*
 * Notification data operations: a fetch reports its result through a callback, while marking
 * notifications as read gives the caller nothing back.
 */
package com.torralix.order.notification.api

import com.torralix.order.notification.api.model.NotificationsResponse
import com.zomato.commons.network.ResourceCallback

interface NotificationRepository {
    fun fetchNotifications(callback: ResourceCallback<NotificationsResponse>)

    fun markAsRead(notificationIds: List<String>)
}
