/*
 * Shows the onboarding pager and advances it on its own. When the view is inflated, the fragment
 * fills a ViewPager from OnBoardingViewModel, links the circle indicator and posts
 * PageAutoScroller after delayMillis. Each run of PageAutoScroller moves one page and posts itself
 * again until the last page. The sign-up button replaces this screen with LoginActivity.
 */
package com.torralix.order.onboarding

import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import com.torralix.order.R
import com.torralix.order.auth.login.LoginActivity
import com.torralix.order.databinding.SignUpBinding
import com.zomato.commons.helpers.ResourceProviderImpl
import com.zomato.ui.android.mvvm.viewmodel.fragment.LazyStubFragment

class OnBoardingFragment : LazyStubFragment() {

    companion object FACTORY {
        fun newInstance(): OnBoardingFragment {
            return OnBoardingFragment()
        }
    }

    /**
     * Shared with PageAutoScroller and set to null in onDestroy, so a run that is still pending
     * cannot schedule another.
     */
    private var handler: Handler? = Handler()
    private val delayMillis = 2000L

    /**
     * Created on first access through ViewModelProviders, so a configuration change reuses the
     * existing view model and its factory is only consulted when none exists yet.
     */
    val viewModel: OnBoardingViewModel by lazy {
        ViewModelProviders.of(this, OnBoardingViewModel.OnBoardingViewModelFactory(OnBoardingItemsRepository(ResourceProviderImpl())))
                .get(OnBoardingViewModel::class.java)
    }

    override fun getLayoutResId(): Int {
        return R.layout.on_boarding_fragment
    }


    override fun onViewInflated(view: View, savedInstanceState: Bundle?) {
        val binding = getBinding<SignUpBinding>()
        binding?.signUpButton?.setOnClickListener { invalidateIfRequired() }
        binding?.viewPager?.adapter = OnBoardingPagerAdapter(viewModel.getPagerItems())
        binding?.circleIndicator?.setViewPager(binding?.viewPager)
        handler?.postDelayed(PageAutoScroller(), delayMillis)
    }

    private fun invalidateIfRequired() {

        // Finishing the activity keeps Back from returning to onboarding once login has started.
        activity?.startActivity(Intent(activity, LoginActivity::class.java))
        activity?.finish()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        handler = null
        super.onDestroy()
    }

    // Moves the pager forward one page per delay
    private inner class PageAutoScroller : Runnable {

        /**
         * Read once when the runnable is built, so every run drives the pager of the view that
         * existed at that time.
         */
        private val binding: SignUpBinding? = getBinding<SignUpBinding>()

        override fun run() {

            binding?.viewPager?.let { pager ->
                var current = pager.currentItem
                // With three pages the check holds for current 0 and 1. Each pass moves forward
                // one page and posts again.
                if (current < (pager.adapter?.count ?: 0) - 1) {
                    current++
                    pager.currentItem = current
                    handler?.postDelayed(this, delayMillis)
                }
            }
        }
    }
}
