/*
 * divide returns spanCount unchanged when config or its divisor is null, and otherwise
 * integer-divides it, so 12 with divisor 5 gives 2.
 */
package com.zomato.ui.lib.organisms.snippets.helper

interface SpanDivisible {

    val config: SpanConfig?

    fun divide(spanCount: Int): Int = when (val divisor = config?.divisor) {
        null -> spanCount
        else -> spanCount / divisor
    }

}
