/*
 * Hosts the meal history tabs inside a location-aware base fragment. After the layout inflates, it
 * builds a two-page pager adapter and links the tab strip to the pager. The title order must
 * follow the factory's position mapping, so index 0 labels the active list and index 1 labels the
 * history.
 */
package com.torralix.order.dailymeal.mealhistory.view.tabs

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.torralix.order.R
import com.torralix.order.baseclasses.FWLocationFragment
import com.torralix.order.databinding.OrderTabsBinding
import com.zomato.commons.helpers.ResourceHelper

class MealHistoryTabsFragment : FWLocationFragment() {

    override fun getLayoutResId(): Int {
        return R.layout.my_order_tabs_fragment
    }

    override fun getLocationContainer(): FrameLayout? {
        return (binding as OrderTabsBinding?)?.locationContainer
    }

    override fun onViewInflated(view: View, state: Bundle?) {
        super.onViewInflated(view, state)
        val orderTabsBinding = binding as OrderTabsBinding?
        val tabTitles = listOf(
                ResourceHelper.getString(R.string.active_orders),
                ResourceHelper.getString(R.string.order_history))
        // childFragmentManager keeps the page fragments nested within this fragment's lifecycle.
        val pagerAdapter = MealHistoryPagerAdapter(childFragmentManager, tabTitles)

        orderTabsBinding?.viewPager?.apply {
            adapter = pagerAdapter
        }
        orderTabsBinding?.tabsLayout?.apply {
            setupWithViewPager(orderTabsBinding.viewPager)
        }
    }
}
