/*
 * Turns one PaymentMethodItem into the values a payment method row binds to, and routes that row's
 * taps to a caller-supplied listener. The constructor copies every value from the item once, so
 * later changes made through the item's setters do not show here. Several getters expose the same
 * field under two names, for example getOption and getPaymentOptionItem. Plain clicks reach the
 * listener's onItemClick, while long presses and taps on the proceed icon both reach
 * onItemLongClick. The listener's boolean results are returned unchanged.
 */
package com.zomato.library.payments.paymentmethods.recyclerview.viewmodels;

import android.text.TextUtils;
import android.view.View;

import com.zomato.library.payments.banks.Bank;
import com.zomato.library.payments.cards.PaymentCard;
import com.zomato.library.payments.paymentmethods.banks.PaymentMethodItem2;
import com.zomato.library.payments.paymentmethods.banks.PaymentOptionItem;
import com.zomato.library.payments.paymentmethods.banks.PaymentSubtype;
import com.zomato.library.payments.paymentmethods.recyclerview.items.PaymentMethodItem;
import com.zomato.library.payments.wallets.Wallet;
import com.zomato.ui.android.nitro.tablecell.ZListItem;

public class PaymentMethodViewModel {

    private String title;
    private String description;
    private String subtitle;
    private String badge;
    private String imageUrl;
    private String footer;
    private boolean isDefault;
    private boolean isSelected;
    private boolean selectable;
    private boolean visible;
    private boolean isNew;
    private int color;
    private int iconResId;
    private int position;
    private int rank;
    private int actionType;
    private int descriptionColor;
    private int tagColor;
    private String rightIcon;
    private boolean firstInSection;
    private PaymentMethodClickListener clickListener;


    private PaymentCard card;
    private PaymentMethodItem2 methodItem;
    private PaymentOptionItem paymentOptionItem;
    private Wallet wallet;
    private PaymentSubtype subtype;
    private Bank bank;

    /**
     * The listener is stored without a null check, so all three click methods rely on it being
     * non-null.
     */
    public PaymentMethodViewModel(PaymentMethodClickListener clickListener , PaymentMethodItem paymentMethodItem) {
        title = paymentMethodItem.getTitle();
        description = paymentMethodItem.getDescription();
        subtitle = paymentMethodItem.getSubtitle();
        footer = paymentMethodItem.getFooter();
        descriptionColor = paymentMethodItem.getDescriptionColor();
        tagColor = paymentMethodItem.getActionColor();
        rightIcon = paymentMethodItem.getRightIcon();
        firstInSection = paymentMethodItem.isFirstInSection();
        // Always true here, and no setter changes it.
        visible = true;
        // The item's enabled flag becomes selectable, so an item built without setEnabled(true)
        // yields a row that is not selectable.
        selectable = paymentMethodItem.isEnabled();
        badge = paymentMethodItem.getBadge();
        isNew = paymentMethodItem.isNew();
        // The value already has the item's fallback applied, so an item colour of 0 arrives here
        // as the resource blue.
        color = paymentMethodItem.getColor();
        imageUrl =  paymentMethodItem.getImageUrl();
        iconResId = paymentMethodItem.getIconResId();
        bank = paymentMethodItem.getBank();
        card = paymentMethodItem.getCard();
        wallet = paymentMethodItem.getWallet();
        paymentOptionItem = paymentMethodItem.getPaymentOptionItem();
        methodItem = paymentMethodItem.getMethodItem();
        subtype = paymentMethodItem.getMethod();
        position = paymentMethodItem.getPosition();
        this.clickListener = clickListener;
        isDefault = paymentMethodItem.isDefault();
        isSelected = paymentMethodItem.isSelected();
        rank = paymentMethodItem.getRank();
        // The item's type becomes the action type; getStatus on the item reads the same field.
        actionType = paymentMethodItem.getType();
    }

    public String getTitle(){return title;}
    public String getSubtitle() { return subtitle; }
    public String getDescription() { return description;}
    public String getFooter() { return footer; }

    public boolean isSelectable(){ return selectable;}
    public boolean isVisible () { return visible ; }
    public boolean isNew() { return isNew; }
    public String getBadge(){  return badge; }
    public int getColor(){ return color; }
    public int getIconResId(){  return iconResId; }
    public String getImageUrl() { return imageUrl; }
    public Bank getBank() { return bank; }
    public PaymentCard getCard() { return card; }
    public Wallet getWallet(){ return wallet; }
    public PaymentSubtype getSubtype() { return subtype; }
    public int getPosition(){ return position; }
    public PaymentOptionItem getPaymentOptionItem(){ return paymentOptionItem; }
    public PaymentMethodItem2 getMethodItem(){ return  methodItem; }
    public boolean isDefaultMethod(){ return isDefault; }

    /**
     * Every row uses the PAYMENT size, whatever the method.
     */
    public ZListItem.ListItemSize getListItemSize () { return ZListItem.ListItemSize.PAYMENT; }

    public boolean isSelected(){ return  isSelected ;}

    public int getRank(){ return rank; }
    public int getActionType(){ return actionType; }

    // What a click on the row hands on: the UPI option (type 5), the saved method (6), the payment
    // subtype (999).
    public PaymentOptionItem getOption(){ return paymentOptionItem; }
    /**
     * Returns the same field as getMethodItem.
     */
    public PaymentMethodItem2 getPaymentMethodItem(){ return methodItem; }
    public PaymentSubtype getDefaultOption(){ return subtype; }
    public int getDescriptionColor(){ return descriptionColor; }
    public int getTagColor(){ return tagColor; }
    public String getRightIconFontSource(){ return rightIcon; }
    /**
     * True only when rightIcon is neither null nor empty; for example, an empty string or a null
     * icon gives false, and the arrow is hidden.
     */
    public boolean showRightArrow(){ return !TextUtils.isEmpty(rightIcon); }

    /**
     * The first row after a section header leaves the separator to the header; the rows below it
     * are divided by a top separator each.
     */
    public boolean showTopSeparator(){ return !firstInSection; }
    /**
     * Always false, so rows are divided only by top separators, and the first row of a section has
     * none.
     */
    public boolean showBottomSeparator(){ return false; }

    /**
     * Both methods return a boolean, which the view model hands back to its own caller unchanged.
     */
    public interface PaymentMethodClickListener {
        boolean onItemClick(PaymentMethodViewModel item);
        boolean onItemLongClick(View v , PaymentMethodViewModel item);
    }

    /**
     * Forwards the item argument as given, not this view model; a null listener makes the call
     * throw NullPointerException.
     */
    public boolean onItemClick(PaymentMethodViewModel item){
        return clickListener.onItemClick(item);
    }


    /**
     * The view v and the item go to the listener unchanged.
     */
    public boolean onItemLongClick(View v , PaymentMethodViewModel item){
        return clickListener.onItemLongClick(v, item);
    }

    /**
     * The row's proceed icon offers the same options as a long press, anchored at the icon.
     */
    public boolean onProceedClick(View v, PaymentMethodViewModel item){
        return clickListener.onItemLongClick(v, item);
    }

}
