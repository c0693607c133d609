/*
 * Holds two arrays indexed by Resource.Status ordinal, both filled by the static block in the same
 * order: ERROR 1, LOADING 2, SUCCESS 3.
 */
package com.torralix.order.wallet;

import com.zomato.commons.network.Resource;

// Lookup tables from Resource.Status to switch case indices.
public final class WalletStateMap {
    public static final int[] $SwitchMap$com$zomato$commons$data$Resource$Status = new int[Resource.Status.values().length];
    /**
     * A blank final that the static block assigns exactly once. It is a separate array with the
     * same contents, so writing into one leaves the other unchanged.
     */
    public static final int[] $SwitchMap$com$zomato$commons$data$Resource$Status$;

    static {
        $SwitchMap$com$zomato$commons$data$Resource$Status[Resource.Status.ERROR.ordinal()] = 1;
        $SwitchMap$com$zomato$commons$data$Resource$Status[Resource.Status.LOADING.ordinal()] = 2;
        $SwitchMap$com$zomato$commons$data$Resource$Status[Resource.Status.SUCCESS.ordinal()] = 3;
        $SwitchMap$com$zomato$commons$data$Resource$Status$ = new int[Resource.Status.values().length];
        $SwitchMap$com$zomato$commons$data$Resource$Status$[Resource.Status.ERROR.ordinal()] = 1;
        $SwitchMap$com$zomato$commons$data$Resource$Status$[Resource.Status.LOADING.ordinal()] = 2;
        $SwitchMap$com$zomato$commons$data$Resource$Status$[Resource.Status.SUCCESS.ordinal()] = 3;
    }
}
