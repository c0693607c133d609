/*
 * Shows the payment options for an order payment or a wallet recharge and reacts to the view
 * model's events. The factory arguments feed the amount and the recharge flag into
 * ChoosePaymentViewModel through PaymentRepository. onViewInflated binds the layout, attaches one
 * observer per LiveData and then triggers the first load. Choosing a provider returns it to the
 * host's caller with RESULT_OK and finishes the host. Other events open wallet linking, the wallet
 * top-up screen or a Simpl redirection. The host activity forwards activity results and back
 * presses through the public methods.
 */
package com.torralix.order.payments

import android.app.Activity
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.lansaro.android.zeroClickSdk.Simpl
import com.lansaro.android.zeroClickSdk.SimplPaymentDueListener
import com.lansaro.android.zeroClickSdk.SimplUser
import com.torralix.order.R
import com.torralix.order.databinding.ChoosePaymentBinding
import com.torralix.order.network.ServiceLocator
import com.torralix.order.payments.api.PaymentMethodsApiImpl
import com.torralix.order.payments.api.PaymentService
import com.torralix.order.payments.linking.LinkWalletActivity
import com.torralix.order.payments.models.PaymentLinkSection
import com.torralix.order.payments.models.PaymentMethodsResponse
import com.torralix.order.payments.models.PaymentProvider
import com.torralix.order.payments.rv.PaymentsRecyclerAdapter
import com.torralix.order.recyclerview.RVViewType
import com.torralix.order.wallet.E2ZWalletActivity
import com.zomato.ui.android.Helpers.LinearLayoutManager
import com.zomato.ui.android.mvvm.viewmodel.fragment.LazyStubFragment

class ChoosePaymentFragment : LazyStubFragment() {

