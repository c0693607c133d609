/*
 * Converts a Resource.Status into a case number through one static int array indexed by ordinal,
 * which is filled once at class initialization.
 */
package com.torralix.order.globalsearch;

import com.zomato.commons.network.Resource;

// Maps Resource.Status ordinals to switch case indices.
public final class GlobalSearchStatusMap {
    /**
     * The array is sized from values().length. Any constant not assigned below reads as 0.
     */
    public static final int[] $SwitchMap$com$zomato$commons$resource$Resource$Status = new int[Resource.Status.values().length];

    static {
        // LOADING maps to 1, ERROR to 2 and SUCCESS to 3, so an ERROR lookup yields 2.
        $SwitchMap$com$zomato$commons$resource$Resource$Status[Resource.Status.LOADING.ordinal()] = 1;
        $SwitchMap$com$zomato$commons$resource$Resource$Status[Resource.Status.ERROR.ordinal()] = 2;
        $SwitchMap$com$zomato$commons$resource$Resource$Status[Resource.Status.SUCCESS.ordinal()] = 3;
    }
}
