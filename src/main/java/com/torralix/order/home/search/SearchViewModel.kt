/*
 * Search row view model that acts as the row's layout callbacks and as its own search input
 * listener. It takes a refresh hook and a clear hook, calls them from canSelect and onFilterClick,
 * and reads the bound SearchItem for focus and hint text.
 */
package com.torralix.order.home.search

import android.text.Editable
import android.view.KeyEvent
import android.widget.TextView
import com.library.zomato.liteorder.ui.SearchEditTextLayout
import com.torralix.order.R
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel
import com.zomato.ui.android.nitroSearch.SearchInputListener

class SearchViewModel(private val mHolder: Refreshable? = null, private val mListener: ClearListener? = null) : ItemViewModel<SearchItem>(), SearchEditTextLayout.Interaction, SearchInputListener {

    interface Refreshable {
        fun refresh()
    }

    interface ClearListener {
        fun onClear()
    }

    /**
     * Returns this instance, so input events go back into the same view model.
     */
    override val title: SearchInputListener
        get() = this

    /**
     * Calls the refresh hook on every call, then returns true only when a bound item has autoFocus
     * set; no item gives false.
     */
    override fun canSelect(): Boolean {
            mHolder?.refresh()
            return item?.autoFocus == true
        }

    /**
     * Forwards the filter tap to the clear listener if there is one.
     */
    override fun onFilterClick() {
        mListener?.onClear()
    }

    override fun afterTextChanged(editable: Editable?) {

    }

    override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

    }

    override fun onEditorAction(textView: TextView?, i: Int, keyEvent: KeyEvent?): Boolean {
        return true
    }

    override val subtitle: Boolean
        get() = super<SearchEditTextLayout.Interaction>.subtitle

    override fun onSearchCleared() {

    }

    /**
     * Uses the item's query as the hint; with no item or a null query it falls back to the search
     * title string.
     */
    override val hint: String
        get() = item?.query ?: ResourceHelper.getString(R.string.fw_search_title)
}
