/*
 * Base holder for the load-more row, with three display modes: loading, content and error.
 */
package com.zomato.ui.lib.utils.rv.loadmore.renderer

import android.support.v7.widget.RecyclerView
import android.view.View

abstract class LoadMoreViewHolder protected constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

    abstract fun showLoading()

    abstract fun showContent(payload: Any?)
    abstract fun showError(payload: Any?)
}
