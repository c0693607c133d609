/*
 * Converts a Resource.Status into a case number through one static int array indexed by ordinal,
 * which is filled once when the class initializes.
 */
package com.torralix.order.home;

import com.zomato.commons.network.Resource;

// Maps Resource.Status ordinals to switch case indices.
public final class HomeStatusMap {
    /**
     * There is one slot per Status constant. Unassigned slots hold 0.
     */
    public static final int[] $SwitchMap$com$zomato$commons$resource$Resource$Status = new int[Resource.Status.values().length];

    static {
        // LOADING maps to 1, ERROR to 2 and SUCCESS to 3, so a LOADING lookup yields 1.
        $SwitchMap$com$zomato$commons$resource$Resource$Status[Resource.Status.LOADING.ordinal()] = 1;
        $SwitchMap$com$zomato$commons$resource$Resource$Status[Resource.Status.ERROR.ordinal()] = 2;
        $SwitchMap$com$zomato$commons$resource$Resource$Status[Resource.Status.SUCCESS.ordinal()] = 3;
    }
}
