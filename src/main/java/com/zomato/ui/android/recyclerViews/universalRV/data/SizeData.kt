/*
 * Declares an observable item's width, height and spacing for binding.
 */
package com.zomato.ui.android.recyclerViews.universalRV.data

import android.databinding.Observable

interface SizeData : Observable {
    val width: Int
    val height: Int
    val spacing: Int
}
