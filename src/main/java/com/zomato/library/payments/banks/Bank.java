/*
 * Gson model of one bank option in a bank list, holding its id, name, code, status, featured flag,
 * image URL, display texts and optional popup data. The popup getters fall back to an empty
 * string, or to the shared ok and cancel strings, when a popup field is missing or empty. A bank
 * may carry a parent bank under the "bank" key. The payment type is not read from JSON: it comes
 * from the constructor, or from BankWrapper.getBank, which sets it to BANK on every read.
 */
package com.zomato.library.payments.banks;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.library.payments.PaymentResources;
import com.zomato.library.payments.paymentmethods.banks.PaymentType;
import com.zomato.library.payments.paymentmethods.banks.PopupData;

import java.io.Serializable;

public class Bank implements Serializable {
	
	@Expose
    @SerializedName("bank_id")
	int bankId = 0;
	
	@Expose
    @SerializedName("bank_name")
	String bankName = "";
	
	@Expose
    @SerializedName("bank_code")
	String bankCode = "";

	/**
	 * Callers in this package treat 1 as active; any other value makes the bank unselectable and
	 * triggers a not-active dialog.
	 */
	@Expose
	@SerializedName("status")
	int status = 0;
	
	@Expose
    @SerializedName("bank")
	private Bank parentBank;

	@Expose
	@SerializedName("subtitle")
	private String subtitle;

	@Expose
	@SerializedName("subtitle_color")
	private String subtitleColor;

	@Expose
	@SerializedName("description")
	private String description;

	@Expose
	@SerializedName("description_color")
	private String descriptionColor;

	@Expose
    @SerializedName("img_url")
	String imgUrl;
	
	boolean selected;

	@Expose
	@SerializedName("popup_data")
	private PopupData popupData;

	/**
	 * BankSelectionFragment puts banks with value 1 in the popular section with an icon and all
	 * others in the plain list.
	 */
	@Expose
    @SerializedName("featured")
	public int featured = 0;
	
	private PaymentType type;

	public Bank(PaymentType type) {
		this.type = type;
	}

	public int getBankId() {
		return bankId;
	}

	public String getBankName() {
		return bankName;
	}

	public int getStatus() {
		return status;
	}

	public void setSelected(boolean selected){
		this.selected = selected;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	/**
	 * A non-empty title gets a trailing newline, so it can be placed directly before other text;
	 * with no title this returns an empty string.
	 */
	public String getPopupTitle() {
		if (popupData != null && !TextUtils.isEmpty(popupData.getTitle()))
			return popupData.getTitle() + '\n';
		else
			return "";
	}

	public String getPopupPositiveText() {
		if (popupData != null && !TextUtils.isEmpty(popupData.getPositiveButtonText()))
			return popupData.getPositiveButtonText();
		else
			return ResourceHelper.getString(PaymentResources.Strings.ok);
	}

	public String getPopupNegativeText() {
		if (popupData != null && !TextUtils.isEmpty(popupData.getNegativeButtonText()))
			return popupData.getNegativeButtonText();
		else
			return ResourceHelper.getString(PaymentResources.Strings.dialog_cancel);
	}

	public String getPopupFooter() {
		if (popupData != null && !TextUtils.isEmpty(popupData.getFooter()))
			return popupData.getFooter();
		else
			return "";
	}

	public PopupData getPopupData(){
		return popupData;
	}

	void setType(PaymentType type){
		this.type = type;
	}

	@Nullable
	public Bank getParentBank(){
		return parentBank;
	}

	public String getSubtitleColor() {
		return subtitleColor;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public String getDescription() {
		return description;
	}

	public String getDescriptionColor() {
		return descriptionColor;
	}

	public void setPopupData(PopupData popupData) {
		this.popupData = popupData;
	}

	public static class BankWrapper implements Serializable {

		@Expose
		@SerializedName("bank")
		private Bank bank = new Bank(PaymentType.BANK);

		/**
		 * The type is set on each read because a Bank that Gson builds from JSON does not go
		 * through the constructor, so it has no type of its own.
		 */
		public Bank getBank() {
			bank.setType(PaymentType.BANK);
			return bank;
		}
	}
	
}
