/*
 * Exposes a SimpleTextItem's fields to a data-bound text row, filling in defaults when no item is
 * set, and forwards clicks to an optional interaction. setItem stores the item and calls
 * notifyChange so the bound views re-read every getter.
 */
package com.torralix.order.location.items

import android.view.View
import com.torralix.order.R
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel2

class SimpleTextViewModel : ItemViewModel2<SimpleTextItem?>() {

    private var item: SimpleTextItem? = null
    private var interaction: SimpleTextInteraction? = null

    override fun setItem(item: SimpleTextItem?) {
        this.item = item
        notifyChange()
    }

    val primaryText: String?
        get() = item?.primaryText

    /** The text's NitroTextView type: bold body text for a bold item, else body text. */
    val textViewType: Int
        get() = if (item?.isBold == true) 5 else 4

    fun setInteraction(interaction: SimpleTextInteraction) {
        this.interaction = interaction
    }

    fun onClick() {
        // Sends the item's secondary and tertiary texts as id and data; both are null when no item
        // is set.
        interaction?.onItemClicked(item?.secondaryText, item?.tertiaryText)
    }

    /**
     * A visible value of null or false hides the row, and so does a missing item.
     */
    val visibility: Int
        get() = if (item?.visible == true) View.VISIBLE else View.GONE

    /**
     * The 4 and 0 defaults apply only when no item is set, since the item's own paddings are
     * non-null.
     */
    val topPadding: Int
        get() = item?.topPadding ?: 4


    val bottomPadding: Int
        get() = item?.bottomPadding ?: 0

    /**
     * A null start or end padding falls back to a dimension resource, zerodp for start and
     * nitro_side_padding for end.
     */
    val startPadding: Int
        get() = item?.startPadding ?: ResourceHelper.getDimensionOffset(R.dimen.zerodp)

    val endPadding: Int
        get() =  item?.endPadding ?: ResourceHelper.getDimensionOffset(R.dimen.nitro_side_padding)

    interface SimpleTextInteraction {
        fun onItemClicked(id: String?, data: String?)
    }
}
