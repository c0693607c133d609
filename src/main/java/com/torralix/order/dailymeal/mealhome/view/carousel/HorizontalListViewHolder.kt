/*
 * Builds a row that holds a horizontally scrolling, snapping list inside the outer list, and keeps
 * each row's scroll position when rows are recycled. create inflates the binding and pairs it with
 * a new HorizontalListViewModel. The init block then wires that model's adapter into the inner
 * RecyclerView. On detach, the layout manager's saved state goes to the view model, which stores
 * it on the bound SnippetListData. On attach it is read back, so the position follows the data
 * item rather than the holder.
 */
package com.torralix.order.dailymeal.mealhome.view.carousel

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.library.zomato.liteorder.ui.ItemSnapHelper
import com.torralix.order.R
import com.torralix.order.dailymeal.callbacks.StringCallback
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.android.Helpers.LinearLayoutManager
import com.zomato.ui.android.RecyclerView.ZTouchInterceptRecyclerView
import com.zomato.ui.android.binding.ItemHorizontalRvListBinding
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.android.mvvm.adapter.ViewAttachmentListener

class HorizontalListViewHolder(
        binding: ItemHorizontalRvListBinding,
         viewModel: HorizontalListViewModel)
    : BindingViewHolder<SnippetListData, HorizontalListViewModel>(binding, viewModel), ViewAttachmentListener {

    companion object Factory {
        fun create(parent: ViewGroup,callback : StringCallback?): HorizontalListViewHolder {
            // attachToParent is false because the outer RecyclerView adds the row itself.
            val binding = ItemHorizontalRvListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            binding.root.setBackgroundColor(ResourceHelper.getColor(R.color.sushi_white))
            val viewModel = HorizontalListViewModel(callback)
            binding.setViewModel(viewModel)
            return HorizontalListViewHolder(binding, viewModel)
        }
    }

    init {
        // Reads through the getter declared below. It has no backing field, so it can be used
        // during init.
        val view = recyclerView
        view?.layoutManager = LinearLayoutManager(view, RecyclerView.HORIZONTAL, false)
        view?.adapter = viewModel.adapter
        ItemSnapHelper().attachToRecyclerView(view)
        // Turned off so the inner list does not take part in nested scrolling with its parent.
        view?.isNestedScrollingEnabled = false
    }

    private val recyclerView: ZTouchInterceptRecyclerView?
        get() {
            val horizontalBinding = binding as? ItemHorizontalRvListBinding
            return horizontalBinding?.recyclerView
        }


    override fun onViewAttached() {
        recyclerView?.apply {
            layoutManager?.onRestoreInstanceState(viewModel.getScrollState())
        }
    }

    override fun onViewDetached() {
        recyclerView?.apply {
            val scrollPosition = layoutManager?.onSaveInstanceState()
            scrollPosition?.let {
                viewModel.storeScrollState(it)
            }
        }
    }
}
