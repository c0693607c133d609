/*
 * Lets a holder receive its bound item, which may be null.
 */
package com.zomato.ui.lib.utils.rv.decoration

interface DataBindable<T> {
    fun setData(data: T?)
}
