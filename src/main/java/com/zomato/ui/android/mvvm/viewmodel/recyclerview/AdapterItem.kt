/*
 * An ItemReceiver of T that also names an adapter type S, adding no members.
 */
package com.zomato.ui.android.mvvm.viewmodel.recyclerview

import android.support.v7.widget.RecyclerView

interface AdapterItem<S : RecyclerView.Adapter<out RecyclerView.ViewHolder>, T> : ItemReceiver<T>
