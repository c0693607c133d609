/*
 * Receives each bound BindingViewHolder and an integer scroll offset.
 */
package com.zomato.ui.android.mvvm.viewmodel.recyclerview

import com.zomato.ui.android.mvvm.adapter.BindingViewHolder

interface RecyclerItemCallback {
    fun onBindHolder(holder: BindingViewHolder<*, *>)
    fun onScrollOffset(offset: Int)
}
