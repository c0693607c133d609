/*
 * Accepts one item; contravariant, so a receiver of a supertype also accepts subtypes.
 */
package com.zomato.ui.android.mvvm.viewmodel.recyclerview

interface ItemReceiver<in ITEM_T> {
    fun setItem(item: ITEM_T)
}
