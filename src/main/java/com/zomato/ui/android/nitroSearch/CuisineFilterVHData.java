/*
 * Recycler item for a cuisine filter row. It adds no fields and relies on inherited view-type
 * behaviour.
 */
package com.zomato.ui.android.nitroSearch;

import com.zomato.ui.android.mvvm.adapter.ViewTypedItem;
import com.zomato.ui.android.sexyadapter.CustomRecyclerViewData;

public class CuisineFilterVHData extends CustomRecyclerViewData implements ViewTypedItem {

    public CuisineFilterVHData() {
    }
}
