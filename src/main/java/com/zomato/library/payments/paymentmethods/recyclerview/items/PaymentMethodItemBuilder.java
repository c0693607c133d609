/*
 * Collects a payment method row's values through chained setters, each of which returns the
 * builder, and then turns them into a PaymentMethodItem with build. Any value left unset stays at
 * Java's default of 0, false or null, except selected, which starts as true. build passes most
 * values to the item's constructor and writes the rest onto its package-private fields. The
 * builder is not reset by build, so a second call yields another item with the same values.
 */
package com.zomato.library.payments.paymentmethods.recyclerview.items;

import com.zomato.library.payments.banks.Bank;
import com.zomato.library.payments.cards.PaymentCard;
import com.zomato.library.payments.paymentmethods.banks.PaymentMethodItem2;
import com.zomato.library.payments.paymentmethods.banks.PaymentOptionItem;
import com.zomato.library.payments.paymentmethods.banks.PaymentSubtype;
import com.zomato.library.payments.wallets.Wallet;

public class PaymentMethodItemBuilder {
    private String title;
    private String subtitle;
    private String description;
    private int color;
    private String footer;
    private String imageUrl;
    private int iconResId;
    private boolean isNew;
    private String badge;
    private Bank bank;
    private PaymentCard card;
    private Wallet wallet;
    private PaymentSubtype subtype;
    private int position;
    private boolean isDefault;
    /**
     * Defaults to false, so a row is shown as not selectable unless setEnabled(true) is called;
     * the view model reads this as selectable.
     */
    private boolean enabled;
    /**
     * Starts as true, so every built item counts as selected unless setSelected(false) is called.
     */
    private boolean selected = true;
    private String paymentCode;
    private int type;
    private boolean firstInSection;
    private PaymentOptionItem paymentOptionItem;
    private PaymentMethodItem2 methodItem;
    private int rank;
    private int descriptionColor;
    private int actionColor;
    private String rightIcon;
    private boolean showBalance;

    public PaymentMethodItemBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public PaymentMethodItemBuilder setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public PaymentMethodItemBuilder setDescription(String description) {
        this.description = description;
        return this;
    }

    public PaymentMethodItemBuilder setColor(int color) {
        this.color = color;
        return this;
    }

    public PaymentMethodItemBuilder setFooter(String footer) {
        this.footer = footer;
        return this;
    }

    public PaymentMethodItemBuilder setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public PaymentMethodItemBuilder setIconResId(int iconResId) {
        this.iconResId = iconResId;
        return this;
    }

    public PaymentMethodItemBuilder setNew(boolean $new) {
        isNew = $new;
        return this;
    }

    public PaymentMethodItemBuilder setBadge(String badge) {
        this.badge = badge;
        return this;
    }

    public PaymentMethodItemBuilder setBank(Bank bank) {
        this.bank = bank;
        return this;
    }

    public PaymentMethodItemBuilder setCard(PaymentCard card) {
        this.card = card;
        return this;
    }

    public PaymentMethodItemBuilder setWallet(Wallet wallet) {
        this.wallet = wallet;
        return this;
    }

    /**
     * Stored as the item's method field, which the view model later reads as its subtype and
     * default option.
     */
    public PaymentMethodItemBuilder setSubtype(PaymentSubtype subtype) {
        this.subtype = subtype;
        return this;
    }

    public PaymentMethodItemBuilder setPaymentOptionItem(PaymentOptionItem paymentOptionItem){
        this.paymentOptionItem = paymentOptionItem ;
        return this;
    }

    public PaymentMethodItemBuilder setMethodItem(PaymentMethodItem2 methodItem){
        this.methodItem = methodItem ;
        return this;
    }


    /**
     * Copied as given; the builder does not check it against the list.
     */
    public PaymentMethodItemBuilder setPosition(int position) {
        this.position = position;
        return this;
    }

    public PaymentMethodItemBuilder setDefault(boolean isDefault) {
        this.isDefault = isDefault;
        return this;
    }

    public PaymentMethodItemBuilder setEnabled(boolean enabled){
        this.enabled = enabled;
        return this;
    }

    public PaymentMethodItemBuilder setSelected(boolean selected){
        this.selected = selected;
        return  this;
    }

    /**
     * The action a click on the row asks for, e.g. 1 bank, 2 card, 3 and 4 wallet, 999 payment
     * subtype.
     */
    public PaymentMethodItemBuilder setType(int type) {
        this.type = type;
        return this;
    }

    public PaymentMethodItemBuilder setFirstInSection(boolean firstInSection) {
        this.firstInSection = firstInSection;
        return this;
    }

    public PaymentMethodItemBuilder setDescriptionColor(int descriptionColor) {
        this.descriptionColor = descriptionColor;
        return this;
    }

    /**
     * The colour of the row's action tag, e.g. red where the row can be removed.
     */
    public PaymentMethodItemBuilder setActionColor(int actionColor) {
        this.actionColor = actionColor;
        return this;
    }

    /**
     * The icon-font glyph at the row's end (proceed or the three-dots menu); none hides it.
     */
    public PaymentMethodItemBuilder setRightIcon(String rightIcon) {
        this.rightIcon = rightIcon;
        return this;
    }

    /**
     * Whether the wallet's balance is part of the row; postpaid wallets have none to show.
     */
    public PaymentMethodItemBuilder setShowBalance(boolean showBalance) {
        this.showBalance = showBalance;
        return this;
    }

    /**
     * Passed through unchanged; ordering by rank, if any, is left to the code that reads it.
     */
    public PaymentMethodItemBuilder setRank(int rank){
        this.rank = rank ;
        return  this;
    }

    /**
     * Produces a new item on each call from the builder's current values.
     */
    public PaymentMethodItem build() {
        PaymentMethodItem item = new PaymentMethodItem(title, subtitle, description, color, footer, imageUrl,
                iconResId, isNew, badge, bank, card, wallet, subtype, position ,isDefault,
                enabled, selected, rank ,paymentCode, paymentOptionItem, methodItem);
        // These five values have no constructor parameter, so they are set on the new item
        // afterwards. This works only because the builder sits in the same package as
        // PaymentMethodItem.
        item.type = type;
        item.firstInSection = firstInSection;
        item.descriptionColor = descriptionColor;
        item.actionColor = actionColor;
        item.rightIcon = rightIcon;
        return item;
    }
}
