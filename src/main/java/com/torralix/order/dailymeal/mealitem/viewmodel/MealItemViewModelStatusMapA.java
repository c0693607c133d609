/*
 * Converts a Resource.Status into a case number through one static int array indexed by ordinal,
 * which is filled once when the class initializes.
 */
package com.torralix.order.dailymeal.mealitem.viewmodel;

import com.zomato.commons.network.Resource;

// Maps Resource.Status ordinals to switch case indices.
public final class MealItemViewModelStatusMapA {
    /**
     * The array has one slot per Status constant. Slots that are not set below stay 0.
     */
    public static final int[] $SwitchMap$com$zomato$commons$resource$Resource$Status = new int[Resource.Status.values().length];

    static {
        // In this table SUCCESS maps to 1, LOADING to 2 and ERROR to 3, so a lookup for ERROR
        // yields 3.
        $SwitchMap$com$zomato$commons$resource$Resource$Status[Resource.Status.SUCCESS.ordinal()] = 1;
        $SwitchMap$com$zomato$commons$resource$Resource$Status[Resource.Status.LOADING.ordinal()] = 2;
        $SwitchMap$com$zomato$commons$resource$Resource$Status[Resource.Status.ERROR.ordinal()] = 3;
    }
}
