/*
 * Converts a Resource.Status into a case number through one static int array indexed by ordinal,
 * which is filled once at class initialization.
 */
package com.torralix.order.favourites;

import com.zomato.commons.network.Resource;

// Maps Resource.Status ordinals to switch case indices.
public final class FavouritesStatusMap {
    /**
     * The length matches values().length, so every ordinal indexes safely. Unlisted constants read
     * as 0.
     */
    public static final int[] $SwitchMap$com$zomato$commons$resource$Resource$Status = new int[Resource.Status.values().length];

    static {
        // LOADING maps to 1, ERROR to 2 and SUCCESS to 3, so a SUCCESS lookup yields 3.
        $SwitchMap$com$zomato$commons$resource$Resource$Status[Resource.Status.LOADING.ordinal()] = 1;
        $SwitchMap$com$zomato$commons$resource$Resource$Status[Resource.Status.ERROR.ordinal()] = 2;
        $SwitchMap$com$zomato$commons$resource$Resource$Status[Resource.Status.SUCCESS.ordinal()] = 3;
    }
}
