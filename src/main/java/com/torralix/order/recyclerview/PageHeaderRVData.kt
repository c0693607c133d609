/*
 * Page header list item with a title, reporting a fixed view type for the adapter.
 */
package com.torralix.order.recyclerview

import com.zomato.ui.android.nitro.pageheader.PageHeaderItem

class PageHeaderRVData: PageHeaderItem, RVViewType {
    constructor(title: String): super(title)

    override fun getViewType(): Int {
        return 43693
    }
}
