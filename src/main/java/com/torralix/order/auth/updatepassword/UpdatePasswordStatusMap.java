package com.torralix.order.auth.updatepassword;

import com.zomato.commons.network.Resource;

// Maps each Resource.Status constant to its case index in a switch over the status.
public final class UpdatePasswordStatusMap {

    public static final int[] $SwitchMap$com$zomato$commons$resource$Resource$Status = new int[Resource.Status.values().length];

    static {
        // Here LOADING is 1 and SUCCESS 3, unlike the other maps where SUCCESS is 1; unlisted
        // constants keep 0.
        $SwitchMap$com$zomato$commons$resource$Resource$Status[Resource.Status.LOADING.ordinal()] = 1;
        $SwitchMap$com$zomato$commons$resource$Resource$Status[Resource.Status.ERROR.ordinal()] = 2;
        $SwitchMap$com$zomato$commons$resource$Resource$Status[Resource.Status.SUCCESS.ordinal()] = 3;
    }

}
