/*
 * Holds the payment methods section of a JSON reply parsed by Gson and turns its wrapped lists
 * into flat object lists. Fields with @SerializedName mirror JSON keys, mostly as lists of wrapper
 * objects. The fields without it (the object lists, thirdPartyWallets, validCardTypeNames and the
 * two third-party flags) are filled only by the static unwrap helpers. Callers parse first, then
 * run unwrapAll or single helpers on the instance; before that, the flat-list getters return the
 * empty lists set at construction. Each helper builds a fresh list and swaps it in through a
 * setter, so running it twice does not duplicate entries.
 */
package com.zomato.library.payments.paymentdetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.commons.logging.CrashReporter;
import com.zomato.library.payments.banks.Bank;
import com.zomato.library.payments.cards.PaymentCard;
import com.zomato.library.payments.cards.SerializableCard;
import com.zomato.library.payments.wallets.Wallet;

import java.io.Serializable;
import java.util.ArrayList;

public class PaymentMethodsData implements Serializable, Cloneable {

    /**
     * Raw entries for valid_payment_methods. splitThirdPartyWallets reads each wrapper's valid
     * object, so a null element or a wrapper whose valid key is missing makes it throw.
     */
    @Expose
    @SerializedName("valid_payment_methods")
    ArrayList<ValidPaymentMethod.ValidPaymentMethodWrapper> validPaymentMethods
            = new ArrayList<ValidPaymentMethod.ValidPaymentMethodWrapper>();

    /**
     * Reads as an empty string when the key is absent, since Gson keeps the initializer for
     * missing keys; the same holds for lastPaymentMethodId and phoneNumber.
     */
    @Expose
    @SerializedName("last_payment_method_type")
    String lastPaymentMethodType = "";

    @Expose
    @SerializedName("last_payment_method_id")
    String lastPaymentMethodId = "";

    @Expose
    @SerializedName("phone_number")
    String phoneNumber = "";

    @Expose
    @SerializedName("wallets")
    ArrayList<Wallet.WalletResponse> wallets = new ArrayList<>();

    @Expose
    @SerializedName("cards")
    ArrayList<PaymentCard.CardContainer> cards = new ArrayList<>();

    /**
     * Stays 0 when last_wallet_id is absent; lastBankId behaves the same way.
     */
    @Expose
    @SerializedName("last_wallet_id")
    int lastWalletId;

    @Expose
    @SerializedName("valid_card_types")
    ArrayList<ValidCardType> validCardTypes = new ArrayList<>();

    @Expose
    @SerializedName("banks")
    ArrayList<Bank.BankWrapper> banks = new ArrayList<>();

    @Expose
    @SerializedName("last_bank_id")
    int lastBankId;

    @Expose
    @SerializedName("card_info_payments_settings")
    private String cardInfoPaymentsSettings;

    @Expose
    @SerializedName("banners_group")
    private BannersGroup bannersGroup;

    @Expose
    @SerializedName("send_verification_value")
    int sendVerificationValue = 0;

    /**
     * Arrives as an int flag; isEmailRequired treats only 1 as true.
     */
    @Expose
    @SerializedName("email_required")
    int emailRequired = 0;

    /**
     * Filled by splitThirdPartyWallets with every valid method whose payment_category matches
     * third_party_wallet, ignoring case. These entries are left out of validPaymentMethodObjects.
     */
    ArrayList<ValidPaymentMethod> thirdPartyWallets = new ArrayList<>();

    ArrayList<Wallet> walletObjects = new ArrayList<>();

    ArrayList<Bank> bankObjects = new ArrayList<>();

    ArrayList<PaymentCard> cardObjects = new ArrayList<>();

    /**
     * Filled by splitThirdPartyWallets with the non-third-party methods in server order. When any
     * third-party method exists, one synthetic third_party_wallet entry is added at the end.
     */
    ArrayList<ValidPaymentMethod> validPaymentMethodObjects = new ArrayList<>();

