/*
 * Hosts a cart fragment inside a toolbar activity and passes it what the activity receives:
 * activity results, saved special instructions, and payment success or error callbacks. The
 * fragment is added under the tag "FWCartFragment" and found again by that tag after recreation.
 * Each forward goes through the nullable field and is skipped when no fragment is attached.
 * Keyboard open and close events set a Boolean LiveData that observeVisibility hands to observers.
 */
package com.torralix.order.cart

import android.app.Activity
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.content.Intent
import android.os.Bundle
import com.library.zomato.liteorder.ui.specialinstruction.SpecialInstructionListener
import com.library.zomato.liteorder.ui.specialinstruction.SpecialInstructionVisibility
import com.razorpay.PaymentResultListener
import com.torralix.order.R
import com.zomato.commons.helpers.Callback
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.android.baseClasses.ZToolBarActivity

class FWCartActivity : ZToolBarActivity(), SpecialInstructionVisibility, SpecialInstructionListener, PaymentResultListener {

    /**
     * Cleared in onDestroy and re-read by tag in onCreate and onActivityResult; while null,
     * forwarded calls do nothing.
     */
    private var fragment: FWCartFragment? = null

    /**
     * Set to true when the keyboard opens and false when it closes; callers see it only as
     * read-only LiveData through observeVisibility.
     */
    private val loading = MutableLiveData<Boolean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_container_layout)
        showTitle(ResourceHelper.getString(R.string.cart))
        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would attach a second copy; only the field is relinked.
        if (savedInstanceState == null) {
            attachFragment()
        } else {
            fragment = supportFragmentManager.findFragmentByTag("FWCartFragment") as? FWCartFragment
        }
    }

    override fun onStart() {
        super.onStart()
        setKeyboardListener(object : Callback {
            override fun onOpen() {
                loading.value = true
            }

            override fun onClose() {
                loading.value = false
            }
        })

    }

    override fun onDestroy() {
        fragment = null
        super.onDestroy()
    }

    private fun attachFragment() {
        fragment = supportFragmentManager.findFragmentByTag("FWCartFragment") as? FWCartFragment
        // The extra defaults to false when the activity was launched without it, which start never
        // does.
        if (fragment == null) fragment = FWCartFragment.newInstance(intent.getBooleanExtra("IS_FROM_MENU_BUNDLE_KEY", false))
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(R.id.fragment, fragment!!, "FWCartFragment").commit()

    }

    companion object {

        /**
         * A null activity starts nothing; the caller's onActivityResult receives request code
         * 9123.
         */
        fun start(activity: Activity?) {
            activity?.let {
                val intent = Intent(it, FWCartActivity::class.java).apply {
                    putExtra("IS_FROM_MENU_BUNDLE_KEY", true)
                }
                it.startActivityForResult(intent, 9123)
            }
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // Re-read by tag so the field always points at the fragment instance currently attached.
        fragment = supportFragmentManager.findFragmentByTag("FWCartFragment") as? FWCartFragment
        // Codes 9876 and 7654 reach the fragment for any result code, and 7654 sends non-OK
        // results to onNoPaymentData. Codes 9999 and 5678 are forwarded only on RESULT_OK; their
        // other results fall through to the else branch and super.
        when {
            requestCode == 9999 && resultCode == Activity.RESULT_OK -> {
                fragment?.processIntent(data)
            }
            requestCode == 9876 -> {
                fragment?.onPaymentResult(data, resultCode)

            }
            requestCode == 5678 && resultCode == Activity.RESULT_OK -> {
                fragment?.handleRedirect(data)

            }
            requestCode == 7654 -> if (resultCode == Activity.RESULT_OK) {
                fragment?.handleReturnData(data)

            } else {
                fragment?.onNoPaymentData()
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }


    }

    override fun onInstructionSaved(key: String, value: String) {
        fragment?.handlePair(key, value)
    }

    override fun onPaymentError(code: Int, description: String) {
        fragment?.onPaymentError(code, description)
    }

    override fun onPaymentSuccess(successData: String) {
        fragment?.onPaymentSuccess(successData)
    }

    override fun observeVisibility(): LiveData<Boolean> {
        return loading
    }

}
