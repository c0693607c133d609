/*
 * Declares a list item receiver that also exposes a title and a subtitle string.
 */
package com.zomato.ui.android.nitro.TextViewNew

import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemReceiver

interface TextViewItem<T : ItemData> : ItemReceiver<T> {
    val title: String
    val subtitle: String
}
