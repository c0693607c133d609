/*
 * Shows the about screen as a list. onViewInflated builds the rows with createItems and feeds them
 * to a SupportAdapter. The adapter reports taps back through onItemSelected, which opens the terms
 * page in a web view when the row's data is the string Terms.
 */
package com.torralix.order.about

import android.os.Bundle
import android.view.View
import com.torralix.order.R
import com.torralix.order.databinding.OrderListBinding
import com.torralix.order.location.items.SimpleTextItem
import com.torralix.order.notification.item.NotificationItemModel
import com.torralix.order.recyclerview.RVViewType
import com.torralix.order.support.SupportAdapter
import com.torralix.order.webview.FWWebViewActivity
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.android.mvvm.viewmodel.fragment.LazyStubFragment

class AboutFragment : LazyStubFragment(), SupportAdapter.SupportActionListener {


    override fun getLayoutResId(): Int {
        return R.layout.about
    }

    override fun onViewInflated(rootView: View, savedInstanceState: Bundle?) {
        // The inherited binding is cast to the list binding, and a null binding leaves the adapter
        // built but never attached.
        val binding = binding as OrderListBinding? //using binding for List
        val adapter = SupportAdapter(this)

        adapter.setItems(createItems())

        binding?.recyclerView?.adapter = adapter
    }

    override fun onItemSelected(any: Any?) {
        if (any is String) {
            // Only the exact string Terms is handled here, and any other string or non-string data
            // is ignored.
            when (any) {
                "Terms" -> FWWebViewActivity.start(
                    activity,
                    "https://company.example/terms_and_conditions"
                )
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    private fun createItems(): List<RVViewType> {
        val list = ArrayList<RVViewType>()
        list.add(
            SimpleTextItem(
                primaryText = ResourceHelper.getString(R.string.about_us),
                visible = true,
                topPadding = 0,
                bottomPadding = 0
            )
        )

        // The data value Terms is what onItemSelected matches, so the two strings must change
        // together.
        list.add(NotificationItemModel(data = "Terms").apply {
            setTitle(ResourceHelper.getString(R.string.about_us_terms_of_use))
            setTintColorRes(0)
            setShowBottomDivider(true)
            setShowSubtitleSpace(true)
        })

        list.add(NotificationItemModel().apply {
            setTitle(ResourceHelper.getString(R.string.app_version))
            setSubtitle("3.2.2")
            setTintColorRes(0)
            setShowBottomDivider(true)
        })
        return list
    }
}
