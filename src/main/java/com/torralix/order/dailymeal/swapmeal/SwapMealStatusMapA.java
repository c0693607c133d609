/*
 * Converts a Resource.Status into a case number through one static int array indexed by ordinal,
 * which is filled once at class initialization.
 */
package com.torralix.order.dailymeal.swapmeal;

import com.zomato.commons.network.Resource;

// Maps Resource.Status ordinals to switch case indices.
public final class SwapMealStatusMapA {
    /**
     * The array is sized to the count of Status constants. Unassigned slots hold 0.
     */
    public static final int[] $SwitchMap$com$zomato$commons$resource$Resource$Status = new int[Resource.Status.values().length];

    static {
        // SUCCESS maps to 1, LOADING to 2 and ERROR to 3, so a LOADING lookup yields 2.
        $SwitchMap$com$zomato$commons$resource$Resource$Status[Resource.Status.SUCCESS.ordinal()] = 1;
        $SwitchMap$com$zomato$commons$resource$Resource$Status[Resource.Status.LOADING.ordinal()] = 2;
        $SwitchMap$com$zomato$commons$resource$Resource$Status[Resource.Status.ERROR.ordinal()] = 3;
    }
}
