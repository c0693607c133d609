/*
 * Reads the meal items kept in MealItemStore and submits them as a place-order request for the
 * given order. fetchMeals runs the query on dbQueryExecutor and posts the result into mealList.
 * The permanent observer on mealList turns a SUCCESS into submitSwap and passes ERROR or LOADING
 * on to swapResult. submitSwap sends the items to DailyMealCartRepository and writes the outcome
 * to swapResult, which SwapMealViewModel observes.
 */
package com.torralix.order.dailymeal.swapmeal

import android.arch.lifecycle.MutableLiveData
import com.torralix.order.dailymeal.dailymealcart.viewmodel2.DailyMealCartRepository
import com.torralix.order.dailymeal.dailymealcart.viewmodel2.model.DailyMealCartResponse
import com.torralix.order.dailymeal.dailymealcart.viewmodel2.model.MealSlotItem
import com.torralix.order.dailymeal.dailymealcart.viewmodel2.model.PlaceMealRequestBody
import com.torralix.order.dailymeal.mealitem.repo.MealItemStore
import com.torralix.order.dailymeal.mealitem.repo.model.db.DailyMealItemRow
import com.torralix.order.user.UserPreferences
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.network.Resource
import com.zomato.commons.network.ResourceCallback
import com.zomato.ui.android.mvvm.b.MvvmPresenter
import java.util.concurrent.Executor

class MealSwapRepository constructor(
    private val orderId: String?,
    private val dbQueryExecutor: Executor,
    private val userPreferences: UserPreferences,
    private val mealCartNetworkInteractorImp: DailyMealCartRepository
) : MvvmPresenter<MvvmPresenter.ViewCallbacks>() {

    val swapResult = MutableLiveData<Resource<DailyMealCartResponse>>()

    /**
     * Observed forever from construction, so it reacts without a lifecycle owner; posted values
     * reach it on the main thread.
     */
    private val mealList = MutableLiveData<Resource<List<DailyMealItemRow>>>().apply {
        observeForever {
            when (it?.status) {
                null -> {}
                Resource.Status.SUCCESS -> submitSwap()
                Resource.Status.ERROR -> {
                    swapResult.value = Resource.error()
                }
                Resource.Status.LOADING -> {
                    swapResult.value = Resource.loading()
                }
            }
        }
    }

    override fun dispatchEvent(event: String?, valuesObject: MutableMap<String, String>?) {

    }

    override fun dispatchAction(event: String?, params: MutableMap<String, String>?) {
        dbQueryExecutor.execute {
            val mealItems = MealItemStore.getInstance().getAllMenuItems()
            // A null or empty store becomes an ERROR with no message, which SwapMealViewModel
            // turns into its fallback text.
            if (ListUtils.isNullOrEmpty(mealItems)) {
                // postValue is used because this runs on the executor thread rather than the main
                // thread.
                mealList.postValue(Resource.error<List<DailyMealItemRow>>())
            } else {
                mealList.postValue(Resource.success(mealItems))
            }
        }
    }

    fun fetchMeals() {
        dispatchAction(null, null)
    }


    private fun submitSwap() {
        // Seconds since the epoch joined with the user id; 1000 seconds and user 42 give "100042",
        // so two calls from one user in the same second produce the same value.
        val order = "${System.currentTimeMillis() / 1000}${userPreferences.userId}"
        val mealSlotItems = ArrayList<MealSlotItem>()
        // Reads the SUCCESS value whose delivery triggered this call.
        mealList.value?.data?.forEach {
            mealSlotItems.add(MealSlotItem(it.slotId, it.itemId))
        }
        mealCartNetworkInteractorImp.placeOrder(
            PlaceMealRequestBody(
                orderId,
                order,
                null,
                null,
                null,
                null,
                mealSlotItems
            ),
            object : ResourceCallback<DailyMealCartResponse> {
                override fun onSuccess(response: DailyMealCartResponse) {
                    swapResult.value = Resource.success(response)
                }

                override fun onError(e: Throwable?) {
                    swapResult.value = Resource.error(e?.message)
                }

            })
    }

}
