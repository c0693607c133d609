package com.torralix.order.auth.signup;

import com.zomato.commons.network.Resource;

// Maps each Resource.Status constant to its case index in a switch over the status.
public final class SignupStatusMap {

    public static final int[] $SwitchMap$com$zomato$commons$resource$Resource$Status = new int[Resource.Status.values().length];

    static {
        // Same numbering as the login map, LOADING 2 and ERROR 3; any unlisted Status constant
        // keeps 0.
        $SwitchMap$com$zomato$commons$resource$Resource$Status[Resource.Status.SUCCESS.ordinal()] = 1;
        $SwitchMap$com$zomato$commons$resource$Resource$Status[Resource.Status.LOADING.ordinal()] = 2;
        $SwitchMap$com$zomato$commons$resource$Resource$Status[Resource.Status.ERROR.ordinal()] = 3;
    }

}
