/*
 * Turns an order status response from a repository into a flat list of recycler view items and
 * sends the screen's user actions back to that repository. It subscribes to three repository
 * LiveData sources. Order status results are mapped into the item list, and each result also
 * switches the overlay between progress, error and content. Help and issue results become snackbar
 * messages. Rating, action and feedback callbacks call repository load or submit methods, then
 * publish one-off events such as a single rating item, a tag summary or a refresh request. The
 * observers registered with observeForever in init are removed in onCleared, so the two must stay
 * paired.
 */
package com.torralix.order.orderstatus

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
import com.torralix.order.cart.restaurant.RestaurantSnippetItem
import com.torralix.order.cart.total.CartTotalItem
import com.torralix.order.location.items.SimpleTextItem
import com.torralix.order.menu.separator.SeparatorItem
import com.torralix.order.orderrating.RatingSubmitListener
import com.torralix.order.orderstatus.model.AvailableActions
import com.torralix.order.orderstatus.model.FoodCounterEntry
import com.torralix.order.orderstatus.model.OrderDetails
import com.torralix.order.orderstatus.model.OrderItemData
import com.torralix.order.orderstatus.model.OrderLocation
import com.torralix.order.orderstatus.model.OrderStatusResponse
import com.torralix.order.orderstatus.rv.OrderStatusAdapter
import com.torralix.order.orderstatus.rv.items.action.ActionItem
import com.torralix.order.orderstatus.rv.items.deliveryrating.DeliveryRatingItem
import com.torralix.order.orderstatus.rv.items.detail.DetailItem
import com.torralix.order.orderstatus.rv.items.orderstatus.OrderStatusItem
import com.torralix.order.orderstatus.rv.items.ordertoken.OrderTokenItem
import com.torralix.order.orderstatus.rv.items.placeholder.PlaceholderItem
import com.torralix.order.orderstatus.rv.items.rating.RatingItem
import com.torralix.order.orderstatus.rv.items.textwithimage.TextWithImageItem
import com.torralix.order.orderstatus.rv.items.twotext.TwoTextData
import com.torralix.order.recyclerview.PageHeaderRVData
import com.torralix.order.recyclerview.RVViewType
import com.torralix.order.support.api.models.SupportResponse
import com.torralix.order.user.model.RatingDetails
import com.zomato.commons.analytics.SingleLiveEvent
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.network.Resource

/**
 * Builds the order status list from repository.orderStatusData. It also acts as the observer for
 * repository.helpData, while issue responses go through issueObserver.
 */
