/*
 * Drives a meal order status screen by turning the repository's status resource into recycler rows
 * and routing adapter, rating, swipe-refresh and confirmation callbacks either to repository calls
 * or to one-shot UI events. Three repository LiveData are observed: status through the mapped
 * items stream, and cancel and invoice results through forever-observers that are detached in
 * onCleared. Messages, navigation, calls and the rating picker reach the UI through
 * SingleLiveEvent fields. The grand total cached while building rows is later handed to the cancel
 * flow, so onInfo reflects the last load that carried price details.
 */
package com.torralix.order.dailymeal.mealstatus.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import android.arch.lifecycle.Transformations
import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import android.content.Intent
import android.support.v4.widget.SwipeRefreshLayout
import android.text.TextUtils
import com.torralix.order.R
import com.torralix.order.apprating.model.AppRatingRequest
import com.torralix.order.baseclasses.NitroOverlayLiveDataViewModel
import com.torralix.order.eventbus.Event
import com.torralix.order.eventbus.EventBus
import com.torralix.order.eventbus.SelectionEvent
import com.torralix.order.dailymeal.dailymealcart.view.carttotal.CartTotalViewModel
import com.torralix.order.dailymeal.dailymealcart.view.snippets.simpletext.SimpleTextViewModel
import com.torralix.order.dailymeal.mealitem.view.mealsnippet.MealItemViewModel
import com.torralix.order.dailymeal.mealstatus.data.MealOrderStatusViewModel
import com.torralix.order.dailymeal.mealstatus.model.MealOrderStatusResponse
import com.torralix.order.dailymeal.mealstatus.view.MealStatusAdapter
import com.torralix.order.dailymeal.mealstatus.view.ConfirmationFragment
import com.torralix.order.dailymeal.mealstatus.view.action.ActionCardViewModel
import com.torralix.order.dailymeal.mealstatus.view.actioninfo.ActionInfoViewModel
import com.torralix.order.dailymeal.mealstatus.view.snippets.support.SupportViewModel2
import com.torralix.order.dailymeal.mealstatus.view.snippets.textwithimage.TextWithImageViewModel
import com.torralix.order.dailymeal.mealstatus.view.snippets.twotext.TwoTextViewModel
import com.torralix.order.dailymeal.mealstatus.view.status.StatusCardViewModel
import com.torralix.order.dailymeal.mealhistory.view.items.orderhistory.OrderHistoryItemViewModel
import com.torralix.order.analytics.AnalyticsTracker
import com.torralix.order.menu.separator.SeparatorItem
import com.torralix.order.orderstatus.rv.items.deliveryrating.DeliveryRatingItem
import com.torralix.order.orderrating.RatingSubmitListener
import com.torralix.order.recyclerview.RVViewType
import com.torralix.order.support.api.models.SupportResponse
import com.torralix.order.user.model.RatingDetails
import com.zomato.commons.analytics.SingleLiveEvent
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.network.Resource

/**
 * The class is its own observer for repository.cancelLiveData, so onChanged receives cancel
 * results; visible only seeds isVisible.
 */
