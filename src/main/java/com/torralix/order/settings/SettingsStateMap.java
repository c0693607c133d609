/*
 * Holds two arrays indexed by Resource.Status ordinal, each giving SUCCESS, ERROR and LOADING a
 * case number from 1 to 3 in a different order. The static block fills both once, when the class
 * initializes.
 */
package com.torralix.order.settings;

import com.zomato.commons.network.Resource;

// Lookup tables from Resource.Status to switch case indices.
public final class SettingsStateMap {
    public static final int[] $SwitchMap$com$zomato$commons$data$Resource$Status = new int[Resource.Status.values().length];
    /**
     * Declared blank and sized in the static block; here LOADING maps to 1 and SUCCESS to 3, the
     * reverse of the first array.
     */
    public static final int[] $SwitchMap$com$zomato$commons$data$Resource$Status$;

    static {
        $SwitchMap$com$zomato$commons$data$Resource$Status[Resource.Status.SUCCESS.ordinal()] = 1;
        $SwitchMap$com$zomato$commons$data$Resource$Status[Resource.Status.ERROR.ordinal()] = 2;
        $SwitchMap$com$zomato$commons$data$Resource$Status[Resource.Status.LOADING.ordinal()] = 3;
        $SwitchMap$com$zomato$commons$data$Resource$Status$ = new int[Resource.Status.values().length];
        $SwitchMap$com$zomato$commons$data$Resource$Status$[Resource.Status.LOADING.ordinal()] = 1;
        $SwitchMap$com$zomato$commons$data$Resource$Status$[Resource.Status.ERROR.ordinal()] = 2;
        $SwitchMap$com$zomato$commons$data$Resource$Status$[Resource.Status.SUCCESS.ordinal()] = 3;
    }
}
