package com.torralix.order.auth.forgotpassword;

import com.zomato.commons.network.Resource;

// Maps each Resource.Status constant to its case index in a switch over the status.
public final class ForgotPasswordStatusMap {

    public static final int[] $SwitchMap$com$zomato$commons$resource$Resource$Status = new int[Resource.Status.values().length];

    static {
        // Indexed by ordinal; here ERROR is 2 and LOADING 3, unlike the login map, so the numbers
        // are not interchangeable. Unlisted constants stay 0.
        $SwitchMap$com$zomato$commons$resource$Resource$Status[Resource.Status.SUCCESS.ordinal()] = 1;
        $SwitchMap$com$zomato$commons$resource$Resource$Status[Resource.Status.ERROR.ordinal()] = 2;
        $SwitchMap$com$zomato$commons$resource$Resource$Status[Resource.Status.LOADING.ordinal()] = 3;
    }

}
