/*
 * Shows one FAQ group as a list: an optional header row with the group title, followed by one row
 * per entry, all built from the fragment's arguments. Rows are keyed by entry id. When the adapter
 * reports a selection, the fragment looks that id up in the same argument list and launches the
 * answer screen with the entry and the optional order id.
 */
package com.torralix.order.support.intermediate

import android.os.Bundle
import android.view.View
import com.torralix.order.R
import com.torralix.order.databinding.RecyclerViewBinding
import com.torralix.order.location.items.SimpleTextItem
import com.torralix.order.notification.item.NotificationItemModel
import com.torralix.order.recyclerview.RVViewType
import com.torralix.order.support.SupportAdapter
import com.torralix.order.support.answer.FAQAnswerActivity
import com.torralix.order.support.api.models.SupportData
import com.zomato.ui.android.mvvm.viewmodel.fragment.LazyStubFragment

class SupportIntermediateFragment : LazyStubFragment(), SupportAdapter.SupportActionListener {

    companion object Factory {

        /**
         * These keys must match the ones read in createItems, onItemSelected and openAnswer. A
         * null order id is left out of the bundle.
         */
        fun newInstance(faqIdentifier: String, supportDataList: ArrayList<SupportData>, orderId: String?) = SupportIntermediateFragment().apply {
            arguments = Bundle().apply {
                putString("FAQ_IDENTIFIER_BUNDLE_KEY", faqIdentifier)
                putParcelableArrayList("SUPPORT_DATA_LIST_BUNDLE_KEY", supportDataList)
                orderId?.let { putString("ORDER_ID_BUNDLE_KEY", orderId) }
            }
        }
    }

    override fun onViewInflated(view: View, savedInstanceState: Bundle?) {
        // When the binding is null, the adapter is built but never attached to a view.
        val recyclerViewBinding = binding as RecyclerViewBinding?
        val adapter = SupportAdapter(this)
        adapter.setItems(createItems())
        recyclerViewBinding?.let {
            recyclerViewBinding.recyclerView?.adapter = adapter
        }
    }

    // Header with the FAQ identifier, followed by one row per question.
    private fun createItems(): List<RVViewType> {
        val models = ArrayList<RVViewType>()
        val faqIdentifier = arguments?.getString("FAQ_IDENTIFIER_BUNDLE_KEY")
        faqIdentifier?.let {
            // Skipped when no title argument exists, so the first row is then a question.
            models.add(SimpleTextItem(faqIdentifier, null, null, true, 0, 0))
        }
        val supportDataList = arguments?.getParcelableArrayList<SupportData>("SUPPORT_DATA_LIST_BUNDLE_KEY")
        supportDataList?.let { list ->
            list.forEach {
                val item = NotificationItemModel(false, it.id)
                item.title = it.question
                item.setTintColorRes(0)
                item.setShowBottomDivider(true)
                item.setShowSubtitleSpace(true)
                models.add(item)
            }
        }
        return models
    }

    // The selected row reports the id of its FAQ; open every entry with that id.
    override fun onItemSelected(data: Any?) {
        // Selections whose payload is not a String are ignored.
        if (data is String) {
            // Re-read from the same arguments, so ids match the rows built in createItems.
            val supportDataList = arguments?.getParcelableArrayList<SupportData>("SUPPORT_DATA_LIST_BUNDLE_KEY")
            supportDataList?.let {
                for (item in it) {
                    // An entry with a null id never equals a String, so it cannot be opened. With
                    // duplicate ids, each match launches a screen: two entries with id 7 start two
                    // activities.
                    if (item.id.equals(data))
                        openAnswer(item)
                }
            }
        }
    }

    private fun openAnswer(item: SupportData) {
        // Null when the launcher was given no order id.
        val orderId = arguments?.getString("ORDER_ID_BUNDLE_KEY")
        FAQAnswerActivity.Launcher.start(activity, item, orderId)
    }

    override fun getLayoutResId() = R.layout.support_intermediate_fragment

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
