/*
 * Text header list item built from text, separator visibility and text size; its view type differs
 * from PageHeaderRVData's, so the two never share a type.
 */
package com.torralix.order.recyclerview

import com.zomato.ui.android.nitro.header.mvvm.data.HeaderItemData

class TextHeaderRVData : HeaderItemData, RVViewType {
    constructor(text: String, separatorVisible: Boolean, textSize: Float) : super(text, separatorVisible, textSize)

    override fun getViewType(): Int {
        return 43694
    }
}
