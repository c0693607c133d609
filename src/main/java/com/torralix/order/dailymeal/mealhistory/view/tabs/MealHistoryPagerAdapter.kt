/*
 * Supplies two pages and their tab labels to the view pager, creating each page through
 * MealHistoryFragmentFactory.
 */
package com.torralix.order.dailymeal.mealhistory.view.tabs

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import com.torralix.order.dailymeal.mealhistory.view.MealHistoryFragment
import com.zomato.ui.android.Tabs.customtablayout.TabItemData

class MealHistoryPagerAdapter(fm: FragmentManager?, private val tabsTitles: List<String>) : FragmentPagerAdapter(fm), TabItemData.TabItemProvider {

    /**
     * FragmentPagerAdapter calls this only when its FragmentManager holds no fragment for the
     * position.
     */
    override fun getItem(position: Int): Fragment {
        return getFragment(position)
    }

    /**
     * tabsTitles needs at least two entries, or this throws IndexOutOfBoundsException.
     */
    override fun getTabItem(position: Int): TabItemData {
        return TabItemData(position, tabsTitles[position])
    }

    fun getFragment(position: Int): MealHistoryFragment {
        return MealHistoryFragmentFactory.createFragment(position)
    }

    override fun getCount(): Int {
        return 2
    }
}
