/*
 * Supplies a TextWithArrowItem's title and subtitle to the bound row and reports clicks with the
 * item's titleID.
 */
package com.torralix.order.location.items.textwitharrow

import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel2

class TextWithArrowViewModel : ItemViewModel2<TextWithArrowItem?>() {

    private var item: TextWithArrowItem? = null
    private var interaction: TextWithArrowInteraction? = null
    override fun setItem(item: TextWithArrowItem?) {
        this.item = item
        // notifyChange makes the binding re-read getTitle and getSubTitle.
        notifyChange()
    }

    fun getTitle() = item?.title

    fun getSubTitle() = item?.secondText

    fun setInteraction(interaction: TextWithArrowInteraction) {
        this.interaction = interaction
    }

    fun onClick() {
        // Nothing is sent if no interaction is set; with no item, the id sent is null.
        interaction?.onItemClicked(item?.titleID)
    }

    interface TextWithArrowInteraction {
        fun onItemClicked(id: String?)
    }

}
