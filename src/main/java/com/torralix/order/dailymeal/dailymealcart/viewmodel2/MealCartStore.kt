/*
 * Loads delivery slots into stateLiveData, which moves from loading to success with the response,
 * or to error. There is no guard against overlapping calls, so each loadCart issues its own
 * request, and whichever callback runs last sets the final state.
 */
package com.torralix.order.dailymeal.dailymealcart.viewmodel2

import android.arch.lifecycle.MutableLiveData
import com.torralix.order.dailymeal.dailymealcart.viewmodel2.model.DeliverySlotResponse
import com.zomato.commons.network.Resource
import com.zomato.commons.network.ResourceCallback

class MealCartStore(private val mealCartNetworkInteractorImp: DailyMealCartRepository) {
    val stateLiveData = MutableLiveData<Resource<DeliverySlotResponse?>>()

    fun loadCart() {
        stateLiveData.setValue(Resource.FACTORY.loading())
        mealCartNetworkInteractorImp.getDeliverySlots(object : ResourceCallback<DeliverySlotResponse> {
            override fun onSuccess(response: DeliverySlotResponse) {
                stateLiveData.setValue(Resource.FACTORY.success(response))
            }

            override fun onError(e: Throwable?) {
                // The throwable is discarded, so observers get an error state with no message.
                stateLiveData.setValue(Resource.FACTORY.error())
            }
        })
    }

    companion object {
    }
}
