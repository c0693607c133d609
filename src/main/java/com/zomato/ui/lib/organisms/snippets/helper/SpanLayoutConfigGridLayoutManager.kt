/*
 * Widens the grid to the least common multiple of 1..spanCount spans and lets each SpanDivisible
 * item claim a fraction of that row.
 */
package com.zomato.ui.lib.organisms.snippets.helper

import android.content.Context
import android.support.annotation.IntRange
import android.support.v7.widget.GridLayoutManager

open class SpanLayoutConfigGridLayoutManager : GridLayoutManager {

    constructor (context: Context, spanCount: Int = 4, orientation: Int = GridLayoutManager.VERTICAL,
                 spanProvider: SpanProvider? = null): super(context, lcm(spanCount), orientation, false) {
        setSpanSizeLookup(SpanSizeLookupImpl(spanProvider, lcm(spanCount)))
    }

    companion object SpanMath {
        private fun gcd(a: Int, b: Int): Int {
            return if (a % b != 0) gcd(b, a % b) else b
        }

        // Least common multiple of 1..x, so that every divisor up to x yields a whole span size
        private fun lcm(x: Int): Int {
            // For the default of 4 the fold gives 1, 2, 6, then 6*4/2 = 12.
            return (1..x).fold(1) { lcm, n -> lcm * n / gcd(lcm, n) }
        }
    }

    private class SpanSizeLookupImpl(private val provider: SpanProvider?,
                                     @IntRange(from = 1, to = 4) private val spanCount: Int): GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            // In a 12-span grid, divisor 3 gives 4 spans; a null provider or an item that is not
            // SpanDivisible fills the whole row.
            return (provider?.getItem(position) as? SpanDivisible)?.divide(spanCount) ?: spanCount
        }
    }

    interface SpanProvider {
        fun getItem(position: Int): Any?
    }
}
