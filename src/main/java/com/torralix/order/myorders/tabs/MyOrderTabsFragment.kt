/*
 * Hosts the two order tabs. After inflation it puts a MyOrderTabsAdapter on the pager, built on
 * the child fragment manager and titled active orders then all orders, and links the tab layout to
 * that pager.
 */
package com.torralix.order.myorders.tabs

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.torralix.order.R
import com.torralix.order.baseclasses.FWLocationFragment
import com.torralix.order.databinding.OrderTabsBinding
import com.zomato.commons.helpers.ResourceHelper

class MyOrderTabsFragment : FWLocationFragment() {

    override fun getLocationContainer(): FrameLayout? {
        val binding = binding as OrderTabsBinding?
        return binding?.locationContainer
    }

    override fun onViewInflated(view: View, savedInstanceState: Bundle?) {
        super.onViewInflated(view, savedInstanceState)
        // The nullable cast lets every step below be skipped while the binding is null.
        val binding = binding as OrderTabsBinding?

        val myOrderTabsAdapter = MyOrderTabsAdapter(childFragmentManager, listOf(ResourceHelper.getString(R.string.active_orders), ResourceHelper.getString(R.string.all_orders)))
        binding?.viewPager?.adapter = myOrderTabsAdapter
        // Runs after the adapter is set, so the tabs are linked to a pager that already has its
        // pages.
        binding?.tabsLayout?.setupWithViewPager(binding.viewPager)
    }

    override fun getLayoutResId(): Int {
        return R.layout.my_order_tabs_fragment
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
