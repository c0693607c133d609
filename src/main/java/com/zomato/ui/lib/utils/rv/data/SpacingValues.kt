/*
 * Four side offsets: left, right, top and bottom.
 */
package com.zomato.ui.lib.utils.rv.data

import java.io.Serializable

interface SpacingValues : Serializable {
    val left: Int
    val right: Int
    val top: Int
    val bottom: Int
}