    /**
     * Card type strings copied from validCardTypes by unwrapValidCardTypes. A ValidCardType
     * without card_type contributes a null.
     */
    ArrayList<String> validCardTypeNames = new ArrayList<>();

    @Expose
    @SerializedName("card_vault_settings")
    private SerializableCard cardVaultSettings = new SerializableCard();

    @Expose
    @SerializedName("subtext_section")
    ArrayList<PaymentSubtext.SubtextDataWrapper> subtextSection =
            new ArrayList<>();

    ArrayList<PaymentSubtext> subtextObjects = new ArrayList<>();

    /**
     * Last positive status among the third-party methods, set by splitThirdPartyWallets. It stays
     * 0 when none is positive and is never reset, so a second split keeps an earlier value unless
     * a new positive status replaces it.
     */
    int thirdPartyWalletStatus;

    /**
     * Raised to true by splitThirdPartyWallets when any third-party method is visible. The split
     * never sets it back to false.
     */
    boolean thirdPartyWalletVisible;

    @Expose
    @SerializedName("currency")
    private String currency = "";

    @Expose
    @SerializedName("currency_affix")
    private String currencyAffix = "";

    @Expose
    @SerializedName("show_retain_card")
    private int showRetainCard = 0;

    /**
     * Makes a shallow copy via Object.clone, so the copy shares every list and nested object with
     * the original. Adding to a list through either object is seen by both, while swapping a list
     * in through a setter affects only one.
     */
    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            CrashReporter.logThrowable(e);
        }
        return new Object();
    }

    public String getCardInfoPaymentsSettings() {
        return cardInfoPaymentsSettings;
    }

    /**
     * A single entry of valid_card_types; unwrapValidCardTypes reduces each one to its card_type
     * string.
     */
    public static class ValidCardType implements Serializable, Cloneable {

        public String getCardType() {
            return cardType;
        }

        @Expose
        @SerializedName("card_type")
        private String cardType;
    }

    public void setValidCardTypeNames(ArrayList<String> validCardTypeNames) {
        this.validCardTypeNames = validCardTypeNames;
    }

    public ArrayList<ValidCardType> getValidCardTypes() {
        return validCardTypes;
    }

    public ArrayList<ValidPaymentMethod.ValidPaymentMethodWrapper> getValidPaymentMethods() {
        return validPaymentMethods;
    }

    public ArrayList<Wallet.WalletResponse> getWallets() {
        return wallets;
    }

    public ArrayList<Bank.BankWrapper> getBanks() {
        return banks;
    }

    public ArrayList<PaymentCard.CardContainer> getCards() {
        return cards;
    }

    public ArrayList<Wallet> getWalletObjects() {
        return walletObjects;
    }

    public void setWalletObjects(ArrayList<Wallet> walletObjects) {
        this.walletObjects = walletObjects;
    }

    public ArrayList<Bank> getBankObjects() {
        return bankObjects;
    }

    public void setBankObjects(ArrayList<Bank> bankObjects) {
        this.bankObjects = bankObjects;
    }

    public ArrayList<PaymentCard> getCardObjects() {
        return cardObjects;
    }

    public void setCardObjects(ArrayList<PaymentCard> cardObjects) {
        this.cardObjects = cardObjects;
    }

    public ArrayList<ValidPaymentMethod> getValidPaymentMethodObjects() {
        return validPaymentMethodObjects;
    }

    public void setValidPaymentMethodObjects(ArrayList<ValidPaymentMethod> validPaymentMethodObjects) {
        this.validPaymentMethodObjects = validPaymentMethodObjects;
    }

    public String getLastPaymentMethodType() {
        return lastPaymentMethodType;
    }

    /**
     * Only the value 1 counts as required; the default 0 and any other number read as false.
     */
    public boolean isEmailRequired() {
        return emailRequired == 1;
    }


    public int getLastBankId() {
        return lastBankId;
    }

    public BannersGroup getBannersGroup() {
        return bannersGroup;
    }

    public ArrayList<ValidPaymentMethod> getThirdPartyWallets() {
        return thirdPartyWallets;
    }

    public void setThirdPartyWallets(ArrayList<ValidPaymentMethod> thirdPartyWallets) {
        this.thirdPartyWallets = thirdPartyWallets;
    }

    public int getThirdPartyWalletStatus() {
        return thirdPartyWalletStatus;
    }

    public void setThirdPartyWalletStatus(int thirdPartyWalletStatus) {
        this.thirdPartyWalletStatus = thirdPartyWalletStatus;
    }

    public boolean isThirdPartyWalletVisible() {
        return thirdPartyWalletVisible;
    }

    public void setThirdPartyWalletVisible(boolean thirdPartyWalletVisible) {
        this.thirdPartyWalletVisible = thirdPartyWalletVisible;
    }

    public int getLastWalletId() {
        return lastWalletId;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public ArrayList<PaymentSubtext.SubtextDataWrapper> getSubtextSection() {
        return subtextSection;
    }

    public ArrayList<PaymentSubtext> getSubtextObjects() {
        return subtextObjects;
    }

    public void setSubtextObjects(ArrayList<PaymentSubtext> subtextObjects) {
        this.subtextObjects = subtextObjects;
    }

    public String getCurrency() {
        return currency;
    }

    /**
     * Case-sensitive match on suffix. Null, the default empty string or Suffix all return false,
     * so anything but the exact lowercase word counts as not a suffix.
     */
    public boolean isCurrencyAffixSuffix() {
        return currencyAffix != null && currencyAffix.equals("suffix");
    }

    /**
     * Copies each wrapper's subtext_data into subtextObjects in list order. A wrapper without that
     * key contributes the empty PaymentSubtext it was built with. A null argument or a null
     * subtext list leaves the object unchanged.
     */
    public static void unwrapSubtexts(PaymentMethodsData paymentMethodsData) {
        if(paymentMethodsData != null && paymentMethodsData.getSubtextSection() != null) {
            ArrayList<PaymentSubtext> subtextObjects = new ArrayList<>();
            for(PaymentSubtext.SubtextDataWrapper subtextDataWrapper : paymentMethodsData.getSubtextSection()) {
                subtextObjects.add(subtextDataWrapper.getSubtextData());
            }
            paymentMethodsData.setSubtextObjects(subtextObjects);
        }
    }

    /**
     * Runs every unwrap step on one parsed instance. Each step reads a different JSON list and
     * writes different fields, so their order does not change the result, and each step skips a
     * null argument.
     */
    public static void unwrapAll(PaymentMethodsData paymentMethodsData) {
        unwrapBanks(paymentMethodsData);
        unwrapWallets(paymentMethodsData);
        unwrapCards(paymentMethodsData);
        splitThirdPartyWallets(paymentMethodsData);
        unwrapValidCardTypes(paymentMethodsData);
        unwrapSubtexts(paymentMethodsData);
    }

    /**
     * Replaces bankObjects with each wrapper's bank, in list order. An empty banks list yields an
     * empty bankObjects, a null banks list keeps the previous one, and a null element throws when
     * its bank is read.
     */
    public static void unwrapBanks(PaymentMethodsData paymentMethodsData) {
        if(paymentMethodsData != null && paymentMethodsData.getBanks() != null) {
            ArrayList<Bank> bankObjects = new ArrayList<>();
            for(Bank.BankWrapper bankWrapper : paymentMethodsData.getBanks()) {
                bankObjects.add(bankWrapper.getBank());
            }
            paymentMethodsData.setBankObjects(bankObjects);
        }
    }

    /**
     * Follows the same pattern as unwrapBanks, turning wallets into walletObjects.
     */
    public static void unwrapWallets(PaymentMethodsData paymentMethodsData) {
        if(paymentMethodsData != null && paymentMethodsData.getWallets() != null) {
            ArrayList<Wallet> walletObjects = new ArrayList<>();
            for(Wallet.WalletResponse wallet : paymentMethodsData.getWallets()) {
                walletObjects.add(wallet.getWallet());
            }
            paymentMethodsData.setWalletObjects(walletObjects);
        }
    }

    /**
     * Follows the same pattern as unwrapBanks, turning cards into cardObjects.
     */
    public static void unwrapCards(PaymentMethodsData paymentMethodsData) {
        if(paymentMethodsData != null && paymentMethodsData.getCards() != null) {
            ArrayList<PaymentCard> cardObjects = new ArrayList<>();
            for(PaymentCard.CardContainer cardContainer : paymentMethodsData.getCards()) {
                cardObjects.add(cardContainer.getCard());
            }
            paymentMethodsData.setCardObjects(cardObjects);
        }
    }

    // Third-party wallets are collected separately and represented by one combined entry
    public static void splitThirdPartyWallets(PaymentMethodsData paymentMethodsData) {
        if(paymentMethodsData != null && paymentMethodsData.getValidPaymentMethods() != null) {
            ArrayList<ValidPaymentMethod> validPaymentMethodObjects = new ArrayList<>();
            ArrayList<ValidPaymentMethod> thirdPartyWalletObjects = new ArrayList<>();

            for(ValidPaymentMethod.ValidPaymentMethodWrapper validPaymentMethodWrapper
                    : paymentMethodsData.getValidPaymentMethods()) {
                // The category match ignores case, so THIRD_PARTY_WALLET also counts. A
                // payment_category sent as JSON null throws here, while an absent key reads as the
                // empty default and falls to the else branch.
                if(validPaymentMethodWrapper.getValid().getPaymentCategory().equalsIgnoreCase(
                        "third_party_wallet")) {

                    if(validPaymentMethodWrapper.getValid().isVisible()) {
                        paymentMethodsData.setThirdPartyWalletVisible(true);
                    }

                    // Only positive statuses overwrite, so the last positive one wins: statuses 0,
                    // 2 and 1 in that order leave thirdPartyWalletStatus at 1.
                    if(validPaymentMethodWrapper.getValid().getStatus() > 0) {
                        paymentMethodsData.setThirdPartyWalletStatus(validPaymentMethodWrapper.getValid().getStatus());
                    }

                    thirdPartyWalletObjects.add(validPaymentMethodWrapper.getValid());
                } else {
                    validPaymentMethodObjects.add(validPaymentMethodWrapper.getValid());
                }
            }

            paymentMethodsData.setThirdPartyWallets(thirdPartyWalletObjects);

            // The combined entry appears only when at least one third-party method was found. With
            // none, validPaymentMethodObjects holds just the other methods.
            if(paymentMethodsData.getThirdPartyWallets() != null
                    && paymentMethodsData.getThirdPartyWallets().size() > 0) {
                // The synthetic entry carries the type third_party_wallet plus the aggregated
                // status and visibility, and keeps the ValidPaymentMethod defaults otherwise. Its
                // payment_category is therefore empty and its recharge_available reads as 1.
                ValidPaymentMethod thirdPartyWalletMethod = new ValidPaymentMethod();
                thirdPartyWalletMethod.setType("third_party_wallet");
                thirdPartyWalletMethod.setStatus(paymentMethodsData.getThirdPartyWalletStatus());
                thirdPartyWalletMethod.setVisible(paymentMethodsData.isThirdPartyWalletVisible());

                validPaymentMethodObjects.add(thirdPartyWalletMethod);
            }

            paymentMethodsData.setValidPaymentMethodObjects(validPaymentMethodObjects);
        }
    }

    /**
     * Replaces validCardTypeNames with each entry's card type string in list order. A null
     * argument or a null validCardTypes list leaves the names unchanged.
     */
    public static void unwrapValidCardTypes(PaymentMethodsData paymentMethodsData) {
        if(paymentMethodsData != null && paymentMethodsData.getValidCardTypes() != null) {
            ArrayList<String> validCardTypeObjects = new ArrayList<>();
            for(ValidCardType validCardType : paymentMethodsData.getValidCardTypes()) {
                validCardTypeObjects.add(validCardType.getCardType());
            }
            paymentMethodsData.setValidCardTypeNames(validCardTypeObjects);
        }
    }
}
