/*
 * Shows a rating dialog for the user's last unrated order and sends the chosen rating to the
 * server. attach registers the helper as a lifecycle observer and either rewires a dialog already
 * held by the fragment manager or loads the user. When that load reports an unrated order,
 * feedback tags are fetched, turned into an ordered map of parent tags to sub-tags, and shown in a
 * new dialog. The loaded user is also copied into preferences. The dialog reports back through
 * onRatingSubmitted, which posts the rating for the stored orderId and then clears it, so orderId
 * is the state shared between the load callbacks and submission.
 */
package com.torralix.order.orderrating

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.OnLifecycleEvent
import android.support.v4.app.FragmentManager
import android.text.TextUtils
import com.google.gson.Gson
import com.torralix.order.auth.api.model.AuthResponse
import com.torralix.order.tour.TourPrefs
import com.torralix.order.orderrating.api.OrderRatingRepository
import com.torralix.order.orderrating.model.FeedbackTagsResponse
import com.torralix.order.orderstatus.model.RateOrderResponse
import com.torralix.order.orderstatus.model.RatingRequest
import com.torralix.order.user.UserPreferences
import com.torralix.order.user.api.UserLoader
import com.torralix.order.user.model.ConfirmationDialog
import com.torralix.order.user.model.RatingDetails
import com.zomato.commons.helpers.AppSettings
import com.zomato.commons.network.ResourceCallback
import java.lang.ref.WeakReference

