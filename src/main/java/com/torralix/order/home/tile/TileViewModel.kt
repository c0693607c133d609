/*
 * Adapts a TileItem to the OrderDetails interface, so the tile layout reads restaurant fields
 * through order-detail property names. Each getter reads the current item on every access, and
 * getters that return strings or arrays give empty or default values when no item is bound.
 * Binding goes through bind, which also stores the item id so that notifyChanged can pass it to
 * the click callback.
 */
package com.torralix.order.home.tile

import android.text.TextUtils
import com.library.zomato.liteorder.model.OrderDetails
import com.torralix.order.R
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel
import com.zomato.ui.android.styling.StyleUtils
import com.zomato.ui.android.styling.ViewUtils

class TileViewModel : ItemViewModel<TileItem>(), OrderDetails {

    private var itemId: String? = null
    private var interaction: TileViewModel.TileInteraction? = null

    /**
     * Routed through bind so that itemId always matches the bound item.
     */
    override fun setItem(item: TileItem) {
        bind(item)
    }

    override val title: String?
        get() = item?.let { (it as TileItem).name }

    override val subtitle: String?
        get() = item?.let { (it as TileItem).address }

    override val imageUrl: String?
        get() = item?.let { (it as TileItem).cuisine }

    /**
     * Passes the rating, or 0.0 with no item, to StyleUtils.roundTo with 1.
     */
    override val price: Double
        get() = StyleUtils.roundTo(item?.let { (it as TileItem).rating } ?: 0.0, 1)

    /**
     * Forty percent of the screen width minus twice the side padding, e.g. width 1080 gives 432
     * minus 2 × padding.
     */
    override val minQuantity: Int
        get() = ((ViewUtils.getScreenWidth() * 0.4).toInt()) - 2 *
                ResourceHelper.getDimensionOffset(R.dimen.nitro_side_padding)


    /**
     * "500" becomes "$ 500"; no item or a null costForTwo gives "".
     */
    override val currency: String
        get() = item?.let { (it as TileItem).costForTwo }?.let { "$ " + it } ?: ""

    override val itemNames: Array<String>
        get() = arrayOf(ResourceHelper.getString(R.string.icon_open_now))

    override val itemIds: IntArray
        get() = intArrayOf(StyleUtils.parseColor(item?.let { (it as TileItem).costIcon }))

    override val description: String
        get() = item?.let { (it as TileItem).deliveryTime }?.toString() ?: ""

    override val optionLabels: Array<String>
        get() = arrayOf(ResourceHelper.getString(R.string.icon_food_delivery_time))

    override val optionIds: IntArray
        get() = intArrayOf(StyleUtils.parseColor(item?.let { (it as TileItem).deliveryIcon }))

    /**
     * Gives 8 when the delivery time is null or empty and 0 otherwise.
     */
    override val quantity: Int
        get() = if (TextUtils.isEmpty(item?.let { (it as TileItem).deliveryTime })) 8 else 0

    /**
     * Returns a drawable resource id, not a count.
     */
    override val maxQuantity: Int
        get() = R.drawable.icon_ads_place_holder

    /**
     * Sends the stored id to the click callback; does nothing until setInteraction has been
     * called.
     */
    override fun notifyChanged() {
        interaction?.let { it.onItemClick(itemId) }
    }

    interface TileInteraction {
        fun onItemClick(id: String?)
    }

    fun bind(item: TileItem) {
        this.itemId = item.id
        super.setItem(item)
    }

    fun setInteraction(interaction: TileViewModel.TileInteraction) {
        this.interaction = interaction
    }
}
