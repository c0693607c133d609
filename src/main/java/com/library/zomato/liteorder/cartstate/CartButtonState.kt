/*
 * Mutable holder for a cart button's texts, visibility, expanded and sub-text flags, plus three
 * optional CartButton data references; hideSubText only sets its flag to true.
 */
package com.library.zomato.liteorder.cartstate

import com.library.zomato.liteorder.ui.CartButton

class CartButtonState {

    var label: String = ""
    var subtitle: String = ""
    var hint: String = ""
    var isVisible: Boolean = true
    var isExpanded: Boolean = false
    var isSubTextHidden: Boolean = false

    var callback : CartButton.PaymentData? = null
    var stepper: CartButton.AddressData? = null
    var tracker: CartButton.ButtonText? = null

    fun hideSubText() {
        isSubTextHidden = true
    }
}
