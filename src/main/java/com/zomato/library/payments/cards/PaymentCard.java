/*
 * Holds one saved card as read from JSON, with each annotated field bound to its key by
 * @SerializedName. Gson builds the card through the implicit no-argument constructor, so a missing
 * key leaves the field's initializer value. Several flags arrive as integers, and the boolean
 * getters treat only 1 as true. The unannotated fields carry screen state such as selection,
 * expansion, state and header and footer text. The popup getters turn the optional PopupData into
 * dialog text, falling back to empty strings or resource strings when it or one of its fields is
 * missing.
 */
package com.zomato.library.payments.cards;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.library.payments.PaymentResources;
import com.zomato.library.payments.paymentmethods.banks.PopupData;

import java.io.Serializable;

public class PaymentCard implements Serializable{

    @Expose
    @SerializedName("card_id")
    int cardId = 0;

    @Expose
    @SerializedName("card_name")
    String cardName = "";

    @Expose
    @SerializedName("card_status")
    String cardStatus = "";

    public int getCardId() {
        return cardId;
    }

    public void setCardId(int cardId) {
        this.cardId = cardId;
    }

    @Expose
    @SerializedName("type")
    String type = "";

    @Expose
    @SerializedName("last_four_digits")
    String lastFourDigits = "";

    @Expose
    @SerializedName("first_six_digits")
    String firstSixDigits = "";

    @Expose
    @SerializedName("card_type")
    String cardType = "";

    @Expose
    @SerializedName("card_expiry_month")
    int expiryMonth = 0;

    @Expose
    @SerializedName("card_expiry_year")
    int expiryYear = 0;

    @Expose
    @SerializedName("first_name")
    String firstName = "";

    @Expose
    @SerializedName("last_name")
    String lastName = "";

    @Expose
    @SerializedName("phone")
    String phone = "";

    @Expose
    @SerializedName("is_favourite")
    int isFavourite = 0;

    @Expose
    @SerializedName("card_token")
    String cardToken = "";

    /**
     * Selection state written by the card-selection rows; no annotation binds it to a JSON key.
     */
    private boolean selected = false;

    /**
     * Like isFavourite and recache, only the value 1 means true, so 2 or -1 read as false. With
     * the default 0, a card whose JSON lacks this key is treated as not valid for payment and
     * listed in the invalid section.
     */
    @Expose
    @SerializedName("valid_for_payment")
    int validForPayment = 0;

    @Expose
    @SerializedName("recache")
    int recache = 0;

    @Expose
    @SerializedName("vault")
    String vault = "";

    @Expose
    @SerializedName("status")
    private int status = 1;

    @Expose
    @SerializedName("subtitle")
    private String subtitle;
    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("subtitle_color")
    private String subtitleColor;
    @Expose
    @SerializedName("description_color")
    private String descriptionColor;
    @Expose
    @SerializedName("img_url")
    private String imageUrl;
    /**
     * Java serialization of a card with a non-null popupData needs PopupData to be Serializable as
     * well.
     */
    @Expose
    @SerializedName("popup_data")
    private PopupData popupData;

    /**
     * This field, footerText, state and expanded carry no annotation and are changed only through
     * their setters.
     */
    private String headerText = "";

    private String footerText = "";

    private int state = 1;

    private boolean expanded = false;

    /**
     * Wraps a single card under the JSON key "card", for payloads that nest the card object.
     */
    public static class CardContainer implements Serializable {
        @Expose
        @SerializedName("card")
        PaymentCard card;

        public PaymentCard getCard() {
            return card;
        }
    }

    /**
     * Never returns null or empty, because a null or empty cardName yields the placeholder "Test
     * Card".
     */
    public String getCardName() {
        if(!TextUtils.isEmpty(cardName)){
            return cardName;
        }
        else {
            return "Test Card";
        }
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    /**
     * Returns the card's type: every caller logs it where the other payment methods log their type.
     */
    public String getCardStatus() {
        return type;
    }

    public String getLastFourDigits() {
        return lastFourDigits;
    }

    public void setLastFourDigits(String lastFourDigits) {
        this.lastFourDigits = lastFourDigits;
    }

    public String getFirstSixDigits() {
        return firstSixDigits;
    }

    public void setFirstSixDigits(String firstSixDigits) {
        this.firstSixDigits = firstSixDigits;
    }

    public String getCardType() {
        return cardType;
    }

    public int getExpiryMonth() {
        return expiryMonth;
    }

    public void setExpiryMonth(int expiryMonth) {
        this.expiryMonth = expiryMonth;
    }

    public int getExpiryYear() {
        return expiryYear;
    }

    public void setExpiryYear(int expiryYear) {
        this.expiryYear = expiryYear;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public boolean isFavourite() {
        return isFavourite == 1;
    }

    public String getCardToken() {
        return cardToken;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Status 1 (the default when the key is absent) is active.
     */
    public boolean isActive() {
        return status == 1;
    }

    public boolean isValidForPayment() {
        return validForPayment == 1;
    }

    /**
     * Stores true as 1 and false as 0, so isValidForPayment reads the value back unchanged.
     */
    public void setValidForPayment(boolean validForPayment) {
        this.validForPayment = validForPayment ? 1 : 0;
    }

    public boolean isRecache() {
        return recache == 1;
    }

    public String getHeaderText() {
        return headerText;
    }

    public void setHeaderText(String headerText) {
        this.headerText = headerText;
    }

    public String getFooterText() {
        return footerText;
    }

    public void setFooterText(String footerText) {
        this.footerText = footerText;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public int getState() {
        return state;
    }

    public String getVault() {
        return vault;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Returns the popup message followed by a newline, so "Card expired" becomes "Card expired\n".
     * A null popupData or an empty message gives "".
     */
    public String getPopupMessage() {
        String message = "";
        if (popupData != null) {
            if (!TextUtils.isEmpty(popupData.getMessage())) {
                message = popupData.getMessage() + "\n";
            }
        }
        return message;
    }

    /**
     * Falls back to the ok resource string when popupData or its positive text is null or empty.
     */
    public String getPositiveButtonText() {
        String buttonText;
        if (popupData != null && !TextUtils.isEmpty(popupData.getPositiveButtonText())) {
            buttonText = popupData.getPositiveButtonText();
        } else {
            buttonText = ResourceHelper.getString(PaymentResources.Strings.ok);
        }
        return buttonText;
    }

    /**
     * Falls back to the dialog_cancel resource string when popupData or its negative text is null
     * or empty.
     */
    public String getNegativeButtonText() {
        String buttonText;
        if (popupData != null && !TextUtils.isEmpty(popupData.getNegativeButtonText())) {
            buttonText = popupData.getNegativeButtonText();
        } else {
            buttonText = ResourceHelper.getString(PaymentResources.Strings.dialog_cancel);
        }
        return buttonText;
    }

    /**
     * Returns the footer text, or "" when it is missing; unlike getPopupMessage, it adds no
     * newline.
     */
    public String getPopupExtra() {
        String extraText = "";
        if (popupData != null) {
            if (!TextUtils.isEmpty(popupData.getFooter())) {
                extraText = popupData.getFooter();
            }
        }
        return extraText;
    }

    public PopupData getPopupData() {
        return popupData;
    }

    public void setPopupData(PopupData popupData) {
        this.popupData = popupData;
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
}
