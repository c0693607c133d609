/*
 * Renders a cart bar with an optional top message strip, an address row, a payment-method row and
 * a place-order button, all inflated from one layout into this vertical LinearLayout. Callers push
 * state piece by piece through the setters, or all at once through setCartButtonData, which feeds
 * a CartButtonState into the row helpers PlaceOrderView, AddressView and PaymentView. Those
 * helpers are filled from the plain holders AddressData, PaymentData and ButtonText. CartViews
 * looks up every child once in initViews, which every constructor runs, and every setter relies on
 * those lookups. Taps on each row go to the single CartButtonListener given to
 * setCartButtonListener.
 */
package com.library.zomato.liteorder.ui;

import android.animation.LayoutTransition;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.transition.TransitionManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.library.zomato.liteorder.R;
import com.library.zomato.liteorder.cartstate.CartButtonState;
import com.library.zomato.liteorder.cartstate.DisplayItem;
import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.commons.imageloading.ImageLoader;
import com.zomato.library.payments.banks.Bank;
import com.zomato.library.payments.cards.PaymentCard;
import com.zomato.library.payments.paymentmethods.banks.PaymentOptionItem;
import com.zomato.library.payments.paymentmethods.banks.PaymentSubtype;
import com.zomato.library.payments.wallets.Wallet;
import com.zomato.ui.android.IconFonts.IconFont;
import com.zomato.ui.android.ResourceIds;
import com.zomato.ui.android.buttons.ZLinkButton;
import com.zomato.ui.android.buttons.ZTextButton;
import com.zomato.ui.android.nitro.TextViewNew.NitroTextView;
import com.zomato.ui.android.styling.ViewUtils;
import com.zomato.zdatakit.util.CommonUtils;

public class CartButton extends LinearLayout {

    /**
     * Child views are looked up once in initViews, and every public method goes through this
     * field.
     */
    private CartViews views;
    private boolean clickable;
    private CartButtonListener listener;

