/*
 * Unwraps the card_type_data key of one valid_card_types_data entry into CardValidationRules. The
 * result is null when the key is absent.
 */
package com.zomato.library.payments.paymentmethods.banks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CardTypeContainer {

    @SerializedName("card_type_data")
    @Expose
    private CardValidationRules cardTypeData;

    public CardValidationRules getCardTypeData() {
        return cardTypeData;
    }

}
