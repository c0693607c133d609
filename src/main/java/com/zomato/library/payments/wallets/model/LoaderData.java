package com.zomato.library.payments.wallets.model;

import com.zomato.ui.android.sexyadapter.CustomRecyclerViewData;

/**
 * Data class to indicate loader item in the adapter
 */

public class LoaderData extends CustomRecyclerViewData {
    public LoaderData(){
        // Row type key for the loader row. It must differ from 1, 3, 7.
        viewType = 5;
    }
}
