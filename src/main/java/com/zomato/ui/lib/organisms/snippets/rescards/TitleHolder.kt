package com.zomato.ui.lib.organisms.snippets.rescards

import com.zomato.ui.lib.data.tag.ZTextData

/**
 * The title as ZTextData; null when absent.
 */
interface TitleHolder {
    val title: ZTextData?
}
