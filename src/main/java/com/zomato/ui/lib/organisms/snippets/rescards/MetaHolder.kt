package com.zomato.ui.lib.organisms.snippets.rescards

import com.zomato.ui.lib.data.TagData

/**
 * A single non-null TagData, unlike the list-typed holders alongside it.
 */
interface MetaHolder {
    val meta: TagData
}
