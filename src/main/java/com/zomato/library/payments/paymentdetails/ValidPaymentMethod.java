/*
 * Describes one payment method entry from valid_payment_methods, exposing its JSON int flags as
 * booleans. isVisible and isRechargeAvailable treat only 1 as true, and setVisible writes back 1
 * or 0, so a value such as 2 reads as false. The wallet field carries no JSON key and starts as an
 * empty Wallet that setWallet can replace. Missing string keys read as empty strings, and a
 * missing status reads as 0.
 */
package com.zomato.library.payments.paymentdetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.library.payments.wallets.Wallet;

import java.io.Serializable;

public class ValidPaymentMethod implements Serializable {

    @Expose
    @SerializedName("type")
    String type = "";

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Expose
    @SerializedName("status")
    int status = 0;

    @Expose
    @SerializedName("message")
    String message = "";

    @Expose
    @SerializedName("visible")
    int visible = 0;

    /**
     * Defaults to 1, so a method whose JSON lacks recharge_available counts as rechargeable.
     */
    @Expose
    @SerializedName("recharge_available")
    int rechargeAvailable = 1;

    public void setWallet(Wallet wallet) {
        this.wallet = wallet;
    }

    @Expose
    @SerializedName("payment_category")
    String paymentCategory = "";

    @Expose
    @SerializedName("img_url")
    String imgUrl = "";

    @Expose
    @SerializedName("display_text")
    String displayText = "";

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public boolean isVisible() {
        return visible == 1;
    }

    public void setVisible(boolean visible) {
        if(visible)
            this.visible = 1;
        else
            this.visible = 0;
    }

    public String getDisplayText() {
        return displayText;
    }

    public boolean isRechargeAvailable() {
        return rechargeAvailable == 1;
    }

    public String getPaymentCategory() {
        return paymentCategory;
    }

    Wallet wallet = new Wallet();

    public Wallet getWallet() {
        return wallet;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    /**
     * The JSON nests each method under a valid key. getValid returns null when that key is
     * missing, and splitThirdPartyWallets then throws.
     */
    public static class ValidPaymentMethodWrapper implements Serializable {
        @Expose
        @SerializedName("valid")
        ValidPaymentMethod valid;

        public ValidPaymentMethod getValid() {
            return valid;
        }
    }

}
