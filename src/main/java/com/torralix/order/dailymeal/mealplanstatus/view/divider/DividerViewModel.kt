/*
 * Exposes a bound DividerItem's top padding to the divider layout, or null while no item is bound.
 */
package com.torralix.order.dailymeal.mealplanstatus.view.divider

import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel

class DividerViewModel: ItemViewModel<DividerItem>(){
    fun getSubtitle(): Int? {
        return item?.paddingTop
    }
}
