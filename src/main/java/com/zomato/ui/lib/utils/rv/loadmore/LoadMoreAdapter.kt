/*
 * Adds paging on top of the renderer adapter. Binding a row close to the end asks the listener for
 * the next page and shows a loading footer as the last row, while an optional provider appends a
 * plain footer. The caller drives the loading footer through notifyLoadMoreRequestState, reporting
 * STARTED, ERROR or FINISHED as its request progresses. Both footers are recognised only by the
 * type of the last row.
 */
package com.zomato.ui.lib.utils.rv.loadmore

import android.content.Context
import android.os.Handler
import android.support.v7.widget.RecyclerView
import com.zomato.ui.lib.utils.rv.adapter.base.TrackingRenderer
import com.zomato.ui.lib.utils.rv.data.RenderData
import com.zomato.ui.lib.utils.rv.loadmore.renderer.BaseViewHolder
import com.zomato.ui.lib.utils.rv.loadmore.renderer.FooterRenderer
import com.zomato.ui.lib.utils.rv.loadmore.renderer.LoadMoreRenderer
import com.zomato.ui.lib.utils.rv.loadmore.renderer.LoadMoreViewHolder

open class LoadMoreAdapter(list: List<TrackingRenderer<*, *>>) :
    RendererAdapter<RenderData>(list) {

    private var loadMoreListener: LoadMoreListener? = null
    private var footerRendererProvider: FooterRendererProvider? = null
    /**
     * Starts as null, and automatic requests fire only while it is FINISHED. The caller must
     * report FINISHED once before the first near-end request can happen.
     */
    private var loadMoreState: LoadMoreState? = null
    private var threshold = 4

    fun setLoadMoreListener(listener: LoadMoreListener?) {
        loadMoreListener = listener
    }

    fun setFooterRendererProvider(provider: FooterRendererProvider?) {
        footerRendererProvider = provider
    }

    /**
     * Enum for load more state
     */
    enum class LoadMoreState {
        STARTED,
        ERROR,
        FINISHED
    }

    /**
     * Listener for events within Load more
     */
    interface LoadMoreListener {
        /**
         * Called when the list is near its end and more items should be loaded
         */
        fun onLoadMoreRequest(data: Any? = null)

        /**
         * Checked before a load more request is made.
         * If returns false no request is made
         */
        fun canLoadMore(): Boolean

        /**
         * Creates the view holder for the load more footer
         */
        fun createRenderer(context: Context): LoadMoreViewHolder
    }

    /**
     * Without a listener the state is not even stored, so later checks still see the old value.
     */
    fun notifyLoadMoreRequestState(loadMoreState: LoadMoreState, data: Any? = null) {
        if (!hasLoadMoreListener()) {
            return
        }
        this.loadMoreState = loadMoreState
        when (loadMoreState) {
            LoadMoreState.STARTED, LoadMoreState.ERROR -> showLoadMoreFooter(loadMoreState, data)
            LoadMoreState.FINISHED -> removeLoadMoreFooter()
        }
    }

    private fun showLoadMoreFooter(state: LoadMoreState, data: Any?) {
        if (!hasLoadMoreListener()) {
            return
        }
        if (state == LoadMoreState.FINISHED) {
            return
        }
        // An existing loading footer is updated in place and rebound, so switching between STARTED
        // and ERROR never appends a second one. The cast below depends on this check.
        if (hasLoadingFooter()) {
            val index = itemCount - 1
            val model = getItem(index) as LoadMoreRenderer.LoadMoreRendererData
            model.state = state
            model.payload = data
            notifyItemChanged(index)
        } else {
            addItem(LoadMoreRenderer.LoadMoreRendererData(state, data))
        }
    }

    interface FooterRendererProvider {
        fun isFooterEnabled(): Boolean

        fun createFooterRenderer(context: Context): BaseViewHolder
    }

    private fun addFooterData(data: Any? = null) {
        if (!hasFooterRendererProvider()) {
            return
        }
        // No plain footer is added while one is already last, or while the loading footer holds
        // the last slot.
        if (!hasFooter() && !hasLoadingFooter()) {
            addItem(FooterRenderer.FooterRendererData(data))
        }
    }

    private fun removeLoadMoreFooter() {
        if (!hasLoadMoreListener()) {
            return
        }
        if (hasLoadingFooter()) {
            removeItem(itemCount - 1)
        }
    }

    private fun hasLoadingFooter(): Boolean {
        return itemCount > 0 && isLoadMoreData(getItemOrNull(itemCount - 1))
    }

    private fun isLoadMoreData(model: RenderData?): Boolean {
        return model is LoadMoreRenderer.LoadMoreRendererData
    }

    private fun hasFooter(): Boolean {
        return itemCount > 0 && isFooterData(getItemOrNull(itemCount - 1))
    }

    private fun isFooterData(model: RenderData?): Boolean {
        return model is FooterRenderer.FooterRendererData
    }

    private fun hasLoadMoreListener(): Boolean {
        return loadMoreListener != null
    }

    private fun hasFooterRendererProvider(): Boolean {
        return footerRendererProvider != null
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        super.onBindViewHolder(holder, position, payloads)
        // The check is posted rather than run here because it can insert or change rows, and
        // RecyclerView rejects adapter notifications made while it is binding during layout. The
        // position is the one just bound, but itemCount is read when the post runs.
        handler.post { checkLoadMore(position) }
    }

    val handler: Handler by lazy {
        Handler()
    }

    /**
     * With the default threshold of 4 and 20 rows, binding position 16 gives 20 - 16 = 4 and
     * qualifies, while position 15 gives 5 and does not.
     */
    private fun checkLoadMore(position: Int) {
        loadMoreListener?.let { listener ->
            if (itemCount - position <= threshold) {
                if (listener.canLoadMore() && loadMoreState == LoadMoreState.FINISHED) {
                    // The state moves to STARTED before the request is made, so later binds near
                    // the end do not repeat the request until the caller reports FINISHED. An
                    // ERROR report likewise stops automatic retries.
                    notifyLoadMoreRequestState(LoadMoreState.STARTED)
                    listener.onLoadMoreRequest()
                }
            }
        }
        footerRendererProvider?.takeIf { itemCount - position <= threshold }?.also {
            if (it.isFooterEnabled()) addFooterData()
        }
    }
}
