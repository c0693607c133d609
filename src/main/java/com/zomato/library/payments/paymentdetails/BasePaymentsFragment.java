/*
 * Runs a checkout payment screen as an abstract fragment. It offers cash, card, netbanking and
 * third-party wallet as mutually exclusive radio options, plus self-wallet credits that can be
 * checked alongside them. onActivityCreated reads arguments and saved state, builds the views,
 * then lays out each method from PaymentMethodsData; after that, selection changes flow through
 * refreshSelection, updateAmounts and updateProceedButton. Card, bank, wallet, recharge and CVV
 * screens are opened with startActivityForResult, and onActivityResult feeds their results back
 * in. On proceed, a per-method Bundle is built and, sometimes after tokenising or an extra screen,
 * is turned into form fields by buildPaymentRequest. The subclass supplies totals, login state,
 * tracking and the actual network requests through abstract hooks.
 */
package com.zomato.library.payments.paymentdetails;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import okhttp3.FormBody;

import com.crashlytics.android.Crashlytics;
import com.zomato.commons.analytics.RequestOptions;
import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.commons.imageloading.ImageLoader;
import com.zomato.commons.logging.CrashReporter;
import com.zomato.library.payments.R;
import com.zomato.library.payments.banks.Bank;
import com.zomato.library.payments.cards.PaymentCard;
import com.zomato.library.payments.common.PaymentContext;
import com.zomato.library.payments.common.PaymentUtils;
import com.zomato.library.payments.common.PaymentsFragmentContainerActivity;
import com.zomato.library.payments.coupons.Coupon;
import com.zomato.library.payments.tracking.CardAddedTracker;
import com.zomato.library.payments.payments.tasks.FetchPaymentMethodsTask;
import com.zomato.library.payments.payments.tasks.FetchWalletsTask;
import com.zomato.library.payments.payments.tasks.TokenizeCardTask;
import com.zomato.library.payments.wallets.Wallet;
import com.zomato.ui.android.IconFonts.IconFont;
import com.zomato.ui.android.ImageViews.round.RoundedImageView;
import com.zomato.ui.android.TextViews.ZTextView;
import com.zomato.ui.android.analytics.AnalyticsUtils;
import com.zomato.ui.android.buttons.ZLoaderButton;
import com.zomato.ui.android.dialogs.CustomDialog;
import com.zomato.ui.android.fragments.ZomatoFragment;
import com.zomato.ui.android.snippets.RestaurantSnippet;
import com.zomato.ui.android.styling.ViewUtils;
import com.zomato.zdatakit.interfaces.DataKitItem;
import com.zomato.zdatakit.interfaces.DataKitListenerRegistry;
import com.zomato.zdatakit.restaurantModals.Restaurant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

/**
 * activity, arguments and rootView are read throughout but are never assigned in this class. Code
 * outside it must set activity before onActivityCreated runs, and must set arguments and rootView
 * no later than initFragment, which is the step just before they are first read.
 */
public abstract class BasePaymentsFragment extends ZomatoFragment {

    // requests
    int REQUEST_CARD_SELECTION=128;
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult. The CVV
     * screen (132), the external wallet recharge screen (133) and the gateway result (910) use
     * literal numbers instead of fields.
     */
    int REQUEST_BANK_SELECTION=129;
    int REQUEST_WALLET_SELECTION =120;
   /**
    * Result codes checked in onActivityResult. A card result is used only when resultCode is
    * RESULT_CARD_ADDED or RESULT_CARD_SELECTED, and a wallet result only when it is
    * RESULT_WALLET_ADDED or RESULT_WALLET_SELECTED. The ADDED variants also append the returned
    * item to paymentMethods.
    */
   public static int RESULT_WALLET_ADDED=121;
   public static int RESULT_WALLET_SELECTED=122;
   public static int RESULT_CARD_ADDED=101;
   public static int RESULT_CARD_SELECTED=102;

    /**
     * When this is null, onActivityCreated stops after setupActionBar and initFragment, so no
     * views are bound, no listeners are set and no payment methods are shown.
     */
    protected Bundle arguments;
    /**
     * Holds the bundle handed to onActivityCreated. The restore logic reads the parameter directly
     * rather than this field.
     */
    Bundle savedBundle;

    protected View rootView;

    View cardContainer;
    View creditsContainer;
    View codContainer;
    View netbankingContainer;
    View walletContainer;
    View creditsRowContainer;

    protected View billAmountContainer;
    protected View totalAmountContainer;
    View totalSavingsContainer;
    View totalSavingsSeparator;

    ZTextView cardComingSoon;
    ZTextView netbankingComingSoon;
    ZTextView walletComingSoon;
    ZTextView cashMessage;

    protected View costContainer;

    /**
     * Cost lines rendered by setCostItems. An item of type total_user or total_cost also writes
     * totalAmount, until the next updateAmounts overwrites it with getTotalAmount().
     */
    protected ArrayList<CostItem> costItems;

    /**
     * Per-method subtext entries taken from paymentMethods.getSubtextObjects(). findSubtext looks
     * them up by method type string. It starts empty, so lookups before payment methods load
     * return a blank subtext.
     */
    ArrayList<PaymentSubtext> paymentGroups=new ArrayList<>();

    /**
     * Set first from the "currency" argument, then replaced by paymentMethods.getCurrency() once
     * payment methods are known. Every amount is formatted with this value and isCurrencySuffix.
     */
    protected String currency="";
    protected boolean isCurrencySuffix;
    /**
     * -1 means no method is chosen; any other value is a PaymentMethodType id (0 cash, 1 card, 2
     * netbanking, 3 third-party wallet). It is restored from saved state, resolved in
     * setupPaymentTypes when still -1, and reset to -1 when refreshPaymentMethods starts.
     */
    protected int paymentType =-1;

    /**
     * Icon-font glyph strings loaded in initViews. Each selector is a TextView whose text is
     * swapped between the selected and unselected glyph and whose colour is swapped between green
     * and grey.
     */
    private String unselectedRadioIcon;
    private String selectedRadioIcon;
    private String unselectedCheckboxIcon;
    private String selectedCheckboxIcon;
    private ColorStateList greyColor;
    private ColorStateList greenColor;
    /**
     * Colour state lists built once in initViews from resources. Every method that colours
     * selectors depends on initViews having run first.
     */
    ColorStateList disabledColor;
    ColorStateList blackColor;

    /**
     * The pay button. updateProceedButton rewrites its text, subtext, colours and enabled state,
     * and a global layout listener hides it while the soft keyboard is open.
     */
    protected ZLoaderButton proceedButton;

    /**
     * totalAmount is re-read from getTotalAmount() in updateAmounts and rounded to two decimals.
     * cartAmount is the first total, shown in the bill row. payableAmount is the total minus any
     * usable credits, never below zero.
     */
    protected double totalAmount;
    protected double cartAmount;
    protected double payableAmount;

    /**
     * When false, choosing cash clears promoCode, swaps the promo entry for a disabled notice, and
     * keeps voucher_code out of the payment Bundle.
     */
    protected boolean promosForCod;
    /**
     * When true, cash is treated as unavailable even if the server reports status 1. A non-empty
     * cashDisabledText then replaces the cash subtext.
     */
    protected boolean cashDisabledWithPlan;
    protected String cashDisabledText;

    /**
     * Set to true in setupPaymentTypes only when the "wallet" method has status 1 and the self
     * wallet balance is positive. enableCredits and fetchWalletBalances do nothing to the credits
     * row unless it is true.
     */
    protected boolean creditsEnabled=false;
    /**
     * A listener registered with DataKitListenerRegistry only when the user is logged out.
     * onDestroy unregisters it.
     */
    private DataKitItem paymentListener;

    /**
     * Cleared by disableCredits and set again by enableCredits. While it is false, tapping the
     * credits row shows a message instead of toggling creditsApplied.
     */
    boolean creditsSelectable=true;

    // Credit Info related vars

    protected boolean creditsApplied=false;
    /**
     * The server's description of the available methods, saved cards, banks and wallets. It is
     * replaced wholesale by arguments, by the selection screens' results and by
     * refreshPaymentMethods.
     */
    protected PaymentMethodsData paymentMethods;
    PaymentCard selectedCard =null;
    /**
     * selfWallet is the wallet whose type is "self", found by findSelfWallet; it backs the credits
     * checkbox. selectedWallet is the chosen third-party wallet, which is never of type self.
     */
    protected Wallet selfWallet;
    protected Wallet selectedWallet;
    /**
     * Set only when selectBank or selectWallet was called with id 0 and fell back to the last-used
     * id from paymentMethods.
     */
    protected Bank defaultBank;
    protected Wallet defaultWallet;
    Bank selectedBank;
    /**
     * Availability flags set from method status == 1 in setupPaymentTypes. They decide whether
     * enable*Option re-enables a row, whether change links appear, and the order used by
     * selectFallbackPaymentType.
     */
    protected boolean codAvailable;
    protected boolean cardAvailable=false;
    protected boolean netbankingAvailable=false;
    protected boolean thirdPartyWalletAvailable;

    // voucher code related vars
    protected Coupon appliedVoucher;

    //Resources
    int imageSize;
    /**
     * Screen width in pixels. One eighth of it sizes the banner image and one seventh sizes the
     * promo and credits rows; for example, 1080 px gives 135 and 154.
     */
    int screenWidth;
    protected Activity activity;
    LayoutInflater inflater;

    /**
     * Checked in onResume. When it is true, payment methods are reloaded once and the flag is
     * cleared.
     */
    boolean paymentRefreshPending =false;
    /**
     * True from the start of refreshPaymentMethods until usable data arrives. It stays true if the
     * fetch returns null, or returns neither cards nor wallets.
     */
    boolean paymentMethodsLoading =false;

    protected  boolean destroyed=false;
    /**
     * Passed unchanged to the wallet selection screen, together with countryId and countryIsdCode.
     */
    int restaurantCityId;

    /**
     * Tracks whether the promo field holds non-blank text. It gates applyPromo and the apply
     * button's style, and changes only when the text switches between blank and non-blank.
     */
    private boolean promoFilled=false;

    /**
     * Sent as voucher_code with every cart update while it is non-empty. It is cleared by
     * resetVoucher, and by onPaymentTypeChanged when cash is chosen without COD promos.
     */
    protected String promoCode ="";

    /**
     * True only after showAppliedVoucher accepted a valid appliedVoucher. Voucher codes and ids
     * are added to payment and cart requests only while this is true.
     */
    protected boolean voucherApplied=false;
    /**
     * Ids to preselect when payment methods are laid out. 0 tells selectBank and selectWallet to
     * use the last-used id from paymentMethods.
     */
    private int bankId=0;
    private int walletId=0;
    /**
     * A one-shot flag set by removePromo. The next requestCartUpdate consumes it to send
     * removed_voucher_code, provided a voucher is still applied.
     */
    protected boolean promoRemoved;
    private boolean onlinePaymentAvailable=false;
    int countryId;
    int countryIsdCode;

    /**
     * When set, the failure view shows a restaurant snippet and trackPayClicked adds restaurant
     * and chain analytics parameters.
     */
    protected Restaurant restaurant;

    /**
     * Inflates the page with a null parent, so the MATCH_PARENT params are set explicitly. The
     * returned view is not stored in rootView here. The credits deduction row starts hidden until
     * calculatePayableAmount decides to show it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater=inflater;
        View layout=inflater.inflate(R.layout.zpayments_page,null);
        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        layout.findViewById(R.id.zcredits_container).setVisibility(View.GONE);
        return layout;
    }


    /**
     * Startup order: action bar, subclass init, arguments, then saved selections. initViews must
     * run before anything writes into the payment rows. Restored bank and wallet also seed bankId
     * and walletId, so setupPaymentTypes selects them again instead of the last-used ones.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        savedBundle =savedInstanceState;
        // imageSize is an eighth of the width; for example, 720 px gives 90 px for the banner
        // image.
        screenWidth  = activity.getWindowManager().getDefaultDisplay().getWidth();
        imageSize=screenWidth/8;
        setupActionBar();
        initFragment();

        if(arguments!=null){
            currency= arguments.getString("currency","");
            isCurrencySuffix= arguments.getBoolean("isCurrencySuffix",false);

            if(arguments.containsKey("restaurant_city_id"))
                restaurantCityId = arguments.getInt("restaurant_city_id");
            if(arguments.containsKey("enablePromosForCOD"))
                promosForCod=arguments.getBoolean("enablePromosForCOD");
            if(arguments.containsKey("has_online_payment"))
                onlinePaymentAvailable=arguments.getBoolean("has_online_payment",false);
            if(arguments.containsKey("paymentMethodsCollection"))
                paymentMethods = (PaymentMethodsData) arguments.getSerializable("paymentMethodsCollection");
            if(arguments.containsKey("is_cash_disabled_with_plan"))
                cashDisabledWithPlan = arguments.getBoolean("is_cash_disabled_with_plan",false);
            if(arguments.containsKey("cash_disabled_bottom_text_with_plan"))
                cashDisabledText=arguments.getString("cash_disabled_bottom_text_with_plan","");

            // containsKey is checked first, so the default 1 applies only if the stored value is
            // not an int. Without the key these fields stay 0.
            if(arguments.containsKey("country_id"))
                countryId=arguments.getInt("country_id", 1);
            if(arguments.containsKey("country_isd_code"))
                countryIsdCode=arguments.getInt("country_isd_code", 1);

            // Restores only when onSaveInstanceState wrote the "savedState" marker. The instanceof
            // checks keep a missing or wrongly typed entry from being cast.
            if(savedInstanceState != null && savedInstanceState.containsKey("savedState")){

                if(savedInstanceState.containsKey("voucher") && savedInstanceState.getSerializable("voucher")!=null){
                    appliedVoucher = (Coupon) savedInstanceState.getSerializable("voucher");
                }
                if(savedInstanceState.containsKey("paymentType") && savedInstanceState.get("paymentType") instanceof Integer){
                    paymentType = savedInstanceState.getInt("paymentType");
                }
                if(savedInstanceState.containsKey("bank") && savedInstanceState.get("bank") instanceof Bank){
                    selectedBank = (Bank) savedInstanceState.getSerializable("bank");
                    bankId=selectedBank.getBankId();
                }
                if(savedInstanceState.containsKey("card") && savedInstanceState.get("card") instanceof PaymentCard){
                    selectedCard = (PaymentCard) savedInstanceState.getSerializable("card");
                }

                if(savedInstanceState.containsKey("wallet") && savedInstanceState.get("wallet") instanceof Wallet){
                    selectedWallet = (Wallet) savedInstanceState.getSerializable("wallet");
                    walletId=selectedWallet.getWalletId();
                }
            }

            // Must come before setupPaymentMethods, which writes into views that initViews binds.
            initViews();

            // Without payment methods, a cart update is requested. requestCartUpdate then adds
            // include_payment_info=1 to the form it hands to onCartRequest.
            if(paymentMethods==null) {
                requestCartUpdate();
            }

            setListeners();
            // Currency settings from the payment data override those from the arguments before any
            // amount is laid out.
            if (paymentMethods != null){
                currency= paymentMethods.getCurrency();
                isCurrencySuffix= paymentMethods.isCurrencyAffixSuffix();
                setupPaymentMethods();
                showCostContainer();
            }

            // Registered only for logged-out users.
            if(!isLoggedIn()){
                registerPaymentListener();
            }
        }
    }

    /**
     * The caller must make sure paymentMethods is non-null, because setBanner and
     * setupPaymentTypes dereference it; both callers in this class check first. Subtexts are
     * loaded before setupPaymentTypes uses findSubtext. findSelfWallet runs before
     * updateCreditsText and setupPaymentTypes, since both read selfWallet.
     */
    protected void setupPaymentMethods() {

        if(paymentMethods!=null && paymentMethods.getSubtextObjects()!=null)
            paymentGroups= paymentMethods.getSubtextObjects();

        findSelfWallet();
        updateCreditsText();
        updatePromoLoginView();
        setupPaymentTypes();

         setBanner(paymentMethods.getBannersGroup());

    }

