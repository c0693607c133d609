/*
 * Drives the meal plan status screen by turning the repository's status resource into recycler
 * rows while switching between progress, error and content states. A click on the cancel button
 * puts the refund title and subtitle into confirmation. Confirming through onProceed asks the
 * repository to cancel, and on success the result arriving on cancelLiveData shows the server
 * message, publishes a selection event and fires dismissEvent. Messages, deep links and dismissal
 * go through SingleLiveEvent so each is delivered once. refresh, pull to refresh and the overlay
 * button all re-fetch the status.
 */
package com.torralix.order.dailymeal.mealplanstatus.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Transformations
import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import android.support.v4.widget.SwipeRefreshLayout
import android.text.TextUtils
import com.torralix.order.R
import com.torralix.order.analytics.AnalyticsTracker
import com.torralix.order.baseclasses.NitroOverlayLiveDataViewModel
import com.torralix.order.eventbus.Event
import com.torralix.order.eventbus.EventBus
import com.torralix.order.eventbus.EventType
import com.torralix.order.eventbus.SelectionEvent
import com.torralix.order.dailymeal.mealhistory.data.model.MealOrderStatus
import com.torralix.order.dailymeal.mealplanstatus.model.MealPlanOrder
import com.torralix.order.dailymeal.mealplanstatus.model.MealPlanStatusResponse
import com.torralix.order.dailymeal.mealplanstatus.model.MealPlanStatusViewModel2
import com.torralix.order.dailymeal.mealplanstatus.view.divider.DividerItem
import com.torralix.order.dailymeal.mealplanstatus.view.mealsubscription.MealSubscriptionViewModel
import com.torralix.order.dailymeal.mealplanstatus.view.zukbutton.ZukButtonViewModel
import com.torralix.order.dailymeal.mealstatus.view.ConfirmationFragment
import com.torralix.order.dailymeal.mealstatus.view.MealStatusAdapter
import com.torralix.order.dailymeal.mealstatus.view.status.StatusCardViewModel
import com.torralix.order.recyclerview.RVViewType
import com.zomato.commons.analytics.SingleLiveEvent
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.network.Resource

class MealPlanStatusViewModel(private val repository: MealPlanStatusViewModel2) : NitroOverlayLiveDataViewModel(), SwipeRefreshLayout.OnRefreshListener, ConfirmationFragment.ConfirmationListener, MealStatusAdapter.MealStatusAdapterListener {
    val loading = MutableLiveData<Boolean>()
    val error = MutableLiveData<Boolean>()
    val confirmation = SingleLiveEvent<Pair<String?, String?>>()
    val message = SingleLiveEvent<String?>()
    var deepLink: SingleLiveEvent<String> = SingleLiveEvent()
        private set
    val dismissEvent = SingleLiveEvent<Void?>()
    /**
     * The mapping runs on each new status resource while items is observed. LOADING shows progress
     * and ERROR shows the error overlay, and both leave items null; SUCCESS shows content and
     * emits the built rows.
     */
    val items: LiveData<List<RVViewType>?> = Transformations.map(repository.statusLiveData) { resource ->
        when (resource.status) {
            Resource.Status.LOADING -> showProgress()
            Resource.Status.ERROR -> {
                error.value = false
                showError()
            }
            Resource.Status.SUCCESS -> {
                error.value = false
                showContent()
                return@map buildItems(resource.data)
            }
        }
        null
    }

    override fun notifyClick() {
        // The refund texts come from the latest cached status response, and either may be null
        // when no cancel details are present.
        val details = repository.statusLiveData.value?.data?.data?.attributes?.cancelDetails
        confirmation.value = Pair(details?.refundTitle, details?.refundSubTitle)
        AnalyticsTracker.trackSambaMealPlanCancelClicked(repository.mealId)
    }

    /**
     * Re-emits a received deep link once through deepLink for the screen to open.
     */
    override fun onResult(link: String) {
        deepLink.value = link
    }

    override fun onPrimaryAction() {

    }

    override fun onCallNumber(action: String?) {

    }

    override fun onAction(action: String?, type: String?) {

    }

    override fun onRatingSelected(position: Int) {

    }

    fun refresh() {
        repository.fetchStatus()
    }


    /**
     * Builds rows in a fixed order: a header status card when a header exists, a top spacer, one
     * row per order, a bottom spacer, and then a cancel button only when cancel details exist.
     * With three orders, indices 0 to 2 produce rows where only index 2 has isLast set, so only
     * its getVisibility returns INVISIBLE.
     */
    private fun buildItems(data: MealPlanStatusResponse?): List<RVViewType>? {
        data?.run {
            val list = mutableListOf<RVViewType>()
            this.data?.attributes?.header?.run {
                list.add(StatusCardViewModel.Companion.StatusCardItem(MealOrderStatus(bannerIconUrl, description, title, null, data?.data?.attributes?.deliveryAttributes), false))
            }
            val topMargin = DividerItem(paddingTop = ResourceHelper.getDimensionOffset(R.dimen.sushi_spacing_base))
            list.add(topMargin)
            val orders = this.data?.attributes?.mealPlanOrders
            orders?.forEachIndexed { index: Int, mealPlanOrder: MealPlanOrder ->
                list.add(MealSubscriptionViewModel.MealSubscriptionModels.MealSubscriptionItem(mealPlanOrder, index == orders.size - 1))
            }
            val bottomMargin = DividerItem(paddingTop = ResourceHelper.getDimensionOffset(R.dimen.sushi_spacing_base))
            list.add(bottomMargin)
            this.data?.attributes?.cancelDetails?.run {
                // Uses the cancel_plan string when the server sends no button text.
                list.add(ZukButtonViewModel.ZukButtonModels.ZukButtonItem(buttonText ?: ResourceHelper.getString(R.string.cancel_plan)))
            }
            return list
        }
        // A null response is treated as an error and yields no rows.
        showError()
        return null
    }


    override fun onOverlayButtonClick() {
        refresh()
    }

    init {
        loading.setValue(true)
        error.setValue(false)
        // Observes cancel results for the whole life of the view model; LOADING and null resources
        // fall through to the empty branch.
        repository.cancelLiveData.observeForever { resource ->
            when (resource?.status) {
                Resource.Status.ERROR -> {
                    val message = resource.data?.data?.message
                    if (!TextUtils.isEmpty(message)) {
                        this.message.value = message
                    }
                }
                Resource.Status.SUCCESS -> {
                    // On success the selection event is published first, then any message is
                    // shown, and the screen is dismissed last.
                    EventBus.getBus().publish(Event(SelectionEvent, null))
                    val message = resource.data?.data?.message
                    if (!TextUtils.isEmpty(message)) {
                        this.message.value = message
                    }
                    dismissEvent.call()
                }
                else -> {}
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
    }

    override fun onProceed() {

        // Runs when the user confirms the cancel dialog; the outcome arrives through the
        // cancelLiveData observer set up in init.
        repository.cancelMealPlan()
    }

    override fun onSecondaryAction() {

    }

    override fun onCancel() {

    }

    override fun onAction() {

    }

    override fun onInfo() {

    }

    override fun onDismiss() {

    }

    override fun onClose() {

    }

    override fun onRefresh() {
        refresh()
    }


    class Factory(private val repository: MealPlanStatusViewModel2): ViewModelProvider.NewInstanceFactory(){
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Returns a MealPlanStatusViewModel through an unchecked cast whatever class is
            // requested, so this factory must only be used for that class.
            return MealPlanStatusViewModel(repository) as T
        }

    }


}
