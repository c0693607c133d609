/*
 * Declares a callback that hands back two string results together.
 */
package com.torralix.order.dailymeal.callbacks

interface StringPairCallback {
    fun onResult(first: String, second: String)
}
