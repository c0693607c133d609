/*
 * Holds one payment wallet as read from JSON through Gson field mappings, plus some screen-side
 * fields (selected, position, info, note, label, hint) that have no JSON key and are set only
 * through setters. Most getters return fields as they are. The money and popup getters turn raw or
 * optional values into usable ones: a string limit becomes a number, an affix string becomes a
 * boolean, and missing popup text falls back to an empty string or a localized button label.
 * WalletResponse is the wrapper that JSON uses to nest one wallet under a "wallet" key.
 */
package com.zomato.library.payments.wallets;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.library.payments.PaymentResources;
import com.zomato.library.payments.paymentmethods.banks.PopupData;

import java.io.Serializable;

public class Wallet implements Serializable{

    @SerializedName("wallet_type")
    @Expose
    private String walletType;

    /**
     * Selection flag with no JSON key; it changes only through setSelected.
     */
    boolean selected;

    @SerializedName("status")
    @Expose
    private int status = 1;

    @Expose
    @SerializedName("wallet_id")
    int walletId = 0;

    @Expose
    @SerializedName("balance")
    double balance = 0;

    @Expose
    @SerializedName("currency")
    String currency = "";

    @Expose
    @SerializedName("display_text")
    String displayText = "";

    @Expose
    @SerializedName("user_id")
    int userId = 0;

    @Expose
    @SerializedName("country_id")
    int countryId = 0;

    @Expose
    @SerializedName("last_updated")
    String lastUpdated = "";

    @Expose
    @SerializedName("balance_display")
    String balanceDisplay = "";

    @Expose
    @SerializedName("type")
    String type = "";

    @Expose
    @SerializedName("max_recharge_amount")
    String maxRechargeAmount = "";

    @Expose
    @SerializedName("img_url")
    String imageUrl = "";

    @Expose
    @SerializedName("affix")
    String affix = "prefix";

    @Expose
    @SerializedName("vault")
    String vault = "";

    @Expose
    @SerializedName("storage_state")
    String storageState = "";

    /**
     * position, info, note, label and hint have no JSON mapping and stay at Java defaults (0 or
     * null) until their setters run.
     */
    private int position;
    private String info;
    private String note;
    private String label;
    private String hint;
    @Expose
    @SerializedName("popup_data")
    private PopupData popupData;

    public int getWalletId() {
        return walletId;
    }

    public double getBalance() {
        return balance;
    }

    public String getCurrency() {
        return currency;
    }

    public String getBalanceDisplay() {
        return balanceDisplay;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public double getMaxRechargeAmount() {
        // A null or unparseable limit yields 0 rather than an exception: "500" gives 500.0, while
        // "" or "abc" throw NumberFormatException inside and return 0.
        try {
            return maxRechargeAmount == null ? 0 : Double.parseDouble(maxRechargeAmount);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public boolean hasSuffix() {
        // The comparison is case-sensitive and safe on null: "suffix" gives true, while "Suffix"
        // or null give false.
        return affix != null && affix.equals("suffix");
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getDisplayText() {
        return displayText;
    }

    public void setDisplayText(String displayText) {
        this.displayText = displayText;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getWalletType() {
        return walletType;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getPopupMessage() {
        // Adds a trailing newline to a non-empty message, so "Low balance" becomes "Low
        // balance\n"; with no popup data or an empty message it returns "".
        return popupData != null && !TextUtils.isEmpty(popupData.getMessage()) ? popupData.getMessage() + "\n" : "";
    }

    public PopupData getPopupData() {
        return popupData;
    }

    public String getPopupButtonText() {
        // Uses the popup's positive label when it has one, otherwise the localized "ok" string.
        return popupData != null && !TextUtils.isEmpty(popupData.getPositiveButtonText()) ? popupData.getPositiveButtonText() : ResourceHelper.getString(PaymentResources.Strings.ok);
    }

    public String getPopupCancelText() {
        return popupData != null && !TextUtils.isEmpty(popupData.getPositiveButtonText()) ? popupData.getNegativeButtonText() : ResourceHelper.getString(PaymentResources.Strings.dialog_cancel);
    }

    public String getPopupFooter() {
        // Returns the footer text, or "" when there is no popup data or the footer is empty.
        return popupData != null && !TextUtils.isEmpty(popupData.getFooter()) ? popupData.getFooter() : "";
    }

    public void setPopupData(PopupData popupData) {
        this.popupData = popupData;
    }

    /**
     * JSON nests each wallet in an object under the "wallet" key, and this class maps that object.
     */
    public static class WalletResponse implements Serializable {
        @Expose
        @SerializedName("wallet")
        Wallet wallet;

        public Wallet getWallet() {
            return wallet;
        }
    }


}
