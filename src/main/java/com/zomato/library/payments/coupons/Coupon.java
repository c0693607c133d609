/*
 * Gson-mapped coupon record in which each field is filled from the JSON key named in its
 * SerializedName. The String fields start as empty strings, so a key missing from the JSON leaves
 * them empty rather than null.
 */
package com.zomato.library.payments.coupons;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Model for a coupon code.
 *
 */
public class Coupon implements Serializable {
    @Expose
    @SerializedName("id")
    int couponId;
    @Expose
    @SerializedName("valid")
    int valid;
    @Expose
    @SerializedName("expiry_type")
    String expiryType = "";
    @Expose
    @SerializedName("expiry_date")
    String expiryDate = "";
    @Expose
    @SerializedName("expiry_count")
    String expiryCount = "";
    @Expose
    @SerializedName("discount_type")
    String discountType = "";
    @Expose
    @SerializedName("name")
    String couponName = "";
    @Expose
    @SerializedName("description")
    String description = "";
    @Expose
    @SerializedName("code")
    String code = "";

    public int getCouponId() {
        return couponId;
    }

    public String getDescription() {
        return description;
    }

    public String getCode() {
        return code;
    }

    /**
     * Only the value 1 counts as valid. A 0, any other number, or a missing key (the int defaults
     * to 0) gives false.
     */
    public boolean isValid() {
        return valid == 1;
    }
}
