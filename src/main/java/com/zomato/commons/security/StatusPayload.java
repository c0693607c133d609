package com.zomato.commons.security;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StatusPayload {
    @SerializedName("nxj")
    @Expose
    int count = 0;

    public int getCount() {
        return count;
    }
}
