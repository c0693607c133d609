/*
 * Supplies the three onboarding pages in a fixed order, each a drawable with a title and a
 * subtitle resolved through the ResourceProvider at call time. Every call builds a new list, and
 * its size sets the pager's page count and so the page where auto-scroll stops.
 */
package com.torralix.order.onboarding

import com.torralix.order.R
import com.zomato.commons.helpers.ResourceProvider

class OnBoardingItemsRepository(private val resourceManager: ResourceProvider) {
    fun getPagerItems(): MutableList<OnBoardingPagerItem> {
        val list = ArrayList<OnBoardingPagerItem>()
        list.add(OnBoardingPagerItem(R.drawable.order_from_desk, resourceManager.getString(R.string.order_from_desk), resourceManager.getString(R.string.order_from_desk_subtitle)))
        list.add(OnBoardingPagerItem(R.drawable.skip_queues, resourceManager.getString(R.string.skip_queues), resourceManager.getString(R.string.skip_queues_subtitle)))
        list.add(OnBoardingPagerItem(R.drawable.recharge_your_wallet, resourceManager.getString(R.string.pay_online), resourceManager.getString(R.string.pay_online_subtitle)))
        return list
    }
}
