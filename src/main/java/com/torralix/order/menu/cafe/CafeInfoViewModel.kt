/*
 * Copies a CafeInfo row into bindable fields for a list item and then sends one change notice, so
 * bound views reread every field together.
 */
package com.torralix.order.menu.cafe

import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel
import com.zomato.ui.android.styling.StyleUtils

class CafeInfoViewModel : ItemViewModel<Any?>() {

    var name: String? = null
    var vendorName: String? = null
    var distance: Double = 0.0
    var cafeLocationPlaceHolder: String? = null
    var cafeLocationString: String? = null

    override fun setItem(item: Any?) {
        // A non-null item of any other type makes this cast throw, while null passes through to
        // bind.
        bind(item as CafeInfo?)
    }

    fun bind(item: CafeInfo?) {
        // A null item keeps the earlier values and sends no notice.
        item?.let {
            name = it.name
            vendorName = it.vendorName
            distance = StyleUtils.roundTo(it.distance, 1)
            cafeLocationPlaceHolder = it.cafeLocationPlaceHolder
            cafeLocationString = it.cafeLocationString
            notifyChange()
        }

    }
}
