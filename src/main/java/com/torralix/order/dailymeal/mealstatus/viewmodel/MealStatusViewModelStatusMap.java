/*
 * Keeps three separate static int arrays that map a Resource.Status ordinal to a case number. Each
 * switch reads one array. All three are built in order inside the static initializer. The first
 * and third tables share one ordering, and the second uses a different one.
 */
package com.torralix.order.dailymeal.mealstatus.viewmodel;

import com.zomato.commons.network.Resource;

// Maps Resource.Status ordinals to switch case indices, one table per switch.
public final class MealStatusViewModelStatusMap {
    /**
     * There is one slot per Status constant. Any constant not listed reads as 0.
     */
    public static final int[] $SwitchMap$com$zomato$commons$resource$Resource$Status = new int[Resource.Status.values().length];
    /**
     * This field is final and assigned only once, inside the static block.
     */
    public static final int[] $SwitchMap$com$zomato$commons$resource$Resource$Status$;
    public static final int[] $SwitchMap$com$zomato$commons$resource$Resource$Status$$;

    static {
        // In the first table SUCCESS maps to 1, LOADING to 2 and ERROR to 3.
        $SwitchMap$com$zomato$commons$resource$Resource$Status[Resource.Status.SUCCESS.ordinal()] = 1;
        $SwitchMap$com$zomato$commons$resource$Resource$Status[Resource.Status.LOADING.ordinal()] = 2;
        $SwitchMap$com$zomato$commons$resource$Resource$Status[Resource.Status.ERROR.ordinal()] = 3;
        // The second table puts LOADING first, so here ERROR yields 2 instead of the 3 it gets in
        // the first table.
        $SwitchMap$com$zomato$commons$resource$Resource$Status$ = new int[Resource.Status.values().length];
        $SwitchMap$com$zomato$commons$resource$Resource$Status$[Resource.Status.LOADING.ordinal()] = 1;
        $SwitchMap$com$zomato$commons$resource$Resource$Status$[Resource.Status.ERROR.ordinal()] = 2;
        $SwitchMap$com$zomato$commons$resource$Resource$Status$[Resource.Status.SUCCESS.ordinal()] = 3;
        // The third table repeats the first table's order, so SUCCESS is 1 and ERROR is 3 again.
        $SwitchMap$com$zomato$commons$resource$Resource$Status$$ = new int[Resource.Status.values().length];
        $SwitchMap$com$zomato$commons$resource$Resource$Status$$[Resource.Status.SUCCESS.ordinal()] = 1;
        $SwitchMap$com$zomato$commons$resource$Resource$Status$$[Resource.Status.LOADING.ordinal()] = 2;
        $SwitchMap$com$zomato$commons$resource$Resource$Status$$[Resource.Status.ERROR.ordinal()] = 3;
    }
}
