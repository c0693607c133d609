/*
 * Exposes the bound item's text as both title and subtitle, plus its image URL.
 */
package com.torralix.order.orderstatus.rv.items.textwithimage

import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel

class TextWithImageViewModel : ItemViewModel<TextWithImageItem>() {
    fun getSubtitle(): String? = item?.text
    fun getTitle(): String? = item?.text
    fun getImageUrl(): String? = item?.imageUrl
}
