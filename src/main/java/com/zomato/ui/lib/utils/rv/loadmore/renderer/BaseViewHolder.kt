package com.zomato.ui.lib.utils.rv.loadmore.renderer

import android.support.v7.widget.RecyclerView
import android.view.View

/**
 * Holder type returned by FooterRendererProvider for footer rows.
 */
abstract class BaseViewHolder protected constructor(itemView: View) : RecyclerView.ViewHolder(itemView)
