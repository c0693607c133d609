/*
 * Maps each Resource.Status ordinal to a case number: ERROR 1, LOADING 2, SUCCESS 3. The values
 * are written during class initialization, so any read sees them only after the static block
 * finishes.
 */
package com.torralix.order.zbenefits;

import com.zomato.commons.network.Resource;

// Lookup table from Resource.Status to switch case indices.
public final class BenefitsStateMap {
    public static final int[] $SwitchMap$com$zomato$commons$data$Resource$Status = new int[Resource.Status.values().length];

    static {
        $SwitchMap$com$zomato$commons$data$Resource$Status[Resource.Status.ERROR.ordinal()] = 1;
        $SwitchMap$com$zomato$commons$data$Resource$Status[Resource.Status.LOADING.ordinal()] = 2;
        $SwitchMap$com$zomato$commons$data$Resource$Status[Resource.Status.SUCCESS.ordinal()] = 3;
    }
}
