/*
 * Binds the FAQ answer layout to an FAQAnswerViewModel and turns the view model's one-shot events
 * into a toast and closing the host activity. Instances are meant to come from newInstance,
 * because the view model is built lazily from the arguments bundle it fills. The view model
 * receives a SupportRepository that wraps a ContactSupportRepository over a SupportService created
 * by ServiceLocator.
 */
package com.torralix.order.support.answer

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import com.torralix.order.R
import com.torralix.order.databinding.FaqAnswerBinding
import com.torralix.order.network.ServiceLocator
import com.torralix.order.support.api.ContactSupportRepository
import com.torralix.order.support.api.SupportService
import com.torralix.order.support.api.models.SupportData
import com.zomato.ui.android.mvvm.viewmodel.fragment.LazyStubFragment

class FAQAnswerFragment : LazyStubFragment() {

    /**
     * The view model is built on first access in onViewInflated, and ViewModelProviders keeps it
     * across configuration changes, so this factory and its repository chain are used only when no
     * view model exists yet for this fragment.
     */
    private val viewModel by lazy {
        // A missing SupportData argument throws here instead of producing a view model with no
        // data.
        val supportData: SupportData = arguments?.getParcelable(SUPPORT_DATA_BUNDLE_KEY)
                ?: throw TypeCastException("null cannot be cast to non-null type com.torralix.order.support.api.models.SupportData")
        val orderId: String? = arguments?.getString(ORDER_ID_BUNDLE_KEY)
        val factory = FAQAnswerViewModel.ViewModelFactory(supportData, orderId, SupportRepository(ContactSupportRepository(ServiceLocator.ServiceFactory.create(SupportService::class.java))))
        ViewModelProviders.of(this, factory).get(FAQAnswerViewModel::class.java)
    }

    override fun onViewInflated(view: View, savedInstanceState: Bundle?) {
        val answerBinding = binding as FaqAnswerBinding?
        answerBinding?.setLifecycleOwner(this)
        answerBinding?.setViewModel(viewModel)
        // Both events come from a successful submission: the toast shows the server's message and
        // the finish event closes the activity.
        viewModel.toastMessage.observe(this, Observer { message -> showToast(message) })
        viewModel.finishEvent.observe(this, Observer { activity?.finish() })
    }

    private fun showToast(message: String?) {
        // A null or empty server message shows no toast.
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }

    override fun getLayoutResId(): Int = R.layout.faq_answer_fragment

    companion object FragmentFactory {
        private const val SUPPORT_DATA_BUNDLE_KEY = "SUPPORT_DATA_BUNDLE_KEY"
        private const val ORDER_ID_BUNDLE_KEY = "ORDER_ID_BUNDLE_KEY"

        fun newInstance(supportData: SupportData, orderId: String?): FAQAnswerFragment {
            val fragment = FAQAnswerFragment()
            val bundle = Bundle()
            bundle.putParcelable(SUPPORT_DATA_BUNDLE_KEY, supportData)
            orderId?.let {
                bundle.putString(ORDER_ID_BUNDLE_KEY, orderId)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
