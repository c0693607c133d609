/*
 * A RecyclerView that, when its XML attributes declare a horizontal layout manager, refuses to
 * start a gesture on empty space beside or between its children so the enclosing parent can handle
 * it. All of the behavior lives in the item touch listener installed at construction: its
 * intercept callback decides on each event, and its touch callbacks are empty.
 */
package com.zomato.ui.lib.utils.rv

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.MotionEvent

class SushiRecyclerView @JvmOverloads constructor(
    val ctx: Context,
    val attrs: AttributeSet? = null,
    val defStyleAttr: Int = 0
) : RecyclerView(ctx, attrs, defStyleAttr) {

    init {
        setupTouchInterceptor()
    }

    // For a horizontal layout, a down event that does not land on any child
    // lets the parent intercept touches again and is consumed here.
    private fun setupTouchInterceptor() {
        addOnItemTouchListener(
            object : OnItemTouchListener {
                override fun onInterceptTouchEvent(
                    rv: RecyclerView,
                    e: MotionEvent
                ): Boolean {
                    // Orientation is read on every intercepted event from the XML attributes
                    // passed to the constructor, not from the layout manager currently attached. A
                    // layout manager set in code therefore does not change this decision.
                    val layoutManagerProps = RecyclerView.LayoutManager.getProperties(
                        ctx,
                        attrs,
                        defStyleAttr,
                        0
                    )

                    if (layoutManagerProps != null) {
                        when (layoutManagerProps.orientation) {
                            LinearLayoutManager.HORIZONTAL -> {
                                val isDownEventOverChild = rv.findChildViewUnder(e.x, e.y) != null
                                if (!isDownEventOverChild && e.action == MotionEvent.ACTION_DOWN) {
                                    rv.parent.requestDisallowInterceptTouchEvent(false)
                                    // Returning true routes the rest of this gesture to the empty
                                    // onTouchEvent below, so the list itself does not scroll from
                                    // it.
                                    return true
                                }

                                return false
                            }

                            else -> {
                                return false
                            }
                        }
                    }

                    return false
                }

                override fun onTouchEvent(
                    rv: RecyclerView,
                    e: MotionEvent
                ) {
                }

                override fun onRequestDisallowInterceptTouchEvent(
                    disallowIntercept: Boolean
                ) {
                }
            }
        )
    }
}
