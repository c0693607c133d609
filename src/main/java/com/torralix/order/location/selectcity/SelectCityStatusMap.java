/*
 * Converts a Resource.Status into a case number through one static int array indexed by ordinal,
 * which is filled once when the class initializes.
 */
package com.torralix.order.location.selectcity;

import com.zomato.commons.network.Resource;

// Maps Resource.Status ordinals to switch case indices.
public final class SelectCityStatusMap {
    /**
     * The array is sized by values().length, and any constant not assigned below reads as 0.
     */
    public static final int[] $SwitchMap$com$zomato$commons$resource$Resource$Status = new int[Resource.Status.values().length];

    static {
        // ERROR maps to 1, LOADING to 2 and SUCCESS to 3, the same order as the cafe selection
        // map.
        $SwitchMap$com$zomato$commons$resource$Resource$Status[Resource.Status.ERROR.ordinal()] = 1;
        $SwitchMap$com$zomato$commons$resource$Resource$Status[Resource.Status.LOADING.ordinal()] = 2;
        $SwitchMap$com$zomato$commons$resource$Resource$Status[Resource.Status.SUCCESS.ordinal()] = 3;
    }
}
