package com.zomato.ui.android.nitro.userdetails;

import com.zomato.ui.android.sexyadapter.CustomRecyclerViewData;

/**
 * Recycler view data for the user details item.
 */

public class UserDetailsRvData extends CustomRecyclerViewData {

    /**
     * The adapter picks the holder by this fixed type, so 12 must not be reused by another row
     * type.
     */
    @Override
    public int getViewType() {
        return 12;
    }
}
