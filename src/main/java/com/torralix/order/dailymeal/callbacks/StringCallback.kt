/*
 * Declares a callback that hands back a single string result.
 */
package com.torralix.order.dailymeal.callbacks

interface StringCallback {
    fun onResult(result: String)
}
