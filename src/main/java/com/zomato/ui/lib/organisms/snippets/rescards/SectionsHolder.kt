package com.zomato.ui.lib.organisms.snippets.rescards

import com.zomato.ui.lib.data.tag.ZTextData

/**
 * A list of ZTextData sections; it may be empty or null.
 */
interface SectionsHolder {
    val sections: List<ZTextData>?
}
