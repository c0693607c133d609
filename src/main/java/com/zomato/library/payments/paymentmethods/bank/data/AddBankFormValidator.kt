/*
 * Combines three validity flags into one LiveData that is true only when the account name, the
 * account number and the bank selection are all valid, and recomputes the result on each non-null
 * emission from any source.
 */
package com.zomato.library.payments.paymentmethods.bank.data

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MediatorLiveData
import android.arch.lifecycle.Observer

class AddBankFormValidator(
    accNameLD: LiveData<Boolean>,
    accNumberLD: LiveData<Boolean>,
    bankSelectedLD: LiveData<Boolean>
) : MediatorLiveData<Boolean>() {

    private val initialValue = false

    private var accountNameValid = false
    private var accountNumberValid = false
    private var bankSelectedValid = false

    /**
     * Null emissions are ignored and the last flag is kept; for example, name true, number true
     * and bank false give false, and a later bank true gives true.
     */
    init {
        addSource(accNameLD, Observer { b ->
            if (b != null) {
                accountNameValid = b
                value = accountNameValid && accountNumberValid && bankSelectedValid
            }
        })
        addSource(accNumberLD, Observer { b ->
            if (b != null) {
                accountNumberValid = b
                value = accountNameValid && accountNumberValid && bankSelectedValid
            }
        })
        addSource(bankSelectedLD, Observer { b ->
            if (b != null) {
                bankSelectedValid = b
                value = accountNameValid && accountNumberValid && bankSelectedValid
            }
        })
        value = initialValue
    }

}
