package com.zomato.ui.lib.utils.rv.loadmore.renderer

import android.support.v7.widget.RecyclerView

/**
 * Holder type returned by FooterRendererProvider for footer rows.
 */
abstract class BaseViewHolder protected constructor() : RecyclerView.ViewHolder(null)
