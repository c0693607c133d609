/*
 * Hosts one MealCartFragment in a toolbar activity and forwards activity results and payment
 * callbacks to it. launch starts the screen for a result and passes the scheduled order id as an
 * extra. attachFragment later reads that extra back under the same key. onActivityResult looks the
 * fragment up again by tag, then routes on the request code. Keyboard open and close events toggle
 * a LiveData that observeVisibility exposes.
 */
package com.torralix.order.dailymeal.dailymealcart.view

import android.app.Activity
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.content.Intent
import android.os.Bundle
import com.library.zomato.liteorder.ui.specialinstruction.SpecialInstructionVisibility
import com.razorpay.PaymentResultListener
import com.torralix.order.R
import com.zomato.commons.helpers.Callback
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.android.baseClasses.ZToolBarActivity

class MealCartActivity : ZToolBarActivity(), SpecialInstructionVisibility, PaymentResultListener {

    companion object Launcher {

        /**
         * Does nothing when activity is null, and the id itself may be null; the caller receives
         * request code 9124 in its own onActivityResult.
         */
        fun launch(scheduledOrderId: String?, activity: Activity?) {
            activity?.apply {
                val intent = Intent(this, MealCartActivity::class.java)
                intent.putExtra("SCHEDULED_ORDER_ID_BUNDLE_KEY", scheduledOrderId)
                startActivityForResult(intent, 9124)
            }
        }

    }

    private val loadingState: MutableLiveData<Boolean> = MutableLiveData()
    private var mealCartFragment: MealCartFragment? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_container_layout)
        showTitle(ResourceHelper.getString(R.string.title_your_meal))
        // Attaches the fragment only on a fresh start; after recreation the fragment manager
        // restores it, so mealCartFragment stays null until onActivityResult looks it up.
        savedInstanceState ?: attachFragment()
    }

    override fun onStart() {
        super.onStart()
        // Keyboard open sets loadingState to true and close sets it to false; observeVisibility
        // hands this same LiveData to observers.
        setKeyboardListener(object : Callback {
            override fun onOpen() {
                loadingState.value = true
            }

            override fun onClose() {
                loadingState.value = false
            }
        })
    }

    override fun onDestroy() {
        mealCartFragment = null
        super.onDestroy()
    }

    private fun attachFragment() {
        // Reuses a fragment already registered under the tag; otherwise it builds a new one from
        // the launch extra, and either way adds it under that tag.
        mealCartFragment =
            supportFragmentManager.findFragmentByTag("MealCartFragment") as? MealCartFragment
        if (mealCartFragment == null) {
            mealCartFragment =
                    MealCartFragment.newInstance(intent.getStringExtra("SCHEDULED_ORDER_ID_BUNDLE_KEY"))
        }
        supportFragmentManager
            .beginTransaction()
            .add(R.id.fragment, mealCartFragment!!, "MealCartFragment")
            .commit()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Re-reads the fragment by tag because the field can be null after recreation, when
        // onCreate skipped attachFragment.
        mealCartFragment = supportFragmentManager.findFragmentByTag("MealCartFragment") as? MealCartFragment
        // 9999 and 5678 are forwarded only on RESULT_OK, and 9876 passes any resultCode through;
        // for 7654, RESULT_OK goes to handlePaymentIntent and anything else to cancelPayment; any
        // other code falls to super.
        if (requestCode == 9999 && resultCode == Activity.RESULT_OK) {
            mealCartFragment?.handleIntent(data)
        } else if (requestCode == 9876) {
            mealCartFragment?.handleActivityResult(data, resultCode)
        } else if (requestCode == 5678 && resultCode == Activity.RESULT_OK) {
            mealCartFragment?.addAmountToPayment(data)
        } else if (requestCode == 7654) {
            if (resultCode == Activity.RESULT_OK) {
                mealCartFragment?.handlePaymentIntent(data)
            } else {
                mealCartFragment?.cancelPayment()
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Both payment callbacks are dropped silently while the fragment reference is null.
     */
    override fun onPaymentSuccess(message: String?) {
        mealCartFragment?.onPaymentSuccess(message)
    }

    override fun onPaymentError(errorCode: Int, message: String?) {
        mealCartFragment?.onPaymentError(errorCode, message)
    }


    override fun observeVisibility(): LiveData<Boolean> {
        return loadingState
    }
}
