/*
 * Shows a horizontally scrolling, snapping row of meal tiles and reports which tile the user
 * settles on. The init block sets up a horizontal layout manager, the view model's
 * MealListAdapter, an ItemSnapHelper and disabled nested scrolling. When the view attaches, it
 * restores scroll state from the bound MealListItem through the view model and adds a new scroll
 * listener. When it detaches, it saves the layout manager's state back into the item and clears
 * the listeners. An item must therefore be bound before attach for the restore to find its state.
 * Once scrolling comes to rest, the first fully visible position is sent to the ScrollListener.
 * scrollToPosition lets callers drive the strip from outside.
 */
package com.torralix.order.dailymeal.dailymealcart.view.mealist

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.library.zomato.liteorder.ui.ItemSnapHelper
import com.torralix.order.R
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.android.Helpers.LinearLayoutManager
import com.zomato.ui.android.RecyclerView.ZTouchInterceptRecyclerView
import com.zomato.ui.android.binding.ItemHorizontalRvListBinding
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.android.mvvm.adapter.ViewAttachmentListener

class MealListViewHolder (
    binding: ItemHorizontalRvListBinding,
    viewModel: MealListViewModel,
    private var scrollListener: ScrollListener?
) : BindingViewHolder<MealListItem, MealListViewModel>(binding, viewModel) , ViewAttachmentListener {

    companion object {
        fun create(parent: ViewGroup, scrollListener: ScrollListener?): MealListViewHolder {
            val inflator = LayoutInflater.from(parent.context)
            val viewBinding: ItemHorizontalRvListBinding =
                ItemHorizontalRvListBinding.inflate(inflator, parent, false)
            viewBinding.root.setBackgroundColor(ResourceHelper.getColor(R.color.sushi_white))
            val viewModel = MealListViewModel()
            viewBinding.setViewModel(viewModel)
            return MealListViewHolder(viewBinding, viewModel, scrollListener)
        }
    }

    override fun onViewAttached() {
        // Reads the state stored on the currently bound item. For example, a strip left at tile 5
        // reopens at tile 5, even in another holder.
        recyclerView?.layoutManager?.onRestoreInstanceState(viewModel.getSavedState())
        // A new listener is added on every attach, so the clearing on detach is what stops
        // listeners from piling up.
        recyclerView?.addOnScrollListener(createScrollListener())
    }

    override fun onViewDetached() {
        // If the layout manager returns no state, the previously saved value is kept.
        recyclerView?.layoutManager?.onSaveInstanceState()?.let {
            viewModel.setSavedState(it)
        }
        // This removes all scroll listeners on this RecyclerView, not only the one added on
        // attach.
        recyclerView?.clearOnScrollListeners()
    }

    /**
     * This is a getter, so each access re-reads the binding. It yields null if the binding is not
     * an ItemHorizontalRvListBinding.
     */
    private val recyclerView get() = (binding as? ItemHorizontalRvListBinding)?.recyclerView
    interface ScrollListener {
        fun onPositionChanged(position : Int)
    }

    init {
        val rv = recyclerView
        rv?.layoutManager = LinearLayoutManager(rv, ZTouchInterceptRecyclerView.HORIZONTAL, false)
        rv?.adapter = viewModel.adapter

        val snapHelper = ItemSnapHelper()
        snapHelper.attachToRecyclerView(rv)
        // Turning off nested scrolling keeps the horizontal strip from passing its scroll to an
        // enclosing scrolling parent.
        rv?.isNestedScrollingEnabled = false
    }

    private fun createScrollListener() : RecyclerView.OnScrollListener {
        return object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView : RecyclerView, newState : Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The callback fires only once the strip settles, not during drags or flings. With
                // the snap helper, this is after a tile has snapped into place.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    findFirstVisiblePosition().let {
                        // NO_POSITION, which appears when no tile is fully visible or there is no
                        // layout manager, is not reported.
                        if (it != RecyclerView.NO_POSITION) {
                            scrollListener?.onPositionChanged(it)
                        }
                    }
                }
            }
        }
    }

    private fun findFirstVisiblePosition(): Int {
        return (recyclerView?.layoutManager as? LinearLayoutManager)?.findFirstCompletelyVisibleItemPosition() ?: RecyclerView.NO_POSITION
    }

    fun scrollToPosition(position: Int) {
        // The smooth scroll ends in the idle state, so the listener also reports this position if
        // it ends fully visible.
        recyclerView?.smoothScrollToPosition(position)
    }

}
