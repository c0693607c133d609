/*
 * Holds the status, cancel and invoice results for one order as live data, and sends order and app
 * ratings through its repositories. Feedback tags are fetched at most once per successful request
 * and kept in ratingList. App-rating dialog details are read from settings only while the user has
 * not rated the app, and a successful app rating clears them and sets the rated flag.
 */
package com.torralix.order.orderstatus

import android.arch.lifecycle.MutableLiveData
import android.text.TextUtils
import com.google.gson.Gson
import com.torralix.order.apprating.AppRatingRepository
import com.torralix.order.apprating.model.AppRatingRequest
import com.torralix.order.orderrating.api.OrderRatingRepository
import com.torralix.order.orderrating.model.FeedbackTagGroup
import com.torralix.order.orderrating.model.FeedbackTagsResponse
import com.torralix.order.orderstatus.api.OrderStatusCallback
import com.torralix.order.orderstatus.model.OrderStatusResponse
import com.torralix.order.orderstatus.model.RatingRequest
import com.torralix.order.support.api.models.SupportResponse
import com.torralix.order.user.UserPreferences
import com.torralix.order.user.model.ConfirmationDialog
import com.zomato.commons.helpers.AppSettings
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.network.Resource
import com.zomato.commons.network.ResourceCallback

/**
 * Each load first resets its value (an empty success; loading for the cancel), then sets the
 * request result, so observers always see the state reset before the new data.
 */
class OrderStatusViewModel2(private val orderId: String,
                            private val orderStatusFetcher: OrderStatusCallback,
                            private val orderRatingApiManager: OrderRatingRepository,
                            private val appRatingManager: AppRatingRepository,
                            private val userPreferences: UserPreferences) {

    val orderStatusData = MutableLiveData<Resource<OrderStatusResponse>>()
    val helpData = MutableLiveData<Resource<SupportResponse>>()
    val issueData = MutableLiveData<Resource<SupportResponse>>()
    /**
     * Cached feedback tag groups. They stay null until a tag request succeeds, so each load
     * retries while the list is null or empty.
     */
    var ratingList: List<FeedbackTagGroup>? = null
    /**
     * Parsed app-rating dialog details. They are set while the app is unrated and cleared after a
     * successful app rating.
     */
    var appRatingDetails: ConfirmationDialog? = null

    fun loadOrderStatus() {
        orderStatusData.value = Resource.FACTORY.success()
        if (ListUtils.isNullOrEmpty(ratingList)) {
            // The tag request runs independently of the status request, and its result only fills
            // ratingList without being published.
            orderRatingApiManager.getFeedbackTags(object : ResourceCallback<FeedbackTagsResponse> {
                override fun onSuccess(response: FeedbackTagsResponse) {
                    ratingList = response.data
                }

                override fun onError(throwable: Throwable?) {

                }
            })
        }
        orderStatusFetcher.fetchOrderStatus(orderId, object : ResourceCallback<OrderStatusResponse> {
            override fun onSuccess(response: OrderStatusResponse) {
                // Rated users get the response set directly. Otherwise the stored dialog JSON is
                // parsed first and the response is posted, which delivers it later on the main
                // thread.
                if (userPreferences.isRatedApp) {
                    orderStatusData.value = Resource.FACTORY.success(response)
                } else {
                    val gson = Gson()
                    val ratingDetails = AppSettings.getString("APP_RATING_DETAILS_PREFERENCES_IDENTIFIER", "")
                    // An empty stored string skips parsing and leaves any earlier appRatingDetails
                    // as it was.
                    if (!TextUtils.isEmpty(ratingDetails))
                        appRatingDetails = gson.fromJson(ratingDetails, ConfirmationDialog::class.java)
                    orderStatusData.postValue(Resource.FACTORY.success(response))
                }
            }

            override fun onError(throwable: Throwable?) {
                orderStatusData.value = Resource.FACTORY.error()
            }
        })
    }

    fun loadHelp() {
        // Loading, not an empty success: a success on helpData closes the screen (refreshEvent).
        helpData.value = Resource.FACTORY.loading()
        orderStatusFetcher.cancelOrder(orderId, object : ResourceCallback<SupportResponse> {
            override fun onSuccess(response: SupportResponse) {
                helpData.value = Resource.FACTORY.success(response)
            }

            override fun onError(throwable: Throwable?) {
                helpData.value = Resource.FACTORY.error(throwable?.message)
            }
        })
    }

    fun loadIssue() {
        // Reset to an empty success before the invoice request is sent, the same as the status
        // load.
        issueData.value = Resource.FACTORY.success()
        orderStatusFetcher.sendInvoice(orderId, object : ResourceCallback<SupportResponse> {
            override fun onSuccess(response: SupportResponse) {
                issueData.value = Resource.FACTORY.success(response)
            }

            override fun onError(throwable: Throwable?) {
                issueData.value = Resource.FACTORY.error(throwable?.message)
            }
        })
    }

    fun submitRating(rating: Int) {
        // Fire-and-forget: the empty callback drops both the result and any error.
        orderRatingApiManager.rateOrder(orderId, RatingRequest(rating), EmptyResponseCallback())
    }

    fun submitRatingDetailed(rating: Int,
                             tags: Map<String, List<String>>?,
                             content: String?) {
        // Sends the rating, optional comment and tag map in one request, and ignores the outcome
        // as the plain rating does.
        orderRatingApiManager.rateOrder(orderId, RatingRequest(rating, content, tags), EmptyDetailedResponseCallback())
    }

    fun submitAppRating(appRatingRequestBody: AppRatingRequest) {
        // Rates under the stored user id. An error changes nothing, so the rated flag and the
        // dialog details stay as they were.
        appRatingManager.rate(userPreferences.userId, appRatingRequestBody, object : ResourceCallback<Any> {
            override fun onSuccess(response: Any) {
                appRatingDetails = null
                userPreferences.isRatedApp = true
            }

            override fun onError(throwable: Throwable?) {

            }

        })
    }
}
