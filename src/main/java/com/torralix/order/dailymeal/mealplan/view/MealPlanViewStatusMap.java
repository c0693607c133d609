/*
 * Converts a Resource.Status into a case number through a static int array indexed by ordinal,
 * which is filled once when the class initializes.
 */
package com.torralix.order.dailymeal.mealplan.view;

import com.zomato.commons.network.Resource;

// Maps Resource.Status ordinals to switch case indices.
public final class MealPlanViewStatusMap {
    /**
     * There is one slot per Status constant. A constant not assigned below reads as 0 and matches
     * none of the cases.
     */
    public static final int[] $SwitchMap$com$zomato$commons$resource$Resource$Status = new int[Resource.Status.values().length];

    static {
        // LOADING maps to 1, SUCCESS to 2 and ERROR to 3, so a SUCCESS status looks up 2.
        $SwitchMap$com$zomato$commons$resource$Resource$Status[Resource.Status.LOADING.ordinal()] = 1;
        $SwitchMap$com$zomato$commons$resource$Resource$Status[Resource.Status.SUCCESS.ordinal()] = 2;
        $SwitchMap$com$zomato$commons$resource$Resource$Status[Resource.Status.ERROR.ordinal()] = 3;
    }
}
