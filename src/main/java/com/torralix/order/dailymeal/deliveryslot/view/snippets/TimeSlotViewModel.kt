/*
 * Backs one time slot row for data binding. setItem stores a SlotItem and calls notifyChange so
 * that the bound getters re-read the label, its visibility and the background. A click passes the
 * item's slot, which may be null, to the listener. SlotItem reports the view type that the adapter
 * matches on.
 */
package com.torralix.order.dailymeal.deliveryslot.view.snippets

import android.graphics.drawable.Drawable
import android.view.View
import com.torralix.order.R
import com.torralix.order.dailymeal.dailymealcart.viewmodel2.model.DeliveryTimeSlot
import com.torralix.order.recyclerview.RVViewType
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel2

class TimeSlotViewModel : ItemViewModel2<TimeSlotViewModel.Items.SlotItem>() {

    interface ClickListener {
        fun onSlotSelected(slot : DeliveryTimeSlot?)
    }

    private var item :Items.SlotItem? = null

    override fun setItem(item: Items.SlotItem?) {
        this.item = item
        notifyChange()
    }

    fun getSlotLabel(): String {
        // A missing slot or title gives an empty label, and getLabelVisibility hides the label in
        // that same case.
        return item?.slot?.title?:""
    }

    fun getLabelVisibility(): Int {
        return if(item?.slot?.title != null) View.VISIBLE else View.GONE
    }

    fun getBackground(): Drawable {
        // A null item counts as unselected; only an explicit true picks the selected drawable.
        return if(item?.selected == true) selectedBackground else unselectedBackground
    }

    var clickListener : ClickListener? = null

    fun onSlotClicked ()  {
        clickListener?.onSlotSelected(item?.slot)
    }

    companion object Items {
        const val ViewType = 43963
        /**
         * These drawables load once, when the companion is first used, and every row shares them.
         */
        private var unselectedBackground: Drawable = ResourceHelper.getDrawable(R.drawable.rounded_bg_white_grey_stroke_rect_rad_8)
        private var selectedBackground: Drawable = ResourceHelper.getDrawable(R.drawable.rounded_blue_stroke_rect_rad_8)

        class SlotItem (val slot:DeliveryTimeSlot? = null, val selected : Boolean = false  ): RVViewType {
            override fun getViewType(): Int {
                return ViewType
            }
        }
    }




}
