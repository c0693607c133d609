/*
 * Runs the QR-based company assignment and the user profile fetch, publishing each one's progress
 * through its own LiveData as a loading Resource followed by a success or error Resource. Neither
 * method returns anything; observers read state only from these two fields. Both set value
 * directly, which LiveData allows only on the main thread.
 */
package com.torralix.order.qrcode

import android.arch.lifecycle.MutableLiveData
import com.torralix.order.auth.api.model.AuthResponse
import com.torralix.order.qrcode.api.CompanyAssigner
import com.torralix.order.qrcode.api.model.AssignCompanyResponse
import com.torralix.order.user.api.UserLoader
import com.torralix.order.user.model.UserProfile
import com.zomato.commons.network.Resource
import com.zomato.commons.network.ResourceCallback

class QrCodeRepository(private val qrCodeVerifier: CompanyAssigner, private val userFetcher: UserLoader) {
    val qrCodeResult = MutableLiveData<Resource<AssignCompanyResponse>>()
    val userResult = MutableLiveData<Resource<UserProfile>>()

    fun verifyQrCode(userId: String?, qrCode: String?) {
        qrCodeResult.value = Resource.FACTORY.loading()
        qrCodeVerifier.assignCompany(userId, qrCode, object : ResourceCallback<AssignCompanyResponse> {
            override fun onSuccess(result: AssignCompanyResponse) {
                qrCodeResult.value = Resource.FACTORY.success(result)
            }

            override fun onError(error: Throwable?) {
                // Only the throwable's message is kept; a null error or a null message passes a
                // null message to the error Resource.
                qrCodeResult.value = Resource.FACTORY.error(error?.message)
            }
        })
    }

    fun fetchUser(userId: String?) {
        userResult.value = Resource.FACTORY.loading()
        userFetcher.loadUser(userId, object : ResourceCallback<AuthResponse> {
            override fun onSuccess(result: AuthResponse) {
                // A response whose data or attributes is null is reported as an error with no
                // message rather than as a success.
                val userData = result.data?.attributes
                if (userData != null) {
                    userResult.value = Resource.FACTORY.success(userData)
                } else {
                    userResult.value = Resource.FACTORY.error()
                }
            }

            override fun onError(error: Throwable?) {
                userResult.value = Resource.FACTORY.error(error?.message)
            }
        })
    }
}
