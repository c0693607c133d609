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
    override fun onProceed(): Int = 999
}
