/*
 * On each full bind, runs TrackingRenderer's tracking first and then passes the item to a holder
 * that implements DataBindable. A null holder gets no data.
 */
package com.zomato.ui.lib.utils.rv.adapter.base

import android.support.v7.widget.RecyclerView
import com.zomato.ui.lib.utils.rv.data.RenderData
import com.zomato.ui.lib.utils.rv.decoration.DataBindable

abstract class DataBindingRenderer<DATA : RenderData, VH>(type: Class<out DATA>) : TrackingRenderer<DATA, VH>(type) where VH : RecyclerView.ViewHolder?, VH : DataBindable<DATA>? {

    override fun bind(item: DATA, holder: VH?) {
        super.bind(item, holder)
        holder?.setData(item)
    }
}