    /**
     * A null or empty title is ignored, so the previous title stays; reset is what clears it.
     */
    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            views.placeOrderView.titleView.setText(title);
        }
    }

    public CharSequence getTitleString() {
        return views.placeOrderView.titleView.getText();
    }

    /**
     * The text is cleared as well as hidden because PlaceOrderView.setEnabledState(true) shows the
     * subtitle again whenever it still holds text, so stale text would come back once the button
     * is enabled.
     */
    public void setButtonSubText(String string) {
        if (!TextUtils.isEmpty(string)) {
            views.placeOrderView.subtitleView.setVisibility(View.VISIBLE);
            views.placeOrderView.subtitleView.setText(string);
        } else {
            views.placeOrderView.subtitleView.setText("");
            hideSubText();
        }
    }

    public void hideSubText() {
        views.placeOrderView.subtitleView.setVisibility(View.GONE);
    }

    /**
     *
     * @param message Top level message within the button
     */
    public void setMessage(String message) {
        // Toggles the whole messageContainer rather than only the text view; an empty message
        // leaves the old text in topMessageView, but it is no longer visible.
        if (!TextUtils.isEmpty(message)) {
            views.messageContainer.setVisibility(View.VISIBLE);
            views.topMessageView.setText(message);
        } else {
            views.messageContainer.setVisibility(View.GONE);
        }
    }


    /**
     * The string goes to Color.parseColor, for example "#FF0000". A null or empty value keeps the
     * current colour, and a string parseColor cannot read throws IllegalArgumentException.
     */
    public void setMessageBackgroundColour(String colour) {
        if (!TextUtils.isEmpty(colour)) {
            views.topMessageView.setBackgroundColor(Color.parseColor(colour));
        }
    }


    /**
     * Uses the same parsing rule as setMessageBackgroundColour, applied to the message text
     * colour.
     */
    public void setMessageTextColour(String colour) {
        if (!TextUtils.isEmpty(colour)) {
            views.topMessageView.setTextColor(Color.parseColor(colour));
        }
    }

    /**
     * Restyles the place-order row for the enabled or disabled state and sets this view's enabled
     * flag. This view is made clickable in both cases, while the order row's own clickability is
     * switched inside PlaceOrderView.setEnabledState.
     */
    public void setButtonEnabled(boolean visible) {
        clickable = visible;
        setClickable(true);
        views.placeOrderView.setEnabledState(visible);
        views.addressView.setEnabledState(visible);
        views.paymentView.setEnabledState(visible);
        setEnabled(visible);
    }

    /**
     * While loading, the progress bar takes the place of the data. dataContainer turns INVISIBLE
     * rather than GONE, so it keeps its layout space and the bar does not change height.
     * views.container is this view, so taps on it are blocked, and PlaceOrderView's click handler
     * also skips onProceed while the bar shows.
     */
    public void setLoading(boolean loading) {
        views.placeOrderView.progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        views.dataContainer.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
        views.container.setClickable(!loading);
    }

    /**
     * Resets only the texts, the proceed icon and the gravity; the visibility of the title and
     * subtitle and the enabled styling stay as they were.
     */
    public void reset() {
        views.placeOrderView.titleView.setText("");
        views.placeOrderView.subtitleView.setText("");
        views.placeOrderView.proceedIcon.setVisibility(View.VISIBLE);
        views.placeOrderView.titleView.setGravity(Gravity.START);
        views.placeOrderView.subtitleView.setGravity(Gravity.START);
    }

    /**
     * Each row installs its own click handler around this listener, so calling this again replaces
     * all three handlers. A null listener turns the taps into no-ops.
     */
    public void setCartButtonListener(CartButtonListener listener) {
        this.listener = listener;
        views.paymentView.setListener(listener);
        views.addressView.setListener(listener);
        views.placeOrderView.setListener(listener);
    }

    /**
     * The container is made visible before binding. AddressView's container is this same
     * addressContainer, so a state of 3 hides it again, while 1 and 2 keep it shown with a tick or
     * a cross icon.
     */
    public void setAddressData(String title, String subtitle, String description, int state) {
        AddressData data = new AddressData();
        data.setStatus(state);
        data.setSubtitle(subtitle);
        data.setTitle(title);
        data.setDescription(description);
        views.addressContainer.setVisibility(View.VISIBLE);
        views.addressView.bindData(data);
    }

    /**
     * paymentType, matched case-insensitively, decides the cast: "card" to PaymentCard,
     * "netbanking" to Bank, "wallet" to Wallet, "upi" to PaymentOptionItem, and any other type to
     * PaymentSubtype. An object of a different class throws ClassCastException. A null paymentType
     * changes nothing, and a null object leaves data empty, so bindData hides the title, subtitle,
     * image and change button.
     */
    public void setPaymentMethodData(String title, String paymentType, Object object, boolean hideChange, boolean disableChange) {
        PaymentData data = new PaymentData();
        if (paymentType != null) {
            if ("card".equalsIgnoreCase(paymentType)) {
                PaymentCard paymentCard = (PaymentCard) object;
                if (paymentCard != null) {
                    data.setTitle(ResourceHelper.getString(R.string.payment_mode));
                    data.setSubtitle(paymentCard.getCardName());
                    data.setImageUrl(paymentCard.getImageUrl());
                    data.setChangeVisible(true);
                }
            } else if ("netbanking".equalsIgnoreCase(paymentType)) {
                Bank bank = (Bank) object;
                if (bank != null) {
                    data.setTitle(ResourceHelper.getString(R.string.payment_mode));
                    data.setSubtitle(bank.getBankName());
                    data.setImageUrl(bank.getImgUrl());
                    data.setChangeVisible(true);
                }
            } else if ("wallet".equalsIgnoreCase(paymentType)) {
                Wallet wallet = (Wallet) object;
                if (wallet != null) {
                    data.setTitle(ResourceHelper.getString(R.string.payment_mode));
                    // A postpaid wallet shows only its display text. Any other wallet appends its
                    // balance in brackets: display text "Cash" with balance "50" gives "Cash
                    // (50)".
                    if (wallet.getWalletType().equals("postpaid_wallet")) {
                        data.setSubtitle(wallet.getDisplayText());
                    } else {
                        String walletText = wallet.getDisplayText()+" ("+wallet.getBalanceDisplay()+')';
                        data.setSubtitle(walletText);
                    }
                    data.setImageUrl(wallet.getImageUrl());
                    data.setChangeVisible(true);
                }
            } else if ("upi".equalsIgnoreCase(paymentType)) {
                PaymentOptionItem paymentOptionItem = (PaymentOptionItem) object;
                if (paymentOptionItem != null) {
                    data.setTitle(ResourceHelper.getString(R.string.payment_mode));
                    data.setSubtitle(paymentOptionItem.getDisplayName());
                    data.setImageUrl(paymentOptionItem.getImageUrl());
                    data.setChangeVisible(true);
                }
            } else {
                // Only this fallback branch lets disableChange hide the change button; the named
                // types always show it.
                PaymentSubtype paymentSubtype = (PaymentSubtype) object;
                if (paymentSubtype != null) {
                    data.setTitle(ResourceHelper.getString(R.string.payment_mode));
                    data.setSubtitle(paymentSubtype.getDisplayText());
                    data.setImageUrl(paymentSubtype.getImageUrl());
                    data.setChangeVisible(!disableChange);
                }
            }
            // When hideChange is true, the whole payment row is hidden and data is dropped, not
            // just the change button. Otherwise the delayed transition starts before binding, so
            // the text and visibility changes inside paymentAndOrderContainer animate.
            if (!hideChange) {
                TransitionManager.beginDelayedTransition(views.paymentAndOrderContainer);
                views.paymentView.bindData(data);
                views.paymentContainer.setVisibility(View.VISIBLE);
            } else {
                views.paymentContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Applies a whole CartButtonState: isVisible sets the enabled state, isExpanded sets loading,
     * getLabel sets the top message, and getSubtitle and getHint set the message background and
     * text colours. getCallback, getStepper and getTracker supply the payment, address and
     * place-order data. A null state returns without touching any view.
     */
    public void setCartButtonData(@NonNull CartButtonState state) {
        if(state == null) {
            return;
        }
        setButtonEnabled(state.isVisible());
        setLoading(state.isExpanded());
        setMessage(state.getLabel());
        setMessageBackgroundColour(state.getSubtitle());
        setMessageTextColour(state.getHint());

        // Without payment data the row is hidden, and whatever it last showed stays bound inside
        // it.
        if (state != null && state.getCallback() != null) {
            TransitionManager.beginDelayedTransition(views.paymentAndOrderContainer);
            views.paymentView.bindData(state.getCallback());
            views.paymentContainer.setVisibility(View.VISIBLE);
        } else {
            views.paymentContainer.setVisibility(View.GONE);
        }

        if (state != null && state.getStepper() != null) {
            views.addressView.bindData(state.getStepper());
            views.addressContainer.setVisibility(View.VISIBLE);
        } else {
            // An empty AddressData passes null texts, and its status 0 matches no case in
            // AddressView.bindData, so the icon and colours are left as before; the next line
            // hides the row anyway.
            views.addressView.bindData(new AddressData());
            views.addressContainer.setVisibility(View.GONE);
        }

        // The place-order row is always shown once a state is applied.
        views.placeOrderContainer.setVisibility(View.VISIBLE);

        if (state != null && state.getTracker() != null) {
            views.placeOrderView.bindData(state.getTracker());
        } else {
            views.placeOrderView.bindData(new ButtonText());
        }
        // This must run after placeOrderView.bindData, which shows the subtitle whenever it has
        // text; in the reverse order bindData would show it again.
        if (state.isSubTextHidden()) {
            hideSubText();
        }
    }

    /**
     * Unlike the other overload, this binds without a transition and always shows the change
     * button. displayItem must not be null, because its getters are called directly.
     */
    public void setPaymentMethodData(DisplayItem displayItem) {
        PaymentData data = new PaymentData();
        data.setTitle(ResourceHelper.getString(R.string.payment_mode));
        data.setSubtitle(displayItem.getDisplayText());
        data.setImageUrl(displayItem.getImageUrl());
        data.setChangeVisible(true);
        views.paymentView.bindData(data);
        views.paymentContainer.setVisibility(View.VISIBLE);
    }

    /**
     * The constructor receives the CartButton itself, so lookups through view and through the
     * outer findViewById search the same inflated tree.
     */
    private class CartViews {

        View container;

        View dataContainer;

        ViewGroup paymentAndOrderContainer;

        View messageContainer;

        NitroTextView topMessageView;

        View placeOrderContainer;
        // Buttons
        // All place order related views
        PlaceOrderView placeOrderView;

        View paymentContainer;
        // Payment method selection one
        PaymentView paymentView;

        View addressContainer;
        AddressView addressView;

        public CartViews(View view) {
            container = view;
            dataContainer = view.findViewById(R.id.container_data);
            paymentAndOrderContainer = (ViewGroup) view.findViewById(R.id.payment_and_place_order_container);
            messageContainer = (View) findViewById(R.id.message_container);
            topMessageView = (NitroTextView) view.findViewById(R.id.tv_top_message);
            placeOrderContainer = (View) findViewById(R.id.place_order_container);
            placeOrderView = new PlaceOrderView(placeOrderContainer);
            paymentContainer = (View) findViewById(R.id.payment_container);
            paymentView = new PaymentView(paymentContainer);
            addressContainer = (View) findViewById(R.id.address_container);
            addressView = new AddressView(addressContainer);
        }
    }


    /**
     * Wraps the place-order row, which holds the title, subtitle, progress bar and proceed icon.
     */
    public static class PlaceOrderView {

        View container;

        NitroTextView titleView;

        NitroTextView subtitleView;

        ProgressBar progressBar;

        IconFont proceedIcon;

        public PlaceOrderView(View placeOrderContainer) {
            container = placeOrderContainer;
            titleView = (NitroTextView) placeOrderContainer.findViewById(R.id.title_textview);
            subtitleView = (NitroTextView) placeOrderContainer.findViewById(R.id.subtitle_textview);
            progressBar = (ProgressBar) placeOrderContainer.findViewById(ResourceIds.Id.zprogressview);
            proceedIcon = (IconFont)placeOrderContainer.findViewById(R.id.icon_proceed);
        }

        /**
         * Each text is shown only when it is non-empty and hidden otherwise, so an empty
         * ButtonText hides both.
         */
        public void bindData(ButtonText data) {

            if (!TextUtils.isEmpty(data.getTitle())) {
                titleView.setText(data.getTitle());
                titleView.setVisibility(VISIBLE);
            } else {
                titleView.setVisibility(GONE);
            }

            if (!TextUtils.isEmpty(data.getSubtitle())) {
                subtitleView.setVisibility(VISIBLE);
                subtitleView.setText(data.getSubtitle());
            } else {
                subtitleView.setVisibility(GONE);
            }
        }

        /**
         * When enabled, the background becomes a left-to-right gradient from light to dark green
         * with rounded corners, wrapped in a ripple on Lollipop and above and in a state selector
         * below it. The title and icon are shown, and the subtitle only if it still has text. When
         * disabled, the row gets a solid grey rounded background, stops taking clicks, and hides
         * the subtitle and icon.
         */
        void setEnabledState(boolean enabled) {

            if (enabled) {
                // Button background
                int startColour = ResourceHelper.getColor(R.color.green_light_gradient);
                int endColour = ResourceHelper.getColor(R.color.green_dark_gradient);

                container.setClickable(true);

                GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{startColour,endColour});
                gradient.setCornerRadius(ResourceHelper.getDimensionOffset(R.dimen.nitro_vertical_padding_4));
                if (CommonUtils.isLollipopOrAbove()) {
                    ViewUtils.setViewBackground(container, ViewUtils.createRippleDrawable(ResourceHelper.getColor(R.color.white_feedback_color), gradient));
                } else {
                    ViewUtils.setViewBackground(container, ViewUtils.createStateSelector(endColour, gradient, ResourceHelper.getDimensionOffset(R.dimen.corner_radius_small)));
                }

                titleView.setTextColor(NitroTextView.resolveColorType(5));
                subtitleView.setTextColor(NitroTextView.resolveColorType(5));
                proceedIcon.setVisibility(VISIBLE);
                titleView.setVisibility(VISIBLE);
                if (!TextUtils.isEmpty(subtitleView.getText())) {
                    subtitleView.setVisibility(VISIBLE);
                }
            } else {
                // CHange the background and content to disabled state
                container.setBackground(ViewUtils.createSolidDrawable(ResourceHelper.getColor(R.color.z_color_button_grey), ResourceHelper.getDimensionOffset(R.dimen.nitro_vertical_padding_4)));
                container.setClickable(false);
                titleView.setTextColor(NitroTextView.resolveColorType(5));
                subtitleView.setVisibility(GONE);
                proceedIcon.setVisibility(GONE);
            }
        }

        /**
         * Taps are ignored while the progress bar is visible, so onProceed is not called during
         * loading.
         */
        public void setListener(final CartButtonListener listener) {
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null && progressBar.getVisibility() != VISIBLE) {
                        listener.onProceed();
                    }
                }
            });
        }
    }

    /**
     * Wraps the address row; the tick and cross glyphs are icon-font strings read when the holder
     * is created.
     */
    public static class AddressView {

        View container;

        NitroTextView titleView;

        NitroTextView subtitleView;

        NitroTextView descriptionView;

        protected String checkedText = ResourceHelper.getString(R.string.iconfont_tick_in_circle_fill_thick);

        protected String uncheckedText = ResourceHelper.getString(R.string.iconfont_cross_in_circle_fill_thick);

        IconFont icon;

        ZTextButton changeButton;

        public AddressView(View view) {
            container = view;
            titleView = (NitroTextView) view.findViewById(R.id.address_title);
            subtitleView = (NitroTextView) view.findViewById(R.id.address_subtitle);
            icon = (IconFont) view.findViewById(R.id.address_iconfont);
            changeButton = (ZTextButton) view.findViewById(R.id.address_change);
            descriptionView = (NitroTextView) view.findViewById(R.id.address_description);
         container.setBackgroundColor(ResourceHelper.getColor(R.color.z_color_separator));
        }

        /**
         * The status picks the look: 1 shows the row with a green tick and a grey description, 2
         * shows it with a red cross and an error-red description, and 3 hides the row. Any other
         * value, such as the default 0, leaves the visibility, icon and colours unchanged.
         */
        public void bindData(AddressData data) {
            titleView.setTextOrHide(data.getTitle());
            subtitleView.setTextOrHide(data.getSubtitle());
            descriptionView.setTextOrHide(data.getDescription());
            changeButton.setVisibility(data.isChangeVisible() ? View.VISIBLE : View.GONE);
            switch (data.getStatus()) {
                case 1:
                    container.setVisibility(View.VISIBLE);
                    icon.setText(checkedText);
                    icon.setTextColor(ResourceHelper.getColor(R.color.z_color_green));
                    descriptionView.setTextColor(ResourceHelper.getColor(R.color.z_color_grey));
                    break;
                case 2:
                    container.setVisibility(View.VISIBLE);
                    icon.setText(uncheckedText);
                    icon.setTextColor(ResourceHelper.getColor(R.color.z_color_primary_red));
                    descriptionView.setTextColor(ResourceHelper.getColor(R.color.z_color_error_red));
                    break;
                case 3:
                    container.setVisibility(View.GONE);
                    break;
            }
        }

        void setEnabledState(boolean enabled) {
        }

        /**
         * A tap anywhere on the row's container calls onAddressClicked.
         */
        public void setListener(final CartButtonListener listener) {
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAddressClicked();
                    }
                }
            });
        }
    }

    public static class PaymentView {

        View container;

        NitroTextView titleView;

        NitroTextView subtitleView;

        ImageView image;

        ZLinkButton changeButton;

        public PaymentView(View paymentContainer) {
            container = paymentContainer;
            image = (ImageView) paymentContainer.findViewById(R.id.payment_image);
            titleView = (NitroTextView) paymentContainer.findViewById(R.id.payment_title);
            subtitleView = (NitroTextView) paymentContainer.findViewById(R.id.payment_subtitle);
            changeButton = (ZLinkButton) paymentContainer.findViewById(R.id.payment_change_button);
        }

        /**
         * The title, subtitle and image are each shown only when non-empty, and the image URL is
         * handed to ImageLoader for the payment image. The change button follows changeVisible,
         * which PaymentData sets to false by default.
         */
        public void bindData(PaymentData data) {

            if (!TextUtils.isEmpty(data.getTitle())) {
                titleView.setText(data.getTitle());
                titleView.setVisibility(VISIBLE);
            } else {
                titleView.setVisibility(GONE);
            }

            if (!TextUtils.isEmpty(data.getSubtitle())) {
                subtitleView.setText(data.getSubtitle());
                subtitleView.setVisibility(VISIBLE);
            } else {
                subtitleView.setVisibility(GONE);
            }

            if (!TextUtils.isEmpty(data.getImageUrl())) {
                ImageLoader.load(image, null, data.getImageUrl(), 5);
                image.setVisibility(View.VISIBLE);
            } else {
                image.setVisibility(View.GONE);
            }

            if (data.isChangeVisible()) {
                changeButton.setVisibility(View.VISIBLE);
            } else {
                changeButton.setVisibility(View.GONE);
            }
        }

        /**
         * The handler sits on the row's container, so a tap anywhere on it calls
         * onPaymentMethodClicked.
         */
        public void setListener(final CartButtonListener listener) {
            this.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onPaymentMethodClicked();
                    }
                }
            });
        }

        void setEnabledState(boolean enabled) {
        }
    }

    public CartButton(Context context) {
        super(context);
        initViews();
    }

    public CartButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public CartButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CartButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    /**
     * The layout is inflated and attached to this view before CartViews looks up its children. The
     * LayoutTransition animates child visibility changes, such as rows being shown or hidden.
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_cart_button, this, true);
        setOrientation(LinearLayout.VERTICAL);
        setLayoutTransition(new LayoutTransition());
        // Create the container
        views = new CartViews(this);
    }

    /**
     * changeVisible defaults to true here, so the address row shows its change button unless told
     * otherwise; status uses the values that AddressView.bindData reads.
     */
    public static class AddressData {

        String title;

        String subtitle;

        String description;

        int status;

        boolean changeVisible = true;


        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public boolean isChangeVisible() {
            return changeVisible;
        }

        public void setChangeVisible(boolean changeVisible) {
            this.changeVisible = changeVisible;
        }
    }


    /**
     * Holds the title and subtitle for the place-order row; PlaceOrderView.bindData hides
     * whichever one is null or empty.
     */
    public static class ButtonText {

        String title;

        String subtitle;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }
    }


    /**
     * changeVisible defaults to false, so the change button stays hidden unless a branch turns it
     * on.
     */
    public static class PaymentData {

        String title;

        String subtitle;

        String imageUrl;

        boolean changeVisible;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public boolean isChangeVisible() {
            return changeVisible;
        }

        public void setChangeVisible(boolean changeVisible) {
            this.changeVisible = changeVisible;
        }
    }

    /**
     * Receives taps from the three rows; PlaceOrderView holds back onProceed while loading.
     */
    public interface CartButtonListener {
        void onProceed();

        /**
         * A listener that offers no address change leaves the tap on the address row unhandled.
         */
        default void onAddressClicked() {
        }

        void onPaymentMethodClicked();
    }
}
