/*
 * Turns one contact-support request into a LiveData stream of Resource states. Each submitTicket
 * call first posts loading, then posts success with the response or error with the throwable's
 * message when ContactSupportSource calls back.
 */
package com.torralix.order.support.answer

import android.arch.lifecycle.MutableLiveData
import com.torralix.order.support.api.ContactSupportSource
import com.torralix.order.support.api.models.SupportResponse
import com.zomato.commons.network.Resource
import com.zomato.commons.network.ResourceCallback

class SupportRepository(private val contactSupportHelper: ContactSupportSource) {

    val responseLiveData = MutableLiveData<Resource<SupportResponse>>()

    fun submitTicket(issueDetails: String?, deviseInfo: String?, contactInfo: String?) {
        // Assigning value must happen on the main thread, and that includes the assignments inside
        // both callbacks.
        responseLiveData.value = Resource.FACTORY.loading()
        contactSupportHelper.sendContactRequest(issueDetails, deviseInfo, contactInfo, object : ResourceCallback<SupportResponse> {
            override fun onSuccess(response: SupportResponse) {
                responseLiveData.value = Resource.FACTORY.success(response)
            }

            override fun onError(t: Throwable?) {
                responseLiveData.value = Resource.FACTORY.error(t?.message)
            }
        })
    }

}
