package com.zomato.ui.lib.organisms.snippets.rescards

import com.zomato.ui.lib.data.tag.ZTextData

/**
 * The footer; null when the card has none.
 */
interface FooterHolder {
    val footer: ZTextData?
}
