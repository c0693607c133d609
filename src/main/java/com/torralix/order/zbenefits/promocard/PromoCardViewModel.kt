/*
 * Maps a PromoCardItem's fields to layout properties, with subtitle reading the heading.
 */
package com.torralix.order.zbenefits.promocard

import com.torralix.order.zbenefits.promocode.PromoItemViewModel
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel

class PromoCardViewModel(private val itemListener: PromoItemViewModel.PromoSelectListener? = null) :
    ItemViewModel<PromoCardItem>() {

    val subtitle: String?
        get() = item?.heading

    val subHeading: String?
        get() = item?.subHeading

    val description: String?
        get() = item?.description

    val imageUrl: String?
        get() = item?.imageUrl

    /**
     * Each read builds fresh PromoItemViewModels, one per promo item, all sharing itemListener; a
     * missing item or list gives an empty list.
     */
    val promoItemViewModels: List<PromoItemViewModel>
        get() = item?.promoItems?.map { PromoItemViewModel(itemListener).apply {
            setItem(it)
        } } ?: ArrayList()
}
