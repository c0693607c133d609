/*
 * Finds or shows the meal-order rating dialog and sends the rating the user gives in it. attach()
 * registers the helper as a lifecycle observer. If a dialog with the known tag already exists, it
 * reconnects to it and reads the order id from its arguments. Otherwise it loads the user, copies
 * the user's fields into preferences, and, when the user has an unrated order, fetches feedback
 * tags and shows a new dialog. When the dialog reports a rating, onRatingSubmitted posts it for
 * the stored order id and clears that id.
 */
package com.torralix.order.dailymeal.mealrating.repo

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.OnLifecycleEvent
import android.os.Bundle
import android.support.v4.app.FragmentManager
import android.text.TextUtils
import com.google.gson.Gson
import com.torralix.order.auth.api.model.AuthResponse
import com.torralix.order.dailymeal.mealrating.view.MealOrderRatingFragment
import com.torralix.order.tour.TourPrefs
import com.torralix.order.orderrating.RatingSubmitListener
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

/**
 * attach() must be called before the helper observes the lifecycle or receives rating callbacks;
 * the helper itself is the listener set on the dialog.
 */
class MealOrderRatingHelper internal constructor(
  fragmentManager: FragmentManager,
  lifecycleOwner: LifecycleOwner,
  private val userFetcher: UserLoader,
  private val orderRatingApiManager: MealRatingRepository,
  private val userPreferences: UserPreferences
) : LifecycleObserver, RatingSubmitListener {


  /**
   * Both references are weak, so the helper does not keep the host screen alive; each use goes
   * through get() and does nothing once the reference is cleared.
   */
  private val fragmentManagerRef: WeakReference<FragmentManager> = WeakReference(fragmentManager)
  private val lifecycleOwnerRef: WeakReference<LifecycleOwner> = WeakReference(lifecycleOwner)
  private var fragment: MealOrderRatingFragment? = null
  /**
   * The order being rated; it comes from the dialog arguments or the user response, is written
   * into the dialog arguments, and is cleared after submission.
   */
  private var orderId: String? = null

  fun attach() {
    lifecycleOwnerRef.get()?.lifecycle?.addObserver(this)
    // Same tag as the one used to show the dialog in loadFeedbackAndShow, so a dialog that
    // survives recreation is found again instead of a second one being shown.
    fragment = fragmentManagerRef.get()?.findFragmentByTag("MealOrderRatingFragment") as? MealOrderRatingFragment
    if (fragment != null) {
      fragment!!.setInteractionListener(this)
      orderId = fragment!!.arguments?.getString("mealRatingOrderId")
    } else {
      userFetcher.loadUser(userPreferences.userId, object : ResourceCallback<AuthResponse> {
        override fun onSuccess(data: AuthResponse) {
          // Only a non-empty lastUnratedOrderId leads to the dialog; applyUserData runs either
          // way.
          if (!TextUtils.isEmpty(data.data?.attributes?.lastUnratedOrderId)) {
            orderId = data.data?.attributes?.lastUnratedOrderId
            val subText = data.data?.attributes?.lastUnratedCounters
            val ratingDetails = data.data?.attributes?.ratingDetails
            loadFeedbackAndShow(subText, ratingDetails)
          }
          applyUserData(data)
        }

        override fun onError(throwable: Throwable?) {
        }
      })
    }
  }

  /**
   * Only drops the dialog reference; the dialog itself is not dismissed here.
   */
  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  fun onDestroy() {
    fragment = null
  }

  override fun onRatingSubmitted(
    rating: Int,
    feedbackRatingMap: Map<String, List<String>>?,
    feedbackString: String?
  ) {
    orderRatingApiManager.rateOrder(
      orderId ?: "",
      RatingRequest(rating, feedbackString, feedbackRatingMap),
      object : ResourceCallback<RateOrderResponse> {
        override fun onSuccess(data: RateOrderResponse) {
        }

        override fun onError(throwable: Throwable?) {
        }
      })
    // Cleared as soon as the request is queued, without waiting for the response; the value
    // already passed to rateOrder is unaffected.
    orderId = null

  }

  private fun loadFeedbackAndShow(
    subText: String?,
    ratingDetails: RatingDetails?
  ) {
    orderRatingApiManager.getFeedbackTags(object : ResourceCallback<FeedbackTagsResponse> {
      override fun onSuccess(tags: FeedbackTagsResponse) {
        // Maps each top-level tag (id, name) to its sub-tag pairs, e.g. tag ("1","Taste") with
        // sub-tags ("11","Salty") and ("12","Bland") gives one entry with a two-item list; a tag
        // without sub-tags maps to an empty list, and a repeated key pair overwrites the earlier
        // one.
        val tagsMap: MutableMap<Pair<String?, String?>, MutableList<Pair<String?, String?>>> =
          mutableMapOf()
        tags.data?.forEach { feedbackTagData ->
          val key = Pair(feedbackTagData.id, feedbackTagData.attributes?.name)
          val values: MutableList<Pair<String?, String?>> = mutableListOf()
          feedbackTagData.attributes?.subTags?.data?.forEach { subTagData ->
            values.add(Pair(subTagData.id, subTagData.attributes?.name))
          }
          tagsMap[key] = values
        }
        // An empty subText leaves the existing one in ratingDetails; if ratingDetails is null,
        // nothing is set.
        if (!TextUtils.isEmpty(subText)) {
          ratingDetails?.subText = subText
        }
        // The response is dropped unless the host is at least RESUMED when it arrives and the tour
        // flag is exactly true (null counts as not shown); no dialog appears until attach runs
        // again.
        if (lifecycleOwnerRef.get()?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED) != true) {
          return
        }

        if (TourPrefs.isTourShown != true) {
          return
        }

        // mutableMapOf returns a LinkedHashMap, so this cast holds and the tags keep the response
        // order.
        fragment = MealOrderRatingFragment.newInstance(tagsMap as LinkedHashMap<Pair<String?, String?>, List<Pair<String?, String?>>>, ratingDetails)
        // Storing the order id in the arguments is what lets attach recover it when it finds this
        // dialog by tag.
        fragment?.arguments = (fragment?.arguments ?: Bundle()).apply { putString("mealRatingOrderId", orderId) }
        fragment?.setInteractionListener(this@MealOrderRatingHelper)
        fragmentManagerRef.get()?.let {
          fragment?.show(it, "MealOrderRatingFragment")
        }
      }

      override fun onError(throwable: Throwable?) {
      }
    })
  }

  /**
   * Missing strings are stored as "", missing flags as false except isPinSet, which defaults to
   * true, and a missing balance as 0.
   */
  private fun applyUserData(responseObject: AuthResponse) {
    val user = responseObject.data
    if (user != null) {
      userPreferences.userId = user.id ?: ""
      if (user.attributes != null) {
        userPreferences.userName = user.attributes?.name ?: ""
        userPreferences.email = user.attributes?.email ?: ""
        userPreferences.phoneNumber = user.attributes?.mobile ?: ""
        userPreferences.isUserActivated = user.attributes?.activated ?: false
        userPreferences.hasUserSelectedCafe = user.attributes?.cafeSelected ?: false
        userPreferences.qrCardNumber = user.attributes?.qrCardNumber ?: ""
        userPreferences.qrCode = user.attributes?.qrCode ?: ""
        userPreferences.e2zBalance = (user.attributes?.e2zBalance ?: 0.0).toFloat()
        userPreferences.isE2zEnabled = user.attributes?.e2zEnabled ?: false
        // Stores the negation of appRatingStatus; a missing status gives false.
        userPreferences.isRatedApp = user.attributes?.appRatingStatus?.not() ?: false
        userPreferences.isPinSet = user.attributes?.havePin ?: true
        userPreferences.isSambaEnabled = user.attributes?.sambaEnabled ?: false
      }
      // The app-rating dialog details are saved only when appRatingStatus is true.
      if (user.attributes?.appRatingStatus == true) {
        storeUserData(user.attributes?.appRatingDetails)
      }
    }
  }

  /**
   * Serialises the dialog details to JSON on a new thread and saves them in AppSettings; a null
   * argument writes nothing.
   */
  private fun storeUserData(confirmationDialog: ConfirmationDialog?) {
    val thread = Thread(Runnable {
      if (confirmationDialog != null) {
        val confirmationString: String =
          Gson().toJson(confirmationDialog)
        AppSettings.putString("APP_RATING_DETAILS_PREFERENCES_IDENTIFIER", confirmationString)
      }
    })
    thread.start()
  }
}
