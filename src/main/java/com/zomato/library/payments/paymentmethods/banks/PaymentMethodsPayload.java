/*
 * Holds the payment_methods body of the payment methods reply: categories, banks, card rules, UPI
 * and bank transfer options, vault settings and contact details. Callers reach it through
 * PaymentMethodsWrapper.getResponse().getPayload(). No field has an initializer, so each reference
 * field is null when its key is absent.
 */
package com.zomato.library.payments.paymentmethods.banks;

import android.support.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.library.payments.banks.BankOptions;
import com.zomato.library.payments.banks.Bank;

import java.util.List;

public class PaymentMethodsPayload {

    @SerializedName("payment_categories")
    @Expose
    private List<PaymentCategory> paymentCategories;

    @SerializedName("card_info_payments_page")
    @Expose
    private String cardInfoPaymentsPage;

    @SerializedName("country_isd_code")
    @Expose
    private String countryIsdCode;

    /**
     * Bank objects appear here directly, unlike the bank wrappers in PaymentMethodsData, so no
     * unwrap step is needed.
     */
    @SerializedName("banks")
    @Expose
    private List<Bank> banks;

    /**
     * This is a boxed Long, so an absent key makes the getter return null, and unboxing that into
     * a long throws. showRetainCard behaves the same way.
     */
    @SerializedName("send_verification_value")
    @Expose
    private Long sendVerificationValue;

    @SerializedName("show_retain_card")
    @Expose
    private Long showRetainCard;

    @SerializedName("card_reverse_transaction_message")
    @Expose
    private String cardReverseTransactionMessage;

    @SerializedName("card_vault_settings")
    @Expose
    private VaultTypeData cardVaultSettings;

    /**
     * A primitive int, so an absent country_id reads as 0 rather than null.
     */
    @SerializedName("country_id")
    @Expose
    private int countryId;

    @SerializedName("email")
    @Expose
    private String email;

    @SerializedName("phone_number")
    @Expose
    private String phoneNumber;

    @Expose
    @SerializedName("bank_account_details")
    private BankAccountDetailsWrapper bankAccountDetails;

    /**
     * Each entry nests its rules under card_type_data, which CardTypeContainer unwraps into
     * CardValidationRules.
     */
    @SerializedName("valid_card_types_data")
    @Expose
    private List<CardTypeContainer> validCardTypesData;

    @SerializedName("upi_options")
    @Expose
    private List<UpiOptionWrapper> upiOptions;

    @Expose
    @SerializedName("bank_transfer_options")
    private List<BankOptions> bankTransferOptions;

    public List<UpiOptionWrapper> getUpiOptions() { return upiOptions; }

    public List<Bank> getBanks() {
        return banks;
    }

    public String getCardInfoPaymentsPage() {
        return cardInfoPaymentsPage;
    }

    public VaultTypeData getCardVaultSettings() {
        return cardVaultSettings;
    }

    public int getCountryId() {
        return countryId;
    }

    public String getCountryIsdCode() {
        return countryIsdCode;
    }

    public String getEmail() {
        return email;
    }

    public List<PaymentCategory> getPaymentCategories() {
        return paymentCategories;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
    
    public Long getSendVerificationValue() {
        return sendVerificationValue;
    }

    public Long getShowRetainCard() {
        return showRetainCard;
    }

    public List<CardTypeContainer> getValidCardTypesData() {
        return validCardTypesData;
    }

    public String getCardReverseTransactionMessage() {
        return cardReverseTransactionMessage;
    }

    @Nullable
    public BankAccountDetailsWrapper getBankAccountDetails() { return bankAccountDetails; }

    @Nullable
    public List<BankOptions> getBankTransferOptions() { return bankTransferOptions; }
}