class OrderRatingHelper(
    fragmentManager: FragmentManager,
    lifecycleOwner: LifecycleOwner,
    private val userFetcher: UserLoader,
    private val orderRatingApiManager: OrderRatingRepository,
    private val userPreferences: UserPreferences
) :
    LifecycleObserver, RatingSubmitListener {

    private var dialogFragment: OrderRatingDialogFragment? = null
    /**
     * Weak references mean the helper does not keep the fragment manager or lifecycle owner
     * reachable, so every use must handle a collected referent, which turns each call into a
     * no-op.
     */
    private val fragmentManagerRef = WeakReference(fragmentManager)
    private val lifecycleOwnerRef = WeakReference(lifecycleOwner)
    /**
     * Set by the user-load callbacks and read once on submission; null means no pending order, and
     * it is then sent as an empty id.
     */
    private var orderId: String?= null

    /**
     * Used when no dialog exists yet: a non-empty lastUnratedOrderId starts the tag fetch, the
     * profile is stored whether or not an order is pending, and load errors are ignored.
     */
    inner class AuthResponseCallback : ResourceCallback<AuthResponse> {
        override fun onError(e: Throwable?) {
        }

        override fun onSuccess(resource: AuthResponse) {
            if (!TextUtils.isEmpty(resource.data?.attributes?.lastUnratedOrderId)) {
                orderId = resource.data?.attributes?.lastUnratedOrderId
                fetchRatings(
                    resource.data?.attributes?.lastUnratedCounters,
                    resource.data?.attributes?.ratingDetails
                )
            }
            updateUser(resource)
        }

    }

    fun attach() {
        lifecycleOwnerRef.get()?.lifecycle?.addObserver(this)

        // This tag is the same one passed to show(), so a dialog already held by the fragment
        // manager is reused rather than shown a second time.
        val fragment = (fragmentManagerRef.get()?.findFragmentByTag("OrderRatingDialogFragment")
                as? OrderRatingDialogFragment)

        this.dialogFragment = fragment
        if (fragment != null) {
            this.dialogFragment?.setInteraction(this)
            // With a dialog already present, only orderId is refreshed; preferences are not
            // updated and no tags are fetched.
            userFetcher.loadUser(userPreferences.userId, object : ResourceCallback<AuthResponse> {
                override fun onError(e: Throwable?) {
                }

                override fun onSuccess(resource: AuthResponse) {
                    orderId = resource.data?.attributes?.lastUnratedOrderId
                }
            })
        } else {
            userFetcher.loadUser(userPreferences.userId, AuthResponseCallback())
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Only the dialog reference is dropped here; orderId stays as it was.
        dialogFragment = null
    }

    override fun onRatingSubmitted(rating: Int, tags: Map<String, List<String>>?, content: String?) {
        // Clearing orderId right after the request means each loaded order id is sent in at most
        // one rating request.
        orderRatingApiManager.rateOrder(orderId?: "", RatingRequest(rating, content, tags), RatingSubmitCallback())
        orderId = null
    }

    private fun fetchRatings(message: String?, confirmationDialog: RatingDetails?) {
        orderRatingApiManager.getFeedbackTags(object : ResourceCallback<FeedbackTagsResponse> {
            override fun onSuccess(resource: FeedbackTagsResponse) {
                // LinkedHashMap keeps the server's tag order. For example, tag A with sub-tags B
                // and C gives (A.id, A.name) -> [(B.id, B.name), (C.id, C.name)]; a tag without
                // sub-tags maps to an empty list.
                val map = LinkedHashMap<Pair<String?, String?>, List<Pair<String?, String?>>>()
                resource.data?.forEach {
                    val parentTag = Pair(it.id, it.attributes?.name)
                    val childTags = mutableListOf<Pair<String?, String?>>()
                    it.attributes?.subTags?.data?.forEach {
                        childTags.add(Pair(it.id, it.attributes?.name))
                    }
                    map[parentTag] = childTags
                }
                // The server message replaces the dialog's sub text only when it is non-empty and
                // rating details exist.
                if (!TextUtils.isEmpty(message)) {
                    confirmationDialog?.message = message
                }
                // If the owner is not resumed or the tour flag is off, the fetched tags are
                // dropped and no dialog appears until the user is loaded again.
                if (isAdded()) {
                    dialogFragment = OrderRatingDialogFragment.newInstance(map, confirmationDialog)
                    // The label is needed because a plain this here is the anonymous callback, not
                    // the helper.
                    dialogFragment?.setInteraction(this@OrderRatingHelper)
                    fragmentManagerRef.get()?.let { dialogFragment?.show(it, "OrderRatingDialogFragment") }
                }
            }

            override fun onError(e: Throwable?) {
                // Do nothing
            }
        })
    }

    private fun isAdded(): Boolean {
        val lifecycle = lifecycleOwnerRef.get()?.lifecycle
        // A collected owner gives a null state, and null == true is false, so the result is false.
        return lifecycle?.getCurrentState()?.isAtLeast(Lifecycle.State.RESUMED) == true
                && TourPrefs.isTourShown
    }

    // Copies the fetched user's profile into the local preferences.
    private fun updateUser(response: AuthResponse) {
        val data = response.data
        if (data != null) {
            userPreferences.userId = data.id ?: ""
            val attributes = data.attributes
            if (attributes != null) {
                userPreferences.userName = attributes.name ?: ""
                userPreferences.email = attributes.email ?: ""
                userPreferences.phoneNumber = attributes.mobile ?: ""
                userPreferences.isUserActivated = attributes.activated ?: false
                userPreferences.hasUserSelectedCafe = attributes.cafeSelected ?: false
                userPreferences.qrCardNumber = attributes.qrCardNumber ?: ""
                userPreferences.qrCode = attributes.qrCode ?: ""
                userPreferences.e2zBalance = (attributes.e2zBalance ?: 0.0).toFloat()
                userPreferences.isE2zEnabled = attributes.e2zEnabled ?: false
                // isRatedApp is the negation of appRatingStatus: true gives false, false gives
                // true, and a missing value gives false.
                userPreferences.isRatedApp = attributes.appRatingStatus?.not() ?: false
                // A missing havePin is treated as a PIN already set, unlike the other flags.
                userPreferences.isPinSet = attributes.havePin ?: true
                userPreferences.isSambaEnabled = attributes.sambaEnabled ?: false
            }
            // Details are saved only when appRatingStatus is exactly true, the same case that sets
            // isRatedApp to false.
            if (response.data?.attributes?.appRatingStatus == true) {
                saveRatingDetails(response.data?.attributes?.appRatingDetails)
            }
        }
    }

    private fun saveRatingDetails(ratingDetails: ConfirmationDialog?) {
        // Serializes to JSON and writes on a new background thread, so the write may finish after
        // updateUser returns; a null ratingDetails writes nothing.
        Thread {
            if (ratingDetails != null) {
                AppSettings.putString("APP_RATING_DETAILS_PREFERENCES_IDENTIFIER", Gson().toJson(ratingDetails))
            }
        }.start()
    }

    /**
     * Both outcomes of the rating request are ignored, so there is no retry and no message to the
     * user.
     */
    class RatingSubmitCallback : ResourceCallback<RateOrderResponse> {
        override fun onSuccess(resource: RateOrderResponse) {
            // Do nothing
        }

        override fun onError(e: Throwable?) {
            // Do nothing
        }
    }

}
