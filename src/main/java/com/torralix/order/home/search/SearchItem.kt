/*
 * Search row item with an optional query, an auto-focus flag and a fixed view type constant.
 */
package com.torralix.order.home.search

import com.torralix.order.recyclerview.RVViewType

class SearchItem(val query: String? = null, val autoFocus: Boolean = false) : RVViewType {
    override fun getViewType(): Int {
        return 43695
    }
}
