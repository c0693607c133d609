/*
 * Wraps a benefit action as a ButtonItem, passing an empty string and zero as its two final
 * arguments, and reports a fixed view type so a recycler view can choose its layout.
 */
package com.torralix.order.zbenefits.button

import com.torralix.order.recyclerview.RVViewType
import com.zomato.ui.android.buttons.model.ButtonItem

class BenefitButton(buttonTitle: String,
                           buttonSubtitle: String?,
                           buttonAction: String,
                           priority: Int,
                           enabled: Boolean,
                           expanded: Boolean
) : ButtonItem(buttonTitle, buttonSubtitle, buttonAction, priority, enabled, expanded, "", 0) , RVViewType{
    override fun getViewType(): Int {
        return 43771
    }

}