class OrderStatusViewModel(private val repository: OrderStatusViewModel2, isLoading: Boolean)
    : NitroOverlayLiveDataViewModel(), Observer<Resource<SupportResponse>>, SwipeRefreshLayout.OnRefreshListener, RatingSubmitListener, OrderStatusAdapter.ItemActionListener {

    /**
     * Gives every view model it creates the same repository and loading flag. The cast is
     * unchecked, so it returns an OrderStatusViewModel whatever modelClass is requested.
     */
    class ViewModelFactory(private val repository: OrderStatusViewModel2, private val loading: Boolean) : ViewModelProvider.NewInstanceFactory() {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return OrderStatusViewModel(repository, loading) as T
        }
    }

    /**
     * Takes the isLoading constructor value in init, and nothing in this class changes it
     * afterwards.
     */
    val refreshEnabled = MutableLiveData<Boolean>()
    /**
     * Set to false in init and whenever an order status result ends in error or success. Nothing
     * in this class sets it to true.
     */
    val refreshing = MutableLiveData<Boolean>()
    val snackbarMessage = SingleLiveEvent<String>()
    val feedbackLabel = SingleLiveEvent<String>()
    val ratingSubmitted = SingleLiveEvent<Void>()
    val ratingDismissed = SingleLiveEvent<Void>()
    /**
     * Emits a RatingItem when the repository holds app rating details, otherwise a
     * PlaceholderItem, after a rating is submitted. The app rating answers and accepted feedback
     * always emit a PlaceholderItem.
     */
    val singleItem = SingleLiveEvent<RVViewType>()
    val refreshEvent = SingleLiveEvent<Void>()
    /**
     * Holds the chosen rating, the rating tags keyed by their id and name pair with their sub tag
     * pairs, and the order's rating details. It is emitted only for ratings of 3 or lower.
     */
    val itemsSummary = SingleLiveEvent<Triple<Int, LinkedHashMap<Pair<String?, String?>, List<Pair<String?, String?>>>, RatingDetails>>()

    // Shows the message of an issue response without triggering a refresh.
    private val issueObserver = Observer<Resource<SupportResponse>> { response ->
        when (response?.status) {
            Resource.Status.SUCCESS -> {
                if (!TextUtils.isEmpty(response?.data?.data?.message)) {
                    snackbarMessage.value = response?.data?.data?.message
                }
            }
            // Errors show the resource's own message, not the payload's message.
            Resource.Status.ERROR ->
                if (!TextUtils.isEmpty(response?.message)) {
                    snackbarMessage.value = response?.message
                }
            else -> {
            }
        }
    }

    /**
     * Assigned once in init. Transformations.map only runs the mapping while this LiveData has
     * active observers.
     */
    val items: LiveData<List<RVViewType>>

    init {
        refreshEnabled.value = isLoading
        refreshing.value = false

        // These subscriptions are not tied to a lifecycle owner, so they stay active until
        // onCleared removes them.
        repository.helpData.observeForever(this)
        repository.issueData.observeForever(issueObserver)

        // LOADING and ERROR map to null, so observers of items receive null in those states, not
        // an empty list.
        items = Transformations.map(repository.orderStatusData) { resource ->
            when (resource.status) {
                Resource.Status.LOADING -> {
                    showProgress()
                    null
                }
                Resource.Status.ERROR -> {
                    refreshing.value = false
                    showError()
                    null
                }
                Resource.Status.SUCCESS -> {
                    refreshing.value = false
                    showContent()
                    // This can still yield null and show the error overlay when a successful
                    // resource carries no data.
                    buildItems(resource.data)
                }
            }
        }
    }

    /**
     * Only helpData results arrive here, because issue results use issueObserver instead.
     */
    override fun onChanged(response: Resource<SupportResponse>?) {
        handleSupportResult(response)
    }

    /**
     * Unlike issueObserver, a successful help result also fires refreshEvent, whether or not it
     * has a message. LOADING and null responses do nothing.
     */
    fun handleSupportResult(response: Resource<SupportResponse>?) {
        when (response?.status) {
            Resource.Status.SUCCESS -> {
                if (!TextUtils.isEmpty(response?.data?.data?.message)) {
                    snackbarMessage.value = response?.data?.data?.message
                }
                refreshEvent.call()
            }
            Resource.Status.ERROR ->
                if (!TextUtils.isEmpty(response?.message)) {
                    snackbarMessage.value = response?.message
                }
            else -> {
            }
        }
    }

    override fun onCleared() {
        repository.helpData.removeObserver(this)
        repository.issueData.removeObserver(issueObserver)

        super.onCleared()
    }

    override fun onRefresh() {
        reload()
    }

    /**
     * Only the exact string cancel_order loads help. Every other action type, including an empty
     * one, loads an issue.
     */
    override fun onActionSelected(actionType: String) {
        if (actionType == "cancel_order") {
            repository.loadHelp()
        } else {
            repository.loadIssue()
        }
    }

    override fun onRatingSelected(rating: Int) {
        // Low ratings with a non-empty tag list start the detailed flow instead of submitting. For
        // example, a rating of 2 with tags emits itemsSummary and returns, while a rating of 4
        // goes straight to submitRating.
        if (rating <= 3 && !ListUtils.isNullOrEmpty(repository.ratingList)) {
            val details = repository.orderStatusData.value?.data?.data?.attributes?.ratingDetails
            // When the current order status has no rating details, a low rating falls through and
            // is submitted directly.
            if (details != null) {
                // The LinkedHashMap keeps tags in the repository's list order. A repeated id and
                // name pair keeps its first position but takes the later sub tags.
                val tagsList = LinkedHashMap<Pair<String?, String?>, List<Pair<String?, String?>>>()
                repository.ratingList?.forEach {
                    val idAndName = Pair(it.id, it.attributes?.name)

                    val listSubTags = arrayListOf<Pair<String?, String?>>()
                    it.attributes?.subTags?.data?.forEach {
                        listSubTags.add(Pair(it.id, it.attributes?.name))
                    }
                    tagsList[idAndName] = listSubTags
                }
                itemsSummary.value = Triple(rating, tagsList, repository.orderStatusData.value?.data?.data?.attributes?.ratingDetails!!)
                return
            }
        }

        repository.submitRating(rating)

        if (repository.appRatingDetails != null) {
            singleItem.value = RatingItem(repository.appRatingDetails!!)
        } else {
            singleItem.value = PlaceholderItem()
        }
    }

    /**
     * Receives the detailed rating from the tag flow and picks the follow-up item by the same rule
     * as onRatingSelected.
     */
    override fun onRatingSubmitted(rating: Int, tags: Map<String, List<String>>?, text: String?) {
        repository.submitRatingDetailed(rating, tags, text)
        if (repository.appRatingDetails != null) {
            singleItem.value = RatingItem(repository.appRatingDetails!!)
        } else {
            singleItem.value = PlaceholderItem()
        }
    }

    fun reload() {
        repository.loadOrderStatus()
    }

    /**
     * The item order is fixed: header, separator, an optional rating item, address, ordered on,
     * then one block per food counter (snippet, status, one detail per order item, separator).
     * After those come the totals, an order details heading, the order number, an optional paid
     * with row and an optional action item.
     */
    private fun buildItems(response: OrderStatusResponse?): List<RVViewType>? {
        return if (response == null) {
            showError()
            null
        } else {
            val items = mutableListOf<RVViewType>()
            items.add(buildPageHeader())

            val sidePadding = ResourceHelper.getDimensionOffset(R.dimen.nitro_side_padding)
            val verticalPadding = ResourceHelper.getDimensionOffset(R.dimen.nitro_vertical_padding_8)
            items.add(SeparatorItem(marginBottom = verticalPadding, marginStart = sidePadding))

            // The delivery rating prompt is used only when the order has no rating yet and the
            // popup flag is true. If that branch is taken but its details are null, no rating item
            // is added, even when app rating details exist.
            if (response.data?.attributes?.rating == null && response.data?.attributes?.displayRatingPopup == true) {
                val details = response.data?.attributes?.ratingDetails
                details?.let {
                    items.add(buildDeliveryRating(it))
                }
            } else if (repository.appRatingDetails != null) {
                items.add(RatingItem(repository.appRatingDetails!!))
            }

            val location = response.data?.attributes?.location
            val token = response.data?.attributes?.token
            items.add(buildAddress(location, token))

            val date = response.data?.attributes?.date
            val time = response.data?.attributes?.time
            items.add(buildOrderedOn(date, time))

            val betweenPadding = ResourceHelper.getDimensionOffset(R.dimen.nitro_between_padding)
            items.add(SeparatorItem(marginBottom = betweenPadding))

            val foodCounters = response.data?.attributes?.foodCounters
            foodCounters?.data?.forEach { entryData ->
                items.add(buildSnippet(entryData))
                items.add(buildStatusItem(entryData))
                entryData.attributes?.orderItems?.data?.forEach {
                    items.add(buildDetailItem(it))
                }
                items.add(buildSeparator())
            }

            items.add(buildTotalItem(response.data?.attributes))

            val padding = ResourceHelper.getDimensionOffset(R.dimen.nitro_vertical_padding_8)
            items.add(SeparatorItem(marginBottom = padding))

            val text = ResourceHelper.getString(R.string.order_details)
            items.add(SimpleTextItem(text, null, null, false, 2))

            val startPadding = ResourceHelper.getDimensionOffset(R.dimen.nitro_side_padding)
            val topPadding = ResourceHelper.getDimensionOffset(R.dimen.nitro_between_padding)
            val bottomPadding = ResourceHelper.getDimensionOffset(R.dimen.nitro_between_padding)
            items.add(SeparatorItem(marginBottom = bottomPadding, marginTop = topPadding, marginStart = startPadding))

            items.add(buildOrderNumber(response.data?.attributes?.orderId))
            // Skipped entirely when the payment image URL is null or empty.
            buildPaidWith(response.data?.attributes?.paymentModeImageUrl)?.let { items.add(it) }

            response.data?.attributes?.availableActionDetails?.let {
                items.add(buildActionItem(it))
            }

            items
        }
    }

    /**
     * The overlay button retries by reloading the order status.
     */
    override fun onOverlayButtonClick() {
        reload()
    }

    override fun onPrimaryAction() {
        // Records a remind later answer with no feedback text and swaps the rating area for a
        // placeholder.
        repository.submitAppRating(AppRatingRequest("remind_later", "no", null))
        singleItem.value = PlaceholderItem()
    }

    override fun onSecondaryAction() {
        // Only publishes a label. Nothing is submitted to the repository here.
        feedbackLabel.value = ResourceHelper.getString(R.string.write_feedback)
    }

    override fun onDismiss() {
        // Records the app as rated, then fires ratingDismissed before emitting a placeholder.
        repository.submitAppRating(AppRatingRequest("rated", "yes", null))
        ratingDismissed.call()
        singleItem.value = PlaceholderItem()
    }

    /**
     * Null fields become empty strings, so ActionItem always receives non-null values.
     */
    private fun buildActionItem(details: AvailableActions): ActionItem {
        return ActionItem(details.title
                ?: "",
                details.buttonText
                        ?: "",
                details.actionUrl
                        ?: "")
    }

    private fun buildOrderNumber(id: String?): TwoTextData {
        val elementKey = ResourceHelper.getString(R.string.order_number)
        // A missing order id shows as an empty value next to the label.
        val elementValue = id ?: ""
        return TwoTextData(elementKey, elementValue)
    }

    private fun buildPaidWith(url: String?): TextWithImageItem? {
        return if (!TextUtils.isEmpty(url)) {
            val elementKey = ResourceHelper.getString(R.string.paid_with)
            TextWithImageItem(elementKey, url!!)
        } else null
    }

    /**
     * The item subtotal is recomputed as price times quantity, while the grand total is the
     * response amount as given. For example, items at 120.0 x 2 and 50.0 x 1 give 290.0. Missing
     * prices or quantities count as zero, and taxes with no amount add 0.0.
     */
    private fun buildTotalItem(details: OrderDetails?): CartTotalItem {
        var taxAmount = 0.0
        details?.totalTax?.forEach { taxAmount += it.amount ?: 0.0 }

        var actualPrice = 0.0
        details?.foodCounters?.data?.forEach {
            it.attributes?.orderItems?.data?.forEach {
                actualPrice += (it.attributes?.price ?: 0.0) * (it.attributes?.quantity ?: 0)
            }
        }
        return CartTotalItem(actualPrice, taxAmount, details?.amount)
    }

    /**
     * Missing fields default to an empty string, 0.0 or 0, while calories stays nullable.
     */
    private fun buildDetailItem(data: OrderItemData?): DetailItem {
        return DetailItem(data?.attributes?.name
                ?: "",
                data?.attributes?.vegTagImage
                        ?: "",
                data?.attributes?.price
                        ?: 0.0,
                data?.attributes?.quantity
                        ?: 0,
                data?.attributes?.calories)
    }

    private fun buildSnippet(data: FoodCounterEntry?): RestaurantSnippetItem {
        return RestaurantSnippetItem().apply {
            restaurantName = data?.attributes?.name
            restaurantLocation = data?.attributes?.subtitle
            spanSize = 6
            sidePadding = ResourceHelper.getDimensionOffset(R.dimen.nitro_between_padding)
        }
    }

    private fun buildStatusItem(data: FoodCounterEntry?): OrderStatusItem {
        return OrderStatusItem(data?.attributes?.status, data?.attributes?.detail, data?.attributes?.note)
    }

    private fun buildOrderedOn(date: String?, time: String?): TwoTextData {
        val elementKey = ResourceHelper.getString(R.string.ordered_on)
        val elementValue = date + " at " + time
        return TwoTextData(elementKey, elementValue)
    }

    /**
     * A missing building, location name or token each becomes an empty string. The local token
     * shadows the parameter.
     */
    private fun buildAddress(location: OrderLocation?, token: String?): OrderTokenItem {
        val building = location?.data?.attributes?.building?.name ?: ""
        val number = location?.data?.attributes?.location?.name ?: ""
        val token = token ?: ""
        return OrderTokenItem(building, number, token)
    }

    private fun buildDeliveryRating(details: RatingDetails): DeliveryRatingItem {
        return DeliveryRatingItem(details.title, details.subText, details.icon)
    }

    private fun buildSeparator(): SeparatorItem {
        return SeparatorItem()
    }

    private fun buildPageHeader(): PageHeaderRVData {
        val title = ResourceHelper.getString(R.string.order_status_2)
        return PageHeaderRVData(title)
    }

    /**
     * Only non-empty feedback text is submitted, as a remind later answer that carries the text. A
     * null intent or a missing extra changes nothing.
     */
    fun handleFeedbackResult(intent: Intent?) {
        val text = intent?.getStringExtra("FEEDBACK_RESULT_BUNDLE_KEY")
        if (!TextUtils.isEmpty(text)) {
            repository.submitAppRating(AppRatingRequest("remind_later", "no", text))
            singleItem.value = PlaceholderItem()
        }
    }
}
