package com.torralix.order.dailymeal.dailymealcart.view.snippets.simpletext

/**
 * The delivery-location rows of the slot picker. They are shown by SimpleTextViewHolder (view type
 * 43962): a row's url carries the location id and its label the location title.
 */
object SimpleText {

    interface CartListener : SimpleTextViewModel.CartListener {
        fun onLocationSelected(locationId: String?, locationTitle: String?)

        override fun onAction(url: String?, label: String?) = onLocationSelected(url, label)
    }

    object Items {
        /**
         * The row binding shows the label (always) and the subtitle, an icon-font code decoded by
         * SimpleTextViewModel, as the end icon: showEndIcon rows carry the tick there.
         */
        fun Item(id: String?, text: String?, subText: String?, grey: Boolean, showEndIcon: Boolean) =
            SimpleTextViewModel.Companion.TextItem(url = id, label = text, title = text,
                subtitle = if (showEndIcon) subText else null, showIcon = true, active = !grey)
    }
}
