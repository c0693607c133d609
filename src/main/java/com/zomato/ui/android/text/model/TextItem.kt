package com.zomato.ui.android.text.model

import com.zomato.ui.android.mvvm.adapter.ViewTypedItem

/**
 * Every field has a default, so a bare TextItem renders as GONE through
 * TextItemViewModel.visibility.
 */
open class TextItem(val title: String? = null,
                    val subtitle: String? = null,
                    val text: String? = null,
                    val padded: Boolean = true) : ViewTypedItem {
    override fun getViewType(): Int = 999

    /** Size of the icon beside the text, in dp; 0 keeps the layout's own size. */
    open val iconSize: Int
        get() = 0
}
