/*
 * Holds everything one payment method row in a recycler list shows and acts on, under view type 3.
 * It carries display text, colours, icons, position, rank and flags, plus the bank, card, wallet,
 * subtype, option or saved method object behind the row. PaymentMethodItemBuilder is the usual way
 * to create it, and PaymentMethodViewModel reads it through the getters once, when the view model
 * is built. Subtitle, wallet and the default flag can still be changed afterwards through setters.
 */
package com.zomato.library.payments.paymentmethods.recyclerview.items;

import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.library.payments.PaymentResources;
import com.zomato.library.payments.banks.Bank;
import com.zomato.library.payments.cards.PaymentCard;
import com.zomato.library.payments.paymentmethods.banks.PaymentMethodItem2;
import com.zomato.library.payments.paymentmethods.banks.PaymentOptionItem;
import com.zomato.library.payments.paymentmethods.banks.PaymentSubtype;
import com.zomato.library.payments.wallets.Wallet;
import com.zomato.ui.android.sexyadapter.CustomRecyclerViewData;

public class PaymentMethodItem extends CustomRecyclerViewData {

    private final String paymentCode;
     String title;
     String subtitle;
     String description;
     String badge;
     String footer;
     String imageUrl;
     boolean isNew;
     boolean isDefault;
     boolean enabled;
     boolean selected;
     int color;
     int iconResId;
     int position;
     int rank;
     /**
      * Not a constructor argument: PaymentMethodItemBuilder writes this and the next four fields
      * straight after construction, which works because they are package-private. An item made
      * with the constructor alone keeps 0, false or null in all five.
      */
     int type;
     boolean firstInSection;
     int descriptionColor;
     int actionColor;
     String rightIcon;
     PaymentSubtype method;
     private PaymentOptionItem paymentOptionItem;
     private PaymentMethodItem2 methodItem;
     PaymentCard card;
     Bank bank;
     Wallet wallet;

    /**
     * The argument order differs from the field order: color comes fourth, and paymentCode,
     * paymentOptionItem and methodItem come last. The builder's build passes them in exactly this
     * order, so any change here must be mirrored there.
     */
    public PaymentMethodItem(String title, String subtitle, String description, int color, String footer, String imageUrl,
                             int iconResId, boolean isNew, String badge, Bank bank, PaymentCard card, Wallet wallet,
                             PaymentSubtype method, int position, boolean isDefault, boolean enabled, boolean selected, int rank,
                             String paymentCode, PaymentOptionItem paymentOptionItem, PaymentMethodItem2 methodItem) {
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.color = color;
        this.footer = footer;
        this.imageUrl = imageUrl;
        this.iconResId = iconResId;
        this.isNew = isNew;
        this.badge = badge;
        this.bank = bank;
        this.card = card;
        this.wallet = wallet;
        this.method = method;
        this.position = position;
        // Fixed here rather than taken as an argument, so every item built this way is a view type
        // 3 row for the adapter.
        this.viewType=3;
        this.isDefault = isDefault;
        this.enabled = enabled;
        this.selected = selected;
        this.rank = rank ;
        this.paymentCode = paymentCode ;
        this.paymentOptionItem = paymentOptionItem ;
        this.methodItem = methodItem ;
    }

    public String getTitle(){
        return title;
    }
    public String getSubtitle() { return subtitle; }
    /**
     * Changes only this item; a PaymentMethodViewModel already made from it keeps the old
     * subtitle, because the view model copies each value once in its constructor.
     */
    public void setSubtitle(String subtitle){ this.subtitle = subtitle;}
    public String getDescription() { return description;}
    public String getFooter() { return footer; }

    // Falls back to the default blue when no color was given.
    public int getColor(){
        // For example, a colour of 0 gives the resource blue, while any non-zero colour is
        // returned unchanged.
        return color != 0? color: ResourceHelper.getColor(PaymentResources.Colors.z_color_blue);
    }
    public String getImageUrl() { return imageUrl; }
    public int getIconResId(){
        return iconResId;
    }
    public boolean isNew() { return isNew; }
    public String getBadge(){
        return badge;
    }
    public Bank getBank() { return bank; }
    public PaymentCard getCard() { return card; }
    public Wallet getWallet(){ return wallet; }
    /**
     * Like setSubtitle, this does not reach view models created before the call.
     */
    public void setWallet(Wallet wallet){ this.wallet = wallet ;}

    public PaymentSubtype getMethod() { return method; }

    public int getPosition(){
        return position;
    }
    public PaymentOptionItem getPaymentOptionItem(){ return  paymentOptionItem ;}
    public PaymentMethodItem2 getMethodItem(){ return  methodItem ;}
    public void setDefault(boolean isDefault){this.isDefault = isDefault;}
    public boolean isDefault(){ return isDefault; }
    public boolean isEnabled(){ return enabled;}
    public boolean isSelected(){ return selected; }
    public int getRank(){ return rank ;}
    /**
     * Reads the same field as getStatus, and gives 0 unless the builder set a type.
     */
    public int getType(){ return type; }
    /** The row's kind as set by the builder's type, e.g. 3 and 4 for wallets. */
    public int getStatus(){ return type; }
    public int getDescriptionColor(){ return descriptionColor; }
    public int getActionColor(){ return actionColor; }
    public String getRightIcon(){ return rightIcon; }
    public boolean isFirstInSection(){ return firstInSection; }


}
