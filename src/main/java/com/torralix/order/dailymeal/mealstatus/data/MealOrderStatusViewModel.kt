/*
 * Holds the state of one meal order's status screen: loading the status, cancelling, requesting
 * the invoice, and submitting order and app ratings, all keyed by orderId. Each network action
 * publishes into its own LiveData, first with a data-less Resource and then with the result or an
 * error. Feedback tags load beside the status and are cached in ratingTags. appRatingDetails is
 * read from stored settings only until the user preferences record that the app was rated.
 */
package com.torralix.order.dailymeal.mealstatus.data

import android.arch.lifecycle.MutableLiveData
import android.text.TextUtils
import com.google.gson.Gson
import com.torralix.order.apprating.AppRatingRepository
import com.torralix.order.apprating.model.AppRatingRequest
import com.torralix.order.dailymeal.mealrating.repo.MealRatingRepository
import com.torralix.order.dailymeal.mealstatus.model.MealOrderStatusResponse
import com.torralix.order.orderrating.model.FeedbackTagGroup
import com.torralix.order.orderrating.model.FeedbackTagsResponse
import com.torralix.order.orderstatus.model.RateOrderResponse
import com.torralix.order.orderstatus.model.RatingRequest
import com.torralix.order.support.api.models.SupportResponse
import com.torralix.order.user.UserPreferences
import com.torralix.order.user.model.ConfirmationDialog
import com.zomato.commons.helpers.AppSettings
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.network.Resource
import com.zomato.commons.network.ResourceCallback

class MealOrderStatusViewModel internal constructor(
        val orderId: String,
        private val mealOrderStatusFetcher: MealOrderStatusFetcher,
        private val orderRatingApiManager: MealRatingRepository,
        private val appRatingManager: AppRatingRepository,
        private val userPreferences: UserPreferences
) {
    val statusLiveData = MutableLiveData<Resource<MealOrderStatusResponse>>()
    val cancelLiveData = MutableLiveData<Resource<SupportResponse>>()
    val invoiceLiveData = MutableLiveData<Resource<SupportResponse>>()

    internal var ratingTags: List<FeedbackTagGroup>? =null

    var appRatingDetails: ConfirmationDialog? = null


    fun fetchStatus(){
        // Observers get a data-less Resource before the request goes out.
        statusLiveData.value = Resource.FACTORY.success()
        // Tags load only while none are cached. Errors are ignored, so the next fetchStatus call
        // tries again.
        if(ListUtils.isNullOrEmpty(ratingTags)) {
            orderRatingApiManager.getFeedbackTags(object : ResourceCallback<FeedbackTagsResponse> {
                override fun onSuccess(response: FeedbackTagsResponse) {
                    ratingTags = response.data
                }

                override fun onError(t: Throwable?) {
                }
            })
        }
        mealOrderStatusFetcher.fetchOrder(orderId, object :ResourceCallback<MealOrderStatusResponse>{
            override fun onSuccess(response: MealOrderStatusResponse) {
                // Once the app is rated, the status is published directly without reading any
                // prompt details.
                if(userPreferences.isRatedApp) {
                    statusLiveData.value = Resource.FACTORY.success(response)
                }else {
                    val gson = Gson()
                    // An empty stored string skips parsing and leaves appRatingDetails as it was.
                    val ratingDetails = AppSettings.getString("APP_RATING_DETAILS_PREFERENCES_IDENTIFIER", "")
                    if (!TextUtils.isEmpty(ratingDetails)) {
                        appRatingDetails = gson.fromJson(ratingDetails, ConfirmationDialog::class.java)
                    }
                    // appRatingDetails is set before the status is posted, so observers that react
                    // to the status can read it. postValue delivers on the main thread later.
                    statusLiveData.postValue(Resource.FACTORY.success(response))
                }
            }

            override fun onError(t: Throwable?) {
                statusLiveData.value = Resource.FACTORY.error()
            }
        })
    }

    fun cancelOrder(){
        cancelLiveData.value = Resource.FACTORY.success()
        mealOrderStatusFetcher.cancelOrder(orderId, object : ResourceCallback<SupportResponse>{
            override fun onSuccess(response: SupportResponse) {
                cancelLiveData.value = Resource.FACTORY.success(response)
            }

            override fun onError(t: Throwable?) {
                // The error carries the Throwable's message, or null when there is none.
                cancelLiveData.value = Resource.FACTORY.error(t?.message)
            }
        })
    }

    fun sendInvoice(){
        invoiceLiveData.value = Resource.FACTORY.success()
        mealOrderStatusFetcher.sendInvoice(orderId, object : ResourceCallback<SupportResponse>{
            override fun onSuccess(response: SupportResponse) {
                invoiceLiveData.value = Resource.FACTORY.success(response)
            }

            override fun onError(t: Throwable?) {
                invoiceLiveData.value = Resource.FACTORY.error(t?.message)
            }
        })
    }

    /**
     * Both rating calls ignore the outcome: RatingCallback and RatingDetailsCallback do nothing on
     * success or error.
     */
    fun submitRating(rating: Int) {
        orderRatingApiManager.rateOrder(orderId, RatingRequest(rating), RatingCallback())
    }

    fun submitRatingDetails(rating: Int, ids: Map<String, List<String>>?, comment: String?) {
        orderRatingApiManager.rateOrder(orderId, RatingRequest(rating, comment, ids), RatingDetailsCallback())
    }


    private class RatingCallback : ResourceCallback<RateOrderResponse> {
        override fun onSuccess(response: RateOrderResponse) {
        }

        override fun onError(t: Throwable?) {
        }
    }

    private class RatingDetailsCallback : ResourceCallback<RateOrderResponse> {
        override fun onSuccess(response: RateOrderResponse) {

        }

        override fun onError(e: Throwable?) {
        }
    }

    fun submitAppRating(appRatingRequestBody: AppRatingRequest) {
        appRatingManager.rate(userPreferences.userId,appRatingRequestBody ,
                object : ResourceCallback<Any> {
                    override fun onSuccess(response: Any) {
                        // Clearing the details and marking the app rated stops later fetchStatus
                        // calls from loading the prompt. On error nothing changes, so the rating
                        // can be sent again.
                        appRatingDetails = null
                        userPreferences.isRatedApp = true
                    }

                    override fun onError(t: Throwable?) {

                    }
                })
    }

}
