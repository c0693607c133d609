/*
 * Drives the form's state. Text watchers copy each field into the repository and recompute
 * submitEnabled, and submit hands off to the repository. For its whole life the view model
 * observes the repository's result: loading shows the progress overlay, an error raises
 * errorMessage and success raises finishEvent. The observer is attached in init and removed in
 * onCleared.
 */
package com.torralix.order.auth.updatepassword

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import com.torralix.order.auth.api.model.AuthResponse
import com.torralix.order.baseclasses.NitroOverlayLiveDataViewModel
import com.zomato.commons.analytics.SingleLiveEvent
import com.zomato.commons.network.Resource

class UpdatePasswordViewModel(private val repo: UpdatePasswordRepository) :
    NitroOverlayLiveDataViewModel(),
    Observer<Resource<AuthResponse>> {

    /**
     * Results arrive through observeForever, so they do not depend on any lifecycle owner's state.
     */
    override fun onChanged(t: Resource<AuthResponse>?) {
        handleResult(t)
    }

    val submitEnabled: MutableLiveData<Boolean> = MutableLiveData()
    val loading: MutableLiveData<Boolean> = MutableLiveData()
    val errorMessage: SingleLiveEvent<String> = SingleLiveEvent()
    val finishEvent: SingleLiveEvent<Void> = SingleLiveEvent()

    init {
        submitEnabled.value = false
        loading.value = false
        repo.result.observeForever(this)
    }

    fun handleResult(result: Resource<AuthResponse>?) {
        when (result?.status) {
            // A null resource or status leaves the screen unchanged.
            null -> {}
            Resource.Status.LOADING -> {
                showProgress()
            }
            Resource.Status.ERROR -> {
                showContent()
                // Null or empty messages are dropped, so the fragment never gets a blank toast.
                if (!TextUtils.isEmpty(result.message)) {
                    errorMessage.value = result.message
                }
            }
            Resource.Status.SUCCESS -> {
                showContent()
                finishEvent.call()
            }
        }
    }

    override fun onCleared() {
        repo.result.removeObserver(this)
        super.onCleared()
    }

    fun submit() {
        repo.submit()
    }

    val passwordWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            validateInput()
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // The repository is updated here, before afterTextChanged calls validateInput, so
            // validation sees the new text.
            repo.password = s?.toString()
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }
    }

    val confirmPasswordWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            validateInput()
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            repo.confirmPassword = s?.toString()
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }
    }

    /**
     * For example, "abc123" in both fields enables submit. "abc12" has only five characters and
     * disables it, and so does a mismatch such as "abc123" against "abc124".
     */
    private fun validateInput() {
        submitEnabled.value = when {
            TextUtils.isEmpty(repo.password) || TextUtils.isEmpty(repo.confirmPassword) -> false
            // The !! holds because the branch above already returned false for a null or empty
            // password.
            repo.password!!.length < 6
                    || repo.password != repo.confirmPassword -> false
            else -> true
        }
    }

    class ViewModelFactory(private val repo: UpdatePasswordRepository) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return UpdatePasswordViewModel(repo) as T
        }
    }
}