class MealStatusViewModel(private val repository: MealOrderStatusViewModel, visible: Boolean) : NitroOverlayLiveDataViewModel(),
        Observer<Resource<SupportResponse>>,
        SwipeRefreshLayout.OnRefreshListener,
        ConfirmationFragment.ConfirmationListener,
        MealStatusAdapter.MealStatusAdapterListener,
        RatingSubmitListener {
    override fun onChanged(t: Resource<SupportResponse>?) {
        handleResponse(t)
    }

    val isVisible: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Reset to false whenever a status load ends in success or error.
     */
    val loadingState: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Carries non-empty messages from cancel and invoice responses; SingleLiveEvent delivers each
     * value once.
     */
    val messageData = SingleLiveEvent<String>()
    val feedbackText = SingleLiveEvent<String>()
    val closeEvent = SingleLiveEvent<Void?>()
    val ratingDoneEvent = SingleLiveEvent<Void>()
    val feedbackEvent = SingleLiveEvent<Void>()
    val cancelAmount = SingleLiveEvent<String>()
    val callAction = SingleLiveEvent<Pair<String, String>>()
    val mealChangeOrderId = SingleLiveEvent<String>()
    /**
     * Receives 43740 on every rating submit path in this class, telling observers which view type
     * to drop.
     */
    val removedViewType = SingleLiveEvent<Int>()
    /**
     * Null while loading or after an error, otherwise the rows built from the latest status.
     */
    val items: LiveData<List<RVViewType>>
    /**
     * Starts empty, so onInfo posts "" if no price details have arrived yet; it becomes null if
     * the server's grandTotal is null.
     */
    private var grandTotal: String? = ""
    /**
     * Payload for the low-rating tag picker: the chosen rating, tag (id, name) pairs mapped to
     * their sub-tag (id, name) pairs, and the rating details.
     */
    val orderRatingEvent = SingleLiveEvent<Triple<Int, LinkedHashMap<Pair<String?, String?>, List<Pair<String?, String?>>>, RatingDetails?>>()
    /**
     * Kept in a field so the same instance can be removed in onCleared.
     */
    private val invoiceObserver: Observer<Resource<SupportResponse>>

    init {
        isVisible.value = visible
        loadingState.value = false
        // observeForever has no lifecycle owner, so these registrations stay active until
        // onCleared removes them.
        repository.cancelLiveData.observeForever(this)
        // Invoice results only surface a message; unlike the cancel path they post no bus event
        // and no feedback event. Null or empty messages are ignored.
        invoiceObserver = Observer { d ->
            when (d?.status) {
                Resource.Status.SUCCESS -> {
                    if (!TextUtils.isEmpty(d.data?.data?.message)) messageData.value = d.data?.data?.message
                }
                Resource.Status.ERROR -> {
                    if (!TextUtils.isEmpty(d.message)) messageData.value = d.message
                }
                else -> {
                }
            }
        }
        repository.invoiceLiveData.observeForever(invoiceObserver)
        // The mapping runs only while items has an active observer, and each status emission also
        // drives the overlay through showContent, showError or showProgress.
        items = Transformations.map(repository.statusLiveData) {
            when (it.status) {
                Resource.Status.SUCCESS -> {
                    loadingState.value = false
                    showContent()
                    // A successful resource with null data still ends in showError inside
                    // buildItems, after showContent has already run.
                    buildItems(it.data)
                }
                Resource.Status.ERROR -> {
                    loadingState.value = false
                    showError()
                    null
                }
                Resource.Status.LOADING -> {
                    showProgress()
                    null
                }
            }
        }
    }

    /**
     * On a successful cancel the message is shown if non-empty, a SelectionEvent with no payload
     * is published on the global bus and feedbackEvent fires; errors only show their message. A
     * null resource falls into the else branch and does nothing.
     */
    private fun handleResponse(d: Resource<SupportResponse>?) {
        when (d?.status) {
            Resource.Status.SUCCESS -> {
                if (!TextUtils.isEmpty(d.data?.data?.message)) messageData.value = d.data?.data?.message
                EventBus.getBus().publish(Event(SelectionEvent, null))
                feedbackEvent.call()
            }
            Resource.Status.ERROR -> {
                if (!TextUtils.isEmpty(d.message)) messageData.value = d.message
            }
            else -> {
            }
        }
    }

    /**
     * Both forever-observers must be removed here, otherwise the repository LiveData would keep
     * referencing this ViewModel after it is cleared.
     */
    override fun onCleared() {
        repository.cancelLiveData.removeObserver(this)
        repository.invoiceLiveData.removeObserver(invoiceObserver)
        super.onCleared()
    }

    override fun onRefresh() {
        reload()
    }

    /**
     * Low ratings (3 or less) with rating tags and rating details open tag selection through
     * orderRatingEvent instead of submitting. Every other case submits the bare rating at once.
     */
    override fun onRatingSelected(rating: Int) {
        // Example: a rating of 2 with tags present and rating details in the current status opens
        // the picker; a rating of 4, or 2 with no tags or no details, submits directly.
        if (rating <= 3 && !ListUtils.isNullOrEmpty(repository.ratingTags)) {
            // Reads the last cached status value rather than fetching, so the details come from
            // the most recent load.
            repository.statusLiveData.value.let { d ->
                d?.data?.data?.attributes?.ratingDetails?.let { details ->
                    LinkedHashMap<Pair<String?, String?>, List<Pair<String?, String?>>>().let { map ->
                        repository.ratingTags?.forEach { tag ->
                            map[Pair(tag.id, tag.attributes?.name)] = mutableListOf<Pair<String?, String?>>().apply {
                                tag.attributes?.subTags?.data?.forEach { subTag ->
                                    add(Pair(subTag.id, subTag.attributes?.name))
                                }
                            }
                        }
                        // Tags keep their server order, and a tag with no sub-tags maps to an
                        // empty list.
                        orderRatingEvent.value = Triple(rating, map, details)
                    }
                } ?: run {
                    repository.submitRating(rating)
                    removedViewType.value = 43740
                }
            }
        } else {
            repository.submitRating(rating)
            removedViewType.value = 43740
        }
    }

    /**
     * Final submit from the tag picker; tags and remarks may be null and are passed through
     * unchanged.
     */
    override fun onRatingSubmitted(rating: Int, selectedTags: Map<String, List<String>>?, remarks: String?) {
        repository.submitRatingDetails(rating, selectedTags, remarks)
        removedViewType.value = 43740
    }

    fun reload() {
        repository.fetchStatus()
    }

    /**
     * Rows follow a fixed order: status card, meal summary, action warning, separator, rating and
     * support blocks each followed by a separator, price total, separator, then order details. A
     * section whose data is null is skipped, but the standalone separators are always added. A
     * null response shows the error overlay and returns null.
     */
    private fun buildItems(f: MealOrderStatusResponse?): List<RVViewType>? {
        return f?.let { it ->
            mutableListOf<RVViewType>().apply {
                // The status card flag is true only when the item action explicitly allows
                // modification; a missing action counts as false.
                it.data?.attributes?.orderStatusDetails?.let { status -> add(StatusCardViewModel.Companion.StatusCardItem(status, it.data?.attributes?.itemDetails?.action?.canModify == true)) }
                it.data?.attributes?.itemDetails?.let { items ->
                    it.data?.attributes?.vendorDetails.let { vendor ->
                        add(
                                OrderHistoryItemViewModel.Companion.OrderHistoryItem(imageUrl = vendor?.imageUrl
                                        ?: MealItemViewModel.fallbackIcon,
                                        orderId = null, badgeText = null,
                                        subtitle = vendor?.name,
                                        statusText = vendor?.subTitle,
                                        mealName = items.title,
                                        description = items.description, price = items.itemPrice,
                                        isVeg = items.isVegItem,
                                        colorRes = ResourceHelper.getColor(R.color.sushi_grey_700))
                        )
                    }
                }
                it.data?.attributes?.itemDetails?.action?.let { action ->
                    add(ActionInfoViewModel.Companion.ActionInfoItem(action.warning))
                }
                add(SeparatorItem())
                it.data?.attributes?.ratingDetails?.let {
                    add(DeliveryRatingItem(title = it.ratingTitle, subtitle = it.ratingSubText, description = it.icon))
                    add(SeparatorItem())
                }
                it.data?.attributes?.supportDetails?.let {
                    add(SupportViewModel2.Items.Item(it))
                    add(SeparatorItem())
                }
                it.data?.attributes?.priceDetails?.let {
                    // Cached for onInfo and overwritten by every load that carries price details.
                    grandTotal = it.grandTotal
                    add(CartTotalViewModel.Companion.CartTotalItem(it))
                }
                add(SeparatorItem())
                // The header row is added whenever orderDetails exists, even if all three
                // following fields are null; each field row appears only when its value is
                // non-null.
                it.data?.attributes?.orderDetails?.let { details ->
                    add(SimpleTextViewModel.Companion.TextItem(null, title = "Order Details"))
                    details.orderNumber?.let { orderId ->
                        add(TwoTextViewModel.Items.Item(title = "ORDER NUMBER", subtitle = orderId))
                    }
                    details.imageUrl?.let { paymentModeImageUrl ->
                        add(TextWithImageViewModel.Items.Item(title = "PAID WITH", subtitle = paymentModeImageUrl))
                    }
                    details.infoButtonText?.let { buttonTitle ->
                        add(ActionCardViewModel.Companion.ActionCardItem(title = "NEED INVOICE", subtitle = buttonTitle))
                    }
                }
            }
        } ?: run {
            showError()
            null
        }
    }

    /**
     * Posts the cached total to start cancellation and logs the click with the order id.
     */
    override fun onInfo() {
        cancelAmount.value = grandTotal
        AnalyticsTracker.trackSambaMealCancelClicked(repository.orderId)
    }

    /**
     * Asks the UI to open the meal change flow for this order and logs the click.
     */
    override fun onClose() {
        mealChangeOrderId.value = repository.orderId
        AnalyticsTracker.trackSambaMealSwapClicked(repository.orderId)
    }

    override fun onAction(id: String?, tag: String?) {
    }

    /**
     * Requests the invoice; its result arrives through invoiceObserver.
     */
    override fun onAction() {
        repository.sendInvoice()
    }

    /**
     * A null number becomes "0", so observers always get a non-null pair tagged "CALL".
     */
    override fun onCallNumber(number: String?) {
        callAction.value = Pair("CALL", number ?: "0")
    }

    override fun onResult(deepLink: String) {
    }

    override fun onOverlayButtonClick() {
        reload()
    }

    /**
     * Sends a remind_later / no app rating without feedback text.
     */
    override fun onPrimaryAction() {
        repository.submitAppRating(AppRatingRequest("remind_later", "no", null))
    }

    override fun onSecondaryAction() {
        feedbackText.value = ResourceHelper.getString(R.string.write_feedback)
    }

    /**
     * Records the app as rated, then signals ratingDoneEvent.
     */
    override fun onDismiss() {
        repository.submitAppRating(AppRatingRequest("rated", "yes", null))
        ratingDoneEvent.call()
    }

    /**
     * Confirming triggers the cancel request whose result reaches onChanged.
     */
    override fun onProceed() {
        repository.cancelOrder()
    }

    override fun onCancel() {
    }

    override fun notifyClick() {
    }

    /**
     * Only non-empty feedback from the returned intent is submitted, as a remind_later app rating
     * carrying the text; a null intent or missing extra submits nothing.
     */
    fun onFeedbackResult(intent: Intent?) {
        val feedback = intent?.getStringExtra("FEEDBACK_RESULT_BUNDLE_KEY")
        if (!TextUtils.isEmpty(feedback))
            repository.submitAppRating(AppRatingRequest("remind_later", "no", feedback))
    }

    /**
     * Holds the repository and initial visibility for the ViewModel constructor.
     */
    class MealStatusViewModelFactory(private val repository: MealOrderStatusViewModel,
                                     private val visible: Boolean) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Returns a MealStatusViewModel whatever modelClass is requested, via an unchecked
            // cast to T.
            return MealStatusViewModel(repository, visible) as T
        }
    }
}
