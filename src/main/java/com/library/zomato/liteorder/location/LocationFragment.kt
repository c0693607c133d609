/*
 * Abstract tab fragment that, once its view is inflated, builds a LocationSnippet and adds it to a
 * container the subclass supplies. Subclasses shape the snippet through open hooks. Each text hook
 * that returns non-null makes its action visible with that text. Listener hooks are attached only
 * when non-null. The two Int hooks, when non-null, set the left action colour and the background
 * colour. Location taps are routed to onLocationClick.
 */
package com.library.zomato.liteorder.location

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.zomato.ui.android.baseClasses.TabFragment
import com.zomato.ui.android.snippets.LocationSnippet

abstract class LocationFragment : TabFragment() {

    /**
     * Stays null until setupSnippet finds a container, and only this class assigns it, so
     * subclasses must null-check it before use.
     */
    protected var snippet: LocationSnippet? = null
        private set

    override fun onViewInflated(view: View, savedInstanceState: Bundle?) {
        setupSnippet(view)
    }

    protected open fun setupSnippet(view: View) {
        // When getLocationContainer returns null, nothing is built or added and snippet stays null.
        val frame = getLocationContainer() ?: return
        snippet = LocationSnippet(view.context)
        snippet?.apply {
            getLeftActionText()?.let {
                setLeftActionVisibility(true)
                setLeftActionText(it)
            }
            getFirstActionText()?.let {
                setFirstActionVisibility(true)
                setFirstActionText(it)
            }
            getSecondActionText()?.let {
                setSecondActionVisibility(true)
                setSecondActionText(it)
            }
            // Unlike the other listeners this one is always set; the default lambda returns true.
            setLeftActionClickListener(leftActionCheck())
            getFirstActionClickListener()?.let { setFirstActionClickListener(it) }
            getSecondActionClickListener()?.let { setSecondActionClickListener(it) }
            // Delegates to the fragment's open onLocationClick, which does nothing unless
            // overridden.
            setLocationClickListener(View.OnClickListener { this@LocationFragment.onLocationClick() })
            invalidateIfRequired()?.let { setLeftActionColor(it) }
            handleBackPress()?.let { setBackGroundColor(it) }
            frame.addView(this)
        }
    }


    abstract fun getLocationContainer(): FrameLayout?

    open fun leftActionCheck(): () -> Boolean = { true }

    open fun invalidateIfRequired(): Int? = null

    open fun handleBackPress(): Int? = null

    open fun getLeftActionText(): String? = null

    open fun getFirstActionText(): String? = null

    open fun getSecondActionText(): String? = null

    open fun getFirstActionClickListener(): View.OnClickListener? = null

    open fun getSecondActionClickListener(): View.OnClickListener? = null

    open fun onLocationClick() {

    }

}
