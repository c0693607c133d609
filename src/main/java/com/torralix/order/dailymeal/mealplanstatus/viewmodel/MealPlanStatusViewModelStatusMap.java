/*
 * Keeps two separate static int arrays that turn a Resource.Status ordinal into a case number.
 * Each switch reads its own array. Both arrays are built in the static initializer and hold the
 * same mapping.
 */
package com.torralix.order.dailymeal.mealplanstatus.viewmodel;

import com.zomato.commons.network.Resource;

// Maps Resource.Status ordinals to switch case indices, one table per switch.
public final class MealPlanStatusViewModelStatusMap {
    /**
     * This array is sized from values().length, so any ordinal is in range. Slots left unassigned
     * stay 0.
     */
    public static final int[] $SwitchMap$com$zomato$commons$resource$Resource$Status = new int[Resource.Status.values().length];
    /**
     * The field is final without an initializer, so the static block below must assign it exactly
     * once.
     */
    public static final int[] $SwitchMap$com$zomato$commons$resource$Resource$Status$;

    static {
        // LOADING maps to 1, ERROR to 2 and SUCCESS to 3.
        $SwitchMap$com$zomato$commons$resource$Resource$Status[Resource.Status.LOADING.ordinal()] = 1;
        $SwitchMap$com$zomato$commons$resource$Resource$Status[Resource.Status.ERROR.ordinal()] = 2;
        $SwitchMap$com$zomato$commons$resource$Resource$Status[Resource.Status.SUCCESS.ordinal()] = 3;
        // The second array is allocated here with the same length as the first. It then gets the
        // identical LOADING, ERROR, SUCCESS order, so ERROR yields 2 in both tables.
        $SwitchMap$com$zomato$commons$resource$Resource$Status$ = new int[Resource.Status.values().length];
        $SwitchMap$com$zomato$commons$resource$Resource$Status$[Resource.Status.LOADING.ordinal()] = 1;
        $SwitchMap$com$zomato$commons$resource$Resource$Status$[Resource.Status.ERROR.ordinal()] = 2;
        $SwitchMap$com$zomato$commons$resource$Resource$Status$[Resource.Status.SUCCESS.ordinal()] = 3;
    }
}
