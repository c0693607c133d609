package com.torralix.order.auth.login;

import com.zomato.commons.network.Resource;

// Maps each Resource.Status constant to its case index in a switch over the status.
public final class LoginStatusMap {

    public static final int[] $SwitchMap$com$zomato$commons$resource$Resource$Status = new int[Resource.Status.values().length];

    static {
        // Indexed by ordinal; here LOADING is 2 and ERROR 3. A Status constant not listed keeps 0.
        $SwitchMap$com$zomato$commons$resource$Resource$Status[Resource.Status.SUCCESS.ordinal()] = 1;
        $SwitchMap$com$zomato$commons$resource$Resource$Status[Resource.Status.LOADING.ordinal()] = 2;
        $SwitchMap$com$zomato$commons$resource$Resource$Status[Resource.Status.ERROR.ordinal()] = 3;
    }

}
