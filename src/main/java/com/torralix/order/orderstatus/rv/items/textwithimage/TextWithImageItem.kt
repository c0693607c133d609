/*
 * Holds non-null text and image URL for one row, with a fixed view type.
 */
package com.torralix.order.orderstatus.rv.items.textwithimage

import com.torralix.order.recyclerview.RVViewType

class TextWithImageItem (val text: String, val imageUrl: String) : RVViewType {
    // view type id
    override fun getViewType() = 43726
}
