/*
 * Maps a bottom-tab index to a new fragment. When the stored user preference is enabled, it picks
 * the meal-plan screens instead of the default home and order screens.
 */
package com.torralix.order.tabs

import android.support.v4.app.Fragment
import com.torralix.order.dailymeal.mealhistory.view.tabs.MealHistoryTabsFragment
import com.torralix.order.dailymeal.mealhome.view.MealPlanHomeFragment
import com.torralix.order.favourites.FavouritesFragment
import com.torralix.order.home.FWHomeFragment
import com.torralix.order.more.MoreOptionsFragment
import com.torralix.order.myorders.tabs.MyOrderTabsFragment
import com.torralix.order.notification.NotificationFragment
import com.torralix.order.user.UserPreferences
import com.torralix.order.user.UserPreferencesManager

object TabFragmentFactory {
    private val userStore: UserPreferences = UserPreferencesManager()

    fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> {
                // The flag is read on each call, so a tab created after the preference changes
                // gets the other screen.
                if (userStore.isSambaEnabled) {
                    MealPlanHomeFragment.create()
                } else {
                    FWHomeFragment.newInstance()
                }
            }
            1 -> {
                FavouritesFragment()
            }
            2 -> {
                if (userStore.isSambaEnabled) {
                    MealHistoryTabsFragment()
                } else {
                    MyOrderTabsFragment()
                }
            }
            3 -> {
                NotificationFragment()
            }
            else -> {
                MoreOptionsFragment()
            }
        }
    }
}