    companion object Factory {

        const val TAG = "ChoosePaymentFragment"
        const val AMOUNT_BUNDLE_KEY = "AMOUNT_BUNDLE_KEY"
        const val TYPE_RECHARGE_BUNDLE_KEY = "TYPE_RECHARGE_BUNDLE_KEY"
        const val ALL_PAYMENTS_RESPONSE_BUNDLE_KEY = "ALL_PAYMENTS_RESPONSE_BUNDLE_KEY"

        const val PAYMENT_PROVIDER_RESULT_BUNDLE_KEY = "PAYMENT_PROVIDER_RESULT_BUNDLE_KEY"
        const val WALLET_ID_BUNDLE_KEY = "WALLET_ID_BUNDLE_KEY"

        /**
         * allPayments may be null and is stored as is. No recharge flag is written, so the view
         * model later reads false.
         */
        fun newInstance(allPayments: PaymentMethodsResponse?, amount: Double): ChoosePaymentFragment {
            val fragment = ChoosePaymentFragment()
            val bundle = Bundle()
            bundle.putSerializable(ALL_PAYMENTS_RESPONSE_BUNDLE_KEY, allPayments)
            bundle.putDouble(AMOUNT_BUNDLE_KEY, amount)
            fragment.arguments = bundle
            return fragment
        }

        fun newRechargeInstance(amount: Double): ChoosePaymentFragment {
            val fragment = ChoosePaymentFragment()
            val bundle = Bundle()
            bundle.putBoolean(TYPE_RECHARGE_BUNDLE_KEY, true)
            bundle.putDouble(AMOUNT_BUNDLE_KEY, amount)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Created on first access, in onViewInflated. ViewModelProviders keeps one instance per
     * fragment across configuration changes, so the factory and its repository are used only when
     * none exists yet. With no arguments, the amount is null and recharge is false. With arguments
     * but no amount key, getDouble gives 0.0.
     */
    private val viewModel by lazy {
        ViewModelProviders.of(this, ChoosePaymentViewModel.ChoosePaymentViewModelFactory(
            PaymentRepository(
                this.arguments?.getDouble(AMOUNT_BUNDLE_KEY),
                PaymentMethodsApiImpl(ServiceLocator.ServiceFactory.create(PaymentService::class.java))
            ), this.arguments?.getBoolean(TYPE_RECHARGE_BUNDLE_KEY) ?: false
        )).get(ChoosePaymentViewModel::class.java)
    }

    override fun getLayoutResId(): Int = R.layout.choose_payment_fragment

    override fun onViewInflated(view: View, savedInstanceState: Bundle?) {
        val binding = binding as ChoosePaymentBinding?
        binding?.setLifecycleOwner(this)
        binding?.setViewModel(viewModel)
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)

        val adapter = PaymentsRecyclerAdapter(viewModel)
        viewModel.paymentItems.observe(this, ItemsObserver(adapter))
        binding?.recyclerView?.adapter = adapter

        viewModel.paymentSelected.observe(this, object : Observer<PaymentProvider> {
            override fun onChanged(data: PaymentProvider?) {
                // A null value does nothing. Otherwise the provider goes back under
                // PAYMENT_PROVIDER_RESULT_BUNDLE_KEY and the host activity is closed.
                data?.run {
                    val resultData = Intent()
                    resultData.putExtra(PAYMENT_PROVIDER_RESULT_BUNDLE_KEY, this)
                    activity?.setResult(Activity.RESULT_OK, resultData)
                    activity?.finish()
                }
            }
        })

        viewModel.externalPaymentEvents.observe(this, object : Observer<Triple<String, String, PaymentLinkSection?>> {
            override fun onChanged(data: Triple<String, String, PaymentLinkSection?>?) {
                data?.run {
                    LinkWalletActivity.start(activity, first, second, third)
                }
            }
        })

        viewModel.insufficientBalanceEvents.observe(this, object : Observer<Triple<String?, String?, Double?>> {
            override fun onChanged(data: Triple<String?, String?, Double?>?) {
                openWallet(data)
            }
        })

        viewModel.linkedAccountEvents.observe(this, object : Observer<Triple<String?, String?, String?>> {
            override fun onChanged(data: Triple<String?, String?, String?>?) {
                openRedirection(data)
            }
        })

        // Runs only after every observer is attached, so the results of the load already have
        // consumers.
        viewModel.reloadPayments()
    }

    /**
     * Does nothing without data or a context. Simpl.init runs before every getInstance call. first
     * is passed as the redirection URL argument, and second and third build the SimplUser. The
     * cast requires the view model to implement SimplPaymentDueListener; otherwise it throws
     * ClassCastException.
     */
    private fun openRedirection(data: Triple<String?, String?, String?>?) {
        data?.run {
            context?.let {
                Simpl.init(it)
                Simpl.getInstance()
                        .openRedirectionURL(it, first, SimplUser(second, third))
                        .execute(viewModel as SimplPaymentDueListener)
            }
        }
    }

    /**
     * Called by the host when a result with request code 1234 carries a wallet id. Matching the id
     * to a payment option happens in the view model.
     */
    fun selectWallet(walletId: String?) {
        viewModel.selectPaymentById(walletId)
    }

    /**
     * Missing values fall back instead of skipping the launch. For example, (null, "x", null)
     * starts the wallet with "", "x" and 0.0. Only a null Triple skips it.
     */
    private fun openWallet(insufficientBalanceData: Triple<String?, String?, Double?>?) {
        insufficientBalanceData?.run {
            E2ZWalletActivity.start(activity, first ?: "", second ?: "", third ?: 0.0)
        }
    }

    /**
     * Called by the host for request code 5678 with RESULT_OK, passing the intent through
     * unchanged.
     */
    fun handleIntentResult(data: Intent?) {
        viewModel.onPaymentResult(data)
    }

    fun updateWalletBalance() {
        viewModel.updateWalletBalance()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Pushes each new list into the adapter; a null list clears the adapter rather than leaving
     * old rows.
     */
    private class ItemsObserver(private val adapter: PaymentsRecyclerAdapter): Observer<List<RVViewType>> {
        private fun bindItems(data: List<RVViewType>?) {
            data?.run {
                adapter.setItems(this)
            } ?: adapter.clearItems()
        }

        override fun onChanged(data: List<RVViewType>?) {
            bindItems(data)
        }
    }
}
