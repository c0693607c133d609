package com.zomato.ui.lib.organisms.snippets.rescards

import com.zomato.ui.lib.data.tag.ZTextData

/**
 * A non-null list of ZTextData sections; the type allows an empty list.
 */
interface SectionsHolder {
    val sections: List<ZTextData>
}
