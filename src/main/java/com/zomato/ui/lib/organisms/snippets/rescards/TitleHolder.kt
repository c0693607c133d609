package com.zomato.ui.lib.organisms.snippets.rescards

import com.zomato.ui.lib.data.tag.ZTextData

/**
 * The title is non-null ZTextData that each implementer must provide.
 */
interface TitleHolder {
    val title: ZTextData
}
