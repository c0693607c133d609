/*
 * Search bar view that inflates its own layout and switches between two modes. UNSELECTED shows a
 * tap-catching dummy overlay, disables editing and hides the keyboard. SELECTED activates the
 * field, toggles the keyboard and shows the close button. Each real mode change runs an animated
 * transition: a slide from the end edge on Lollipop and up, plus a bounds change. The host plugs
 * in through Interaction, which supplies the input listener and hint and can block selecting or
 * closing. Styled attributes decide whether the filter and close buttons are used.
 */
package com.library.zomato.liteorder.ui

import android.app.Activity
import android.content.Context
import android.os.Build
import android.support.v4.view.GravityCompat
import android.transition.ChangeBounds
import android.transition.Slide
import android.transition.TransitionManager
import android.transition.TransitionSet
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.library.zomato.liteorder.R
import com.zomato.commons.helpers.KeyboardHelper
import com.zomato.ui.android.buttons.FilterButton
import com.zomato.ui.android.nitro.editText.SearchEditText
import com.zomato.ui.android.nitroSearch.SearchInputListener

// defStyleRes is accepted but not passed on to FrameLayout
class SearchEditTextLayout @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Child views are looked up on every access rather than cached. They exist only after the
     * inflate in init, and the !! throws if an id is missing from the layout.
     */
    private val close: View get() = findViewById<View>(R.id.close)!!
    private val dummy_view: View get() = findViewById<View>(R.id.dummy_view)!!
    private val filter: FilterButton get() = findViewById<FilterButton>(R.id.filter)!!
    private val et_search: SearchEditText get() = findViewById<SearchEditText>(R.id.et_search)!!

    /**
     * Built in a property initializer that runs before init. The Slide edge is resolved from
     * Gravity.END for the current layout direction, for example the left edge under right-to-left.
     */
    private val transitions = TransitionSet().apply {
        ordering = TransitionSet.ORDERING_TOGETHER
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val edge = GravityCompat.getAbsoluteGravity(
                    Gravity.END,
                    resources.configuration.layoutDirection
            )
            addTransition(Slide(edge))
        }
        addTransition(ChangeBounds())
    }

    /**
     * Read once from attributes; when false, setCloseButtonVisibility ignores every call, so close
     * keeps its inflated visibility.
     */
    private val closeEnabled: Boolean

    init {
        val typedArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.SearchEditTextLayout
        )
        // Both flags default to true when the attribute is absent.
        val filterEnabled = typedArray?.getBoolean(
                R.styleable.SearchEditTextLayout_filter_enabled,
                true
        ) ?: true
        closeEnabled = typedArray?.getBoolean(
                R.styleable.SearchEditTextLayout_close_enabled,
                true
        ) ?: true
        typedArray.recycle()
        // Must run before the listeners below, since the child-view getters need the inflated
        // children attached to this view.
        LayoutInflater.from(context).inflate(
                R.layout.layout_search_edit_text,
                this,
                true
        )

        close.setOnClickListener {
            // Closing is allowed when there is no interaction or its subtitle is true, which is
            // the default; only an explicit false blocks it.
            if (interaction?.subtitle != false) {
                mode = SearchMode.UNSELECTED
            }
        }
        dummy_view.setOnClickListener {
            // Tapping the overlay selects only from UNSELECTED and only if canSelect does not
            // return false; a null interaction allows it.
            if (mode != SearchMode.SELECTED) {
                if (interaction?.canSelect() != false) {
                    mode = SearchMode.SELECTED
                }
            }
        }
        filter.setOnClickListener {
            interaction?.onFilterClick()
        }
        filter.visibility = if (filterEnabled) View.VISIBLE else View.GONE
    }

    private fun setCloseButtonVisibility(visibility: Int) {
        if (!closeEnabled) {
            return
        }
        close.visibility = visibility
    }

    var interaction: Interaction? = null
        set(value) {
            field = value
            // Assigning an interaction pushes its title listener and hint into the field at once;
            // assigning null sets both to null.
            et_search.callback = value?.title
            et_search.hint = value?.hint
        }

    var mode: SearchMode = SearchMode.UNSELECTED
        set(value) {
            // Assigning the current mode returns early, so no transition, keyboard call or loader
            // reset happens.
            if (value == field) {
                return
            }
            field = value
            TransitionManager.beginDelayedTransition(this, transitions)
            et_search.setLoaderVisible(false)
            when (value) {
                SearchMode.SELECTED -> {
                    et_search.activate()
                    // The context is cast with as?, so a non-Activity context passes null to the
                    // helper.
                    KeyboardHelper.toggleKeyboard(context as? Activity)
                    setCloseButtonVisibility(View.VISIBLE)
                    dummy_view.visibility = View.GONE
                    // Puts the cursor after any existing text, for example at index 5 after
                    // "pizza".
                    if (et_search.text.isNotBlank()) {
                        et_search.setSelection(et_search.text.length)
                    }
                }
                SearchMode.UNSELECTED -> {
                    KeyboardHelper.hideKeyboard(context as? Activity)
                    et_search.clearEditFocus()
                    et_search.disableEditing()
                    setCloseButtonVisibility(View.GONE)
                    dummy_view.visibility = View.VISIBLE
                }
            }
        }

    enum class SearchMode {
        SELECTED, UNSELECTED
    }

    fun setEditTextSelected(selected: Boolean) {
        // Goes through the mode setter, so passing the current state does nothing.
        mode = if (selected) SearchMode.SELECTED else SearchMode.UNSELECTED
    }

    fun setLoaderVisible(visible: Boolean) {
        et_search.setLoaderVisible(visible)
    }

    fun setImeOptions(imeOptions: Int) {
        et_search.setImeOptions(imeOptions)
    }

    fun setETSearchText(text: String) {
        et_search.setText(text)
    }

    interface Interaction {
        val title: SearchInputListener?
        val hint: String
        val subtitle: Boolean
            get() = true

        fun onFilterClick()

        /**
         * The default allows every selection; overriding it with false keeps the bar UNSELECTED
         * when the overlay is tapped.
         */
        fun canSelect(): Boolean {
            return true
        }
    }

    fun setFilterApplied(isFilterApplied: Boolean) {
        filter.setFilterApplied(isFilterApplied)
    }
}
