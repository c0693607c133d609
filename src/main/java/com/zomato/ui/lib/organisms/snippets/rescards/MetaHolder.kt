package com.zomato.ui.lib.organisms.snippets.rescards

import com.zomato.ui.lib.data.TagData

/**
 * A single TagData (null when absent), unlike the list-typed holders alongside it.
 */
interface MetaHolder {
    val meta: TagData?
}
