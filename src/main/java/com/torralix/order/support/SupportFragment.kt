/*
 * Builds the support screen by wiring a SupportViewModel to the layout binding and a
 * SupportAdapter, then turning the view model's events into launches of other screens. The order
 * id travels from the fragment arguments into the view model and into each launched screen.
 * onViewInflated registers the list observer and three event observers, then asks the view model
 * to load. Loaded categories flow from the repository through the view model's items into the
 * adapter.
 */
package com.torralix.order.support

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.view.View
import com.torralix.order.R
import com.torralix.order.databinding.SupportBinding2
import com.torralix.order.feedback.FeedbackActivity
import com.torralix.order.network.ServiceLocator
import com.torralix.order.recyclerview.RVViewType
import com.torralix.order.support.answer.FAQAnswerActivity
import com.torralix.order.support.api.SupportDataRepository
import com.torralix.order.support.api.SupportService
import com.torralix.order.support.api.models.SupportData
import com.torralix.order.support.intermediate.SupportIntermediateActivity
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.android.mvvm.viewmodel.fragment.LazyStubFragment

class SupportFragment : LazyStubFragment() {

    companion object SupportFragmentFactory {

        /**
         * Arguments are attached only when an order id is given, so without one every later
         * arguments?.getString returns null.
         */
        fun create(orderId: String?) = SupportFragment().apply {
            orderId?.let {
                val args = Bundle()
                args.putString("ORDER_ID_BUNDLE_KEY", it)
                arguments = args
            }
        }
    }

    /**
     * ViewModelProviders returns the same SupportViewModel for this fragment across configuration
     * changes, so the factory and its new repository are used only the first time.
     */
    private val viewModel: SupportViewModel by lazy {

        val orderId = arguments?.getString("ORDER_ID_BUNDLE_KEY")
        val factory = SupportViewModel.SupportViewModelFactory(
                SupportRepository(
                        SupportDataRepository(
                                ServiceLocator.ServiceFactory.create(SupportService::class.java))),
                orderId)

                    ViewModelProviders.of(this, factory)[SupportViewModel::class.java]
    }

    override fun getLayoutResId() = R.layout.support_fragment

    override fun onViewInflated(view: View, savedInstanceState: Bundle?) {
        val binding2 = binding as SupportBinding2?
        binding2?.setLifecycleOwner(this)
        binding2?.setViewModel(viewModel)

        // The view model is passed as the click listener, so taps on category rows reach its
        // onItemSelected.
        val adapter = SupportAdapter(viewModel)

        binding2?.recyclerView?.adapter = adapter

        viewModel.items.observe(this , ListObserver<RVViewType>(adapter))


        viewModel.getTopicsData().observe(this, Observer(fun (value: Pair<String, ArrayList<SupportData>>?) {
            showTopics(value)
        }))

        viewModel.faqAnswerData.observe(this, Observer(fun(value:Pair<String?, SupportData>?){
            openFaqAnswer(value)
        }))

        viewModel.contactUsData.observe(this, Observer(fun(value:String?){
            openContactUs(value)
        }))

        // This runs on every view inflation, so a recreated view sends a fresh request.
        viewModel.fetchSupportData()

    }

    private fun openContactUs(orderId:String?) {
        FeedbackActivity.start(activity, ResourceHelper.getString(R.string.Contact_us), orderId)
    }

    private fun showTopics(pair: Pair<String, ArrayList<SupportData>>?) {
        pair?.let {
            SupportIntermediateActivity.start(activity, it.first, it.second,
                    arguments?.getString("ORDER_ID_BUNDLE_KEY"))
        }
    }

    private fun openFaqAnswer(pair: Pair<String?, SupportData>?) {
        pair?.let {
            FAQAnswerActivity.start(activity, it.second, it.first)
        }
    }

}
