/*
 * Presents a StepperItem to the menu row layout as texts, visibilities, paddings and a stepper
 * state. Each of these is computed from the current item whenever it is read, so nothing here goes
 * stale. bind stores the item and calls notifyChange so the layout rereads everything. Stepper
 * taps arrive in onAdd and onRemove, which forward them to the installed listener only for enabled
 * items and then signal one property change.
 */
package com.torralix.order.menu.stepper

import android.text.TextUtils
import android.view.View
import com.torralix.order.R
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.android.buttons.ZStepper
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel2

class StepperViewModel(var listener: ZStepper.StepperListener? = null) : ItemViewModel2<Any?>(), ZStepper.StepperListener {

    var item: StepperItem? = null

    override fun setItem(item: Any?) {
        // A non-null value of any other type makes this cast throw.
        bind(item as StepperItem?)
    }

    fun bind(item: StepperItem?) {
        this.item = item
        notifyChange()
    }

    /**
     * Max-reached is passed on even for disabled or unbound items.
     */
    override fun onMaxReached() {
        listener?.onMaxReached()
    }

    // 1 for an enabled item, 3 otherwise
    val stepperState: Int
        get() = if (this.item?.enabled == true) 1 else 3

    val priceText: String?
        get() = ResourceHelper.getStringFormatted(R.string.rupee_placeholder, this.item?.price)

    val itemName: String?
        get() = item?.itemName

    val imageUrl: String?
        get() = this.item?.imageUrl

    val note: String?
        get() = this.item?.note

    val nameVisibility: Int
        get() = if (TextUtils.isEmpty(this.item?.itemName)) View.GONE else View.VISIBLE

    val priceVisibility: Int
        get() = if (this.item == null) View.GONE else View.VISIBLE

    // A bestseller tag wins over a new one; untagged dishes show none.
    val tagText: String?
        get() = if (this.item?.isBestseller == true) "Bestseller" else if (this.item?.isNew == true) "New" else null

    // Dishes that can't be ordered (enabled false) say so.
    val status: String?
        get() = if (this.item?.enabled == false) ResourceHelper.getString(R.string.payment_not_available) else null

    val statusColor: Int
        get() = ResourceHelper.getColor(R.color.z_color_grey)

    val noteVisibility: Int
        get() = if (TextUtils.isEmpty(this.item?.note)) View.GONE else View.VISIBLE

    val quantity: Int
        get() = item?.quantity ?: 0

    val subtitle: String?
        get() = item?.subtitle

    val subtitlePadding: Int
        get() = if (TextUtils.isEmpty(item?.subtitle)) 0 else ResourceHelper.getDimensionOffset(R.dimen.nitro_between_padding)

    val sidePadding: Float
        get() = if (this.item?.showTotal == true) 0f else ResourceHelper.getDimension(R.dimen.nitro_side_padding)

    val showTotalVisibility: Int
        get() = if (this.item?.showTotal == true) View.VISIBLE else View.GONE

    val totalPriceText: String?
        get() = ResourceHelper.getStringFormatted(R.string.rupee_placeholder, (this.item?.price ?: 0.0) * (this.item?.quantity ?: 0))

    override fun onAdd() {
        // Disabled or unbound items ignore taps, so the quantity stays the same and no change is
        // signalled.
        if (this.item?.enabled == true) {
            listener?.onAdd()
            // This is signalled only after the listener has changed the item, so the views that
            // read it get the updated count.
            notifyPropertyChanged(160)
        }
    }

    override fun onRemove() {
        // This uses the same enabled check as onAdd, so removing from a disabled dish does
        // nothing.
        if (this.item?.enabled == true) {
            listener?.onRemove()
            notifyPropertyChanged(160)
        }
    }
}
