/*
 * Gives each side its value from the nested spacing. When spacing is null, every side is
 * Int.MIN_VALUE, so SpacingItemDecoration leaves all four offsets unchanged.
 */
package com.zomato.ui.lib.utils.rv.data

import java.io.Serializable

interface SpacingProvider : SpacingValues, Serializable {
    val spacing: SpacingValues?

    override val left: Int
        get() = this.spacing?.left ?: Int.MIN_VALUE

    override val right: Int
        get() = this.spacing?.right ?: Int.MIN_VALUE

    override val top: Int
        get() = this.spacing?.top ?: Int.MIN_VALUE

    override val bottom: Int
        get() = this.spacing?.bottom ?: Int.MIN_VALUE
}
