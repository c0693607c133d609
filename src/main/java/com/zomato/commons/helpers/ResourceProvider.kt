/*
 * Looks up dimension, string and color resources by id behind an interface that callers can swap
 * out.
 */
package com.zomato.commons.helpers

import android.support.annotation.ColorRes
import android.support.annotation.DimenRes

interface ResourceProvider {
    fun getDimen(@DimenRes id: Int): Int
    fun getString(id: Int): String
    fun getColor(@ColorRes id: Int): Int
}
