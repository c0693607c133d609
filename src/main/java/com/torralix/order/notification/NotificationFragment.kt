/*
 * Shows the notification list. It lazily obtains a NotificationViewModel through a factory wired
 * to the notifications service, binds it to the layout, and feeds the view model's mapped list
 * into a NotificationAdapterDelegate. The view model's two events come back here: refreshEvent
 * marks unselected rows as selected in place, and retryEvent opens SettingsActivity. The app bar's
 * elevation switches between two dimensions that are read once, when the fragment is constructed.
 */
package com.torralix.order.notification

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.view.View
import android.widget.FrameLayout
import com.torralix.order.R
import com.torralix.order.baseclasses.FWLocationFragment
import com.torralix.order.databinding.NotificationBinding
import com.torralix.order.network.ServiceLocator
import com.torralix.order.notification.adapter.NotificationAdapterDelegate
import com.torralix.order.notification.item.NotificationItemModel
import com.torralix.order.notification.api.NotificationRepositoryImpl
import com.torralix.order.notification.api.NotificationsService
import com.torralix.order.recyclerview.RVViewType
import com.torralix.order.settings.SettingsActivity
import com.zomato.commons.helpers.ResourceProviderImpl
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.android.Helpers.LinearLayoutManager

class NotificationFragment : FWLocationFragment() {
    /**
     * Created on first access in onViewInflated. ViewModelProviders returns the view model already
     * stored for this fragment if there is one, so the factory is used only when none exists.
     */
    private val viewModel: NotificationViewModel by lazy {
        val previousOrdersService = ServiceLocator.ServiceFactory.create(NotificationsService::class.java)

        val viewModelFactory = NotificationViewModel.ViewModelFactory(
                ResourceProviderImpl(),
                NotificationRepository(
                        NotificationRepositoryImpl(previousOrdersService)))
        ViewModelProviders.of(this, viewModelFactory)[NotificationViewModel::class.java]
    }
    private val elevationRegular = ResourceHelper.getDimension(R.dimen.elevation_regular)
    private val zeroElevation = ResourceHelper.getDimension(R.dimen.zerodp)

    override fun getLocationContainer(): FrameLayout? {
        val binding = binding as NotificationBinding?
        return binding?.locationContainer
    }

    override fun onViewInflated(view: View, savedInstanceState: Bundle?) {
        super.onViewInflated(view, savedInstanceState)
        val binding = binding as NotificationBinding?
        binding?.setLifecycleOwner(this)
        binding?.setViewModel(viewModel)
        binding?.appBar?.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (Build.VERSION.SDK_INT >= 21) {
                // The bar's bottom drops below its height once it has scrolled partly off-screen.
                // For example, height 200 and bottom 150 gives regular elevation, while bottom 200
                // gives zero. Elevation can only be set from API 21.
                if (appBarLayout!!.height > appBarLayout.bottom) {
                    // Compared first so that elevation is assigned only when it actually changes.
                    if (appBarLayout.elevation != elevationRegular) {
                        appBarLayout.elevation = elevationRegular
                    }
                } else {
                    if (appBarLayout.elevation != zeroElevation) {
                        appBarLayout.elevation = zeroElevation
                    }
                }
            }
        })
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        val adapter = NotificationAdapterDelegate(viewModel)
        binding?.recyclerView?.adapter = adapter
        // The view model emits null for loading, error and empty results, and each of these clears
        // the adapter.
        viewModel.notifications.observe(this, Observer<List<RVViewType>> { rvViewTypes ->
            if (rvViewTypes != null) {
                adapter.setItems(rvViewTypes)
            } else {
                adapter.clearItems()
            }
        })
        // Fired by clearNotifications after markAllAsRead. Rows are updated locally instead of
        // being fetched again, and only the positions that changed are notified.
        viewModel.refreshEvent.observe(this, Observer<Void> {
            for (rvViewType in adapter.items) {
                if (rvViewType is NotificationItemModel) {
                    if (!rvViewType.selected) {
                        rvViewType.selected = true
                        adapter.notifyItemChanged(adapter.items.indexOf(rvViewType))
                    }
                }
            }
        })
        viewModel.retryEvent.observe(this, Observer<Void> {
            activity?.apply {
                startActivity(Intent(this, SettingsActivity::class.java))
            }
        })
        // Requested on every view inflation, after all observers are attached.
        viewModel.fetchNotifications()
    }


    override fun getLayoutResId(): Int {
        return R.layout.notification_fragment
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
