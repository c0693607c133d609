/*
 * Represents one selectable payment option inside a PaymentCategory, with display text, colours,
 * an image, a linked wallet, status and optional popup data from JSON. The popup getters turn the
 * optional popupData into ready-to-show strings. Each falls back when popupData is null or its
 * value is null or empty, as judged by TextUtils.isEmpty. As a result the message and URL getters
 * always return a string, and the button labels fall back to resource strings.
 */
package com.zomato.library.payments.paymentmethods.banks;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.library.payments.PaymentResources;
import com.zomato.library.payments.addbank.PaymentMode;
import com.zomato.library.payments.wallets.Wallet;

import java.io.Serializable;

public class PaymentSubtype implements Serializable {

    @SerializedName("description_color")
    @Expose
    private String descriptionColor;

    @SerializedName("payment_category")
    @Expose
    private String paymentCategory;

    @SerializedName("display_text")
    @Expose
    private String displayText;

    @SerializedName("linked_wallet")
    @Expose
    private Wallet linkedWallet;

    @SerializedName("subtitle")
    @Expose
    private String subtitle;

    @SerializedName("description")
    @Expose
    private String description;

    /**
     * A primitive int with no initializer, so a missing recharge_available reads as 0, unlike
     * ValidPaymentMethod where it defaults to 1.
     */
    @SerializedName("recharge_available")
    @Expose
    private int rechargeAvailable;

    @SerializedName("image_url")
    @Expose
    private String imageUrl;

    @SerializedName("subtitle_color")
    @Expose
    private String subtitleColor;

    @SerializedName("type")
    @Expose
    private String type;

    @SerializedName("status")
    @Expose
    private int status;

    @Expose
    @SerializedName("popup_data")
    private PopupData popupData;

    public String getDescriptionColor() {
        return descriptionColor;
    }

    public String getDisplayText() {
        return displayText;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Wallet getLinkedWallet() { return linkedWallet; }

    @Deprecated
    public String getPaymentCategory() {
        return paymentCategory;
    }

    public PaymentMode getPaymentType() { return PaymentMode.fromValue(paymentCategory); }

    public int getRechargeAvailable() {
        return rechargeAvailable;
    }

    public int getStatus() {
        return status;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getSubtitleColor() {
        return subtitleColor;
    }

    public String getType() {
        return type;
    }

    public String getDescription() {
        return description;
    }

    /**
     * A message such as "Low balance" comes back followed by a newline. A null popupData or a null
     * or empty message returns an empty string.
     */
    public String getPopupMessage() {
        return (popupData != null && !TextUtils.isEmpty(popupData.getMessage())) ? popupData.getMessage()+"\n" : "";
    }

    public PopupData getPopupData() {
        return popupData;
    }

    /**
     * Falls back to the ok string from PaymentResources when popupData or its positive text is
     * missing or empty. getNegativeButtonText does the same with dialog_cancel.
     */
    public String getPositiveButtonText() {
       return (popupData != null && !TextUtils.isEmpty(popupData.getPositiveButtonText())) ?
               popupData.getPositiveButtonText() : ResourceHelper.getString(PaymentResources.Strings.ok);
    }

    public String getNegativeButtonText() {
        return (popupData != null && !TextUtils.isEmpty(popupData.getNegativeButtonText())) ?
                popupData.getNegativeButtonText() : ResourceHelper.getString(PaymentResources.Strings.dialog_cancel);
    }

    /**
     * Returns an empty string rather than null when there is no popup URL, so callers can test the
     * result with isEmpty.
     */
    public String getPopupUrl() {
        return (popupData != null && !TextUtils.isEmpty(popupData.getUrl())) ?
                popupData.getUrl() : "";
    }

}
