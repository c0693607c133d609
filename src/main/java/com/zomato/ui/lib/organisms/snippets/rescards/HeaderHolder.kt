package com.zomato.ui.lib.organisms.snippets.rescards

import com.zomato.ui.lib.data.tag.ZTextData

/**
 * The header; null when the card has none.
 */
interface HeaderHolder {
    val header: ZTextData?
}
