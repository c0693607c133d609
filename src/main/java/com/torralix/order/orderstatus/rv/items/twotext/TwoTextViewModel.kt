/*
 * Gives the two-text layout the texts of the bound TwoTextData; each getter returns null until an
 * item is set. dispatchData passes the item's data to the callback, if one was given.
 */
package com.torralix.order.orderstatus.rv.items.twotext

import com.torralix.order.baseclasses.ActionCallback
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel

class TwoTextViewModel(private val callback: ActionCallback? = null) : ItemViewModel<TwoTextData>() {


    fun getTitle(): String? = item?.firstText

    fun getSubtitle(): String? = item?.secondText

    fun getSecondText(): String? = item?.secondText

    fun dispatchData() {
        callback?.onResult(item?.data)
    }
}
