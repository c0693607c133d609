/*
 * A recycler-view data item whose only behavior is reporting the fixed view type 13 to the
 * adapter.
 */
package com.zomato.ui.android.nitro.detailslayout;

import com.zomato.ui.android.sexyadapter.CustomRecyclerViewData;

public class DetailsLayoutRvData extends CustomRecyclerViewData{

    @Override
    public int getViewType() {
        return 13;
    }
}
