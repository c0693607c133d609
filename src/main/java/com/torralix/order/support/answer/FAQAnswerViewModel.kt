/*
 * Collects the user's message, plus contact info for issues raised without an order, and submits a
 * support ticket through SupportRepository. Two TextWatchers copy the edited text into private
 * fields and recompute submitEnabled after each change. submit formats the issue and device
 * details and sends them with either the contact info or the order id. Observation of the
 * repository's LiveData starts in init and ends in onCleared, and each Resource status becomes an
 * overlay state, or on success a toast and a finish event.
 */
package com.torralix.order.support.answer

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import android.os.Build
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.torralix.order.baseclasses.NitroOverlayLiveDataViewModel
import com.torralix.order.support.api.models.SupportData
import com.torralix.order.support.api.models.SupportResponse
import com.zomato.commons.analytics.SingleLiveEvent
import com.zomato.commons.helpers.AppSettings
import com.zomato.commons.network.Resource

class FAQAnswerViewModel(private val supportData: SupportData, private var orderId: String?, private val repository: SupportRepository) : NitroOverlayLiveDataViewModel(), Observer<Resource<SupportResponse>> {

    /**
     * A null status is ignored; SUCCESS shows the content, publishes the message nested in the
     * response, and then signals the fragment to close.
     */
    override fun onChanged(resource: Resource<SupportResponse>?) {
        when (resource?.status) {
            null -> {}
            Resource.Status.SUCCESS ->  {
                showContent()
                toastMessage.value = resource?.data?.data?.message
                finishEvent.call()
            }
            Resource.Status.LOADING -> showProgress()
            Resource.Status.ERROR -> showError()
        }
    }

    private var contactInfo: String? = null
    private var message: String? = null
    /**
     * subCategory holds the question and subCategoryId holds the answer; both are fixed at
     * construction and exposed through getters.
     */
    private val subCategory = supportData.question
    private val subCategoryId = supportData.answer

    val submitEnabled: MutableLiveData<Boolean> = MutableLiveData()

    fun setContactInfo(e : String?) {
        this.contactInfo = e
    }

    fun setMessage(e: String?) {
        this.message = e
    }

    val toastMessage = SingleLiveEvent<String>()
    val finishEvent = SingleLiveEvent<Void>()

    /**
     * Only afterTextChanged does anything; the other two callbacks are required by TextWatcher.
     */
    val contactWatcher = object : TextWatcher {
        override fun afterTextChanged(e: Editable?) {
            setContactInfo(e?.toString())
            refreshSubmitEnabled()
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }
    }

    val messageWatcher = object : TextWatcher {
        override fun afterTextChanged(e: Editable?) {
            setMessage(e?.toString())
            refreshSubmitEnabled()
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }
    }

    init {
        // The button starts disabled, so nothing can be submitted before any text is typed.
        submitEnabled.value = false
        // observeForever has no lifecycle owner, so this observer stays registered until onCleared
        // removes it.
        repository.responseLiveData.observeForever(this)
    }

    override fun onCleared() {
        repository.responseLiveData.removeObserver(this)
        super.onCleared()
    }

    fun submit() {
        // The third argument of submitTicket carries the contact info when there is no order and
        // the order id otherwise; an orderId of "" counts as empty and sends contactInfo.
        if (TextUtils.isEmpty(orderId)) {
            repository.submitTicket(buildIssueDetails(), buildDeviceInfo(), contactInfo)
        } else {
            repository.submitTicket(buildIssueDetails(), buildDeviceInfo(), orderId)
        }
    }

    fun getSubCategory() = subCategory

    // The contact field is only shown for issues raised without an order.
    fun getSupportVisibility(): Int {
        return if (TextUtils.isEmpty(orderId)) {
            // The comparison is exact and case-sensitive, so any other faqType, including null,
            // hides the field.
            if (supportData.faqType == "Issue") {
                View.VISIBLE
            } else {
                View.GONE
            }
        } else {
            View.GONE
        }
    }

    private fun refreshSubmitEnabled() {
        // With the contact field hidden only the message is required; when it is visible both are
        // required, so a message "late" with contactInfo null keeps submit disabled.
        if (getSupportVisibility() == View.GONE) {
            submitEnabled.value = !TextUtils.isEmpty(message)
        } else {
            submitEnabled.value = !TextUtils.isEmpty(contactInfo) && !TextUtils.isEmpty(message)
        }
    }

    fun getSubCategoryId() = subCategoryId

    private fun buildIssueDetails(): String {
        // message is inserted as it stands, so a null message appears as "Message : null" in the
        // ticket.
        return "Category : ${supportData.category}\n" +
                "Sub-Category : ${supportData.question}\n" +
                "Message : $message"
    }

    private fun buildDeviceInfo(): String {
        val version = android.os.Build.VERSION.RELEASE
        val platform = "android"
        val model =  Build.MANUFACTURER + " " + Build.MODEL
        val did = AppSettings.getUid()
        val appVersion = "3.2.2"
        // Each field goes on its own line of the device-info text sent with the ticket.
        return "Mobile version : $version\n" +
                "Platform : $platform\n" +
                "Model : $model\n" +
                "Device Id : $did\n" +
                "App version : $appVersion"
    }

    class ViewModelFactory(private val supportData: SupportData, private var orderId: String?, private val repository: SupportRepository) : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The requested class is not checked; the cast holds because the fragment asks only
            // for FAQAnswerViewModel.
            return FAQAnswerViewModel(supportData, orderId, repository) as T
        }
    }

}
