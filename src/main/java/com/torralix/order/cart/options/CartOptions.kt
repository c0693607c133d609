package com.torralix.order.cart.options

/**
 * Every field is optional. isEnabled defaults to true.
 */
class CartOptions (val label: String? = null , val description: String? = null , val url: String? = null, val iconUrl: String? = null , val isEnabled: Boolean = true) {
    val title: String? get() = label
    val subtitle: String? get() = url
    val isChangeVisible: Boolean get() = isEnabled
}
