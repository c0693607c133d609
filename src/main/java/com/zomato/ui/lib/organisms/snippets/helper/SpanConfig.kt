/*
 * Holds a nullable divisor, writable only inside the class, that SpanDivisible.divide reads.
 */
package com.zomato.ui.lib.organisms.snippets.helper

import java.io.Serializable

class SpanConfig() : Serializable {
    var divisor: Int? = null
        private set

    companion object
}
