package com.zomato.library.payments.paymentmethods.banks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The "popup_data" a payment method carries from the server: the message shown before it is used,
 * the texts of the two buttons, a footer and a url. Each is null when its key is absent. Methods
 * the user saved take it over from their subtype and keep it with them, so it is Serializable.
 */
public class PopupData implements Serializable {

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("positive_button_text")
    private String positiveButtonText;

    @Expose
    @SerializedName("negative_button_text")
    private String negativeButtonText;

    @Expose
    @SerializedName("footer")
    private String footer;

    @Expose
    @SerializedName("url")
    private String url;

    public String getMessage() {
        return message;
    }

    public String getPositiveButtonText() {
        return positiveButtonText;
    }

    public String getNegativeButtonText() {
        return negativeButtonText;
    }

    public String getFooter() {
        return footer;
    }

    public String getUrl() {
        return url;
    }

    // The bank and UPI models read the message as the popup's title.
    public String getTitle() {
        return message;
    }
}
