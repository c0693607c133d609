/*
 * Common supertype for this package's list items, extending ViewTypedItem with an empty companion.
 */
package com.torralix.order.recyclerview

import com.zomato.ui.android.mvvm.adapter.ViewTypedItem

interface RVViewType: ViewTypedItem {

    companion object

}
