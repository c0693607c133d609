/*
 * Maps each Resource.Status ordinal to a case number: SUCCESS 1, LOADING 2, ERROR 3. The slots are
 * found through ordinal() when the class initializes, so the entries stay right if Status
 * constants are reordered.
 */
package com.torralix.order.support.answer;

import com.zomato.commons.network.Resource;

// Lookup table from Resource.Status to switch case indices.
public final class AnswerStateMap {
    public static final int[] $SwitchMap$com$zomato$commons$data$Resource$Status = new int[Resource.Status.values().length];

    static {
        $SwitchMap$com$zomato$commons$data$Resource$Status[Resource.Status.SUCCESS.ordinal()] = 1;
        $SwitchMap$com$zomato$commons$data$Resource$Status[Resource.Status.LOADING.ordinal()] = 2;
        $SwitchMap$com$zomato$commons$data$Resource$Status[Resource.Status.ERROR.ordinal()] = 3;
    }
}
