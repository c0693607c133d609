/*
 * Inflates a review summary layout into this linear layout and feeds it a summary view model
 * through data binding. Both constructors inflate right away, so binding is set before
 * setViewModel runs. setViewModel hands the model to the binding and executes pending bindings at
 * once, so the views show the new values immediately. The companion copy is static, so Java code
 * can call it without an instance.
 */
package com.zomato.ui.android.nitro.snippets

import android.content.Context
import android.databinding.Observable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.zomato.ui.android.binding.ReviewSummaryBinding

class ReviewSummarySnippet : LinearLayout {
    lateinit var binding: ReviewSummaryBinding

    constructor(context: Context) : super(context) {
        inflateBinding()
    }

    constructor(context: Context, attributes: AttributeSet) : super(context, attributes) {
        inflateBinding()
    }

    fun inflateBinding() {
        // attachToRoot is true, so the inflated views become children of this layout.
        binding = ReviewSummaryBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setViewModel(iViewModel: SummaryViewModel) {
        if (binding == null) return
        binding.setSummary(iViewModel)
        binding.executePendingBindings()
    }

    /**
     * Observable so that bound views can react when score, color, texts or visibility change.
     */
    interface SummaryViewModel : Observable {
        val score: Float
        val color: Int
        val title: CharSequence?
        val subtitle: CharSequence?
        val visibility: Int
    }

    companion object {
        @JvmStatic
        fun setViewModel(reviewSummarySnippet: ReviewSummarySnippet, iViewModel: SummaryViewModel) {
            reviewSummarySnippet.setViewModel(iViewModel)
        }
    }
}
