/*
 * Base row data with nothing added; it sets no view type itself.
 */
package com.zomato.library.payments.paymentmethods.recyclerview.items;

import com.zomato.ui.android.sexyadapter.CustomRecyclerViewData;

public class SectionTitleItem extends CustomRecyclerViewData {
}
