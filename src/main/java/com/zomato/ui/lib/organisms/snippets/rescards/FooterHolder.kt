package com.zomato.ui.lib.organisms.snippets.rescards

import com.zomato.ui.lib.data.tag.ZTextData

/**
 * The footer is non-null, so implementations cannot leave it out with null.
 */
interface FooterHolder {
    val footer: ZTextData
}