    /**
     * Shows the banner only when its title is non-empty. The image holder and image are forced to
     * an imageSize square, and the image is tagged with its URL before loading so the view records
     * which URL it was asked to show.
     */
    private void setBanner(BannersGroup bannerInfo) {
        View bannerLayout = rootView.findViewById(R.id.bannerLayout);
        if (bannerInfo != null && bannerInfo.getTitle() != null && bannerInfo.getTitle().length() > 0) {
            bannerLayout.setVisibility(View.VISIBLE);
            ((TextView) bannerLayout.findViewById(R.id.guide_header)).setText(bannerInfo.getTitle());
            ((TextView) bannerLayout.findViewById(R.id.guide_action)).setText(bannerInfo.getActionText());
            ViewGroup imageHolder = (ViewGroup) bannerLayout.findViewById(R.id.banner_image_container);
            imageHolder.getLayoutParams().width = imageSize;
            imageHolder.getLayoutParams().height = imageSize;
            RoundedImageView imageView = (RoundedImageView) bannerLayout.findViewById(R.id.banner_image);
            imageView.getLayoutParams().width = imageSize;
            imageView.getLayoutParams().height = imageSize;
            imageView.setOval(false);
            if (bannerInfo.getImageUrl() != null && bannerInfo.getImageUrl().length() > 0) {
                imageView.setTag(bannerInfo.getImageUrl());
                ImageLoader.load(imageView, bannerInfo.getImageUrl());
            }
        } else {
            bannerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Registers an anonymous DataKitItem with no members of its own. The field keeps the handle so
     * onDestroy can unregister the same object.
     */
    private void registerPaymentListener() {
        paymentListener = new DataKitItem() {

        };
        DataKitListenerRegistry.register(paymentListener);
    }

    /**
     * Casts activity to AppCompatActivity, so any other activity type throws ClassCastException
     * here, and sets the page title.
     */
    private void setupActionBar() {
        ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
        ViewUtils.setActionBarTitle(activity.getResources().getString(R.string.complete_payment), activity);
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Loads glyphs and colours, binds the cost area and proceed button, then the payment rows.
     * setupCostViews must precede setupPaymentViews, which writes the bill amount into
     * billAmountContainer. setupPromoVisibility runs last because it may call refreshSelection,
     * which needs all of these views.
     */
    private void initViews() {

        unselectedRadioIcon =activity.getResources().getString(R.string.zicon_unselected_radio_button);
        selectedRadioIcon =activity.getResources().getString(R.string.zicon_selected_radio_button);

        unselectedCheckboxIcon =activity.getResources().getString(R.string.iconfont_unselected_checkbox);
        selectedCheckboxIcon =activity.getResources().getString(R.string.iconfont_selected_checkbox);
        greyColor = ColorStateList.valueOf(activity.getResources().getColor(R.color.color_text_grey));
        greenColor = ColorStateList.valueOf(activity.getResources().getColor(R.color.color_green));
        disabledColor = ColorStateList.valueOf(activity.getResources().getColor(R.color.color_disabled_grey));
        blackColor = ColorStateList.valueOf(activity.getResources().getColor(R.color.color_black));

        costContainer = rootView.findViewById(R.id.cost_container);

        proceedButton = (ZLoaderButton) rootView.findViewById(R.id.btn_proceed);
        proceedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               onProceedClicked();
            }
        });

        setupCostViews();
        setupPaymentViews();

        setupPromoVisibility();

    }

    /**
     * The bill, total, credits and savings rows share one snippet layout with cost_text and cost
     * children, so each row is configured through those two ids. The savings row starts hidden;
     * setCostItems shows it when BOGO savings exist.
     */
    private void setupCostViews() {
        creditsRowContainer = costContainer.findViewById(R.id.zcredits_container);
        billAmountContainer = costContainer.findViewById(R.id.bill_amount_container);
        totalAmountContainer = costContainer.findViewById(R.id.total_amount_container);
        totalSavingsContainer = costContainer.findViewById(R.id.total_savings_container);
        totalSavingsSeparator = costContainer.findViewById(R.id.total_savings_separator);

        // Adds medium spacing above the total separator and the total row, and small spacing above
        // the credits row.
        LinearLayout.LayoutParams layoutParams=(LinearLayout.LayoutParams)rootView.findViewById(R.id.total_amount_separator).getLayoutParams();
        layoutParams.setMargins(0, getResources().getDimensionPixelSize(R.dimen.padding_medium), 0, 0);
        totalAmountContainer.setPadding(0, getResources().getDimensionPixelSize(R.dimen.padding_medium), 0, 0);
        creditsRowContainer.setPadding(0, getResources().getDimensionPixelSize(R.dimen.padding_small), 0, 0);
        ((TextView)totalAmountContainer.findViewById(R.id.cost_text)).setText(activity.getResources().getString(R.string.payment_total));
        ((TextView)creditsRowContainer.findViewById(R.id.cost_text)).setText(activity.getResources().getString(R.string.payment_credits_used));


        ((ZTextView)totalAmountContainer.findViewById(R.id.cost_text)).setTextViewType(ZTextView.TextType.BODY, ZTextView.FontFace.BOLD, ZTextView.ColorType.BLACK);
        ((ZTextView)totalAmountContainer.findViewById(R.id.cost)).setTextViewType(ZTextView.TextType.BODY, ZTextView.FontFace.BOLD, ZTextView.ColorType.BLACK);

        totalSavingsContainer.setVisibility(View.GONE);
        totalSavingsSeparator.setVisibility(View.GONE);
        ((ZTextView)totalSavingsContainer.findViewById(R.id.cost_text)).setText(ResourceHelper.getString(R.string.payment_bogo_your_total_savings));
        ((ZTextView)totalSavingsContainer.findViewById(R.id.cost_text)).setTextViewType(ZTextView.TextType.BODY, ZTextView.FontFace.BOLD, ZTextView.ColorType.CUSTOM);
        ((ZTextView)totalSavingsContainer.findViewById(R.id.cost)).setTextViewType(ZTextView.TextType.BODY, ZTextView.FontFace.BOLD, ZTextView.ColorType.CUSTOM);
        ((ZTextView)totalSavingsContainer.findViewById(R.id.cost_text)).setCustomColor(ResourceHelper.getColor(R.color.bogo_featured_color));
        ((ZTextView)totalSavingsContainer.findViewById(R.id.cost)).setCustomColor(ResourceHelper.getColor(R.color.bogo_featured_color));

    }

