package com.torralix.order.myorders.tabs

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import com.torralix.order.myorders.MyOrderFragment
import com.zomato.ui.android.Tabs.customtablayout.TabItemData

/**
 * Pager adapter for the tabs which wraps the [MyOrderFragment]s.
 * @param fm The fragment manager
 * @param tabsTitles Titles to be used for each of the tabs.
 */
class MyOrderTabsAdapter(fm: FragmentManager?,
                         private val tabsTitles: List<String>) : FragmentPagerAdapter(fm), TabItemData.TabItemProvider {

    override fun getItem(position: Int): Fragment? = createFragment(position)

    override fun getTabItem(position: Int): TabItemData = TabItemData(position, tabsTitles[position])

    /**
     * Fixed at two, so tabsTitles must hold at least two entries or getTabItem throws.
     */
    override fun getCount(): Int {
        return 2
    }

    /**
     * Creates a new fragment on every call; FragmentPagerAdapter reuses one already added for that
     * position.
     */
    fun createFragment(position: Int): MyOrderFragment {
        return MyOrderFragmentFactory.create(position)
    }
}
