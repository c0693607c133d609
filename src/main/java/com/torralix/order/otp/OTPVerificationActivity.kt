/*
 * Hosts the OTP verification screen. Each companion launcher builds an intent with the phone
 * number and a verification type, plus provider and transaction ids for payment, and starts this
 * activity for a result. On first creation the activity reads those extras and adds an
 * OTPVerificationFragment into R.id.root. It uses the payment factory for PAYMENT and the generic
 * one otherwise. The fragment sets the success result and finishes; the activity itself only
 * reports RESULT_CANCELED when no phone number was passed.
 */
package com.torralix.order.otp

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.torralix.order.R
import com.zomato.ui.android.baseClasses.ZToolBarActivity

class OTPVerificationActivity : ZToolBarActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_holder)
        showEmptyTitle()
        // This is skipped when restoring state because the fragment manager re-creates the
        // fragment added earlier; adding it again would stack a second copy in R.id.root.
        if (savedInstanceState == null) addFragment()
    }

    private fun addFragment() {
        // Without a phone number extra no fragment is added, and the run branch reports
        // RESULT_CANCELED and closes the activity.
        intent?.getStringExtra("PHONE_NUMBER_BUNDLE_KEY")?.let { phoneNumber ->

            if (verificationType == VerificationType.PAYMENT) {

                // Missing payment extras become empty strings rather than null before they reach
                // newPaymentInstance.
                val paymentProviderId =
                    intent.getStringExtra("PAYMENT_PROVIDER_ID_BUNDLE_KEY").orEmpty()

                val transactionId = intent.getStringExtra("TRANSACTION_ID_BUNDLE_KEY").orEmpty()

                supportFragmentManager.beginTransaction()
                    .add(
                        R.id.root,
                        OTPVerificationFragment.newPaymentInstance(
                            phoneNumber,
                            paymentProviderId,
                            transactionId
                        ),
                        "OTPVerificationFragment"
                    )
                    .commit()
            } else {
                supportFragmentManager.beginTransaction()
                    .add(
                        R.id.root,
                        OTPVerificationFragment.newInstance(phoneNumber, verificationType),
                        "OTPVerificationFragment"
                    )
                    .commit()
            }

        } ?: run {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }

    /**
     * This is read from the intent on every access; a missing extra, or one that is not a
     * VerificationType, falls back to USER_CREATION.
     */
    private val verificationType: VerificationType
        get() = intent.getSerializableExtra("VERIFICATION_TYPE_BUNDLE_KEY") as? VerificationType
            ?: VerificationType.USER_CREATION

    companion object {

        /**
         * Each launcher puts the phone number and its own VerificationType and uses the same
         * request code, so the caller's result handler cannot tell the flows apart by code.
         */
        fun startUserCreation(activity: Activity?, phoneNumber: String) {
            Intent(activity, OTPVerificationActivity::class.java).run {
                putExtra("PHONE_NUMBER_BUNDLE_KEY", phoneNumber)
                putExtra("VERIFICATION_TYPE_BUNDLE_KEY", VerificationType.USER_CREATION)
                activity?.startActivityForResult(this, 9779)
            }
        }

        fun startSetPin(activity: Activity?, phoneNumber: String) {
            Intent(activity, OTPVerificationActivity::class.java).run {
                putExtra("PHONE_NUMBER_BUNDLE_KEY", phoneNumber)
                putExtra("VERIFICATION_TYPE_BUNDLE_KEY", VerificationType.SET_PIN)
                activity?.startActivityForResult(this, 9779)
            }
        }

        fun startForgotPassword(activity: Activity?, phoneNumber: String) {
            Intent(activity, OTPVerificationActivity::class.java).run {
                putExtra("PHONE_NUMBER_BUNDLE_KEY", phoneNumber)
                putExtra("VERIFICATION_TYPE_BUNDLE_KEY", VerificationType.FORGOT_PASSWORD)
                activity?.startActivityForResult(this, 9779)
            }
        }

        /**
         * Only this launcher adds the provider and transaction ids, which addFragment reads only
         * when the type is PAYMENT.
         */
        fun startPayment(
            activity: Activity?,
            phoneNumber: String,
            paymentProviderId: String,
            transactionId: String
        ) {
            Intent(activity, OTPVerificationActivity::class.java).run {

                putExtra("PHONE_NUMBER_BUNDLE_KEY", phoneNumber)

                putExtra("PAYMENT_PROVIDER_ID_BUNDLE_KEY", paymentProviderId)

                putExtra("TRANSACTION_ID_BUNDLE_KEY", transactionId)

                putExtra("VERIFICATION_TYPE_BUNDLE_KEY", VerificationType.PAYMENT)

                activity?.startActivityForResult(this, 9779)

            }
        }

        fun startChangePassword(activity: Activity?, phoneNumber: String) {
            Intent(activity, OTPVerificationActivity::class.java).run {
                putExtra("PHONE_NUMBER_BUNDLE_KEY", phoneNumber)
                putExtra("VERIFICATION_TYPE_BUNDLE_KEY", VerificationType.CHANGE_PASSWORD)
                activity?.startActivityForResult(this, 9779)
            }
        }
    }
}
