/*
 * Holds one user's benefits state in a single LiveData and refreshes it through ZBenefitsApi. Each
 * action publishes loading first, then its callback replaces that with success or error. Status
 * fetch and promo link share this one stream, so when both are in flight the later callback
 * decides the final value.
 */
package com.torralix.order.zbenefits

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import com.torralix.order.zbenefits.api.ZBenefitsApi
import com.torralix.order.zbenefits.model.ZBenefitsResponse
import com.zomato.commons.network.Resource
import com.zomato.commons.network.ResourceCallback

class ZBenefitsRepositoryImpl(
    private val userId: String,
    private val api: ZBenefitsApi
) : ZomatoBenefitsRepository {

    /**
     * Only this class writes to it; outside code observes it read-only through benefits.
     */
    private val responseLiveData = MutableLiveData<Resource<ZBenefitsResponse>>()

    override val benefits: LiveData<Resource<ZBenefitsResponse>> = responseLiveData

    override fun fetchBenefits() {
        responseLiveData.value = Resource.loading()
        api.fetchStatus(userId, object : ResourceCallback<ZBenefitsResponse> {
            override fun onSuccess(response: ZBenefitsResponse) {
                responseLiveData.value = Resource.success(response)
            }

            override fun onError(e: Throwable?) {
                // A null throwable, or one without a message, gives an error resource carrying a
                // null message.
                responseLiveData.value = Resource.error(e?.message)
            }
        })
    }

    override fun onActionClicked() {
        // Linking answers with a full ZBenefitsResponse, so it refreshes the same state a fetch
        // does.
        responseLiveData.value = Resource.loading()
        api.linkPromo(userId, object : ResourceCallback<ZBenefitsResponse> {
            override fun onSuccess(response: ZBenefitsResponse) {
                responseLiveData.value = Resource.success(response)
            }

            override fun onError(e: Throwable?) {
                responseLiveData.value = Resource.error(e?.message)
            }
        })
    }
}
