/*
 * Drives the QR screen for one PageType, exposing LiveData the layout binds to and switching the
 * overlay between progress, error and content. OFFLINE_RECHARGE encodes the stored qrCode
 * directly, while REFER_FRIENDS first fetches a referral and encodes the returned link. Both paths
 * end in qrBitmapLiveData, which this class observes itself through onChanged. Repository
 * observers are attached with observeForever in init and detached in onCleared.
 */
package com.torralix.order.qrcode.activity

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.View
import com.torralix.order.R
import com.torralix.order.baseclasses.NitroOverlayLiveDataViewModel
import com.torralix.order.qrcode.api.model.ReferFriendsResponse
import com.torralix.order.user.UserPreferences
import com.zomato.commons.analytics.SingleLiveEvent
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.network.Resource

class GenerateQRViewModel(private val userPreferences: UserPreferences,
                          private val pageType: PageType,
                          private val generateQRRepository: QRCodeRepository)
    : NitroOverlayLiveDataViewModel(), Observer<Resource<Bitmap>> {

    val referVisibility = MutableLiveData<Int>()
    val rechargeVisibility = MutableLiveData<Int>()
    val titleText = MutableLiveData<String>()
    val subtitleText = MutableLiveData<String>()
    val balanceText = MutableLiveData<String>()
    val qrBitmap = MutableLiveData<Bitmap>()
    val shareText = SingleLiveEvent<String>()
    private var referralObserver: Observer<Resource<ReferFriendsResponse>>? = null

    init {
        // Attached before any request so the LOADING value posted by generateQrBitmap is seen;
        // observeForever ignores lifecycles, hence the removal in onCleared.
        generateQRRepository.qrBitmapLiveData.observeForever(this)
        if (pageType == PageType.OFFLINE_RECHARGE) {
            referVisibility.value = View.GONE
            balanceText.value = userPreferences.qrCardNumber
            rechargeVisibility.value = View.VISIBLE
            titleText.value = ResourceHelper.getString(R.string.offline_recharge)
            subtitleText.value = ResourceHelper.getString(R.string.offline_recharge_subtext)
            val qrCode = userPreferences.qrCode
            // A null or empty code can't be encoded, so the error overlay is shown without
            // starting a task.
            if (TextUtils.isEmpty(qrCode)) {
                showError()
            } else {
                qrCode?.let {
                    generateQRRepository.generateQrBitmap(it)
                }
            }
        } else {
            referVisibility.value = View.VISIBLE
            rechargeVisibility.value = View.GONE
            titleText.value = ResourceHelper.getString(R.string.refer_friends)
            subtitleText.value = ResourceHelper.getString(R.string.refer_friends_subtext)
            // Example: LOADING shows progress, then SUCCESS with a link starts generateQrBitmap,
            // whose LOADING and SUCCESS reach onQrBitmapChanged; SUCCESS without a link is treated
            // as an error.
            referralObserver = Observer {
                when (it?.status) {
                    Resource.Status.ERROR -> showError()
                    Resource.Status.LOADING -> showProgress()
                    Resource.Status.SUCCESS -> {
                        val referralLink = it.data?.data?.referralLink
                        if (referralLink.isNullOrEmpty()) {
                            showError()
                        } else {
                            generateQRRepository.generateQrBitmap(referralLink!!)
                        }
                    }
                    else -> {
                    }
                }
            }
            generateQRRepository.referralLiveData.observeForever(referralObserver!!)
            generateQRRepository.fetchReferral(userPreferences.userId)
        }

    }

    override fun onChanged(resource: Resource<Bitmap>?) {
        onQrBitmapChanged(resource)
    }

    /**
     * SUCCESS stores the bitmap in qrBitmap, then calls showContent; a null resource or any other
     * status changes nothing.
     */
    fun onQrBitmapChanged(resource: Resource<Bitmap>?) {
        when (resource?.status) {
            Resource.Status.ERROR -> showError()
            Resource.Status.LOADING -> showProgress()
            Resource.Status.SUCCESS -> {
                qrBitmap.value = resource.data
                showContent()
            }
            else -> {
            }
        }
    }

    /**
     * Repeats the request init made for this page type: re-encodes the stored qrCode, or fetches
     * the referral again so its observer drives the bitmap.
     */
    override fun onOverlayButtonClick() {
        super.onOverlayButtonClick()
        if (pageType == PageType.OFFLINE_RECHARGE) {
            val qrCode = userPreferences.qrCode
            if (TextUtils.isEmpty(qrCode)) {
                showError()
            } else {
                qrCode?.let { generateQRRepository.generateQrBitmap(it) }
            }
        } else {
            generateQRRepository.fetchReferral(userPreferences.userId)
        }
    }

    /**
     * Both observers were added with observeForever, so without removal the repository would keep
     * this view model referenced.
     */
    override fun onCleared() {
        generateQRRepository.qrBitmapLiveData.removeObserver(this)
        referralObserver?.let { generateQRRepository.referralLiveData.removeObserver(it) }
        super.onCleared()
    }

    /**
     * Uses the latest referral response; if none has arrived or it lacks data, nothing is emitted.
     * Inside run, message and referralLink come from that inner data object.
     */
    fun updateShareText() {
        generateQRRepository.referralLiveData.value?.data?.data?.run {
            shareText.value = "$message $referralLink"
        }
    }

    class Factory(private val userPreferences: UserPreferences,
                  private val pageType: PageType,
                  private val generateQRRepository: QRCodeRepository) : ViewModelProvider.Factory {

        /**
         * Builds a GenerateQRViewModel for any requested class from the values given to the
         * factory.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return GenerateQRViewModel(userPreferences, pageType, generateQRRepository) as T
        }

    }
}
