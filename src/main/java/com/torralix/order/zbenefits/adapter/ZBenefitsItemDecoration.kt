/*
 * Adds equal padding around button rows of a BindingItemAdapter-backed list. Every other row keeps
 * the zero offsets set by the base call.
 */
package com.torralix.order.zbenefits.adapter

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View
import com.torralix.order.R
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.android.mvvm.adapter.BindingItemAdapter

class ZBenefitsItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter
        // With any other adapter type the cast gives null, the comparison below is false and no
        // padding is added.
        val bindingAdapter = adapter as? BindingItemAdapter<*>
        // Button rows (view type 43771) get padding on every side
        if (bindingAdapter?.getItemViewType(position) == 43771) {
            // All four sides read the same dimension, so changing that resource resizes the gap on
            // every side at once.
            outRect.left = ResourceHelper.getDimensionOffset(R.dimen.nitro_vertical_padding_12)
            outRect.top = ResourceHelper.getDimensionOffset(R.dimen.nitro_vertical_padding_12)
            outRect.right = ResourceHelper.getDimensionOffset(R.dimen.nitro_vertical_padding_12)
            outRect.bottom = ResourceHelper.getDimensionOffset(R.dimen.nitro_vertical_padding_12)
        }
    }
}
