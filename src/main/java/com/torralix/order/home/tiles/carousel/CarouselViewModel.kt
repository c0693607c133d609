/*
 * Backs one carousel row. Binding an item pushes its tiles into the row's own CarouselAdapter and
 * notifies observers, and scroll state is read from and written to that bound item.
 */
package com.torralix.order.home.tiles.carousel

import android.os.Parcelable
import com.torralix.order.home.tile2.TileViewModel.OnTileClickListener
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.AdapterItem
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel2

class CarouselViewModel(clickListener: OnTileClickListener? = null)
    : ItemViewModel2<Any?>(), AdapterItem<CarouselAdapter, Any?> {

    private var item: CarouselItem? = null
    val adapter = CarouselAdapter(clickListener)

    override fun setItem(item: Any?) {
        // A null argument or one that is not a CarouselItem makes the cast throw.
        onBindHolder(item as CarouselItem)
    }

    fun onBindHolder(item_T: CarouselItem) {
        this.item = item_T
        val items = item_T.dataList
        adapter.setItems(items)
        notifyChange()
    }

    fun setSavedState(parcelable: Parcelable) {
        // Ignored until an item is bound.
        item?.savedState = parcelable
    }

    fun getSavedState() = item?.savedState
}
