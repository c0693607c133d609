/*
 * Converts a Resource.Status into a case number through one static int array indexed by ordinal,
 * which is filled once at class initialization.
 */
package com.torralix.order.dailymeal.mealitem.viewmodel;

import com.zomato.commons.network.Resource;

// Maps Resource.Status ordinals to switch case indices.
public final class MealItemViewModelStatusMapB {
    /**
     * The array is sized to the number of Status constants. Any constant left unassigned reads as
     * 0.
     */
    public static final int[] $SwitchMap$com$zomato$commons$resource$Resource$Status = new int[Resource.Status.values().length];

    static {
        // The order here starts with ERROR, so ERROR maps to 1, LOADING to 2 and SUCCESS to 3.
        $SwitchMap$com$zomato$commons$resource$Resource$Status[Resource.Status.ERROR.ordinal()] = 1;
        $SwitchMap$com$zomato$commons$resource$Resource$Status[Resource.Status.LOADING.ordinal()] = 2;
        $SwitchMap$com$zomato$commons$resource$Resource$Status[Resource.Status.SUCCESS.ordinal()] = 3;
    }
}
