package com.zomato.ui.android.fab

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

/**
 * The rows of MenuFab's list: one title per category; a picked row goes to the listener.
 */
class MenuFabAdapter(private val items: List<MenuFab.FabMenuItem>, private val listener: ItemSelectionListener?) : BaseAdapter() {

    interface ItemSelectionListener {
        fun onItemSelected(itemNullable: MenuFab.FabMenuItem?)
    }

    fun select(position: Int) {
        listener?.onItemSelected(items.getOrNull(position))
    }

    override fun getCount() = items.size

    override fun getItem(position: Int) = items[position]

    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView as? TextView
                ?: LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView
        view.text = items[position].title
        return view
    }
}
