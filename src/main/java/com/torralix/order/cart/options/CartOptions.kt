package com.torralix.order.cart.options

/**
 * Every field is optional. isEnabled defaults to true, and description is readable only inside
 * this class.
 */
class CartOptions (val label: String? = null , private val description: String? = null , val url: String? = null, val iconUrl: String? = null , val isEnabled: Boolean = true)
