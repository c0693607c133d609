package com.zomato.library.payments.paymentmethods.banks;

import java.io.Serializable;

/**
 * The "popup_data" a payment method carries from the server. Nothing reads inside it: methods the
 * user saved take it over from their subtype and keep it with them, so it must be Serializable.
 */
public class PopupData implements Serializable {
}
