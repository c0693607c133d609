package com.library.zomato.liteorder.ui

import android.content.Context
import android.util.AttributeSet
import com.library.zomato.liteorder.R
import com.library.zomato.liteorder.cartstate.CartButtonState
import com.zomato.commons.helpers.ResourceHelper

/**
 * The checkout bar driven by a step: the bar of [CartButton], filled from a [ButtonState]. The
 * header makes the place-order line, a visible detail the payment row and the footer the message
 * strip; a tap hands the state's step to the listener, a tap on the payment row asks for a payment
 * method.
 */
class NewCartButton @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CartButton(context, attrs, defStyleAttr) {

    private var state: ButtonState? = null

    fun setClickListener(listener: NewCartButtonClickListener?) {
        setCartButtonListener(object : CartButtonListener {
            override fun onProceed() {
                listener?.onNextAction(state?.checkoutStep ?: CheckoutStep.NONE, state)
            }

            override fun onAddressClicked() {
                onProceed()
            }

            override fun onPaymentMethodClicked() {
                listener?.onNextAction(CheckoutStep.SELECT_PAYMENT_METHOD, state)
            }
        })
    }

    fun setData(model: CartButtonModel) {
        state = model as? ButtonState
        val cartState = CartButtonState()
        cartState.isVisible = model.header.isEnabled
        cartState.label = model.footer ?: ""
        cartState.tracker = ButtonText().apply {
            title = model.header.title
            subtitle = model.header.subtitle
        }
        model.detail?.takeIf { it.isVisible }?.let { detail ->
            cartState.callback = PaymentData().apply {
                title = ResourceHelper.getString(R.string.payment_mode)
                subtitle = detail.text
                imageUrl = detail.icon
                isChangeVisible = true
            }
        }
        setCartButtonData(cartState)
    }

    interface NewCartButtonClickListener {
        fun onNextAction(nextActionType: CheckoutStep, buttonState: ButtonState?)
    }

    interface CartButtonModel {
        val header: ButtonState.Header
        val detail: ButtonState.Detail?
        val footer: String?
    }

    class ButtonState(override val header: Header, val checkoutStep: CheckoutStep) : CartButtonModel {
        override var detail: Detail? = null
        override var footer: String? = null

        /** The place-order line: its title and subtitle, the label of the subtitle's value, and whether it can be tapped. */
        class Header(val title: String, val subtitle: String, val label: String, val isEnabled: Boolean)

        /** The payment row: its text and image url, shown only when visible. */
        class Detail {
            var text: String? = null
            var icon: String? = null
            var isVisible: Boolean = false
        }
    }
}
