/*
 * Pager adapter that delegates each of its five pages to TabFragmentFactory.
 */
package com.torralix.order.tabs

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

class TabsPagerAdapter(fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager) {
    override fun getItem(position: Int): Fragment {
        return TabFragmentFactory.createFragment(position)
    }

    override fun getCount(): Int {
        // Five pages cover positions 0 to 4, and the last one reaches the factory's default
        // branch.
        return 5
    }
}
