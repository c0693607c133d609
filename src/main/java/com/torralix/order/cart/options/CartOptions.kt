package com.torralix.order.cart.options

/**
 * Every field is optional. isEnabled defaults to true.
 */
class CartOptions (val label: String? = null , val description: String? = null , val url: String? = null, val iconUrl: String? = null , val isEnabled: Boolean = true)
