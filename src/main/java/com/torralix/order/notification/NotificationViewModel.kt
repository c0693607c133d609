/*
 * Turns the repository's notifications Resource into row models for the list and drives the
 * overlay: progress while loading, an error, the empty state, or hidden once rows exist. It also
 * exposes visibility, which is VISIBLE only while the loaded list has an unread notification, plus
 * two one-shot events that the fragment reacts to. Marking as read goes to the repository, but the
 * displayed list is not fetched again; clearNotifications instead fires refreshEvent so the rows
 * are updated in place.
 */
package com.torralix.order.notification

import android.arch.core.util.Function
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Transformations
import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import android.text.TextUtils
import android.view.View
import com.torralix.order.R
import com.torralix.order.baseclasses.NitroOverlayLiveDataViewModel
import com.torralix.order.notification.adapter.NotificationAdapterDelegate
import com.torralix.order.notification.item.NotificationItemModel
import com.torralix.order.recyclerview.RVViewType
import com.zomato.commons.analytics.SingleLiveEvent
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceProvider
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.network.Resource
import com.zomato.ui.android.EmptyStates.EmptyStateConfig
import com.zomato.ui.android.overlay.NitroOverlayData
import com.zomato.ui.android.styling.EmptyStateIds
import com.zomato.ui.android.nitro.tablecell.TableCellViewModel
import com.zomato.zdatakit.interfaces.ViewListener
import com.torralix.order.notification.api.model.NotificationsResponse

class NotificationViewModel(private val resourceManager: ResourceProvider,
                            private val repository: NotificationRepository) : NitroOverlayLiveDataViewModel(), NotificationAdapterDelegate.NotificationListener {

    val visibility = MutableLiveData<Int>()
    val refreshEvent = SingleLiveEvent<Void>()
    val retryEvent = SingleLiveEvent<Void>()

    /**
     * The map runs on each repository emission while its result is observed. It sets the overlay
     * and visibility as side effects, and it yields null for loading, error and an empty success.
     */
    val notifications: LiveData<List<RVViewType>> = Transformations.map(repository.notifications, Function<Resource<NotificationsResponse>, List<RVViewType>> { resource: Resource<NotificationsResponse> ->
        var outputList: MutableList<RVViewType>? = null
        when (resource.status) {
            Resource.Status.SUCCESS -> {
                val data = resource.data
                if (ListUtils.isNullOrEmpty(data?.data)) {
                    showEmptyOverlay()
                } else {
                    outputList = ArrayList()

                    // Becomes true once any notification has not been read yet
                    var unreadItems = false
                    data?.data?.forEach {
                        val item = it.attributes?.readAt
                        // The first argument is true when readAt is non-empty, meaning the
                        // notification was read.
                        val notificationItemModel = NotificationItemModel(!TextUtils.isEmpty(item), it.id)
                        notificationItemModel.title = it.attributes?.title
                        notificationItemModel.imageStyle = 5
                        notificationItemModel.setTintColorRes(0)
                        notificationItemModel.subtitle = it.attributes?.subtitle
                        notificationItemModel.inputType = 23
                        notificationItemModel.setBackgroundRes(0)
                        notificationItemModel.header = it.attributes?.header
                        notificationItemModel.iconSize = 24
                        notificationItemModel.setIconFontColor(resourceManager.getColor(R.color.color_black))
                        notificationItemModel.buttonText = resourceManager.getString(R.string.icon_notification_circular_fill)
                        notificationItemModel.primaryColor = resourceManager.getColor(R.color.sushi_color_red)
                        notificationItemModel.badgeCount = 2
                        notificationItemModel.setShowTopDivider(true)


                        // Stays true once set. For example, readAt values set, empty, set give
                        // false, true, true, so visibility becomes VISIBLE.
                        if (!unreadItems)
                            unreadItems = TextUtils.isEmpty(it.attributes?.readAt)
                        outputList!!.add(notificationItemModel)

                    }

                    visibility.setValue(if (unreadItems) View.VISIBLE else View.GONE)
                    hideOverlay()
                }

            }
            // outputList stays null here, so the fragment clears the list while the progress
            // indicator shows.
            Resource.Status.LOADING -> {
                visibility.setValue(View.GONE)
                showProgress()
            }
            Resource.Status.ERROR -> showError()

        }
        return@Function outputList

    })

    /**
     * Builds a new cell on every call; nothing here keeps or reuses it.
     */
    fun createPreferencesCell(): TableCellViewModel {
        val cellViewModel = TableCellViewModel()
        cellViewModel.setTintColor(resourceManager.getColor(R.color.sushi_color_green))
        cellViewModel.isEnabled = true
        cellViewModel.title = resourceManager.getString(R.string.notification_preferences)
        cellViewModel.endPadding = 0
        cellViewModel.sidePadding = 0
        return cellViewModel
    }

    /**
     * Hides visibility and updates the rows right away, without waiting for the server to confirm.
     */
    fun clearNotifications() {
        repository.markAllAsRead()
        refreshEvent.call()
        visibility.setValue(View.GONE)
    }

    fun fetchNotifications() {
        repository.fetchNotifications()
    }

    override fun showEmptyOverlay() {
        val data = NitroOverlayData()
        data.sizeType = 1
        // The overlay's refresh action fetches again through onOverlayButtonClick.
        data.refreshListener = object : ViewListener {
            override fun onViewClicked(view: View?) {
                onOverlayButtonClick()
            }

        }
        data.visibility = 1
        data.noContentType = 2
        val config = EmptyStateConfig(-1)
        config.setTitleResId(EmptyStateIds.noNotification)
        val title = ResourceHelper.getString(R.string.nothing_here_yet)
        config.setTitle(title)
        data.noContentData = config
        this.overlayData.setValue(data)
    }

    /**
     * Takes the same path as fetchNotifications, so loading and then success or error flow back
     * through notifications.
     */
    override fun onOverlayButtonClick() {
        repository.fetchNotifications()
    }


    /**
     * The fragment handles retryEvent by opening SettingsActivity.
     */
    fun retry() {
        retryEvent.call()
    }

    /**
     * Only String data is taken as a notification id and anything else is ignored; the displayed
     * row is not changed here.
     */
    override fun onItemSelected(data: Any?) {
        (data as? String)?.also {
            repository.markAsRead(it)
        }
    }

    class ViewModelFactory(
            private val resourceManager: ResourceProvider,
            private val repository: NotificationRepository) : ViewModelProvider.Factory {
        /**
         * Ignores modelClass and always builds a NotificationViewModel from the two dependencies
         * it holds.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return NotificationViewModel(resourceManager, repository) as T
        }
    }
}
