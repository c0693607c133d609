/*
 * Holds one tab's title and optional hex icon code; a TabItemProvider returns one for each tab
 * position.
 */
package com.zomato.ui.android.Tabs.customtablayout

class TabItemData(
        private val position: Int,
        private val title: String,
        private val iconCode: String? = null
) {
    interface TabItemProvider {
        fun getTabItem(position: Int): TabItemData
    }

    fun getTitle(): String {
        return title
    }

    fun getIconCode(): String? {
        return iconCode
    }
}
