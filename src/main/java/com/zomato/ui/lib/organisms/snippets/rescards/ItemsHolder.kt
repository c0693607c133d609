package com.zomato.ui.lib.organisms.snippets.rescards

import com.zomato.ui.lib.data.text.TextItemData

/**
 * The items; the list may be empty or null.
 */
interface ItemsHolder {
    val items: List<TextItemData>?
}
