/*
 * Holds the QR scan screen's state: it watches the repository's two LiveData streams with
 * observeForever, turns loading, success and error into progress or content overlays, writes the
 * returned company and user details into UserPreferences, and emits one-shot events for the
 * fragment. Because these observers are not bound to a lifecycle, onCleared must remove them, or
 * the repository would keep this view model reachable.
 */
package com.torralix.order.qrcode

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import android.text.TextUtils
import com.torralix.order.R
import com.torralix.order.baseclasses.NitroOverlayLiveDataViewModel
import com.torralix.order.qrcode.api.model.AssignCompanyResponse
import com.torralix.order.user.UserPreferences
import com.torralix.order.user.model.UserProfile
import com.zomato.commons.analytics.SingleLiveEvent
import com.zomato.commons.network.Resource
import com.zomato.ui.android.nitro.tablecell.ZListItem

class ScanQRViewModel(
    private val userPreferences: UserPreferences,
    private val repository: QrCodeRepository
) : NitroOverlayLiveDataViewModel(), Observer<Resource<AssignCompanyResponse>> {

    val avatarPlaceholder = "drawable://${R.drawable.qr_avatar_placeholder}"
    val logoPlaceholder = "drawable://${R.drawable.qr_logo_placeholder}"
    val backgroundPlaceholder = "drawable://${R.drawable.qr_background_placeholder}"
    val firstItemImageUrl = "drawable://${R.drawable.qr_avatar_placeholder}"
    val itemType = ZListItem.ListItemSize.REGULAR

    private val userObserver = Observer<Resource<UserProfile>> { resource -> onUserResult(resource) }

    val verifyEvent = SingleLiveEvent<Void>()
    val errorMessage = SingleLiveEvent<String>()
    val cafeSelection = SingleLiveEvent<Pair<String?, String?>>()

    init {
        // The view model itself observes qrCodeResult through its onChanged override, while user
        // results go to the separate userObserver lambda.
        repository.qrCodeResult.observeForever(this)
        repository.userResult.observeForever(userObserver)
    }

    override fun onCleared() {
        repository.userResult.removeObserver(userObserver)
        repository.qrCodeResult.removeObserver(this)
        super.onCleared()
    }

    fun loadUser() {
        repository.fetchUser(userPreferences.userId)
    }

    fun verifyQrCode(qrCode: String?) {
        repository.verifyQrCode(userPreferences.userId, qrCode)
    }

    fun clearVerifyEvent() {
        // Fires verifyEvent with no payload; the fragment reacts by opening the scanner.
        verifyEvent.call()
    }

    override fun onChanged(resource: Resource<AssignCompanyResponse>?) {
        onQrVerified(resource)
    }

    fun onQrVerified(resource: Resource<AssignCompanyResponse>?) {
        // A null resource or status is ignored; errors restore content and emit only non-empty
        // messages, and loading shows progress.
        when (resource?.status) {
            null -> {}
            Resource.Status.ERROR -> {
                showContent()
                if (!TextUtils.isEmpty(resource.message)) {
                    errorMessage.value = resource.message
                }
            }
            Resource.Status.SUCCESS -> {
                // The cafe is marked selected and the samba flag stored before cafeSelection
                // fires, so preferences are already updated when the fragment opens the next
                // screen; a missing flag is stored as false.
                userPreferences.hasUserSelectedCafe = true
                val companyInfo = resource.data?.data
                userPreferences.isSambaEnabled = companyInfo?.sambaEnabled ?: false
                postCafeSelection(companyInfo?.company, companyInfo?.message)
                showContent()
            }
            Resource.Status.LOADING -> showProgress()
        }
    }

    private fun onUserResult(resource: Resource<UserProfile>?) {
        when (resource?.status) {
            null -> {}
            Resource.Status.ERROR -> showContent()
            Resource.Status.SUCCESS -> {
                // A success without data leaves preferences untouched and posts no cafe selection,
                // but still restores the content view.
                resource?.data?.let { user ->
                    userPreferences.apply {
                        // Missing fields fall back to fixed defaults: text to empty strings, most
                        // booleans to false, but havePin and simplApproved to true, and the
                        // balance to 0.
                        userName = user.name.orEmpty()
                        email = user.email.orEmpty()
                        phoneNumber = user.mobile.orEmpty()
                        isUserActivated = user.activated ?: false
                        hasUserSelectedCafe = user.cafeSelected ?: false
                        qrCardNumber = user.qrCardNumber.orEmpty()
                        qrCode = user.qrCode.orEmpty()
                        isE2zEnabled = user.e2zEnabled ?: false
                        isRatedApp = user.appRatingStatus?.let { !it } ?: false
                        isPinSet = user.havePin ?: true
                        beneficiaryName = user.beneficiaryName
                        isSimplApproved = user.simplApproved ?: true
                        e2zBalance = user.e2zBalance?.toFloat() ?: 0F
                        isSambaEnabled = user.sambaEnabled ?: false
                        hasUserSelectedCafe = true
                    }
                    // A pair of nulls is posted, so the fragment opens cafe selection with no
                    // company or message.
                    postCafeSelection(null, null)
                }
                showContent()
            }
            Resource.Status.LOADING -> showProgress()
        }
    }

    private fun postCafeSelection(first: String?, second: String?) {
        cafeSelection.value = Pair(first, second)
    }

    class ViewModelFactory(
        private val userPreferences: UserPreferences,
        private val repository: QrCodeRepository
    ) : ViewModelProvider.Factory {
        /**
         * The cast is unchecked: every requested class gets a ScanQRViewModel, so the factory only
         * suits requests for this type.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = ScanQRViewModel(userPreferences, repository) as T
    }
}
