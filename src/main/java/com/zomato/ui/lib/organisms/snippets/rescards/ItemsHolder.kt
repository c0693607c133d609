package com.zomato.ui.lib.organisms.snippets.rescards

import com.zomato.ui.lib.data.text.TextItemData

/**
 * Implementations must return a non-null list, though it may be empty.
 */
interface ItemsHolder {
    val items: List<TextItemData>
}
