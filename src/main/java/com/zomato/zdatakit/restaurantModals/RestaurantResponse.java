/*
 * Gson model for the feedback reply: a response object holding an integer status. Neither level
 * has a default, so either can be null when the JSON omits it.
 */
package com.zomato.zdatakit.restaurantModals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RestaurantResponse {
    @Expose
    @SerializedName("response")
    private ResponseData response;

    public ResponseData getResponse() {
        return response;
    }

    public class ResponseData {
        @Expose
        @SerializedName("status")
        private Integer status;

        public Integer getStatus() {
            return status;
        }

    }
}