    /**
     * Row height is screenWidth/7; for example, 1080 px gives 154 px for the promo login row, the
     * credits row and the add-promo row.
     */
    private void setupPaymentViews() {

        int promoViewHeight = screenWidth / 7;

        cashMessage = (ZTextView) rootView.findViewById(R.id.payment_type_cash_message);
        cardComingSoon = (ZTextView) rootView.findViewById(R.id.card_coming_soon);
        netbankingComingSoon = (ZTextView) rootView.findViewById(R.id.netbanking_coming_soon);
        walletComingSoon = (ZTextView) rootView.findViewById(R.id.wallet_coming_soon);

        codContainer = rootView.findViewById(R.id.cash_on_delivery_container);
        walletContainer = rootView.findViewById(R.id.wallet_container);
        cardContainer = rootView.findViewById(R.id.card_container);
        netbankingContainer = rootView.findViewById(R.id.netbanking_container);
        creditsContainer = rootView.findViewById(R.id.credits_container);

        rootView.findViewById(R.id.promo_container_view).getLayoutParams().height = promoViewHeight;
        rootView.findViewById(R.id.promo_container_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackEvent("O2PromoLoginScreen", "", "");
                launchLogin();
            }
        });

        // Runs here as well as in setupPaymentMethods, so the promo login row reflects login state
        // even before payment methods arrive.
        updatePromoLoginView();

        creditsContainer.getLayoutParams().height = promoViewHeight;
        rootView.findViewById(R.id.add_promo_subcontainer).getLayoutParams().height = promoViewHeight;


        codContainer.setEnabled(true);
        walletContainer.setEnabled(true);
        cardContainer.setEnabled(true);
        netbankingContainer.setEnabled(true);

        // Seeds all three amounts from the subclass total before credits or vouchers are
        // considered; cartAmount keeps this first value for the bill row.
        totalAmount = getTotalAmount();
        cartAmount = totalAmount;
        payableAmount = totalAmount;

        ((TextView)billAmountContainer.findViewById(R.id.cost)).setText(PaymentUtils.formatAmount(currency, cartAmount, isCurrencySuffix));

        // Change links open the selection screen regardless of which method is currently selected.
        rootView.findViewById(R.id.card_change).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackClick("O2_PAYMENTS_PAGE", "Change", "Card");
                openCardSelection();
            }
        });

        rootView.findViewById(R.id.netbanking_change).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackClick("O2_PAYMENTS_PAGE", "Change", "Bank");
                openBankSelection();
            }
        });

        rootView.findViewById(R.id.wallet_change).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackClick("O2_PAYMENTS_PAGE", "Change", "Wallet");
                openWalletSelection();
            }
        });

    }

    /**
     * Does nothing while promoDisabled is true. A logged-out user without COD promos gets a
     * tappable login row and a login hint. Otherwise the login row is hidden and the normal promo
     * hint is used.
     */
    private void updatePromoLoginView() {
        if(!promoDisabled) {

            if (!isLoggedIn() && !promosForCod) {
                ((TextView) rootView.findViewById(R.id.promo_text)).setHint(activity.getResources().getString(R.string.payment_login_to_apply_promo_text));
                rootView.findViewById(R.id.promo_container_view).setEnabled(true);
                rootView.findViewById(R.id.promo_container_view).setVisibility(View.VISIBLE);
            } else {
                ((TextView) rootView.findViewById(R.id.promo_text)).setHint(activity.getResources().getString(R.string.payment_enter_promo_text));
                rootView.findViewById(R.id.promo_container_view).setEnabled(false);
                rootView.findViewById(R.id.promo_container_view).setVisibility(View.GONE);
            }
    }
    }

    /**
     * Wires the promo field, the credits checkbox, the four method rows, the promo apply and
     * cancel buttons, and the keyboard watcher.
     */
    private void setListeners() {
        final EditText promo_et=(EditText)rootView.findViewById(R.id.promo_text);
        promo_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // Accepts the IME search or done action, or a hardware Enter key-down. The event
                // is null for plain IME actions, hence the null check. Returning true consumes the
                // event.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    applyPromo(textView);
                    return true;
                }
                return false;
            }
        });
        rootView.findViewById(R.id.promo_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackClick("O2_PAYMENTS_PAGE", "Promo", "Type");
            }
        });

        // Toggles credits only while they are selectable. refreshSelection may then disable every
        // method when credits cover the whole total, and updateAmounts recomputes the payable
        // amount.
        creditsContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackClick("O2_PAYMENTS_PAGE", "ZCredits", PaymentMethodType.getValueForId(paymentType));
                if (rootView != null){
                    if (creditsSelectable)
                    {
                        creditsApplied = !creditsApplied;
                        refreshSelection();
                        updateAmounts();
                    }
                    else
                    {
                        showMessage(getString(R.string.payment_credits_disabled));
                    }
                }
            }
        });
        // Ignored when cash is already selected, so repeated taps do not trigger another cart
        // update.
        codContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rootView != null && paymentType != PaymentMethodType.CASH_ON_DELVIERY.getId()) {
                    paymentType = PaymentMethodType.CASH_ON_DELVIERY.getId();
                    refreshSelection();
                    onPaymentTypeChanged();
                    updateAmounts();
                }
            }
        });
        netbankingContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts when another type is selected, when no bank is chosen yet, or when the row
                // is tagged "forced" by onActivityResult. Clearing the tag makes the next ordinary
                // tap on an already-selected row a no-op. Without a bank, it opens bank selection
                // instead of switching type.
                if (rootView != null && (paymentType != PaymentMethodType.NETBANKING.getId() || selectedBank == null
                        || (paymentType == PaymentMethodType.NETBANKING.getId() && netbankingContainer.getTag() != null && netbankingContainer.getTag().equals("forced")))) {
                    netbankingContainer.setTag("");
                    if (selectedBank != null) {
                        paymentType = PaymentMethodType.NETBANKING.getId();
                        refreshSelection();
                        onPaymentTypeChanged();
                        updateAmounts();
                    } else
                        openBankSelection();
                }
            }
        });
        // Third-party wallets require login, so a logged-out tap launches login. The logic
        // otherwise mirrors the netbanking row, including the "forced" tag.
        walletContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLoggedIn()) {
                    if (paymentType != PaymentMethodType.THIRD_PARTY_WALLET.getId()
                            || selectedWallet == null
                            || (paymentType == PaymentMethodType.THIRD_PARTY_WALLET.getId() && walletContainer.getTag() != null
                            && walletContainer.getTag().equals("forced"))) {
                        walletContainer.setTag("");
                        if (rootView != null) {
                            if (selectedWallet != null) {
                                paymentType = PaymentMethodType.THIRD_PARTY_WALLET.getId();
                                refreshSelection();
                                onPaymentTypeChanged();
                                updateAmounts();
                            } else
                                openWalletSelection();
                        }
                    }
                } else
                    launchLogin();
            }
        });
        // Same rules as the bank and wallet rows: a missing card opens card selection rather than
        // switching to card.
        cardContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rootView != null && (paymentType != PaymentMethodType.CARD.getId()
                        || selectedCard == null
                        || (paymentType == PaymentMethodType.CARD.getId() && cardContainer.getTag() != null && cardContainer.getTag().equals("forced")))) {
                    cardContainer.setTag("");
                    if (selectedCard != null) {
                        paymentType = PaymentMethodType.CARD.getId();
                        refreshSelection();
                        onPaymentTypeChanged();
                        updateAmounts();
                    } else
                        openCardSelection();
                }
            }
        });

        TextView promoText=(TextView)rootView.findViewById(R.id.promo_text);
        // Restyles the apply button only on transitions: blank (whitespace counts as blank) to
        // filled turns its background green, and filled to blank turns it grey. The text colour is
        // white in both states.
        promoText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().trim().length() > 0) {
                    if (!promoFilled) {
                        promoFilled = true;
                        ((ZTextView) rootView.findViewById(R.id.apply_promo)).setTextColor(activity.getResources().getColor(R.color.color_white));
                        rootView.findViewById(R.id.apply_promo).setBackgroundResource(R.drawable.feedback_green);
                    }
                } else if (promoFilled) {
                    promoFilled = false;
                    ((ZTextView) rootView.findViewById(R.id.apply_promo)).setTextColor(activity.getResources().getColor(R.color.color_white));
                    rootView.findViewById(R.id.apply_promo).setBackgroundResource(R.color.color_disabled_grey);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        rootView.findViewById(R.id.apply_promo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyPromo(v);
            }
        });

        // promoCancelled is set before the dialog, so confirming removal only removes the promo
        // and does not also press back.
        rootView.findViewById(R.id.cancel_promo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 promoCancelled=true;
                showRemovePromoDialog("", getResources().getString(R.string.payment_remove_promo_code));
            }
        });

        // Hide the proceed button while the keyboard is open
        View fragmentContainer=activity.findViewById(R.id.fragment_container);
        // The proceed button is hidden while ViewUtils reports the keyboard open, and is
        // re-evaluated on every layout pass. This needs the activity to contain
        // fragment_container.
        if(fragmentContainer != null){
            fragmentContainer.getViewTreeObserver()
                    .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            if (ViewUtils.isKeyboardOpen(rootView.getRootView()))
                                proceedButton.setVisibility(View.GONE);
                            else
                                proceedButton.setVisibility(View.VISIBLE);
                        }
                    });
        }
    }

     /**
      * Checks credits at most once per fragment via autoClicked. It goes through performClick, so
      * the same selectable check, refresh and amount update as a user tap apply.
      */
     public void autoApplyCredits() {

        // auto select credits once if the amount is positive and an online method is selected
        if(creditsContainer != null && totalAmount > 0 &&
                isCreditsUsable() && isOnlinePaymentSelected() && !autoClicked) {
            // Set before the click, so a later call never toggles credits back off.
            autoClicked = true;
            creditsContainer.performClick();
        }
    }

    /**
     * Card, netbanking and third-party wallet count as online; cash and -1 do not.
     */
    public boolean isOnlinePaymentSelected() {
       return  paymentType == PaymentMethodType.CARD.getId() || paymentType == PaymentMethodType.NETBANKING.getId() || paymentType == PaymentMethodType.THIRD_PARTY_WALLET.getId();
    }

    /**
     * Requires a self wallet with a positive id and the credits method enabled by
     * setupPaymentTypes.
     */
    public boolean isCreditsUsable() {
        return selfWallet != null && selfWallet.getWalletId() > 0 && creditsEnabled;
    }

    /**
     * Read in the remove-promo dialog; the cancel button sets it to true before showing the
     * dialog.
     */
    private boolean promoCancelled;
    /**
     * Runs only while the field holds non-blank text. Keyboard-hiding errors are printed and
     * ignored so the promo is still applied. The trimmed text becomes promoCode and goes out with
     * the next cart request; the subclass handles the response.
     */
    private void applyPromo(View v) {

        trackClick("O2_PAYMENTS_PAGE", "Promo", "Apply");
        if(promoFilled) {
            rootView.findViewById(R.id.promo_text).clearFocus();
            try {
                InputMethodManager imm = (InputMethodManager) activity
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                v.clearFocus();
            } catch (Exception e) {
                e.printStackTrace();
            }
            promoCode =((TextView)rootView.findViewById(R.id.promo_text)).getText().toString().trim();
            trackEvent("PromoCodeApplied", promoCode, "");
            requestCartUpdate();
            rootView.findViewById(R.id.promo_failure_message_container).setVisibility(View.GONE);
        }
    }

    /**
     * The positive button is labelled "no" and only dismisses. The negative button is labelled
     * "yes", dismisses and removes the promo.
     */
    private void showRemovePromoDialog(String removePromoCode, String format) {
        new CustomDialog.Builder(activity)
                .setTitle(removePromoCode)
                .setContent(format)
                .setPositiveText(ResourceHelper.getString(R.string.no))
                .setNegativeText(ResourceHelper.getString(R.string.yes))
                .setCallback(new CustomDialog.ButtonCallback() {
                    @Override
                    public void onPositive(CustomDialog dialog) {
                        if(dialog != null)
                            dialog.dismiss();

                    }

                    @Override
                    public void onNegative(CustomDialog dialog) {
                        if(dialog != null)
                        dialog.dismiss();

                        removePromo();
                        if(!promoCancelled) {
                            activity.onBackPressed();
                        }
                    }
                }).build();
    }

    /**
     * promoRemoved must be set before requestCartUpdate, and resetVoucher must come after it: the
     * cart request reads appliedVoucher to send removed_voucher_code, and resetVoucher clears
     * appliedVoucher.
     */
    private void removePromo() {
        promoRemoved=true;
        requestCartUpdate();
        resetVoucher();
    }

    /**
     * Guards autoApplyCredits so credits are auto-checked at most once.
     */
    private boolean autoClicked;

    // Handle Payment Button Click
    private void onProceedClicked() {

        // Builds a base Bundle with total_amount and an optional voucher_code, then picks one
        // branch: credits first, else netbanking, card, wallet or cash. Each branch clones the
        // base, tracks the click, and routes to a pay helper, an extra screen or makePayment. With
        // paymentType -1 and no credits, nothing happens.
        ViewUtils.hideKeyboard(activity);

        boolean isCashSelected = false;
        boolean isNetBankingSelected = false;
        boolean isCardSelected = false;
        boolean isWalletsSelected = false;

        // Exactly one flag is set for a valid paymentType; all four stay false for -1.
        if(paymentType == PaymentMethodType.NETBANKING.getId()) {
            isNetBankingSelected = true;
        }else if(paymentType == PaymentMethodType.CARD.getId()){
            isCardSelected = true;
        }else if(paymentType == PaymentMethodType.THIRD_PARTY_WALLET.getId()){
            isWalletsSelected = true;
        }else if(paymentType == PaymentMethodType.CASH_ON_DELVIERY.getId()){
            isCashSelected = true;
        }

        Bundle data = new Bundle();

        data.putDouble("total_amount", totalAmount);

        // Add voucher data
        if (voucherApplied && appliedVoucher != null && (!isCashSelected || promosForCod)) {
            // The voucher code is left out for cash unless COD promos are allowed.
            data.putString("voucher_code", appliedVoucher.getCode());
        }

        // Add Credit Data first in payment method
        if (creditsApplied && selfWallet != null
                &&
                (isNetBankingSelected || isCardSelected || isWalletsSelected
                        || (isCashSelected && (totalAmount <= selfWallet.getBalance()))
                        || ((!isNetBankingSelected && !isCardSelected && !isWalletsSelected && !isCashSelected) &&
                        (totalAmount <= selfWallet.getBalance())))) {

            // Credits are used with any online method, or with cash or no method when the balance
            // covers the whole total. Cloning keeps the base Bundle unchanged for this payment's
            // extras.
            Bundle creditData = (Bundle) data.clone();

            creditData.putString("payment_method_type", "wallet");
            creditData.putString("wallet_type", "self");
            creditData.putString("payment_method_id", selfWallet.getWalletId() + "");
            trackPayClicked(creditData);

            // Credits cover only part of the total, so the shortfall is recharged through the
            // chosen method. For example, total 500 and balance 120 give recharge_amount 380 with
            // recharge=1.
            if (totalAmount > selfWallet.getBalance()) {

                double rechargeAmount = totalAmount - selfWallet.getBalance();

                creditData.putDouble("recharge_amount", rechargeAmount);
                creditData.putInt("recharge", 1);

                if (isNetBankingSelected) {
                    creditData.putString("recharge_method_type", "netbanking");
                    payWithNetbanking(creditData);
                } else if (isCardSelected) {
                    creditData.putString("recharge_method_type", "card");
                    payWithCard(creditData);
                } else if (isWalletsSelected) {
                    creditData.putString("recharge_method_type", "wallet");

                    if (selectedWallet != null) {
                        creditData.putSerializable("wallet", selectedWallet);
                        creditData.putString("wallet_display_text", selectedWallet.getDisplayText());
                    }

                    // The third-party wallet cannot fund the shortfall. For example, a shortfall
                    // of 380 with a wallet balance of 200 sets min_recharge_amount to 180 and
                    // opens the recharge screen; its result extras go to makePayment via request
                    // 133.
                    if (selectedWallet != null && selectedWallet.getBalance() < rechargeAmount) {
                        creditData.putInt("additional_recharge", 1);
                        creditData.putDouble("min_recharge_amount", rechargeAmount - selectedWallet.getBalance());
                        Intent intent = new Intent(activity, PaymentsFragmentContainerActivity.class);
                        creditData.putBoolean("ExternalWalletRechargeFragment", true);
                        intent.putExtras(creditData);
                        startActivityForResult(intent, 133);
                    } else {
                        creditData.putInt("additional_recharge", 0);
                        payWithWallet(creditData);
                    }
                }
            } else {
                // Credits cover the whole total, so the self wallet id is paid with directly.
                makePayment(creditData);
            }
        } else if (isNetBankingSelected) {

            Bundle netBankingData = (Bundle) data.clone();
            netBankingData.putString("payment_method_type", "netbanking");
            trackPayClicked(netBankingData);

            // A zero or negative total skips bank selection and pays without a payment_method_id.
            if (totalAmount > 0) {
                payWithNetbanking(netBankingData);
            } else {
                makePayment(netBankingData);
            }
        } else if (isCardSelected) {

            Bundle cardData = (Bundle) data.clone();
            cardData.putString("payment_method_type", "card");
            trackPayClicked(cardData);

            if (totalAmount > 0) {
                payWithCard(cardData);
            } else {
                makePayment(cardData);
            }
        } else if (isWalletsSelected) {

            // Without a chosen wallet, wallet selection opens and no payment is made.
            if (selectedWallet == null || selectedWallet.getWalletId() < 1) {
                openWalletSelection();
                return;
            }

            Bundle walletData = (Bundle) data.clone();

            walletData.putString("payment_method_type", "wallet");
            trackPayClicked(walletData);

            if (selectedWallet != null) {
                walletData.putString("wallet_type", selectedWallet.getType());
                walletData.putString("wallet_display_text", selectedWallet.getDisplayText());
            }

            if (totalAmount > 0) {

                // The wallet balance is below the total. For example, total 300 and balance 100
                // give recharge_amount 200, and the recharge screen opens under request 133.
                if (selectedWallet != null && selectedWallet.getBalance() < totalAmount) {

                    walletData.putDouble("recharge_amount", totalAmount - selectedWallet.getBalance());
                    walletData.putInt("recharge", 1);
                    walletData.putString("recharge_method_type", selectedWallet.getType());
                    walletData.putSerializable("wallet", selectedWallet);

                    Intent intent = new Intent(activity, PaymentsFragmentContainerActivity.class);
                    walletData.putBoolean("ExternalWalletRechargeFragment", true);
                    intent.putExtras(walletData);
                    startActivityForResult(intent, 133);

                } else {
                    payWithWallet(walletData);
                }
            } else {
                makePayment(walletData);
            }
        } else if (isCashSelected) {
            // Cash carries no method id; the type string alone tells the request what to do.
            Bundle cashData = (Bundle) data.clone();
            cashData.putString("payment_method_type", "cash");
            trackPayClicked(cashData);
            makePayment(cashData);
            return;
        }
    }

    /**
     * Opens card selection when no valid card is chosen. A new or expanded card, or one with id
     * below 1, is sent with id "0" and its retain state and is tokenised first. A saved card sends
     * its id and first six digits, and a card needing recache goes to the CVV screen (request 132)
     * before paying.
     */
    private void payWithCard(Bundle data) {

        if (selectedCard != null && selectedCard.isValidForPayment()) {
            if(selectedCard.isExpanded() || selectedCard.getCardId() < 1) {
                data.putString("payment_method_id", "0");
                data.putInt("retain_card", selectedCard.getState());
                tokenizeCard(data);
            }else{
                data.putString("payment_method_id", selectedCard.getCardId() + "");
                if(getCardFirstSixDigits() != null && getCardFirstSixDigits().trim().length() > 0)
                    data.putString("card_first_six_digits", getCardFirstSixDigits());

                // Hands the stored token, id, name, last four digits and vault to the CVV screen.
                // Its result extras come back through onActivityResult to makePayment.
                if (selectedCard.isRecache()) {

                    data.putString("card_token", selectedCard.getCardToken());
                    data.putInt("card_id", selectedCard.getCardId());
                    data.putString("card_name", selectedCard.getCardName());
                    data.putString("last_four_digits", selectedCard.getLastFourDigits());
                    data.putSerializable("vault", selectedCard.getVault());

                    Intent intent = new Intent(activity, PaymentsFragmentContainerActivity.class);
                    data.putBoolean("CardCVVFragment", true);
                    intent.putExtras(data);
                    startActivityForResult(intent, 132);
                } else {
                    makePayment(data);
                }
            }
        } else {
            // call card activity to add card
            openCardSelection();
        }
    }

    /**
     * Needs a bank with a positive id; otherwise it opens bank selection and makes no payment.
     */
    private void payWithNetbanking(Bundle data) {

        if (selectedBank != null && selectedBank.getBankId() > 0) {
            data.putString("payment_method_id", selectedBank.getBankId() + "");
            makePayment(data);
        } else {
            // call bank activity to add bank
            openBankSelection();
        }
    }

    /**
     * Needs a wallet with a positive id; otherwise it opens wallet selection and makes no payment.
     */
    private void payWithWallet(Bundle data) {

        if (selectedWallet != null && selectedWallet.getWalletId() > 0) {
            data.putString("payment_method_id", selectedWallet.getWalletId() + "");
            makePayment(data);
        } else {
            // call wallet activity to add wallet
            openWalletSelection();
        }
    }

    /**
     * Cash without COD promos clears promoCode so the next cart request omits it. An applied
     * voucher triggers a cart update so the server re-prices it for the new method; otherwise only
     * the button is refreshed.
     */
    private void onPaymentTypeChanged() {
        if (paymentType == PaymentMethodType.CASH_ON_DELVIERY.getId() && !promosForCod)
            promoCode = "";
        if (appliedVoucher != null && voucherApplied)
            requestCartUpdate();
        else
            updateProceedButton();
    }

    /**
     * Picks the first wallet of type "self" and leaves selfWallet null when there is none. The
     * null check is on getWallets() while the iteration is over getWalletObjects().
     */
    private void findSelfWallet() {
        selfWallet = null;
        if(paymentMethods != null && paymentMethods.getWallets() != null){
            boolean selfWalletFound = false;
            Iterator<Wallet> walletItr = paymentMethods.getWalletObjects().iterator();
            while(!selfWalletFound && walletItr.hasNext()){
                Wallet w = walletItr.next();
                if(w.getType()!=null && w.getType().equals("self")){
                    selfWallet = w;
                    selfWalletFound = true;
                }
            }
        }
    }

    /**
     * Passes the whole payment collection and the current card. The result arrives under
     * REQUEST_CARD_SELECTION, where the returned card is selected and the row is force-clicked.
     */
    private void openCardSelection() {

        Intent intent = new Intent(activity, PaymentsFragmentContainerActivity.class);

        Bundle data = new Bundle();
        data.putBoolean("CardSelectionFragment", true);
        data.putSerializable("paymentMethodsCollection", paymentMethods);

        if(selectedCard != null)
            data.putSerializable("selected_card", selectedCard);

        intent.putExtras(data);

        startActivityForResult(intent, REQUEST_CARD_SELECTION);
    }

    /**
     * Sends the current bank id only when it is positive, so the selection screen has nothing
     * preselected otherwise.
     */
    private void openBankSelection() {
        Intent intent = new Intent(activity, PaymentsFragmentContainerActivity.class);
        Bundle data = new Bundle();
        data.putBoolean("BankSelectionFragment", true);
        if(selectedBank != null && selectedBank.getBankId() > 0)
            data.putInt("selected_bank_id", selectedBank.getBankId());
        data.putSerializable("paymentMethodsCollection", paymentMethods);
        intent.putExtras(data);
        startActivityForResult(intent, REQUEST_BANK_SELECTION);
    }

    /**
     * Logged-out users are sent to login instead. The selected wallet is passed only when it has a
     * positive id and a type.
     */
    private void openWalletSelection() {

        if(isLoggedIn()) {
            Intent intent = new Intent(activity, PaymentsFragmentContainerActivity.class);

            Bundle data = new Bundle();
            data.putBoolean("WalletSelectionFragment", true);
            if (selectedWallet != null && selectedWallet.getWalletId() > 0 && selectedWallet.getType() != null)
                data.putSerializable("selected_wallet", selectedWallet);
            data.putSerializable("paymentMethodsCollection", paymentMethods);
            data.putInt("restaurant_city_id", restaurantCityId);
            data.putInt("country_id", countryId);
            data.putInt("country_isd_code", countryIsdCode);
            intent.putExtras(data);
            startActivityForResult(intent, REQUEST_WALLET_SELECTION);
        }else
            launchLogin();
    }

    /**
     * Called after wallet balances refresh. A selected wallet's text is replaced only when its
     * balance display is non-blank, so a blank balance leaves the previous text. With no wallet
     * selected, the label becomes the summary of available wallets, or is hidden.
     */
    private void updateWalletText() {

        rootView.findViewById(R.id.wallet_text_container).setVisibility(View.VISIBLE);
        if (selectedWallet != null && selectedWallet.getWalletId() > 0) {
                rootView.findViewById(R.id.wallet_label_no_wallets).setVisibility(View.GONE);
                rootView.findViewById(R.id.wallet_text).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.wallet_label).setVisibility(View.VISIBLE);

                if (selectedWallet.getBalanceDisplay() != null && selectedWallet.getBalanceDisplay().trim().length() > 0) {
                    ((TextView) rootView.findViewById(R.id.wallet_text)).setText(getWalletDisplayText(selectedWallet));
                }
        } else {

            rootView.findViewById(R.id.wallet_label_no_wallets).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.wallet_label).setVisibility(View.GONE);

            String defaultText=getWalletsSummary();

            // Show the list of available wallets if there is one, else hide the text
            if (!TextUtils.isEmpty(defaultText)) {
                rootView.findViewById(R.id.wallet_text).setVisibility(View.VISIBLE);
                ((ZTextView) rootView.findViewById(R.id.wallet_text)).setText(defaultText);
            } else {
                rootView.findViewById(R.id.wallet_text).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the self wallet's balance text, or a default balance string when there is no self
     * wallet or its text is blank.
     */
    private void updateCreditsText() {
        if(selfWallet != null && selfWallet.getBalanceDisplay() != null && selfWallet.getBalanceDisplay().trim().length() > 0)
            ((TextView)rootView.findViewById(R.id.credits_text)).setText(selfWallet.getBalanceDisplay());
        else
            ((TextView)rootView.findViewById(R.id.credits_text)).setText(activity.getResources().getString(R.string.payment_zwallet_default_balance));
    }

    /**
     * Matches method type case-insensitively. The loop does not break, so the last match wins. It
     * returns a fresh empty PaymentSubtext when nothing matches, so callers can call getSubtext
     * without a null check.
     */
    private PaymentSubtext findSubtext(String id){
        PaymentSubtext subText=new PaymentSubtext();
        for(PaymentSubtext obj:paymentGroups){
            if(!TextUtils.isEmpty(obj.getPaymentMethodType()) && obj.getPaymentMethodType().equalsIgnoreCase(id))
                subText=obj;
        }
        return  subText;
    }

    /**
     * For each valid method it sets the availability flag, enabled look, message, visibility and
     * subtext; types match case-insensitively and unknown types are skipped. Status 1 means
     * available; 0 means unavailable with a message; any other value means unavailable with no
     * message. Afterwards it picks a default type if none is set, then refreshes selection and
     * amounts.
     */
    private void setupPaymentTypes() {

        for(ValidPaymentMethod validPaymentMethod: paymentMethods.getValidPaymentMethodObjects()){

            String message="";
            // Blank or null server messages become "", so the TextUtils.isEmpty checks below hide
            // the message views.
            if(validPaymentMethod.getMessage() != null && validPaymentMethod.getMessage().trim().length() > 0)
                message=validPaymentMethod.getMessage();

            if(validPaymentMethod.getType() !=null && validPaymentMethod.getType().equalsIgnoreCase("cash")) {
                PaymentSubtext subText=findSubtext("cash");

                // Overriding the cash section text if cash is disabled by plans

                if(cashDisabledWithPlan && !TextUtils.isEmpty(cashDisabledText))
                    subText.setSubtext(cashDisabledText);

                // The plan override wins over status: with cashDisabledWithPlan true, cash is
                // unavailable even when status is 1.
                if(validPaymentMethod.getStatus()==1 && !cashDisabledWithPlan)
                {
                    codAvailable=true;
                    ((TextView)rootView.findViewById(R.id.cash_on_delivery_text)).setTextColor(blackColor);
                    codContainer.setEnabled(true);
                    ((ZTextView)rootView.findViewById(R.id.cash_on_delivery_text)).setColorType(ZTextView.ColorType.BLACK);
                    ((IconFont)rootView.findViewById(R.id.cash_on_delivery_selector)).setTextColor(ResourceHelper.getColor(R.color.color_text_grey));
                }
                else {
                    codAvailable=false;
                    ((TextView) rootView.findViewById(R.id.cash_on_delivery_text)).setTextColor(ResourceHelper.getColor(R.color.color_disabled_grey));
                    codContainer.setEnabled(false);

                    if (!TextUtils.isEmpty(message)) {
                        cashMessage.setText(message);
                        cashMessage.setVisibility(View.VISIBLE);
                    } else {
                        cashMessage.setVisibility(View.GONE);
                    }

                    ((IconFont) rootView.findViewById(R.id.cash_on_delivery_selector)).setTextColor(ResourceHelper.getColor(R.color.color_disabled_grey));
                }

                // Visibility is independent of availability, so a disabled row can still be shown
                // with its message.
                if(validPaymentMethod.isVisible()) {
                    codContainer.setVisibility(View.VISIBLE);
                    ((TextView) rootView.findViewById(R.id.cash_on_delivery_text)).setText(validPaymentMethod.getDisplayText());
                    ((ZTextView) rootView.findViewById(R.id.cash_on_delivery_text)).setColorType(ZTextView.ColorType.GREY);

                    if (!TextUtils.isEmpty(subText.getSubtext())) {
                        ((TextView) rootView.findViewById(R.id.cash_on_delivery_subtext)).setVisibility(View.VISIBLE);
                        ((TextView) rootView.findViewById(R.id.cash_on_delivery_subtext)).setText(subText.getSubtext());
                        setSubtextColor((TextView) rootView.findViewById(R.id.cash_on_delivery_subtext), subText.getSubtextColor());
                    }  else {
                        ((TextView) rootView.findViewById(R.id.cash_on_delivery_subtext)).setVisibility(View.GONE);
                    }

                    rootView.findViewById(R.id.cash_on_delivery_separator_container).setVisibility(View.VISIBLE);
                }else {
                    codContainer.setVisibility(View.GONE);
                    rootView.findViewById(R.id.cash_on_delivery_separator_container).setVisibility(View.GONE);
                }
            } else if(validPaymentMethod.getType() != null && validPaymentMethod.getType().equalsIgnoreCase("card")) {
                PaymentSubtext subText=findSubtext("card");

                if(validPaymentMethod.getStatus() == 1){
                    cardAvailable=true;
                    cardContainer.setEnabled(true);
                    enableCardLabels();
                }
                else if(validPaymentMethod.getStatus() == 0) {
                    cardAvailable = false;
                    cardContainer.setEnabled(false);
                    if (!TextUtils.isEmpty(message)) {
                        cardComingSoon.setText(message);
                        cardComingSoon.setVisibility(View.VISIBLE);
                    } else {
                        cardComingSoon.setVisibility(View.GONE);
                    }
                    disableCardLabels();
                }else {
                    cardAvailable=false;
                    cardContainer.setEnabled(false);
                    disableCardLabels();
                }

                // Runs after cardAvailable is set, because selectCard shows the change link only
                // for an available card method.
                selectCard(selectedCard);

                if(validPaymentMethod.isVisible()) {
                    cardContainer.setVisibility(View.VISIBLE);
                    ((TextView) rootView.findViewById(R.id.card_label)).setText(validPaymentMethod.getDisplayText());
                    ((TextView) rootView.findViewById(R.id.card_label_no_cards)).setText(validPaymentMethod.getDisplayText());

                    if (!TextUtils.isEmpty(subText.getSubtext())) {
                        ((TextView) rootView.findViewById(R.id.card_subtext)).setVisibility(View.VISIBLE);
                        ((TextView) rootView.findViewById(R.id.card_subtext)).setText(subText.getSubtext());
                        setSubtextColor((TextView) rootView.findViewById(R.id.card_subtext), subText.getSubtextColor());
                    }  else {
                        ((TextView) rootView.findViewById(R.id.card_subtext)).setVisibility(View.GONE);
                    }

                    rootView.findViewById(R.id.card_separator_container).setVisibility(View.VISIBLE);
                }else {
                    cardContainer.setVisibility(View.GONE);
                    rootView.findViewById(R.id.card_separator_container).setVisibility(View.GONE);
                }
           } else if(validPaymentMethod.getType() != null && validPaymentMethod.getType().equalsIgnoreCase("netbanking")){
                PaymentSubtext subText=findSubtext("netbanking");
                if(validPaymentMethod.getStatus() == 1){
                    netbankingContainer.setEnabled(true);
                     netbankingAvailable=true;
                    enableNetbankingLabels();
                } else if(validPaymentMethod.getStatus() == 0) {
                    netbankingContainer.setEnabled(false);
                    if (!TextUtils.isEmpty(message)) {
                        netbankingComingSoon.setText(message);
                        netbankingComingSoon.setVisibility(View.VISIBLE);
                    } else {
                        netbankingComingSoon.setVisibility(View.GONE);
                    }
                    disableNetbankingLabels();
                    netbankingAvailable=false;
                }else{
                    netbankingContainer.setEnabled(false);
                    disableNetbankingLabels();
                    netbankingAvailable=false;
                }

                // bankId 0 makes selectBank fall back to the last-used bank.
                selectBank(bankId);

                if(validPaymentMethod.isVisible()) {
                    ((TextView) rootView.findViewById(R.id.netbanking_label)).setText(validPaymentMethod.getDisplayText());
                    netbankingContainer.setVisibility(View.VISIBLE);

                    if (!TextUtils.isEmpty(subText.getSubtext())) {
                        ((TextView) rootView.findViewById(R.id.netbanking_subtext)).setVisibility(View.VISIBLE);
                        ((TextView) rootView.findViewById(R.id.netbanking_subtext)).setText(subText.getSubtext());
                        setSubtextColor((TextView) rootView.findViewById(R.id.netbanking_subtext), subText.getSubtextColor());
                    }  else {
                        ((TextView) rootView.findViewById(R.id.netbanking_subtext)).setVisibility(View.GONE);
                    }

                    rootView.findViewById(R.id.netbanking_separator_container).setVisibility(View.VISIBLE);
                }else {
                    netbankingContainer.setVisibility(View.GONE);
                    rootView.findViewById(R.id.netbanking_separator_container).setVisibility(View.GONE);
                }
            } else if(validPaymentMethod.getType() != null && validPaymentMethod.getType().equalsIgnoreCase("third_party_wallet")){
                PaymentSubtext subText=findSubtext("third_party_wallet");
                if(validPaymentMethod.getStatus() == 1){
                    walletContainer.setEnabled(true);
                    thirdPartyWalletAvailable=true;
                     enableWalletLabels();
                } else if(validPaymentMethod.getStatus() == 0) {
                    walletContainer.setEnabled(false);
                    // For status 0 the wallet row shows the generic "not available" string only
                    // when there is no subtext; the server message is not used for this row.
                    if (TextUtils.isEmpty(subText.getSubtext())) {
                        walletComingSoon.setText(activity.getResources().getString(R.string.payment_not_available));
                        walletComingSoon.setVisibility(View.VISIBLE);
                    }
                        thirdPartyWalletAvailable=false;
                    disableWalletLabels();
                } else{
                        walletContainer.setEnabled(false);
                        thirdPartyWalletAvailable=false;
                    disableWalletLabels();
                }
                // walletId 0 makes selectWallet fall back to the last-used wallet.
                selectWallet(walletId);
               if(validPaymentMethod.isVisible()) {
                    if (validPaymentMethod.getDisplayText() != null && validPaymentMethod.getDisplayText().trim().length() > 0) {
                        ((TextView) rootView.findViewById(R.id.wallet_label)).setText(validPaymentMethod.getDisplayText());
                        ((TextView) rootView.findViewById(R.id.wallet_label_no_wallets)).setText(validPaymentMethod.getDisplayText());
                    }
                    walletContainer.setVisibility(View.VISIBLE);

                    if (!TextUtils.isEmpty(subText.getSubtext())) {
                        ((TextView) rootView.findViewById(R.id.wallet_subtext)).setText(subText.getSubtext());
                        ((TextView) rootView.findViewById(R.id.wallet_subtext)).setVisibility(View.VISIBLE);
                        setSubtextColor((TextView) rootView.findViewById(R.id.wallet_subtext), subText.getSubtextColor());
                    } else {
                        ((TextView) rootView.findViewById(R.id.wallet_subtext)).setVisibility(View.GONE);
                    }

                    rootView.findViewById(R.id.wallet_separator_container).setVisibility(View.VISIBLE);
                }else {
                    walletContainer.setVisibility(View.GONE);
                    rootView.findViewById(R.id.wallet_separator_container).setVisibility(View.GONE);

                }
            }
            else if(validPaymentMethod.getType() != null && validPaymentMethod.getType().equalsIgnoreCase("wallet")){
                // The "wallet" type is the self wallet behind the credits checkbox. It is enabled
                // only with status 1 and a positive self wallet balance; otherwise the row is
                // dimmed to half alpha.
                if(validPaymentMethod.getStatus() == 1 && selfWallet != null && selfWallet.getBalance() > 0){
                    ((TextView) rootView.findViewById(R.id.credits_text)).setTextColor(activity.getResources().getColor(R.color.color_green));
                    creditsContainer.setEnabled(true);
                    creditsContainer.setAlpha(1);
                    creditsEnabled=true;
                }else {

                    if(validPaymentMethod.getStatus() == 0){
                        creditsContainer.setEnabled(false);
                        ((TextView) rootView.findViewById(R.id.credits_text)).setTextColor(activity.getResources().getColor(ZTextView.DEFAULT_COLOR));
                        ((TextView) rootView.findViewById(R.id.credits_coming_soon)).setText(message);
                        rootView.findViewById(R.id.credits_coming_soon).setVisibility(View.VISIBLE);
                        creditsContainer.setAlpha((float) 0.5);
                        creditsEnabled=false;
                    }else{
                        ((TextView)rootView.findViewById(R.id.credits_text)).setTextColor(activity.getResources().getColor(ZTextView.DEFAULT_COLOR));
                        creditsContainer.setEnabled(false);
                        creditsContainer.setAlpha((float) 0.5);
                        creditsEnabled=false;
                    }
                }
                // Hiding credits also hides the wallet separator.
                setCreditsVisibility(validPaymentMethod.isVisible());
            }
        }
        // Tries the last-used type first, but only if that method is available. For example, last
        // type "cash" with cash unavailable falls through to selectFallbackPaymentType. Both
        // "wallet" and "third_party_wallet" map to the third-party wallet.
        // getLastPaymentMethodType must be non-null here.
        if(paymentType==-1) {
            String defaultPaymentType=paymentMethods.getLastPaymentMethodType();
            if(defaultPaymentType.equalsIgnoreCase("cash") && codAvailable)
                paymentType=PaymentMethodType.CASH_ON_DELVIERY.getId();
            else if(defaultPaymentType.equalsIgnoreCase("card") && cardAvailable) {
                paymentType=PaymentMethodType.CARD.getId();
                refreshSelection();
            }
            else if((defaultPaymentType.equalsIgnoreCase("third_party_wallet") || defaultPaymentType.equalsIgnoreCase("wallet")) &&
                            thirdPartyWalletAvailable)
                    paymentType=PaymentMethodType.THIRD_PARTY_WALLET.getId();
            else if(defaultPaymentType.equalsIgnoreCase("netbanking") && netbankingAvailable)
                paymentType=PaymentMethodType.NETBANKING.getId();
            else
                selectFallbackPaymentType();
        }
        refreshSelection();
        updateAmounts();
    }

    /**
     * Applies the server colour only when ViewUtils accepts it; otherwise the layout colour stays.
     */
    private void setSubtextColor(View view, String color) {
        if(ViewUtils.isValidColor(color))
    {
        ((TextView) view).setTextColor(Color.parseColor(color));
    }
    }

        /**
         * Available look: black labels, grey detail text and grey selector icon.
         */
        private void enableCardLabels() {
        ((ZTextView)rootView.findViewById(R.id.card_label)).setColorType(ZTextView.ColorType.BLACK);
        ((ZTextView)rootView.findViewById(R.id.card_label_no_cards)).setColorType(ZTextView.ColorType.BLACK);
        ((ZTextView)rootView.findViewById(R.id.card_text)).setColorType(ZTextView.ColorType.GREY);
        ((IconFont)rootView.findViewById(R.id.card_selector)).setTextColor(ResourceHelper.getColor(R.color.color_text_grey));
    }

    /**
     * Unavailable look: labels, text and selector are all recoloured to disabled grey through
     * CUSTOM colour types.
     */
    private void disableCardLabels() {
        ((ZTextView)rootView.findViewById(R.id.card_label)).setColorType(ZTextView.ColorType.CUSTOM);
        ((ZTextView)rootView.findViewById(R.id.card_label_no_cards)).setColorType(ZTextView.ColorType.CUSTOM);
        ((ZTextView)rootView.findViewById(R.id.card_text)).setColorType(ZTextView.ColorType.CUSTOM);
        ((ZTextView)rootView.findViewById(R.id.card_label)).setCustomColor(ResourceHelper.getColor(R.color.color_disabled_grey));
        ((ZTextView)rootView.findViewById(R.id.card_label_no_cards)).setCustomColor(ResourceHelper.getColor(R.color.color_disabled_grey));
        ((ZTextView)rootView.findViewById(R.id.card_text)).setCustomColor(ResourceHelper.getColor(R.color.color_disabled_grey));
        ((IconFont)rootView.findViewById(R.id.card_selector)).setTextColor(ResourceHelper.getColor(R.color.color_disabled_grey));
    }

    private void enableNetbankingLabels() {
        ((ZTextView)rootView.findViewById(R.id.netbanking_label)).setColorType(ZTextView.ColorType.BLACK);
        ((ZTextView)rootView.findViewById(R.id.netbanking_text)).setColorType(ZTextView.ColorType.GREY);
        ((IconFont)rootView.findViewById(R.id.netbanking_selector)).setTextColor(ResourceHelper.getColor(R.color.color_text_grey));
    }

    private void disableNetbankingLabels() {
        ((ZTextView)rootView.findViewById(R.id.netbanking_label)).setColorType(ZTextView.ColorType.CUSTOM);
        ((ZTextView)rootView.findViewById(R.id.netbanking_text)).setColorType(ZTextView.ColorType.CUSTOM);
        ((ZTextView)rootView.findViewById(R.id.netbanking_label)).setCustomColor(ResourceHelper.getColor(R.color.color_disabled_grey));
        ((ZTextView)rootView.findViewById(R.id.netbanking_text)).setCustomColor(ResourceHelper.getColor(R.color.color_disabled_grey));
        ((IconFont)rootView.findViewById(R.id.netbanking_selector)).setTextColor(ResourceHelper.getColor(R.color.color_disabled_grey));
    }

    private void enableWalletLabels() {
        ((ZTextView)rootView.findViewById(R.id.wallet_label)).setColorType(ZTextView.ColorType.BLACK);
        ((ZTextView)rootView.findViewById(R.id.wallet_label_no_wallets)).setColorType(ZTextView.ColorType.BLACK);
        ((ZTextView)rootView.findViewById(R.id.wallet_text)).setColorType(ZTextView.ColorType.GREY);
        ((IconFont)rootView.findViewById(R.id.wallet_selector)).setTextColor(ResourceHelper.getColor(R.color.color_text_grey));
    }

    private void disableWalletLabels() {
        ((ZTextView)rootView.findViewById(R.id.wallet_label)).setColorType(ZTextView.ColorType.CUSTOM);
        ((ZTextView)rootView.findViewById(R.id.wallet_label_no_wallets)).setColorType(ZTextView.ColorType.CUSTOM);
        ((ZTextView)rootView.findViewById(R.id.wallet_text)).setColorType(ZTextView.ColorType.CUSTOM);
        ((ZTextView)rootView.findViewById(R.id.wallet_label)).setCustomColor(ResourceHelper.getColor(R.color.color_disabled_grey));
        ((ZTextView)rootView.findViewById(R.id.wallet_label_no_wallets)).setCustomColor(ResourceHelper.getColor(R.color.color_disabled_grey));
        ((ZTextView)rootView.findViewById(R.id.wallet_text)).setCustomColor(ResourceHelper.getColor(R.color.color_disabled_grey));
        ((IconFont)rootView.findViewById(R.id.wallet_selector)).setTextColor(ResourceHelper.getColor(R.color.color_disabled_grey));
    }

    /**
     * Returns early before payment methods exist. The first valid saved card serves as a default;
     * with no valid card the row shows the "add" state. An invalid or null card is replaced by the
     * favourite valid card, then overridden by any card already flagged selected; for example,
     * cards A valid, B favourite and C flagged selected end with C. Only the first card carrying
     * that id is marked selected.
     */
    public void selectCard(PaymentCard card) {
        if(paymentMethods == null)
            return;

        boolean noCardsFound = false;

        PaymentCard defaultCard = null;
        if(paymentMethods.getCards() != null && !paymentMethods.getCards().isEmpty()) {
            boolean defCardFound = false;
            Iterator<PaymentCard> cardsItr = paymentMethods.getCardObjects().iterator();
            while (!defCardFound && cardsItr.hasNext()) {
                PaymentCard pc = cardsItr.next();
                if (pc.isValidForPayment()) {
                    defaultCard = pc;
                    defCardFound = true;
                }
            }
        }else
            noCardsFound = true;

        // Also covers a non-empty list where no card is valid for payment; the add link appears
        // only when cards are available.
        if((paymentMethods.getCards() == null || paymentMethods.getCards().size() == 0) || noCardsFound || defaultCard == null) {

            rootView.findViewById(R.id.card_label_no_cards).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.card_text).setVisibility(View.GONE);
            rootView.findViewById(R.id.card_label).setVisibility(View.GONE);
            rootView.findViewById(R.id.card_change).setVisibility(cardAvailable ? View.VISIBLE : View.GONE);
            ((TextView)rootView.findViewById(R.id.card_change)).setText(activity.getResources().getString(R.string.zpayments_add));

        }else{
            if (card == null || !card.isValidForPayment()) {
                boolean defaultCardFound = false;
                Iterator<PaymentCard> cardsItr = paymentMethods.getCardObjects().iterator();
                while (!defaultCardFound && cardsItr.hasNext()) {
                    PaymentCard pc = cardsItr.next();
                    if (pc.isFavourite() && pc.isValidForPayment()) {
                        defaultCard = pc;
                        defaultCardFound = true;
                    }
                }

                defaultCardFound = false;
                cardsItr = paymentMethods.getCardObjects().iterator();
                while (!defaultCardFound && cardsItr.hasNext()) {
                    PaymentCard pc = cardsItr.next();
                    if (pc.isSelected()) {
                        defaultCard = pc;
                        defaultCardFound = true;
                    }
                }

                boolean selectedCardFound = false;
                for (PaymentCard paymentCard : paymentMethods.getCardObjects()) {
                    if (paymentCard.getCardId() == defaultCard.getCardId() && !selectedCardFound) {
                        paymentCard.setSelected(true);
                        selectedCardFound = true;
                    } else {
                        paymentCard.setSelected(false);
                    }
                }

                card = defaultCard;
            }

            // selectedCard changes only in this branch; in the "add" branch it keeps its previous
            // value.
            selectedCard = card;

            String cardName = card.getCardName();

            rootView.findViewById(R.id.card_label_no_cards).setVisibility(View.GONE);
            rootView.findViewById(R.id.card_text).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.card_label).setVisibility(View.VISIBLE);
            if (card.getLastFourDigits() != null && card.getLastFourDigits().trim().length() > 0)
            {
                ((TextView) rootView.findViewById(R.id.card_text)).setText(cardName + "(" + card.getLastFourDigits() + ")");
            }

            rootView.findViewById(R.id.card_change).setVisibility(!cardAvailable ? View.GONE : View.VISIBLE);
            ((TextView)rootView.findViewById(R.id.card_change)).setText(activity.getResources().getString(R.string.payment_change));
        }
    }

    private void selectBank(int id) {
        if(paymentMethods == null)
            return;

        boolean noBanksFound = false;
        boolean defaultBankRequired = false;

        // Id 0 means "use the last-used bank" and records that bank as defaultBank.
        if(id == 0){
            defaultBankRequired = true;
            id = paymentMethods.getLastBankId();
        }

        if(paymentMethods.getBanks() == null ||  paymentMethods.getBanks().size() <= 0)
            noBanksFound = true;

        if(!noBanksFound) {

                // Only an enabled bank (status 1) with the matching id is selected; every other
                // bank is marked unselected. selectedBank is not cleared first, so when nothing
                // matches, the earlier selection is kept.
                for (Bank bank : paymentMethods.getBankObjects()) {
                    if (bank.getBankId() == id && bank.getStatus() == 1) {
                        selectedBank = bank;
                        if (defaultBankRequired) {
                            defaultBank = bank;
                        }
                        bank.setSelected(true);
                    } else {
                        bank.setSelected(false);
                    }
                }

            // With no bank selected, the row shows a "select bank" prompt, and an active
            // netbanking selection falls back to another available method.
            if(selectedBank != null && selectedBank.getBankId() > 0){
                ((TextView)rootView.findViewById(R.id.netbanking_text)).setText(selectedBank.getBankName());
                rootView.findViewById(R.id.netbanking_change).setVisibility(netbankingAvailable ? View.VISIBLE : View.GONE);
            }else {
                ((TextView)rootView.findViewById(R.id.netbanking_text)).setText(activity.getResources().getString(R.string.payment_select_bank));
                rootView.findViewById(R.id.netbanking_text).setVisibility(!netbankingAvailable ? View.GONE : View.VISIBLE);
                rootView.findViewById(R.id.netbanking_change).setVisibility(View.GONE);

                if(paymentType == PaymentMethodType.NETBANKING.getId())
                    selectFallbackPaymentType();
            }
           }
    }

    /**
     * Counts visible third-party wallets and keeps the first three names in upper case. For
     * example, 1 visible wallet gives just its name; 2 or 3 use the matching format string; 5 give
     * the first two names with the count "3". It returns "" when none is visible.
     */
    private String getWalletsSummary() {
        String message="";
        if (paymentMethods != null && paymentMethods.getThirdPartyWallets() != null && paymentMethods.getThirdPartyWallets().size() > 0) {
            ArrayList<ValidPaymentMethod> validPaymentMethods = paymentMethods.getThirdPartyWallets();
            int count = 0;

            String walletTitle1 = "";
            String walletTitle2 = "";
            String walletTitle3 = "";

            for (ValidPaymentMethod vpm : validPaymentMethods) {
                if (vpm != null) {
                    if (vpm.isVisible()) {
                        if (count == 0) {
                            walletTitle1 = vpm.getDisplayText().toUpperCase();
                        } else if (count == 1) {
                            walletTitle2 = vpm.getDisplayText().toUpperCase();
                        } else if (count == 2) {
                            walletTitle3 = vpm.getDisplayText().toUpperCase();
                        }
                        count++;
                    }
                }
            }

            if (count == 1) {
                message += walletTitle1;
            } else if (count == 2) {
                message += ResourceHelper.getStringFormatted(R.string.zpayments_two_payment_wallets, walletTitle1, walletTitle2);
            } else if (count == 3) {
                message += ResourceHelper.getStringFormatted(R.string.zpayments_three_payment_wallets, walletTitle1, walletTitle2, walletTitle3);
            } else if (count > 3) {
                message += ResourceHelper.getStringFormatted(R.string.zpayments_more_than_three_payment_wallets, walletTitle1, walletTitle2, String.valueOf(count - 2));
            }
        }

        return message;
    }

    /**
     * Returns early before payment methods exist. Id 0 falls back to the last-used wallet and
     * records defaultWallet. A wallet is selectable only if the first third-party method of the
     * same type has status 1 and the wallet is not "self". selectedWallet is not cleared first, so
     * without a match the earlier choice stays.
     */
    private void selectWallet(int id) {
        if(paymentMethods == null)
            return;

        boolean noWalletsFound = false;
        boolean defaultWalletRequired = false;

        if(id == 0){
            defaultWalletRequired = true;
            id = paymentMethods.getLastWalletId();
        }

        if(paymentMethods.getWallets() == null ||  paymentMethods.getWallets().size() <= 0)
            noWalletsFound = true;

        if(!noWalletsFound) {
            for (Wallet wallet : paymentMethods.getWalletObjects()) {
                boolean walletValidForPayment = false;
                // Uses the first matching method only. A wallet type with no entry in the
                // third-party list stays invalid for payment.
                Iterator<ValidPaymentMethod> vpmItr = paymentMethods.getThirdPartyWallets().iterator();
                while (vpmItr.hasNext()) {
                    ValidPaymentMethod vpm = vpmItr.next();
                    if (vpm.getType().equals(wallet.getType())) {
                        walletValidForPayment = vpm.getStatus() == 1;
                        break;
                    }
                }

                if (wallet.getWalletId() == id && walletValidForPayment && !wallet.getType().equals("self")) {
                    selectedWallet = wallet;
                    if (defaultWalletRequired) {
                        defaultWallet = wallet;
                    }
                    wallet.setSelected(true);
                } else {
                    wallet.setSelected(false);
                }
            }

            // A selected wallet shows its name and balance and a "change" link. Without one, the
            // row shows "add" and the summary of available wallets.
            if (selectedWallet != null && selectedWallet.getWalletId() > 0) {
                rootView.findViewById(R.id.wallet_label_no_wallets).setVisibility(View.GONE);
                rootView.findViewById(R.id.wallet_text).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.wallet_label).setVisibility(View.VISIBLE);
                ((TextView) rootView.findViewById(R.id.wallet_text)).setText(getWalletDisplayText(selectedWallet));
                rootView.findViewById(R.id.wallet_change).setVisibility(!thirdPartyWalletAvailable ? View.GONE : View.VISIBLE);
                ((TextView) rootView.findViewById(R.id.wallet_change)).setText(activity.getResources().getString(R.string.payment_change));

            } else {
                rootView.findViewById(R.id.wallet_label_no_wallets).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.wallet_text).setVisibility(View.GONE);
                rootView.findViewById(R.id.wallet_label).setVisibility(View.GONE);

                rootView.findViewById(R.id.wallet_change).setVisibility(thirdPartyWalletAvailable ? View.VISIBLE : View.GONE);
                ((TextView) rootView.findViewById(R.id.wallet_change)).setText(activity.getResources().getString(R.string.zpayments_add));
                String defaultText=getWalletsSummary();

               // Show the list of available wallets if there is one, else hide the text
                if (!TextUtils.isEmpty(defaultText)) {
                    rootView.findViewById(R.id.wallet_text).setVisibility(View.VISIBLE);
                    ((ZTextView) rootView.findViewById(R.id.wallet_text)).setText(defaultText);
                } else {
                    rootView.findViewById(R.id.wallet_text).setVisibility(View.GONE);
                }
            }
        }else {
            rootView.findViewById(R.id.wallet_label_no_wallets).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.wallet_text).setVisibility(View.GONE);
            rootView.findViewById(R.id.wallet_label).setVisibility(View.GONE);

            rootView.findViewById(R.id.wallet_change).setVisibility(!thirdPartyWalletAvailable ? View.GONE : View.VISIBLE);
            ((TextView)rootView.findViewById(R.id.wallet_change)).setText(activity.getResources().getString(R.string.zpayments_add));
        }
    }

     /**
      * Fallback priority: cash, then card, then netbanking, then third-party wallet, else -1 when
      * nothing is available.
      */
     private void selectFallbackPaymentType() {
        if(codAvailable)
            paymentType =PaymentMethodType.CASH_ON_DELVIERY.getId();
        else if(cardAvailable)
            paymentType =PaymentMethodType.CARD.getId();
        else if(netbankingAvailable)
            paymentType=PaymentMethodType.NETBANKING.getId();
       else if(thirdPartyWalletAvailable)
            paymentType=PaymentMethodType.THIRD_PARTY_WALLET.getId();
        else
            paymentType =-1;
    }

    /**
     * Formats the name followed by the balance in parentheses when the balance text is non-blank,
     * e.g. "Wallet (50.00)". It returns "" for a null wallet or a null name.
     */
    private String getWalletDisplayText(Wallet wallet) {
        if(wallet != null && wallet.getDisplayText() != null) {
            if(wallet.getBalanceDisplay() != null && wallet.getBalanceDisplay().trim().length() > 0){
                return wallet.getDisplayText() + " (" + wallet.getBalanceDisplay() + ")";
            }else
                return wallet.getDisplayText();
        }
        return "";
    }



    /**
     * Hiding credits also hides the wallet separator; showing them leaves that separator as it is.
     */
    private void setCreditsVisibility(boolean creditVisibility) {
        if(creditVisibility) {
            rootView.findViewById(R.id.credits_header_container).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.credits_container).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.credits_separator).setVisibility(View.VISIBLE);
        }else {
            rootView.findViewById(R.id.credits_header_container).setVisibility(View.GONE);
            rootView.findViewById(R.id.credits_container).setVisibility(View.GONE);
            rootView.findViewById(R.id.credits_separator).setVisibility(View.GONE);
            rootView.findViewById(R.id.wallet_separator_container).setVisibility(View.GONE);
        }
    }

    /**
     * A single OK button that dismisses; the negative callback is empty because no negative button
     * is set.
     */
    protected void showMessage(String message) {
        new CustomDialog.Builder(activity)
                .setContent(message)
                .setPositiveText(ResourceHelper.getString(R.string.ok))
                .setCallback(new CustomDialog.ButtonCallback() {
                    @Override
                    public void onPositive(CustomDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegative(CustomDialog dialog) {

                    }
                })
                .build();
    }

    /**
     * Only acts when cash is available, so an unavailable cash row keeps its disabled look. The
     * radio glyph reflects whether cash is the current type.
     */
    private void enableCashOption() {
        if(codAvailable) {
            ((TextView) rootView.findViewById(R.id.cash_on_delivery_text)).setTextColor(blackColor);
            codContainer.setEnabled(true);
            if (paymentType == PaymentMethodType.CASH_ON_DELVIERY.getId()) {
                ((TextView) rootView.findViewById(R.id.cash_on_delivery_selector)).setTextColor(greenColor);
                ((TextView) rootView.findViewById(R.id.cash_on_delivery_selector)).setText(selectedRadioIcon);
            } else {
                ((TextView) rootView.findViewById(R.id.cash_on_delivery_selector)).setTextColor(greyColor);
                ((TextView) rootView.findViewById(R.id.cash_on_delivery_selector)).setText(unselectedRadioIcon);
            }
            codContainer.setAlpha(1);
        }
    }

    /**
     * Unchecks and dims the row to half alpha without touching codAvailable, so enableCashOption
     * can restore it.
     */
    private void disableCashOption() {
        ((TextView)rootView.findViewById(R.id.cash_on_delivery_selector)).setTextColor(greyColor );
        ((TextView)rootView.findViewById(R.id.cash_on_delivery_selector)).setText(unselectedRadioIcon);
        codContainer.setEnabled(false);
        codContainer.setAlpha((float) 0.5);
    }

    /**
     * Only for an available card method: shows the change/add link, re-enables the row and sets
     * the radio from paymentType.
     */
    private void enableCardOption() {
        if(cardAvailable) {
            showCardChange();
            cardContainer.setEnabled(true);
            if (paymentType == PaymentMethodType.CARD.getId()) {
                ((TextView) rootView.findViewById(R.id.card_selector)).setTextColor(greenColor);
                ((TextView) rootView.findViewById(R.id.card_selector)).setText(selectedRadioIcon);
            } else {
                ((TextView) rootView.findViewById(R.id.card_selector)).setTextColor(greyColor);
                ((TextView) rootView.findViewById(R.id.card_selector)).setText(unselectedRadioIcon);
            }
            cardContainer.setAlpha(1);
        }
    }

    /**
     * Dims the row, unchecks it and hides its change link; cardAvailable is left as it is.
     */
    private void disableCardOption() {
        ((TextView)rootView.findViewById(R.id.card_selector)).setTextColor(greyColor );
        ((TextView)rootView.findViewById(R.id.card_selector)).setText(unselectedRadioIcon);
        cardContainer.setEnabled(false);
        cardContainer.setAlpha((float) 0.5);
        hideCardChange();
    }

    /**
     * Like enableCardOption; the change link itself appears only when a bank is already selected.
     */
    private void enableNetbankingOption() {
        if(netbankingAvailable) {
            showNetbankingChange();
            netbankingContainer.setEnabled(true);

            if (paymentType == PaymentMethodType.NETBANKING.getId()) {
                ((TextView) rootView.findViewById(R.id.netbanking_selector)).setTextColor(greenColor);
                ((TextView) rootView.findViewById(R.id.netbanking_selector)).setText(selectedRadioIcon);
            } else {
                ((TextView) rootView.findViewById(R.id.netbanking_selector)).setTextColor(greyColor);
                ((TextView) rootView.findViewById(R.id.netbanking_selector)).setText(unselectedRadioIcon);
            }
            netbankingContainer.setAlpha(1);
        }
    }

    private void disableNetbankingOption() {
        ((TextView)rootView.findViewById(R.id.netbanking_selector)).setTextColor(greyColor );
        ((TextView)rootView.findViewById(R.id.netbanking_selector)).setText(unselectedRadioIcon);
        netbankingContainer.setEnabled(false);
        netbankingContainer.setAlpha((float) 0.5);
        hideNetbankingChange();
    }

    /**
     * Like enableCardOption, for the third-party wallet row.
     */
    private void enableWalletOption() {
        if(thirdPartyWalletAvailable) {
            showWalletChange();
            walletContainer.setEnabled(true);

            if (paymentType == PaymentMethodType.THIRD_PARTY_WALLET.getId()) {
                ((TextView) rootView.findViewById(R.id.wallet_selector)).setTextColor(greenColor);
                ((TextView) rootView.findViewById(R.id.wallet_selector)).setText(selectedRadioIcon);
            } else {
                ((TextView) rootView.findViewById(R.id.wallet_selector)).setTextColor(greyColor);
                ((TextView) rootView.findViewById(R.id.wallet_selector)).setText(unselectedRadioIcon);
            }
            walletContainer.setAlpha(1);
        }
    }

    private void disableWalletOption() {
        ((TextView)rootView.findViewById(R.id.wallet_selector)).setTextColor(greyColor );
        ((TextView)rootView.findViewById(R.id.wallet_selector)).setText(unselectedRadioIcon);
        walletContainer.setEnabled(false);
        walletContainer.setAlpha((float) 0.5);
        hideWalletChange();
    }

    /**
     * Hide helpers are unconditional; the show helpers below check availability first.
     */
    private void hideCardChange() {
        rootView.findViewById(R.id.card_change).setVisibility(View.GONE);
    }

    private void hideNetbankingChange() {
        rootView.findViewById(R.id.netbanking_change).setVisibility(View.GONE);
    }

    private void hideWalletChange() {
        rootView.findViewById(R.id.wallet_change).setVisibility(View.GONE);
    }

    /**
     * The link reads "change" when saved cards exist and one is selected, otherwise "add".
     */
    private void showCardChange() {
        if(cardAvailable) {
            rootView.findViewById(R.id.card_change).setVisibility(View.VISIBLE);
            if (paymentMethods.getCards() != null && paymentMethods.getCards().size() != 0 && selectedCard != null) {
                ((TextView) rootView.findViewById(R.id.card_change)).setText(activity.getResources().getString(R.string.payment_change));
            } else {
                ((TextView) rootView.findViewById(R.id.card_change)).setText(activity.getResources().getString(R.string.zpayments_add));
            }
        }
    }

    /**
     * No "add" text here; without a selected bank the link stays hidden and tapping the row opens
     * selection.
     */
    private void showNetbankingChange() {
        if(netbankingAvailable && (selectedBank != null && selectedBank.getBankId() > 0)) {
            rootView.findViewById(R.id.netbanking_change).setVisibility(View.VISIBLE);
        }
    }

    /**
     * The link reads "change" with a selected wallet, otherwise "add".
     */
    private void showWalletChange() {
        if(thirdPartyWalletAvailable) {
            rootView.findViewById(R.id.wallet_change).setVisibility(View.VISIBLE);
            if (selectedWallet != null && selectedWallet.getWalletId() > 0) {
                ((TextView) rootView.findViewById(R.id.wallet_change)).setText(activity.getResources().getString(R.string.payment_change));
            } else {
                ((TextView) rootView.findViewById(R.id.wallet_change)).setText(activity.getResources().getString(R.string.zpayments_add));
            }
        }
    }

    /**
     * Only while credits are enabled: makes them selectable again and draws the checkbox to match
     * creditsApplied.
     */
    private void enableCredits() {
        if(creditsEnabled) {
            creditsSelectable = true;
            if(creditsApplied){
                ((TextView)rootView.findViewById(R.id.credits_selector)).setTextColor(greenColor);
                ((TextView)rootView.findViewById(R.id.credits_selector)).setText(selectedCheckboxIcon);
            } else {
                ((TextView)rootView.findViewById(R.id.credits_selector)).setTextColor(greyColor);
                ((TextView)rootView.findViewById(R.id.credits_selector)).setText(unselectedCheckboxIcon);
            }
            creditsContainer.setAlpha(1);
        }
    }

    /**
     * Also clears creditsApplied, so later payable amounts and payment Bundles ignore credits.
     */
    private void disableCredits() {
        creditsSelectable = false;
        creditsApplied=false;
        ((TextView)rootView.findViewById(R.id.credits_selector)).setTextColor(greyColor );
        ((TextView)rootView.findViewById(R.id.credits_selector)).setText(unselectedCheckboxIcon);
        creditsContainer.setAlpha((float) 0.5);
    }

    /**
     * Credits combine with cash only when they cover the whole total. For example, total 400 with
     * balance 500 keeps them enabled; with balance 300 they are disabled and unchecked. This
     * matches the cash rule in calculatePayableAmount and onProceedClicked.
     */
    private void updateCreditsForCash() {
        if(selfWallet != null && totalAmount <= selfWallet.getBalance())
            enableCredits();
        else
            disableCredits();
    }

    /**
     * Two phases. First credits: when applied and covering the total, all four methods are
     * disabled; when not applied, available methods are re-enabled; when applied but short,
     * methods are left as they are. Then the current type's radio is highlighted and the promo
     * area, change links and credits state are set. With -1 the second phase does nothing.
     */
    private void refreshSelection() {
        if(rootView == null)
            return;
        boolean skipOtherIfCovered = false;
        if(creditsApplied && selfWallet != null){
            ((TextView)rootView.findViewById(R.id.credits_selector)).setTextColor(greenColor);
            ((TextView)rootView.findViewById(R.id.credits_selector)).setText(selectedCheckboxIcon);
            // For example, total 300 and balance 500: credits pay everything, so every method row
            // is dimmed and skipOtherIfCovered keeps their change links hidden.
            if(totalAmount <=selfWallet.getBalance()){
                disableCardOption();
                disableNetbankingOption();
                disableWalletOption();
                disableCashOption();
                skipOtherIfCovered = true;
            }
        }else {
            ((TextView)rootView.findViewById(R.id.credits_selector)).setTextColor(greyColor);
            ((TextView)rootView.findViewById(R.id.credits_selector)).setText(unselectedCheckboxIcon);
            enableCashOption();
            enableCardOption();
            enableNetbankingOption();
            enableWalletOption();
        }

        if(paymentType == PaymentMethodType.CASH_ON_DELVIERY.getId())
        {
            ((TextView)rootView.findViewById(R.id.cash_on_delivery_selector)).setTextColor(greenColor);
            ((TextView)rootView.findViewById(R.id.netbanking_selector)).setTextColor(greyColor);
            ((TextView)rootView.findViewById(R.id.wallet_selector)).setTextColor(greyColor);
            ((TextView)rootView.findViewById(R.id.card_selector)).setTextColor(greyColor);

            ((TextView)rootView.findViewById(R.id.cash_on_delivery_selector)).setText(selectedRadioIcon);
            ((TextView)rootView.findViewById(R.id.netbanking_selector)).setText(unselectedRadioIcon);
            ((TextView)rootView.findViewById(R.id.wallet_selector)).setText(unselectedRadioIcon);
            ((TextView)rootView.findViewById(R.id.card_selector)).setText(unselectedRadioIcon);

            // Without COD promos, the promo entry is swapped for the disabled notice and any
            // earlier promo failure message is hidden.
            if(!promoDisabled) {
                if (promosForCod) {

                    rootView.findViewById(R.id.apply_promo_container).setVisibility(View.VISIBLE);
                    rootView.findViewById(R.id.promo_disabled_container).setVisibility(View.GONE);

                } else {

                    rootView.findViewById(R.id.apply_promo_container).setVisibility(View.GONE);
                    rootView.findViewById(R.id.promo_disabled_container).setVisibility(View.VISIBLE);
                    rootView.findViewById(R.id.promo_failure_message_container).setVisibility(View.GONE);
                }
            }

            if(!skipOtherIfCovered) {
                hideCardChange();
                hideNetbankingChange();
                hideWalletChange();
            }
            // Cash can turn credits off here when the balance does not cover the total.
            updateCreditsForCash();
        }
        else if(paymentType == PaymentMethodType.CARD.getId()){
            ((TextView)rootView.findViewById(R.id.cash_on_delivery_selector)).setTextColor(greyColor);
            ((TextView)rootView.findViewById(R.id.netbanking_selector)).setTextColor(greyColor);
            ((TextView)rootView.findViewById(R.id.wallet_selector)).setTextColor(greyColor);
            ((TextView)rootView.findViewById(R.id.card_selector)).setTextColor(greenColor);

            ((TextView)rootView.findViewById(R.id.cash_on_delivery_selector)).setText(unselectedRadioIcon);
            ((TextView)rootView.findViewById(R.id.netbanking_selector)).setText(unselectedRadioIcon);
            ((TextView)rootView.findViewById(R.id.wallet_selector)).setText(unselectedRadioIcon);
            ((TextView)rootView.findViewById(R.id.card_selector)).setText(selectedRadioIcon);

            if(!promoDisabled) {
                rootView.findViewById(R.id.apply_promo_container).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.promo_disabled_container).setVisibility(View.GONE);
            }

            if(!skipOtherIfCovered) {
                showCardChange();
                hideNetbankingChange();
                hideWalletChange();
            }
            enableCredits();
        }else if(paymentType == PaymentMethodType.THIRD_PARTY_WALLET.getId()){
            ((TextView)rootView.findViewById(R.id.cash_on_delivery_selector)).setTextColor(greyColor);
            ((TextView)rootView.findViewById(R.id.netbanking_selector)).setTextColor(greyColor);
            ((TextView)rootView.findViewById(R.id.wallet_selector)).setTextColor(greenColor);
            ((TextView)rootView.findViewById(R.id.card_selector)).setTextColor(greyColor);

            ((TextView)rootView.findViewById(R.id.cash_on_delivery_selector)).setText(unselectedRadioIcon);
            ((TextView)rootView.findViewById(R.id.netbanking_selector)).setText(unselectedRadioIcon);
            ((TextView)rootView.findViewById(R.id.wallet_selector)).setText(selectedRadioIcon);
            ((TextView)rootView.findViewById(R.id.card_selector)).setText(unselectedRadioIcon);

            if(!promoDisabled) {
                rootView.findViewById(R.id.apply_promo_container).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.promo_disabled_container).setVisibility(View.GONE);
            }

            if(!skipOtherIfCovered) {
                hideCardChange();
                hideNetbankingChange();
                showWalletChange();
            }
            enableCredits();
       }
        else if(paymentType == PaymentMethodType.NETBANKING.getId()){
            ((TextView)rootView.findViewById(R.id.cash_on_delivery_selector)).setTextColor(greyColor);
            ((TextView)rootView.findViewById(R.id.netbanking_selector)).setTextColor(greenColor);
            ((TextView)rootView.findViewById(R.id.wallet_selector)).setTextColor(greyColor);
            ((TextView)rootView.findViewById(R.id.card_selector)).setTextColor(greyColor);

            ((TextView)rootView.findViewById(R.id.cash_on_delivery_selector)).setText(unselectedRadioIcon);
            ((TextView)rootView.findViewById(R.id.netbanking_selector)).setText(selectedRadioIcon);
            ((TextView)rootView.findViewById(R.id.wallet_selector)).setText(unselectedRadioIcon);
            ((TextView)rootView.findViewById(R.id.card_selector)).setText(unselectedRadioIcon);

            if(!promoDisabled) {
                rootView.findViewById(R.id.apply_promo_container).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.promo_disabled_container).setVisibility(View.GONE);
            }

            if(!skipOtherIfCovered) {
                hideCardChange();
                showNetbankingChange();
                hideWalletChange();
            }
            enableCredits();
        }
    }

    /**
     * Order matters: the voucher UI and payable amount are computed from the fresh, unrounded
     * total; the total is rounded afterwards and the payable amount is displayed.
     */
    protected void updateAmounts() {
        totalAmount = getTotalAmount();
        updateVoucher();
        calculatePayableAmount();
        // Rounds to two decimals through a US-locale string so the decimal point is a dot and
        // Double.valueOf can parse it; for example, 199.996 becomes 200.0.
        totalAmount=Double.valueOf(String.format(Locale.US, "%.2f", totalAmount));
        ((TextView)totalAmountContainer.findViewById(R.id.cost)).setText(PaymentUtils.formatAmount(currency, payableAmount, isCurrencySuffix));
        updateProceedButton();
    }

    private void updateVoucher() {
        if(appliedVoucher !=null)
            showAppliedVoucher();
        else
            resetVoucher();
    }

    /**
     * Locks the promo field and shows "description (code)" in green across multiple lines, swaps
     * the apply button for cancel, and marks the voucher applied. An invalid voucher is reset
     * instead.
     */
    private void showAppliedVoucher() {
        if(appliedVoucher != null && appliedVoucher.isValid()){
            EditText promoText = ((EditText) rootView.findViewById(R.id.promo_text));
            promoText.setEnabled(false);
            promoText.setFocusable(false);
            promoText.setFocusableInTouchMode(false);
            promoText.setClickable(false);
            promoText.clearFocus();
            promoText.setTextColor(activity.getResources().getColor(R.color.color_green));
            promoText.setText(appliedVoucher.getDescription() + " (" + appliedVoucher.getCode() + ")");
            promoText.setSingleLine(false);
            promoText.setPadding(0, 0, 0, 0);

            rootView.findViewById(R.id.cancel_promo).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.apply_promo).setVisibility(View.GONE);

            voucherApplied = true;
        }else
            resetVoucher();
    }

    /**
     * Clearing the text fires the promo TextWatcher, which greys the apply button if it was
     * filled. It also clears the voucher fields and promoCode, so later requests omit the voucher.
     */
    private void resetVoucher() {
        rootView.findViewById(R.id.cancel_promo).setVisibility(View.GONE);
        EditText promoText = ((EditText) rootView.findViewById(R.id.promo_text));
        promoText.setText("");
        promoText.clearFocus();
        promoText.setEnabled(true);
        promoText.setFocusable(true);
        promoText.setFocusableInTouchMode(true);
        promoText.setClickable(true);
        promoText.setTextColor(activity.getResources().getColor(R.color.color_black));
        promoText.setSingleLine(true);
        promoText.setPadding(0, activity.getResources().getDimensionPixelOffset(R.dimen.padding_regular), 0, activity.getResources().getDimensionPixelOffset(R.dimen.padding_regular));
        rootView.findViewById(R.id.apply_promo).setVisibility(View.VISIBLE);

        voucherApplied = false;
        appliedVoucher = null;
        promoCode = "";
    }

    /**
     * Credits reduce the amount only when applied, the self wallet balance is positive, a type is
     * chosen, and for cash only when the balance covers the total. For example, total 350 with
     * balance 100 on card shows "-100" and payable 250. With balance 500 it shows "-350" and
     * payable max(-150, 0) = 0.
     */
    private void calculatePayableAmount() {
        if(creditsApplied && selfWallet != null && selfWallet.getBalance() > 0
                && (paymentType != PaymentMethodType.CASH_ON_DELVIERY.getId() ||
                (paymentType == PaymentMethodType.CASH_ON_DELVIERY.getId() && selfWallet.getBalance() >= totalAmount))
                && paymentType != -1){
            creditsRowContainer.setVisibility(View.VISIBLE);

            double creditsUsed = Math.min(selfWallet.getBalance(), totalAmount);
            ((TextView)creditsRowContainer.findViewById(R.id.cost)).setText("-"+ PaymentUtils.formatAmount(currency, creditsUsed, isCurrencySuffix));
            payableAmount = totalAmount - selfWallet.getBalance();
            payableAmount=Math.max(payableAmount,0);
        }else {
            payableAmount = totalAmount;
            creditsRowContainer.setVisibility(View.GONE);
        }
        // Same US-locale rounding as the total, so the displayed and compared amounts agree to two
        // decimals.
        payableAmount=Double.valueOf(String.format(Locale.US, "%.2f", payableAmount));
    }

    /**
     * Disables the button with "insufficient balance" only when an available third-party wallet
     * cannot cover the payable amount and its method says recharge is unavailable. Otherwise the
     * button is enabled, with text and subtext chosen by type and selection state. A payable
     * amount that rounds to zero uses getZeroAmountText with an empty subtext.
     */
    private void updateProceedButton() {

    if (paymentType == PaymentMethodType.THIRD_PARTY_WALLET.getId() && thirdPartyWalletAvailable && (selectedWallet != null && selectedWallet.getBalance() < payableAmount) &&
           (findValidPaymentMethod(selectedWallet.getType()) != null && !findValidPaymentMethod(selectedWallet.getType()).isRechargeAvailable())) {
        proceedButton.setEnable(false);
        proceedButton.setButtonCustomColor(activity.getResources().getColor(R.color.color_text_grey));
        proceedButton.setButtonTextColor(activity.getResources().getColor(R.color.color_white));
        proceedButton.setText(activity.getResources().getString(R.string.payment_insufficient_balance));
    }else {
                proceedButton.setEnable(true);
                proceedButton.setButtonTextColor(activity.getResources().getColor(R.color.z_white_text_selector));
                proceedButton
                        .setCustomBackgroundDrawable(activity.getResources().getDrawable(R.drawable.feedback_green));

                // Rounds again because onPaymentTypeChanged can reach here without updateAmounts;
                // for example, 0.004 formats to "0.00" and is treated as zero.
                if (Double.valueOf(String.format(Locale.US, "%.2f", payableAmount)) > 0) {

                    String proceedText = activity.getResources().getString(R.string.payment_proceed_to_pay,
                            PaymentUtils.formatAmount(currency, payableAmount, isCurrencySuffix));

                    if (paymentType == PaymentMethodType.CASH_ON_DELVIERY.getId()) {

                        proceedButton.setText(activity.getResources()
                                .getString(
                                        R.string.payment_pay_on_delivery,
                                        PaymentUtils.formatAmount(currency, payableAmount,
                                                isCurrencySuffix)));
                        proceedButton.setSubtext(getCashSubtext());
                    } else if (paymentType == PaymentMethodType.CARD.getId()) {

                        if (selectedCard != null) {
                            if (selectedCard.isRecache()) {
                                proceedButton.setText(proceedText);
                                proceedButton.setSubtext(activity.getResources()
                                        .getString(R.string.payment_enter_cvv_next));
                            } else {
                                proceedButton.setText(proceedText);
                                proceedButton.setSubtext(activity.getResources().getString(
                                        R.string.payment_tap_to_complete_payment));
                            }
                        } else {
                            proceedButton.setText(proceedText);
                            proceedButton.setSubtext(activity.getResources().getString(
                                    R.string.payment_tap_to_add_card));
                        }
                    } else if (paymentType == PaymentMethodType.NETBANKING.getId()) {

                        if (selectedBank != null && selectedBank.getBankId() > 0) {
                            proceedButton.setText(proceedText);
                            proceedButton.setSubtext(activity.getResources()
                                    .getString(R.string.payment_enter_nb_details_next_step));

                        } else {
                            proceedButton.setText(proceedText);
                            proceedButton.setSubtext(activity.getResources().getString(
                                    R.string.payment_select_bank_next_step));
                        }
                    } else if (paymentType == PaymentMethodType.THIRD_PARTY_WALLET.getId()) {

                        if (thirdPartyWalletAvailable) {
                            if (selectedWallet != null) {

                                // A wallet balance at or above the payable amount completes
                                // directly; below it, the subtext says money will be added next.
                                if (selectedWallet.getBalance() >= payableAmount) {
                                    proceedButton.setText(proceedText);
                                    proceedButton.setSubtext(activity.getResources().getString(
                                            R.string.payment_tap_to_complete_payment));
                                } else {
                                    proceedButton.setText(proceedText);
                                    proceedButton.setSubtext(activity.getResources().getString(
                                            R.string.payment_add_money_next_step));
                                }
                            } else {
                                proceedButton.setText(proceedText);
                                proceedButton.setSubtext(activity.getResources()
                                        .getString(R.string.payment_link_wallet_next_step));
                            }
                        } else {
                            proceedButton.setText(proceedText);
                        }
                    } else
                        proceedButton.setText(proceedText);
                } else {
                    proceedButton.setText(getZeroAmountText());
                    proceedButton.setSubtext("");
                }
            }
    }

    /**
     * Returns the first third-party method whose type equals the id exactly (case-sensitive), or
     * null. paymentId must be non-null.
     */
    private ValidPaymentMethod findValidPaymentMethod(String paymentId){
       for(ValidPaymentMethod obj:paymentMethods.getThirdPartyWallets()){
           if(paymentId.equals(obj.getType()))
               return obj;
       }
       return null;
    }

    /**
     * Returns the selected item's id for card, bank or wallet, and 0 for cash, -1 or a missing
     * selection.
     */
    protected int getPaymentMethodId() {
        if(paymentType == PaymentMethodType.NETBANKING.getId()){
            if(selectedBank != null)
                return selectedBank.getBankId();
        } else if(paymentType == PaymentMethodType.CARD.getId()){
            if(selectedCard != null)
                return selectedCard.getCardId();
        }else if(paymentType == PaymentMethodType.THIRD_PARTY_WALLET.getId()){
            if(selectedWallet != null)
                return selectedWallet.getWalletId();
        }
        return 0;
    }

    /**
     * Returns an empty string unless card is the current type and the card has first six digits.
     */
    protected String getCardFirstSixDigits() {
        if(paymentType == PaymentMethodType.CARD.getId() && selectedCard != null && selectedCard.getFirstSixDigits() != null)
            return selectedCard.getFirstSixDigits();

        return "";
    }

    /**
     * Third-party wallets are reported as "wallet". Any other id goes through fromId, where -1
     * maps to cash.
     */
    protected String getPaymentMethodType() {
    if(paymentType==PaymentMethodType.THIRD_PARTY_WALLET.getId())
    {
        return "wallet";
    }
    else
    return PaymentMethodType.fromId(paymentType).getValue();
    }

    /**
     * Ids are stored in paymentType and saved state. fromId and getValueForId map any unknown id,
     * including -1, to cash.
     */
    public enum PaymentMethodType {
        CASH_ON_DELVIERY(0, "cash"),
        CARD(1, "card"),
        NETBANKING(2, "netbanking"),
        THIRD_PARTY_WALLET(3,"third_party_wallet");

        final int id;
        final String value;

        PaymentMethodType(int id, String value) {
            this.id = id;
            this.value = value;
        }

        public int getId() {
            return id;
        }

        String getValue() {
            return value;
        }

        static PaymentMethodType fromId(int id){
            switch (id){
                case 0:
                    return CASH_ON_DELVIERY;
                case 1:
                    return CARD;
                case 2:
                    return NETBANKING;
                case 3:
                    return THIRD_PARTY_WALLET;
                default:
                    return CASH_ON_DELVIERY;
            }
        }

        public static String getValueForId(int id)
        {
            switch (id){
            case 0:
                return CASH_ON_DELVIERY.getValue();
            case 1:
                return CARD.getValue();
            case 2:
                return NETBANKING.getValue();
            case 3:
                return THIRD_PARTY_WALLET.getValue();
            default:
                return CASH_ON_DELVIERY.getValue();
        } }

    }

    /**
     * Runs TokenizeCardTask on the thread-pool executor with the progress overlay shown. A
     * non-empty token adds card_token, card_name, vault (from the task's gateway) and first six
     * digits, then pays and records a card-added event. An empty token or a failure hides the
     * overlay and shows a toast.
     */
    private void tokenizeCard(final Bundle extras){

        new TokenizeCardTask(selectedCard){

            @Override
            protected void onStart() {
                rootView.findViewById(R.id.payment_detail_progress_container).setAlpha(1);
                rootView.findViewById(R.id.payment_detail_progress_container).setVisibility(View.VISIBLE);
            }

            @Override
            protected void onToken(String token) {
                // The task can finish after the fragment detached; stopping here avoids touching
                // views and resources that no longer belong to an attached fragment.
                if(!isAdded() || extras == null)
                    return;

                if(!TextUtils.isEmpty(token)) {
                    extras.putString("card_token", token);
                    extras.putString("card_name", selectedCard.getCardName());
                    extras.putString("vault", gateway);
                    if (getCardFirstSixDigits() != null && getCardFirstSixDigits().trim().length() > 0)
                        extras.putString("card_first_six_digits", getCardFirstSixDigits());
                    makePayment(extras);

                    // For Tracking
                    CardAddedTracker.trackAddCardSuccess();

                }else {
                    rootView.findViewById(R.id.payment_detail_progress_container).setVisibility(View.GONE);
                    Toast.makeText(activity, getResources().getString(R.string.err_occurred), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            protected void onFailure() {
                if(!isAdded())
                    return;
                rootView.findViewById(R.id.payment_detail_progress_container).setVisibility(View.GONE);
                Toast.makeText(activity, getResources().getString(R.string.err_occurred), Toast.LENGTH_SHORT).show();
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * getTotalAmount is re-read on every updateAmounts, so a subclass should return the current
     * cart total. isLoggedIn gates wallets, promo login and listener registration.
     */
    protected abstract double getTotalAmount();
    protected abstract boolean isLoggedIn();
    protected abstract void onPaymentFailureShown();
    protected abstract void onPaymentFailureHidden();
    protected abstract void onPaymentGatewayResult();
    protected abstract String getCashSubtext();
    protected abstract String getZeroAmountText();
    protected abstract void launchLogin();
    protected abstract HashMap<String, Object> getTrackingParams();
    /**
     * onPaymentRequest receives both the raw Bundle and the form built from it. onCartRequest
     * receives the cart form built by requestCartUpdate.
     */
    protected abstract void onPaymentRequest(Bundle data, FormBody.Builder builder);
    protected abstract void trackClick(String leftItem, String rightItem, String valueItem);
    protected abstract void trackEvent(String leftItem, String rightItem, String valueItem);
    protected abstract void onCartRequest(FormBody.Builder builder);
    /**
     * Called from onActivityCreated before arguments are read and views are bound.
     */
    protected abstract void initFragment();

    /**
     * Does nothing until views exist. Each resume refreshes wallet balances without forcing, and
     * reloads payment methods once if a refresh is pending.
     */
    @Override
    public void onResume() {
        if(rootView!=null) {
            fetchWalletBalances(false);
            if(paymentRefreshPending){
                refreshPaymentMethods();
                paymentRefreshPending =false;
            }
        }
        super.onResume();
    }

    /**
     * Resetting paymentType to -1 on start makes setupPaymentTypes choose a default again from the
     * new data. The new data is stored even if the fragment has detached. Empty data (null, or
     * neither cards nor wallets) hides the overlay but leaves the previous layout and the loading
     * flag set.
     */
    private void refreshPaymentMethods() {
        // Reload payment methods

        new FetchPaymentMethodsTask() {

            @Override
            protected void onStart() {
                paymentMethodsLoading = true;
                paymentType = -1;
                rootView.findViewById(R.id.payment_detail_progress_container).setAlpha(1);
                rootView.findViewById(R.id.payment_detail_progress_container).setVisibility(View.VISIBLE);
            }

            @Override
            protected void onPaymentMethods(PaymentMethodsData data) {
                paymentMethods = data;

                if(!isAdded())
                    return;

                rootView.findViewById(R.id.payment_detail_progress_container).setVisibility(View.GONE);
                if(paymentMethods ==null || (paymentMethods.getCards()==null && paymentMethods.getWallets() ==null))
                    return;

                paymentMethodsLoading = false;

                setupPaymentMethods();
            }

        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Replaces selectedWallet and every matching entry in paymentMethods with the fresh objects,
     * matched by wallet id. A null list changes nothing.
     */
    private void updateWallets(ArrayList<Wallet> wallets){
        if(wallets == null)
            return;

        for(Wallet wallet: wallets){
            if(selectedWallet != null && selectedWallet.getWalletId() > 0 && selectedWallet.getWalletId() == wallet.getWalletId())
                selectedWallet = wallet;

            if(paymentMethods != null && paymentMethods.getWallets() != null){
                for (int i = 0; i < paymentMethods.getWalletObjects().size(); i++) {
                    if(paymentMethods.getWalletObjects().get(i) != null && wallet.getWalletId() == paymentMethods.getWalletObjects().get(i).getWalletId()){
                        paymentMethods.getWalletObjects().set(i, wallet);
                    }
                }
            }
        }
    }

    /**
     * Without force, builds an id list from the self and selected wallets, e.g. "12,34", "12," or
     * "34", and returns early when both are missing. A forced call sends an empty id string. The
     * results rebuild credits and wallet state and may move the selection to a fallback method.
     */
    protected void fetchWalletBalances(final boolean forceRefresh) {

        String availableWalletIds ="";

        if(!forceRefresh){
            // Fetch only when there is a wallet to refresh
            if(selfWallet != null && selfWallet.getWalletId() > 0) {
                availableWalletIds += selfWallet.getWalletId() + ",";
            }
            if(selectedWallet!= null && selectedWallet.getWalletId() > 0) {
                availableWalletIds += selectedWallet.getWalletId();
            }

            if(availableWalletIds.trim().length() < 1){
                return;
            }
        }

        new FetchWalletsTask() {

            // Remembers whether the change link was visible before the loader replaced it, so
            // onFinish restores it only for an active wallet selection.
            boolean walletChangeVisible = false;

            @Override
            protected void onStart() {
                // Errors while showing loaders are logged to Crashlytics and do not stop the
                // fetch.
                try {
                    if (creditsEnabled) {
                        rootView.findViewById(R.id.credits_loader).setVisibility(View.VISIBLE);
                        creditsContainer.setEnabled(false);
                    }

                    if (thirdPartyWalletAvailable && selectedWallet != null && selectedWallet.getWalletId() > 0) {
                        walletChangeVisible = rootView.findViewById(R.id.wallet_change).getVisibility() == View.VISIBLE;
                        rootView.findViewById(R.id.wallet_change).setVisibility(View.GONE);
                        rootView.findViewById(R.id.wallet_loader).setVisibility(View.VISIBLE);
                        walletContainer.setEnabled(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Crashlytics.logException(e);
                }
            }

            @Override
            protected void onWalletsLoaded(ArrayList<Wallet> wallets) {

                if (!isAdded())
                    return;

                // Both rows are disabled first and re-enabled below only when the refreshed data
                // allows it.
                walletContainer.setEnabled(false);
                creditsContainer.setEnabled(false);

                updateWallets(wallets);

                findSelfWallet();
                updateWalletText();
                updateCreditsText();

                // A selected wallet with an id, or no selection at all, keeps the wallet row
                // usable when third-party wallets are available. In every other case the row is
                // disabled and an active wallet selection falls back to another method.
                if ((selectedWallet != null && selectedWallet.getWalletId() > 0)
                        || selectedWallet == null) {
                    if(thirdPartyWalletAvailable)
                        walletContainer.setEnabled(true);
                    else
                    {
                        walletContainer.setEnabled(false);
                        if(paymentType==PaymentMethodType.THIRD_PARTY_WALLET.getId()){
                        selectFallbackPaymentType();
                        refreshSelection();
                        updateAmounts();
                        }
                    }}
                else {
                    walletContainer.setEnabled(false);
                    if(paymentType==PaymentMethodType.THIRD_PARTY_WALLET.getId()){
                        selectFallbackPaymentType();
                        refreshSelection();
                        updateAmounts();

                    }
                }


                // The credits row stays usable only with a self wallet and credits enabled. For
                // cash, updateCreditsForCash then decides whether the balance covers the total.
                if(selfWallet != null && selfWallet.getWalletId() > 0 && creditsEnabled){
                    if(selfWallet.getBalance() > 0){
                        ((TextView)rootView.findViewById(R.id.credits_text)).setTextColor(activity.getResources().getColor(R.color.color_green));
                    }else
                        ((TextView)rootView.findViewById(R.id.credits_text)).setTextColor(activity.getResources().getColor(ZTextView.DEFAULT_COLOR));

                    creditsContainer.setEnabled(true);
                    creditsContainer.setAlpha(1);

                    if(paymentType == PaymentMethodType.CARD.getId() || paymentType==PaymentMethodType.NETBANKING.getId()){
                        enableCredits();
                    }else if(paymentType == PaymentMethodType.THIRD_PARTY_WALLET.getId()){
                        enableCredits();
                    }
                   else if(paymentType==PaymentMethodType.CASH_ON_DELVIERY.getId()){
                        updateCreditsForCash();
                    }
                }else {
                    ((TextView)rootView.findViewById(R.id.credits_text)).setTextColor(activity.getResources().getColor(ZTextView.DEFAULT_COLOR));

                    creditsContainer.setEnabled(false);
                    creditsContainer.setAlpha((float) (0.5));
                    // Credits can no longer be used, so they are unchecked and the selection and
                    // amounts are recomputed.
                    if(creditsApplied){
                        creditsApplied=false;
                        selectFallbackPaymentType();
                        refreshSelection();
                        updateAmounts();
                    }
                }

            }

            @Override
            protected void onEmpty() {
            }

            @Override
            protected void onFinish() {

                // Loader views are touched only while attached. The wallet change link returns
                // only if it was visible before and the wallet is still selected.
                if (isAdded()) {
                    rootView.findViewById(R.id.credits_loader).setVisibility(View.GONE);

                    if (walletChangeVisible && paymentType == PaymentMethodType.THIRD_PARTY_WALLET.getId()) {
                        rootView.findViewById(R.id.wallet_change).setVisibility(View.VISIBLE);
                    }

                    rootView.findViewById(R.id.wallet_loader).setVisibility(View.GONE);
                }
            }


        }.start(PaymentContext.getInstance().getCount(), availableWalletIds);
    }

    /**
     * Handles selection results by re-selecting and force-clicking the row. 910 covers the gateway
     * outcome: 998 shows a cancelled message and hides any failure view, and 997 shows the failure
     * view. Results from the recharge (133) and CVV (132) screens with RESULT_OK send their extras
     * straight to makePayment.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

            if (requestCode == REQUEST_CARD_SELECTION) {

                if ((resultCode == RESULT_CARD_ADDED || resultCode == RESULT_CARD_SELECTED)
                        && data != null) {
                    Bundle extras = data.getExtras();
                    if (extras != null && extras.containsKey("card") && extras.getSerializable("card") instanceof PaymentCard) {
                        PaymentCard pc = (PaymentCard) extras.getSerializable("card");

                        // A returned collection replaces paymentMethods before the new card is
                        // appended and selected.
                        if (extras.containsKey("paymentMethodsCollection"))
                            paymentMethods = (PaymentMethodsData) extras.getSerializable("paymentMethodsCollection");

                        if (resultCode == RESULT_CARD_ADDED && paymentMethods != null) {
                            paymentMethods.getCardObjects().add(pc);
                            trackEvent("CardAdded", pc.getLastFourDigits(), "");
                        }

                        selectCard(pc);

                        if(cardAvailable) {
                            cardContainer.setTag("forced");
                            // The "forced" tag makes the row's click handler run even if card was
                            // already selected, so the new card is applied and amounts are
                            // refreshed.
                            cardContainer.performClick();
                        }
                    }
                }
            } else if (requestCode == REQUEST_WALLET_SELECTION) {

                if ((resultCode == RESULT_WALLET_ADDED || resultCode == RESULT_WALLET_SELECTED)
                        && data != null) {

                    if (data.getExtras() != null && data.getExtras().containsKey("wallet") && data.getExtras().getSerializable("wallet") instanceof Wallet) {
                        Wallet wallet = (Wallet) data.getExtras().getSerializable("wallet");

                        if (data.getExtras().containsKey("paymentMethodsCollection"))
                            paymentMethods = (PaymentMethodsData) data.getExtras().getSerializable("paymentMethodsCollection");

                        // Self wallets are ignored here; only third-party wallets change the
                        // selection.
                        if (wallet.getType() != null && !wallet.getType().equals("self")) {
                            if (resultCode == RESULT_WALLET_ADDED && paymentMethods != null) {
                                paymentMethods.getWalletObjects().add(wallet);
                                trackEvent("WalletAdded", String.valueOf(wallet.getWalletId()), "");
                            }

                            walletId=wallet.getWalletId();
                            selectWallet(wallet.getWalletId());

                            if(thirdPartyWalletAvailable) {
                                walletContainer.setTag("forced");
                                walletContainer.performClick();
                            }
                        }
                    }
                }
            } else if(requestCode == REQUEST_BANK_SELECTION){
                // Requires RESULT_OK and an attached fragment. A bankId of 0 is stored but does
                // not select anything.
                if(resultCode == Activity.RESULT_OK && isAdded()){

                    if (data!=null && data.getExtras() != null && data.getExtras().containsKey("bankId")){
                        int netBankingId = data.getExtras().getInt("bankId", 0);
                        bankId=netBankingId;

                        if(netBankingId > 0){
                            selectBank(netBankingId);

                            if(netbankingAvailable) {
                                netbankingContainer.setTag("forced");
                                netbankingContainer.performClick();
                            }
                        }

                    }
                }
            } else if(requestCode == 910){
                if(resultCode == 998){
                    showMessage(activity.getResources().getString(R.string.payment_transaction_cancelled));
                    hidePaymentFailureIfShown();
                    onPaymentGatewayResult();
                } else if(resultCode == 997){
                    // The flag lets a later cancellation hide the failure view through
                    // hidePaymentFailureIfShown.
                    paymentFailed = true;
                    showPaymentFailure(data);
                    onPaymentGatewayResult();
                }
            }else if(requestCode == 133){
                if(resultCode == Activity.RESULT_OK){
                    if(data != null && data.getExtras() != null){
                        makePayment(data.getExtras());
                    }
                }
            } else if (requestCode == 132) {
                if(resultCode == Activity.RESULT_OK){
                    if(data != null && data.getExtras() != null){
                        makePayment(data.getExtras());
                    }
                }
            }
            super.onActivityResult(requestCode, resultCode, data);
    }

     /**
      * True while the failure view is showing; hidePaymentFailure clears it.
      */
     private boolean paymentFailed=false;
    /**
     * Shows the gateway failure view and moves the bill header and cost summary to the end of
     * their parent. It hides the options header and banner, calls onPaymentFailureShown, and shows
     * the restaurant snippet when one is set. Without an intent the view is still shown, but with
     * whatever text it already holds.
     */
    private void showPaymentFailure(Intent intent) {

        if(intent != null) {
            paymentFailed = true;
            Bundle params = intent.getExtras();
            if(params != null && params.containsKey("desc") && !TextUtils.isEmpty(params.getString("desc"))) {
                String desc = params.getString("desc");
                // The description is split on "<b>": the part before it becomes the message and
                // the next part the hint. For example, "Payment failed<b>Try another card" gives
                // "Payment failed" and "Try another card".
                String[] messages = desc.split("<b>");
                if (messages.length >= 1 && !TextUtils.isEmpty(messages[0]))
                    ((ZTextView) rootView.findViewById(R.id.tv_payment_failure_message)).setText(messages[0]);
                if (messages.length >= 2 && !TextUtils.isEmpty(messages[1]))
                    ((ZTextView) rootView.findViewById(R.id.tv_payment_failure_hint)).setText(messages[1]);
            }
        }

        rootView.findViewById(R.id.payment_gateway_failure_view_container).setVisibility(View.VISIBLE);

        View billSumaryHeaderContainer = rootView.findViewById(R.id.bill_summary_header_container);
        View costSummaryContainer = rootView.findViewById(R.id.cost_container);
        // Removing before re-adding is required, because a view that still has a parent cannot be
        // added again.
        ViewGroup parent = (ViewGroup) billSumaryHeaderContainer.getParent();
        parent.removeView(billSumaryHeaderContainer);
        parent.removeView(costSummaryContainer);

        parent.addView(billSumaryHeaderContainer, parent.getChildCount());
        parent.addView(costSummaryContainer, parent.getChildCount());

        rootView.findViewById(R.id.payment_option_header).setVisibility(View.GONE);
        rootView.findViewById(R.id.bannerLayout).setVisibility(View.GONE);


        onPaymentFailureShown();
        if (restaurant != null) {
            rootView.findViewById(R.id.restaurant_snippet).setVisibility(View.VISIBLE);
            ((RestaurantSnippet) rootView.findViewById(R.id.restaurant_snippet)).setRestaurant(restaurant);
        } else {
            rootView.findViewById(R.id.restaurant_snippet).setVisibility(View.GONE);
        }

    }

     private void hidePaymentFailureIfShown() {
        if(paymentFailed)
            hidePaymentFailure();
    }

    /**
     * Undoes showPaymentFailure. The two containers go back to indices 1 and 2 when the payment
     * data has a banner title, or to 0 and 1 without one, and the banner's visibility follows the
     * same test.
     */
    private void hidePaymentFailure() {
        rootView.findViewById(R.id.payment_gateway_failure_view_container).setVisibility(View.GONE);

        View billSumaryHeaderContainer = rootView.findViewById(R.id.bill_summary_header_container);
        View costSummaryContainer = rootView.findViewById(R.id.cost_container);
        ViewGroup parent = (ViewGroup) billSumaryHeaderContainer.getParent();
        parent.removeView(billSumaryHeaderContainer);
        parent.removeView(costSummaryContainer);

        rootView.findViewById(R.id.payment_option_header).setVisibility(View.VISIBLE);

        if (paymentMethods != null && paymentMethods.getBannersGroup() != null && paymentMethods.getBannersGroup() != null
                && paymentMethods.getBannersGroup().getTitle() != null && paymentMethods.getBannersGroup().getTitle().length() > 0) {
            rootView.findViewById(R.id.bannerLayout).setVisibility(View.VISIBLE);
            parent.addView(billSumaryHeaderContainer, 1);
            parent.addView(costSummaryContainer, 2);
        } else {
            rootView.findViewById(R.id.bannerLayout).setVisibility(View.GONE);
            parent.addView(billSumaryHeaderContainer, 0);
            parent.addView(costSummaryContainer, 1);
        }

        rootView.findViewById(R.id.restaurant_snippet).setVisibility(View.GONE);

        onPaymentFailureHidden();
        paymentFailed = false;
    }

    /**
     * The "savedState" marker tells onActivityCreated to restore. Only items with positive ids are
     * saved, and the voucher only while applied. paymentType is always saved, including -1.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("savedState", true);

        if(voucherApplied){
            outState.putSerializable("voucher", appliedVoucher);
        }

        outState.putInt("paymentType", paymentType);

        if(selectedCard != null && selectedCard.getCardId() > 0){
            outState.putSerializable("card", selectedCard);
        }

        if(selectedWallet != null && selectedWallet.getWalletId() > 0){
            outState.putSerializable("wallet", selectedWallet);
        }

        if(selectedBank != null && selectedBank.getBankId() > 0){
            outState.putSerializable("bank", selectedBank);
        }

        super.onSaveInstanceState(outState);
    }

    /**
     * The destroyed flag is set before the listener is unregistered and the superclass is torn
     * down.
     */
    @Override
    public void onDestroy() {
        destroyed=true;
        DataKitListenerRegistry.unregister(paymentListener);
        super.onDestroy();
    }

    /**
     * The view's own id is cost_container, so findViewById returns the container itself.
     * setCostItems runs before updateAmounts, which then overwrites totalAmount from
     * getTotalAmount() and shows the payable amount in the total row. Credits are auto-checked
     * last, once amounts are known.
     */
    private void showCostContainer() {
        if(costContainer != null) {
            costContainer.findViewById(R.id.cost_container).setVisibility(View.VISIBLE);
            setCostItems(costContainer);
        }
        updateAmounts();
        // auto select credits for full payment
        autoApplyCredits();
    }

    /**
     * Clears the extra rows, then places each cost item. Totals and subtotals fill fixed rows.
     * dish and bogo_dish values are summed but not listed. Any other type is inflated at index 0,
     * so those rows appear in reverse order. extra is shown in red and salt_discount in green.
     */
    private void setCostItems(View costContainer) {

        ((ViewGroup) costContainer.findViewById(R.id.extra_costs_container)).removeAllViews();
        if(costItems != null && costItems.size() > 0){

            double totalBogoDishValue = 0, totalDishValue = 0;
            double totalDiscountedValue = 0;
            for(CostItem item: costItems){
                if("total_user".equalsIgnoreCase(item.getType()) || "total_cost".equalsIgnoreCase(item.getType())){
                    totalAmount = item.getValue();
                    ((TextView)totalAmountContainer.findViewById(R.id.cost)).setText(item.getDisplayValue());
                    ((TextView)totalAmountContainer.findViewById(R.id.cost_text)).setText(item.getTitle());
                } else if("subtotal".equalsIgnoreCase(item.getType()) || "subtotal2".equalsIgnoreCase(item.getType())){
                    billAmountContainer.setPadding(0, getResources().getDimensionPixelSize(R.dimen.padding_small), 0, 0);
                    ((TextView)billAmountContainer.findViewById(R.id.cost)).setText(item.getDisplayValue());
                    ((TextView)billAmountContainer.findViewById(R.id.cost_text)).setText(item.getTitle());
                    billAmountContainer.setVisibility(View.VISIBLE);
                } else{
                    if("dish".equalsIgnoreCase(item.getType())) {
                        totalBogoDishValue += item.getValue();
                        totalDishValue += item.getValue();

                    }else if("bogo_dish".equalsIgnoreCase(item.getType())) {
                        totalBogoDishValue += item.getValue();
                    }else {
                        View costView = inflater.inflate(R.layout.zpayments_cost_snippet, null);
                        costView.setPadding(0, getResources().getDimensionPixelSize(R.dimen.padding_small), 0, 0);
                        ((TextView) costView.findViewById(R.id.cost)).setText(item.getDisplayValue());
                        ((TextView) costView.findViewById(R.id.cost_text)).setText(item.getTitle());
                        if (isDiscount(item))
                            totalDiscountedValue += item.getValue();
                        if ("extra".equalsIgnoreCase(item.getType())) {
                            ((TextView) costView.findViewById(R.id.cost)).setTextColor(getResources().getColor(R.color.color_red));
                            ((TextView) costView.findViewById(R.id.cost_text)).setTextColor(getResources().getColor(R.color.color_red));
                        } else if ("salt_discount".equalsIgnoreCase(item.getType())) {
                            ((TextView) costView.findViewById(R.id.cost)).setTextColor(getResources().getColor(R.color.color_green));
                            ((TextView) costView.findViewById(R.id.cost_text)).setTextColor(getResources().getColor(R.color.color_green));
                        }
                        ((ViewGroup) costContainer.findViewById(R.id.extra_costs_container)).addView(costView, 0);

                    }
                }

            }

            // BOGO savings are the bogo_dish total, because dish values are added to both sums and
            // cancel out. For example, dishes 300 and bogo_dish 200 give savings 200; with
            // discount items summing 50, the row shows 250. The row appears only when BOGO savings
            // are positive.
            double totalSavings = totalBogoDishValue - totalDishValue;
            double combinedSavings = totalDiscountedValue + totalSavings;
            if(totalSavings > 0) {
                totalSavingsSeparator.setVisibility(View.VISIBLE);
                totalSavingsContainer.setVisibility(View.VISIBLE);
                ((ZTextView) totalSavingsContainer.findViewById(R.id.cost_text)).setText(ResourceHelper.getString(R.string.payment_bogo_your_total_savings));
                ((ZTextView) totalSavingsContainer.findViewById(R.id.cost)).setText(PaymentUtils.formatAmount(currency, combinedSavings, isCurrencySuffix));
            } else {
                totalSavingsSeparator.setVisibility(View.GONE);
                totalSavingsContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Discount types counted into the combined savings total; matching is case-insensitive.
     */
    private boolean isDiscount(CostItem item) {
        return "salt_discount".equalsIgnoreCase(item.getType()) || "salt_discounts".equalsIgnoreCase(item.getType()) || "voucher_discount".equalsIgnoreCase(item.getType()) || "voucher_discounts".equalsIgnoreCase(item.getType()) || "dominos_coupon".equalsIgnoreCase(item.getType()) || "promo".equalsIgnoreCase(item.getType());
    }

    /**
     * Builds the cart form: voucher_code when promoCode is set, plus type and id (with -1 this
     * sends "cash" and "0"). The removal fields are sent once, include_payment_info=1 is added
     * while methods are unknown, card first six digits are added for card, and voucher_id is added
     * while a voucher is applied. The subclass sends the form.
     */
    private void requestCartUpdate() {
        FormBody.Builder builder = new FormBody.Builder();
        if(!TextUtils.isEmpty(promoCode))
            builder.add("voucher_code", promoCode);

        builder.add("payment_method_type", getPaymentMethodType());
        builder.add("payment_method_id", getPaymentMethodId() + "");

        if(promoRemoved && voucherApplied && appliedVoucher != null) {
            builder.add("removed_voucher_code", appliedVoucher.getCode());
            builder.add("is_voucher_removed", "1");
            promoRemoved=false;
        }

        if(paymentMethods == null)
            builder.add("include_payment_info", "1");

        if(paymentType == PaymentMethodType.CARD.getId()){
            if(selectedCard != null && !TextUtils.isEmpty(selectedCard.getFirstSixDigits()))
                builder.add("card_first_six_digits", selectedCard.getFirstSixDigits());
        }

        if(appliedVoucher != null && voucherApplied)
            builder.add("voucher_id", "" + appliedVoucher.getCouponId());

        onCartRequest(builder);
    }

    /**
     * Every payment path in this class, including the tokenising, CVV and recharge results, ends
     * here.
     */
    void makePayment(Bundle extras) {
        buildPaymentRequest(extras);
    }

    /**
     * Copies known keys into form fields. Amounts use two decimals in the US locale, e.g. 380.5
     * becomes "380.50", and vault is added only when non-empty. Keys not listed here, such as
     * total_amount or min_recharge_amount, reach the subclass only through the Bundle.
     */
    private void buildPaymentRequest(Bundle data) {
        FormBody.Builder builder = new FormBody.Builder();
        if(data.containsKey("payment_method_type"))
            builder.add("payment_method_type", data.getString("payment_method_type"));

        if(data.containsKey("payment_method_id"))
            builder.add("payment_method_id", data.getString("payment_method_id"));

        if(data.containsKey("wallet_type"))
            builder.add("wallet_type", data.getString("wallet_type"));

        if(data.containsKey("recharge_method_type"))
            builder.add("recharge_method_type", data.getString("recharge_method_type"));

        if(data.containsKey("recharge_amount"))
            builder.add("recharge_amount", String.format(Locale.US, "%.2f", data.getDouble("recharge_amount", 0.00)));

        if(data.containsKey("recharge"))
            builder.add("recharge", data.getInt("recharge", 0)+"");

        if(data.containsKey("card_token"))
            builder.add("card_token", data.getString("card_token", ""));

        if(data.containsKey("card_first_six_digits"))
            builder.add("card_first_six_digits", data.getString("card_first_six_digits", ""));

        if(data.containsKey("card_name"))
            builder.add("card_name", data.getString("card_name", ""));

        if(data.containsKey("voucher_code"))
            builder.add("voucher_code", data.getString("voucher_code", ""));

        if(data.containsKey("retain_card"))
            builder.add("retain_card", data.getInt("retain_card", 0)+"");

        if(data.containsKey("vault")) {
            if(!TextUtils.isEmpty(data.getString("vault")))
                builder.add("vault", data.getString("vault"));
        }

        if(data.containsKey("additional_recharge"))
            builder.add("additional_recharge", String.valueOf(data.getInt("additional_recharge", 0)));
        if(data.containsKey("additional_recharge_amount"))
            builder.add("additional_recharge_amount", String.format(Locale.US, "%.2f", data.getDouble("additional_recharge_amount", 0.00)));

        onPaymentRequest(data,builder);
    }

    /**
     * Builds the pay-clicked analytics event. CreditAmountUsed follows the same credit rule as
     * calculatePayableAmount. Subclass parameters are added last, so they replace earlier keys of
     * the same name. Any Throwable is reported and swallowed, so tracking never stops the payment.
     */
    private void trackPayClicked(Bundle extras) {

        try {
            HashMap<String, Object> map = new HashMap<>();
            if(restaurant != null && restaurant.getId() > 0) {
                map.putAll(AnalyticsUtils.restaurantParams(restaurant));
                map.putAll(AnalyticsUtils.chainParams(restaurant));
            }

            if(extras.containsKey("total_amount"))
                map.put("OrderAmount", PaymentUtils.formatAmount(currency, extras.getDouble("total_amount"), isCurrencySuffix));

            if(creditsApplied && selfWallet != null && selfWallet.getBalance() > 0
                    && (paymentType != PaymentMethodType.CASH_ON_DELVIERY.getId() ||
                    (paymentType == PaymentMethodType.CASH_ON_DELVIERY.getId() && selfWallet.getBalance() >= totalAmount))
                    && paymentType != -1) {
                double creditsUsed = Math.min(selfWallet.getBalance(), totalAmount);
                map.put("CreditAmountUsed", PaymentUtils.formatAmount(currency, creditsUsed, isCurrencySuffix));
            }

            if(extras.containsKey("payment_method_type"))
                map.put("PaymentMode", extras.getString("payment_method_type"));

            if(extras.containsKey("voucher_code"))
                map.put("PromoCode", extras.getString("voucher_code"));

            map.putAll(getTrackingParams());

            AnalyticsUtils.trackEvent(RequestOptions.builder().setIdentity("O2PayClicked").setParams(map).setSendToBackend(true).setSendToFacebook(true).build());

        } catch(Throwable t) {
            CrashReporter.logThrowable(t);
        }
    }

    /**
     * Disabled promos hide both the entry and the disabled notice; otherwise refreshSelection
     * decides which one shows for the current method.
     */
    private void setupPromoVisibility() {
        if(promoDisabled) {
            rootView.findViewById(R.id.apply_promo_container).setVisibility(View.GONE);
            rootView.findViewById(R.id.promo_disabled_container).setVisibility(View.GONE);
        }else
            refreshSelection();
    }
    /**
     * Read by updatePromoLoginView, refreshSelection and setupPromoVisibility. While it is true,
     * the promo entry stays hidden and those methods leave the promo views alone.
     */
    protected boolean promoDisabled=false;

}
