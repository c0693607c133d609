/*
 * Holds the feedback form's state and submits it. commentWatcher keeps the latest comment and
 * enables submit only for non-blank text. submitFeedback hands the comment back through
 * submitEvent in result mode, and otherwise files a ticket through SupportRepository. This object
 * observes the repository's response LiveData to drive the overlay and to emit feedbackResult and
 * finishEvent.
 */
package com.torralix.order.feedback

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import com.torralix.order.baseclasses.NitroOverlayLiveDataViewModel
import com.torralix.order.support.answer.SupportRepository
import com.torralix.order.support.api.models.SupportResponse
import com.zomato.commons.analytics.SingleLiveEvent
import com.zomato.commons.network.Resource
import com.zomato.ui.android.nitro.TextViewNew.NitroTextView

class FeedbackViewModel(private var orderId: String?, private val repository: SupportRepository, private val resultMode: Boolean) : NitroOverlayLiveDataViewModel(), Observer<Resource<SupportResponse>>, NitroTextView.SpanClickListener {

    private var comment: String? = null
    val canSubmit: MutableLiveData<Boolean> = MutableLiveData()
    val feedbackResult: SingleLiveEvent<String> = SingleLiveEvent()
    val emailSelectedEvent: SingleLiveEvent<String> = SingleLiveEvent()
    val submitEvent: SingleLiveEvent<String> = SingleLiveEvent()
    val finishEvent: SingleLiveEvent<Void> = SingleLiveEvent()
    /**
     * Example: typing two spaces sets comment to those spaces, but canSubmit becomes false because
     * the trimmed text is empty.
     */
    val commentWatcher: TextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            comment = s?.toString()
            val trimmedText = comment?.trim()
            this@FeedbackViewModel.canSubmit.value = !TextUtils.isEmpty(trimmedText)
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }

    init {
        this.canSubmit.value = false
        // observeForever has no lifecycle owner, so onCleared must remove this observer or the
        // repository keeps the view model alive.
        repository.responseLiveData.observeForever(this)
    }

    override fun onChanged(value: Resource<SupportResponse>?) {
        handleResponse(value)
    }

    /**
     * Only SUCCESS emits the server message and finishes the screen. LOADING and ERROR just update
     * the overlay, and a null resource is ignored.
     */
    fun handleResponse(response: Resource<SupportResponse>?) {
        when (response?.status) {
            Resource.Status.SUCCESS -> {
                showContent()
                feedbackResult.value = response.data?.data?.message
                finishEvent.call()
            }
            Resource.Status.LOADING -> {
                showProgress()
            }
            Resource.Status.ERROR -> showError()
            null -> { }
        }
    }

    override fun onCleared() {
        repository.responseLiveData.removeObserver(this)
        super.onCleared()
    }

    fun getEmailOptions() = HashMap<String, String>().apply { put("support@company.example", "support@company.example") }

    /**
     * Only the support address span reacts; any other span data is ignored.
     */
    override fun onSpanClick(spanData: String?) {
        when (spanData) {
            "support@company.example" -> {
                emailSelectedEvent.value = ""
            }
        }
    }

    /**
     * In ticket mode the comment is still null if nothing was typed, and orderId is whatever the
     * factory received.
     */
    fun submitFeedback() {
        if (resultMode) {
            submitEvent.value = comment
        } else {
            repository.submitTicket(comment, null, this@FeedbackViewModel.orderId)
        }
    }

    /**
     * Needed because the view model takes constructor arguments that the default provider factory
     * cannot supply.
     */
    class FeedbackViewModelFactory(private var orderId: String?, private val repository: SupportRepository, private val resultMode: Boolean) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return FeedbackViewModel(orderId, repository, resultMode) as T
        }
    }

    companion object {
    }
}
