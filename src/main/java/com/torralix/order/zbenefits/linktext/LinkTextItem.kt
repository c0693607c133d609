/*
 * Row data for a link-text entry: an image, text, an optional highlight and an analytics pair,
 * under a fixed view type.
 */
package com.torralix.order.zbenefits.linktext

import com.torralix.order.recyclerview.RVViewType

class LinkTextItem(
    val imageUrl: String,
    val text: String,
    val analyticsKey: String?,
    val analyticsValue: String?,
    val highlightText: String?
) : RVViewType {
    override fun getViewType(): Int {
        return 43774
    }
}
