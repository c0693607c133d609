/*
 * Hosts a nested horizontal RecyclerView of date slots inside a cart row. create inflates the
 * binding and builds the view model with the listener. init then wires a layout manager, that view
 * model's adapter, a snap helper and a trailing spacing decoration. The attach and detach hooks
 * route the layout manager's saved state through the view model into the bound item, so the scroll
 * position comes back when a recycled row is shown again.
 */
package com.torralix.order.dailymeal.dailymealcart.view.snippets.horizontallist

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.library.zomato.liteorder.ui.ItemSnapHelper
import com.torralix.order.R
import com.torralix.order.dailymeal.dailymealcart.view.dateslot.MealDateSlotViewModel
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.android.Helpers.LinearLayoutManager
import com.zomato.ui.android.binding.ItemHorizontalRvListBinding
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.android.mvvm.adapter.ViewAttachmentListener

class HorizontalListViewHolder(
        binding: ItemHorizontalRvListBinding, viewModel: HorizontalListViewModel
) : BindingViewHolder<HorizontalListItem, HorizontalListViewModel>(binding, viewModel), ViewAttachmentListener {

    companion object Factory {
        fun create(
                parent: ViewGroup, listener: MealDateSlotViewModel.DateSlotListener?
        ) = ItemHorizontalRvListBinding
                .inflate(LayoutInflater.from(parent.context), parent, false).let {
                    val viewModel = HorizontalListViewModel(listener)
                    it.setViewModel(viewModel)
                    HorizontalListViewHolder(it, viewModel)
                }
    }

    init {
        with(recyclerView) {
            // The receiver is nullable, so each setter is skipped when the binding has no recycler
            // view.
            this?.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
            this?.adapter = viewModel.adapter

            ItemSnapHelper().attachToRecyclerView(this)
            // Keeps this inner list from dispatching nested scroll events to enclosing scrolling
            // parents.
            this?.isNestedScrollingEnabled = false
            this?.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    // Only the last child gets the right inset; with 5 slots, position 4 gets
                    // sushi_spacing_base and the others get none.
                    if (parent.getChildAdapterPosition(view) == viewModel.adapter.itemCount - 1) {
                        outRect.right = ResourceHelper.getDimensionOffset(R.dimen.sushi_spacing_base)
                    }
                }
            })
        }
    }

    /**
     * A getter with no backing field, so init can call it even though it is declared later; it is
     * null when binding is not an ItemHorizontalRvListBinding.
     */
    private val recyclerView
        get() = (binding as? ItemHorizontalRvListBinding)?.recyclerView


    override fun onViewAttached() {
        // Reads the state stored on the current item through saveState and hands it back to the
        // layout manager.
        recyclerView?.layoutManager?.onRestoreInstanceState(viewModel.saveState())
    }

    override fun onViewDetached() {
        // Captures the layout manager's state on detach and stores it on the item through
        // restoreState; a null state stores nothing.
        recyclerView?.layoutManager?.onSaveInstanceState()?.let {
            viewModel.restoreState(it)
        }
    }

    fun scrollToPosition(position: Int) {
        // No-op when the recycler view is null.
        recyclerView?.smoothScrollToPosition(position)
    }
}
