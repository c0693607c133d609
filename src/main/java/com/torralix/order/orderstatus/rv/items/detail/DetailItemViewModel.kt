/*
 * Turns one ordered item into the text, visibilities and padding its row binds to. Every value is
 * a getter read from the current item whenever the layout asks, so nothing is cached and a null
 * item yields null text and hidden badge and note.
 */
package com.torralix.order.orderstatus.rv.items.detail

import android.text.TextUtils
import android.view.View
import com.torralix.order.R
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel

class DetailItemViewModel : ItemViewModel<DetailItem>() {

    /**
     * How many were ordered, e.g. "2 x"; the subtitle names the item.
     */
    val title: String?
        get() = if (item == null) null else "${item!!.quantity} x"

    /**
     * The item's subtitle carries its veg tag image.
     */
    val iconUrl: String?
        get() = item?.subtitle

    val badge: String?
        get() = item?.note

    /**
     * Hidden when the note is null or empty and shown otherwise; noteVisibility follows the same
     * rule.
     */
    val badgeVisibility: Int
        get() = if (TextUtils.isEmpty(item?.note)) View.GONE else View.VISIBLE

    val titleStyle: Int
        get() = 5

    /**
     * An ordered item carries no status of its own.
     */
    val status: String?
        get() = null

    val subtitle: String?
        get() = item?.itemName

    val itemSubtitle: String?
        get() = item?.subtitle

    val quantityText: String?
        get() = if (item == null) null else item!!.quantity.toString()

    val note: String?
        get() = item?.note

    val noteVisibility: Int
        get() = if (TextUtils.isEmpty(item?.note)) View.GONE else View.VISIBLE

    val priceText: String 
        get() = ResourceHelper.getStringFormatted(R.string.rupee_placeholder, item?.price)

    /**
     * The line total is unit price times quantity, so 120.0 with quantity 2 formats 240.0; with no
     * item it formats 0.0.
     */
    val totalText: String
        get() = ResourceHelper.getStringFormatted(R.string.rupee_placeholder, (item?.price ?: 0.0) * (item?.quantity ?: 0))

    /**
     * Uses the nitro_vertical_padding_8 offset only when a subtitle exists; a null or empty
     * subtitle gives 0.
     */
    val subtitlePadding: Int
        get() = if (TextUtils.isEmpty(item?.subtitle))
            0
        else
            ResourceHelper.getDimensionOffset(R.dimen.nitro_vertical_padding_8)

}
