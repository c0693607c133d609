/*
 * Data for a titled row with an arrow; view type 43691 selects TextWithArrowViewHolder in
 * LocationAdapter.
 */
package com.torralix.order.location.items.textwitharrow

import com.torralix.order.recyclerview.RVViewType

class TextWithArrowItem(
        val title: String?,
        val secondText: String,
        val titleID: String?
) : RVViewType {


    override fun getViewType(): Int = 43691
}
