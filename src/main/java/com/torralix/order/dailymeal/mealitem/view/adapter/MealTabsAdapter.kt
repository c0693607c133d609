/*
 * Feeds a view pager and its tab strip from one list of meal categories. Each page is an item list
 * fragment built from the category's id and its position. Each tab is labelled with the category's
 * name, and its position doubles as the tab's id.
 */
package com.torralix.order.dailymeal.mealitem.view.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import com.torralix.order.dailymeal.mealitem.repo.model.MealCategory
import com.torralix.order.dailymeal.mealitem.view.DailyMealItemListFragment
import com.torralix.order.dailymeal.mealitem.view.ItemListConfig
import com.zomato.ui.android.Tabs.customtablayout.TabItemData

/**
 * tabsTitles gives one tab per entry, because getCount follows its size and both tab methods index
 * the list directly.
 */
class MealTabsAdapter(manager: FragmentManager?, private val tabsTitles: List<MealCategory>)
    : FragmentPagerAdapter(manager), TabItemData.TabItemProvider {

    fun createFragment(position: Int): DailyMealItemListFragment {
        // A null categoryId is passed on as an empty string, and the position goes with it.
        return ItemListConfig.createItemListFragment(tabsTitles[position].categoryId.orEmpty(), position)
    }

    override fun getItem(position: Int): Fragment {
        return createFragment(position)
    }

    override fun getTabItem(position: Int): TabItemData {
        // A category with a null name gets a blank tab label rather than failing.
        return TabItemData(position, tabsTitles[position].categoryName.orEmpty())
    }

    override fun getCount(): Int {
        return tabsTitles.size
    }
}
