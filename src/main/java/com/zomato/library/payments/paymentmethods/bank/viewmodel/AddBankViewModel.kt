/*
 * View model for an add-bank-account form. It tracks whether the name and number fields are
 * non-empty, and feeds those flags plus repo's selection state into the save-button validator.
 * Repo's single status integer fans out into several LiveData streams: flags for 1 and 2, error
 * text for 3, and overlay settings for 4 to 6. Construction starts bank loading, and the error
 * overlay's retry reloads. submitBank expects a bank to have been chosen through selectBank first.
 */
package com.zomato.library.payments.paymentmethods.bank.viewmodel

import android.arch.core.util.Function
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Transformations
import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import android.text.Editable
import android.view.View
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.library.payments.R
import com.zomato.library.payments.paymentmethods.bank.data.AddBankFormValidator
import com.zomato.library.payments.paymentmethods.bank.data.BankAccountActions
import com.zomato.library.payments.paymentmethods.bank.data.SelectBankInitModel
import com.zomato.ui.android.overlay.NitroOverlayData
import com.zomato.zdatakit.interfaces.ViewListener
import com.zomato.zdatakit.util.CommonUtils

class AddBankViewModel(private val repo: BankAccountActions) : ViewModel() {

    /**
     * The null check keeps a null status from throwing on unboxing and maps it to false.
     */
    private object StatusOneMapper : Function<Int, Boolean> {
        override fun apply(t: Int?): Boolean {
            return t != null && t == 1
        }
    }

    private object StatusTwoMapper : Function<Int, Boolean> {
        override fun apply(t: Int?): Boolean {
            return t != null && t == 2
        }
    }

    /**
     * Only status 3 yields text; every other value, null included, gives an empty string.
     */
    private object StatusThreeTextMapper : Function<Int, String> {
        override fun apply(t: Int?): String {
            return if (t != null && t == 3) {
                CommonUtils.getErrorMessage()
            } else
                ""
        }
    }

    /**
     * Ignores modelClass and always builds an AddBankViewModel, so the unchecked cast holds only
     * when that class is requested.
     */
    class AddBankViewModelFactory(private val repo: BankAccountActions) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return AddBankViewModel(repo) as T
        }
    }

    /**
     * Both flags are set to false in init, so they hold a value from construction on.
     */
    private val accountNameFilled = MutableLiveData<Boolean>()
    private val accountNumberFilled = MutableLiveData<Boolean>()
    /**
     * Combines both field flags with repo.getEnabled(), so it reacts when either field or the bank
     * selection changes.
     */
    val saveEnabled: LiveData<Boolean> = AddBankFormValidator(accountNameFilled, accountNumberFilled, repo.getEnabled())

    /**
     * Kotlin runs initializers and init blocks in declaration order, so this runs after
     * saveEnabled is built and before the status mappings below are created.
     */
    init {
        accountNameFilled.value = false
        accountNumberFilled.value = false
        repo.loadBanks()
    }

    val statusOne: LiveData<Boolean> = Transformations.map(repo.getStatus(), StatusOneMapper)
    val statusTwo: LiveData<Boolean> = Transformations.map(repo.getStatus(), StatusTwoMapper)
    val statusThreeText: LiveData<String> = Transformations.map(repo.getStatus(), StatusThreeTextMapper)
    val overlayData: LiveData<NitroOverlayData> = Transformations.map(repo.getStatus(), object : Function<Int, NitroOverlayData> {
        override fun apply(t: Int?): NitroOverlayData {
            val overlayData = NitroOverlayData()
            when (t) {
                4 -> {
                    // is-loading
                    overlayData.visibility = 2
                    overlayData.progressBarType = 1
                    overlayData.sizeType = 1
                }
                // Status 5 and any unlisted status, null included, both hide the overlay with
                // visibility 0.
                5 -> {
                    overlayData.visibility = 0
                }
                6 -> {
                    // api call error
                    overlayData.visibility = 1
                    overlayData.sizeType = 1
                    overlayData.noContentType = 0
                    // Retrying repeats the same loadBanks call made in init, so a failed load can
                    // be tried again from the overlay.
                    overlayData.refreshListener = object : ViewListener {
                        override fun onViewClicked(view: View?) {
                            repo.loadBanks()
                        }
                    }
                }
                else -> {
                    overlayData.visibility = 0
                }
            }
            return overlayData
        }
    })

    /**
     * Null counts as not enabled. So the button shows the choose-bank prompt until repo reports
     * true, then shows the selected bank's name, or an empty string if that name is null.
     */
    val buttonText: LiveData<String> = Transformations.map(repo.getEnabled(), object : Function<Boolean, String> {
        override fun apply(t: Boolean?): String {
            if (t == true)
                return repo.getSelectedBankName().orEmpty()
            else
                return ResourceHelper.getString(R.string.payments_choose_bank)
        }
    })

    fun getAddBankTitle(): String = ResourceHelper.getString(R.string.payments_add_bank)

    fun getAddBankDescription(): String = ResourceHelper.getString(R.string.payments_add_bank_desc)

    fun getAccountNameLabel(): String = ResourceHelper.getString(R.string.payments_account_name)

    fun getAccountNumberLabel(): String = ResourceHelper.getString(R.string.payments_account_number)

    fun getSaveLabel(): String = ResourceHelper.getString(R.string.save)

    fun getSelectedBank(): SelectBankInitModel = repo.toInitModel()

    fun submitBank(accountName: String, accountNumber: String) {
        val selectedBank = repo.getSelectedBankCode()
        // The !! throws a NullPointerException when no bank code is selected.
        repo.addBankAccount(accountName, accountNumber, selectedBank!!)
    }

    fun onAccountNameChanged(text: Editable?) {
        // Null or zero-length text gives false; any character, even a single space, gives true.
        accountNameFilled.value = (text != null && text.isNotEmpty())
    }

    fun onAccountNumberChanged(text: Editable?) {
        accountNumberFilled.value = (text != null && text.isNotEmpty())
    }

    fun selectBank(bankCode: String) {
        repo.selectBank(bankCode)
    }
}
