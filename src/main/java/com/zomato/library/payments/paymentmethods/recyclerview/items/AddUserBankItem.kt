/*
 * Recycler list entry carrying no data beyond view type 6.
 */
package com.zomato.library.payments.paymentmethods.recyclerview.items

import com.zomato.ui.android.sexyadapter.CustomRecyclerViewData

class AddUserBankItem : CustomRecyclerViewData() {

    init {
        viewType = 6
    }
}
