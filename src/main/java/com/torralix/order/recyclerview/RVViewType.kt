package com.torralix.order.recyclerview

import com.zomato.ui.android.mvvm.adapter.ViewTypedItem

interface RVViewType: ViewTypedItem {

    /**
     * An empty companion lets extension members be declared on RVViewType.Companion.
     */
    companion object

}

/** The item's view type, as the adapters read it (onProceed). */
val RVViewType.viewType: Int get() = onProceed()
