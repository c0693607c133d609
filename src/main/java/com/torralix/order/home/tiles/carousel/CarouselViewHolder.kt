/*
 * Shows one carousel row as a horizontal, snapping list whose adapter is owned by the row's view
 * model. It tells an optional listener when a swipe settles on a different first fully visible
 * tile. The factory inflates the binding, wires a new view model into it and builds the holder,
 * and init then sets up the inner list once. Attach restores the row's saved scroll state and adds
 * a fresh scroll listener. Detach saves that state back through the view model and removes the
 * listeners, so the two calls are expected to alternate.
 */
package com.torralix.order.home.tiles.carousel

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.library.zomato.liteorder.ui.ItemSnapHelper
import com.torralix.order.R
import com.torralix.order.home.tile2.TileViewModel.OnTileClickListener
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.android.Helpers.LinearLayoutManager
import com.zomato.ui.android.binding.ItemHorizontalRvListBinding
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.android.mvvm.adapter.ViewAttachmentListener

class CarouselViewHolder(
        binding: ItemHorizontalRvListBinding,
        viewModel: CarouselViewModel,
        private val listener: OnPositionChangeListener?)
    : BindingViewHolder<CarouselItem, CarouselViewModel>(binding, viewModel), ViewAttachmentListener {

    /**
     * First fully visible position captured when a drag starts, later compared with the position
     * at idle; it is -1 if no tile was fully visible.
     */
    private var scrollPosition: Int = 0

    companion object Factory {
        fun create(parent: ViewGroup, tileListener: OnTileClickListener?,
                   listener: OnPositionChangeListener?) : CarouselViewHolder {
            val binding = ItemHorizontalRvListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            binding.root.setBackgroundColor(ResourceHelper.getColor(R.color.color_background_new))
            val vm = CarouselViewModel(tileListener)
            binding.setViewModel(vm)
            return CarouselViewHolder(binding, vm, listener)
        }
    }

    interface OnPositionChangeListener {
        fun onPositionChanged(fromIndex: Int, toIndex: Int)
    }

    init {
        // The property re-reads the binding on every access, so it is read once here; each step
        // below tolerates a null list.
        val recyclerView = recyclerView
        recyclerView?.layoutManager = LinearLayoutManager(recyclerView, LinearLayoutManager.HORIZONTAL, false)
        recyclerView?.adapter = viewModel.adapter
        val snapHelper = ItemSnapHelper()
        snapHelper.attachToRecyclerView(recyclerView)
        // Turned off so this horizontal list does not pass its scrolls on to an enclosing
        // scrolling parent.
        recyclerView?.isNestedScrollingEnabled = false

        recyclerView?.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // Every tile gets the same top and bottom offset, and the horizontal offsets
                // depend on position. With three tiles, position 0 gets nitro_vertical_padding_12
                // on the left and _4 on the right, position 1 gets _4 on both sides, and position
                // 2 gets _4 left and _12 right. A lone tile takes the first branch.
                val pos = parent.getChildAdapterPosition(view)
                outRect.bottom = ResourceHelper.getDimensionOffset(R.dimen.nitro_side_padding)
                outRect.top = ResourceHelper.getDimensionOffset(R.dimen.nitro_side_padding)
                if (pos == 0) {
                    outRect.left = ResourceHelper.getDimensionOffset(R.dimen.nitro_vertical_padding_12)
                    outRect.right = ResourceHelper.getDimensionOffset(R.dimen.nitro_vertical_padding_4)
                } else if (pos == viewModel.adapter.itemCount - 1) {
                    outRect.left = ResourceHelper.getDimensionOffset(R.dimen.nitro_vertical_padding_4)
                    outRect.right = ResourceHelper.getDimensionOffset(R.dimen.nitro_vertical_padding_12)
                } else {
                    outRect.left = ResourceHelper.getDimensionOffset(R.dimen.nitro_vertical_padding_4)
                    outRect.right = ResourceHelper.getDimensionOffset(R.dimen.nitro_vertical_padding_4)
                }
            }
        })
    }

    // Reports a change of the first fully visible position between drag start and idle
    private fun createScrollListener() : RecyclerView.OnScrollListener {
        return object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // Reports only when a fully visible tile is found and differs from the drag start:
                // dragging from 0 and settling on 2 calls onPositionChanged(0, 2). A drag that
                // began with no tile fully visible reports fromIndex -1.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val newIndex = findFirstVisiblePosition()

                    if (newIndex != -1 && scrollPosition != newIndex) {
                        listener?.onPositionChanged(scrollPosition, newIndex)
                    }

                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING){
                    // Settling leaves the captured value alone, so a fling is reported against the
                    // position where the drag began.
                    scrollPosition = findFirstVisiblePosition()
                }
            }
        }
    }

    override fun onViewAttached() {
        // The state comes from the bound CarouselItem, so the item must be set before attach for
        // the row to return to its earlier scroll position.
        recyclerView?.layoutManager?.onRestoreInstanceState(viewModel.getSavedState())
        // A new listener is made on every attach; because detach clears them all, listeners do not
        // pile up across attach cycles.
        recyclerView?.addOnScrollListener(createScrollListener())
    }

    override fun onViewDetached() {
        // Nothing is stored when the layout manager is missing or returns no state, which leaves
        // any earlier state on the item.
        recyclerView?.layoutManager?.onSaveInstanceState()?.let {
            viewModel.setSavedState(it)
        }
        // Removes every scroll listener on the inner list, not only the one added on attach.
        recyclerView?.clearOnScrollListeners()
    }

    private fun findFirstVisiblePosition(): Int {
        val layoutManager = recyclerView?.layoutManager
        // Layout managers other than LinearLayoutManager yield -1
        return (layoutManager as? LinearLayoutManager)?.findFirstCompletelyVisibleItemPosition() ?: -1
    }

    /**
     * Null when the binding is not an ItemHorizontalRvListBinding, which turns every caller above
     * into a no-op.
     */
    private val recyclerView
        get() = (binding as? ItemHorizontalRvListBinding)?.recyclerView
}
