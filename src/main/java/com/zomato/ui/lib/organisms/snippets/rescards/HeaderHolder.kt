package com.zomato.ui.lib.organisms.snippets.rescards

import com.zomato.ui.lib.data.tag.ZTextData

/**
 * The header is non-null, so every implementation must supply one.
 */
interface HeaderHolder {
    val header: ZTextData
}
