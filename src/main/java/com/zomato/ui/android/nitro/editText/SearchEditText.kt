/*
 * Turns a secondary search field into a search box that forwards text, editor-action and clear
 * events to one optional listener. The init block hides the error text and sets a rounded grey
 * background. It then installs a text watcher and listeners that forward to callback, switches the
 * keyboard action to search and applies padding. Each forward reads callback when the event fires,
 * so the listener can be set or swapped after construction. While callback is null, events are
 * simply dropped.
 */
package com.zomato.ui.android.nitro.editText

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.EditorInfo
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.android.ResourceIds
import com.zomato.ui.android.nitroSearch.SearchInputListener

class SearchEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : SecondarySearchEditText(context, attrs, defStyle) {

    /**
     * Read at each event rather than captured, so assigning it later still takes effect.
     */
    var callback: SearchInputListener? = null

    init {
        zEditTextFinalViewHolder.errorText.visibility = View.GONE
        setBackgroundResource(ResourceIds.Drawable2.rounded_grey_drawable)
        setTextWatcher(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            // Only onTextChanged and afterTextChanged reach the listener; beforeTextChanged is
            // ignored.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                callback?.onTextChanged(s, start, before, count)
            }

            override fun afterTextChanged(s: Editable?) {
                callback?.afterTextChanged(s)
            }
        }, true)

        // With no callback the lambda returns false, so the editor action counts as not handled
        // and default handling applies.
        setOnEditorActionListener({ textView, actionId, keyEvent -> callback?.onEditorAction(textView, actionId, keyEvent) ?: false })
        setOnCrossClickListener({ callback?.onSearchCleared() })
        setImeOptions(EditorInfo.IME_ACTION_SEARCH)

        val padding = ResourceHelper.getDimensionOffset(ResourceIds.Dimen.nitro_vertical_padding_8)
        val paddingVertical = ResourceHelper.getDimensionOffset(ResourceIds.Dimen.nitro_vertical_padding_4)
        setPadding(padding, paddingVertical, padding, ResourceHelper.getDimensionOffset(ResourceIds.Dimen.nitro_vertical_padding_8))
    }

    /** The field takes input and the focus, for the keyboard to type into. */
    fun activate() {
        enableEditing()
        requestEditFocus()
    }
}
