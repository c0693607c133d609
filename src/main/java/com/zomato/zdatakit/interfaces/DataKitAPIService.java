package com.zomato.zdatakit.interfaces;

import com.zomato.zdatakit.restaurantModals.RestaurantResponse;

import e.b.o;

public interface DataKitAPIService {

    /**
     * Sends a feedback message, an attachment and a type. The reply is read as a
     * RestaurantResponse.
     */
    @e.b.e_2
    @o (a = "/v2/feedback.json?")
    e.b_2<RestaurantResponse> sendFeedBack(@e.b.c_2 (a = "message") String message,
                                          @e.b.c_2 (a = "attachment") String attachment,
                                          @e.b.c_2 (a = "type") String type);
}
