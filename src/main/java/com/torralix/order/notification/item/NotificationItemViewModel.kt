/*
 * Backs one notification row. A click marks the row selected, hands its data to the listener and
 * then raises a property change so bound views can update.
 */
package com.torralix.order.notification.item

import com.torralix.order.R
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel

class NotificationItemViewModel(private val listener: ItemClickListener? = null): ItemViewModel<NotificationItemModel>() {

    fun onItemClicked(){
        item?.selected = true
        listener?.onItemSelected(item?.data)
        notifyPropertyChanged(13)
    }

    /**
     * A missing item counts as unselected: a selected row is white, and any other row is dull
     * light yellow at half opacity.
     */
    fun getBackgroundColor():Int{
        val selected = item != null && item!!.selected
        return if(selected){
            ResourceHelper.getColor(R.color.color_white)
        }else{
            ResourceHelper.getColorWithAlpha(R.color.color_light_yellow_dull, 0.5f)
        }
    }

    interface ItemClickListener {
        fun onItemSelected(data: Any?)
    }
}
