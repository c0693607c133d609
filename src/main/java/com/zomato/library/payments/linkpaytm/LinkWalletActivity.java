/*
 * Collects the email and mobile number used to link a wallet, then replaces the fragment container
 * with CreateWalletFragment for the next step. onCreate builds the WalletViews holder and a
 * LinkWalletPresenterImpl, fills the form from a LinkWalletModel taken from the extras or built by
 * the presenter, and wires up the text watchers and focus listeners. Field edits go to the
 * presenter, which answers through the LinkWalletView callbacks to enable or disable continue,
 * show the email error, or proceed. When the extras ask for OTP auth, the form is hidden and the
 * fragment opens at once.
 */
package com.zomato.library.payments.linkpaytm;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.zomato.commons.analytics.RepositoryNotInitializedException;
import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.commons.logging.CrashReporter;
import com.zomato.library.payments.PaymentResources;
import com.zomato.library.payments.tracking.PaymentAnalytics;
import com.zomato.library.payments.wallets.CreateWalletFragment;
import com.zomato.ui.android.baseClasses.ZToolBarActivity;
import com.zomato.ui.android.buttons.ZUKButton;
import com.zomato.ui.android.nitro.editText.IsdEditText;
import com.zomato.ui.android.nitro.editText.ZEditTextFinal;
import com.zomato.ui.android.nitro.header.mvvm.holder.HeaderViews;

/**
 * Link Wallet Screen
 *
 */
public class LinkWalletActivity extends ZToolBarActivity implements LinkWalletView {

    /**
     * Holder of the form's views, created in onCreate once the layout is set.
     */
    WalletViews views;
    /**
     * Stays null on the OTP-direct path, and proceedToWallet and showCreateWalletFragment then
     * skip it.
     */
    LinkWalletModel walletModel;
    LinkWalletPresenter presenter;
    /**
     * trackId and otpMessage are read only on the OTP-direct path and are passed unchanged into
     * the fragment arguments.
     */
    private String trackId;
    private String otpMessage;
    /**
     * Set when the extras request OTP auth; it is forwarded to the fragment as show_otp_directly
     * and is checked in onBackPressed.
     */
    private boolean showOtpDirectly = false;
    /**
     * Sent as the tag or subtag value on the continue, phone and back analytics events fired from
     * this screen.
     */
    private final String requiredFields = "[\"email\", \"phone\"]";
    Bundle extras;

    @Override
    public void onBackPressed() {
        if(showOtpDirectly) {
            finish();
        }
        // The back tap is tracked with requiredFields as the tag before the default back handling
        // runs.
        PaymentAnalytics.trackPaymentMethodDetailsBackTappedAgain(requiredFields);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set the layout
        setContentView(PaymentResources.Layouts.activity_link_paytm);
        showTitleWithIndent("", true, 0);
        extras = getIntent().getExtras();
        presenter = new LinkWalletPresenterImpl(this);
        // Must come after setContentView, because WalletViews resolves every field with
        // findViewById against this layout.
        views = new WalletViews();

        if(extras != null)
        removePromo = extras.getBoolean("remove_promo", false);

        // The OTP path needs the flag to be both present and true. onDataReady hides the form
        // through hideParentLayout.
        if(extras != null && extras.containsKey("auth_type_otp") && extras.getBoolean("auth_type_otp")) {
            // Skip the form and go straight to the OTP step
            presenter.onDataReady();
            trackId = extras.getString("track_id");
            otpMessage = extras.getString("otp_message");
            showOtpDirectly = true;
            // This call comes after trackId, otpMessage and showOtpDirectly are set, because it
            // leads straight to proceedToWallet, which builds the fragment arguments from them.
            presenter.onContinueClicked();
        } else {
            // The model is passed in directly. A key that is present but maps to null fails this
            // check and falls through to the presenter fetch.
            if(extras != null && extras.containsKey("link_wallet_model") && extras.getSerializable("link_wallet_model") != null) {
                walletModel = (LinkWalletModel) extras.getSerializable("link_wallet_model");
                showWalletDetails(walletModel);
                setKeyboardListener(views);

                // Continue starts disabled when either stored value is empty. It comes on later
                // only after the watchers report valid input to the presenter.
                if(TextUtils.isEmpty(walletModel.email) || TextUtils.isEmpty(walletModel.mobile)) {
                    disableContinueButton();
                }

            } else {
                // The presenter builds the model from the walletsubtype extra. If the repository
                // is not initialised, the exception is logged and the screen closes.
                try {
                    walletModel = presenter.fetchWallet(extras);
                    showWalletDetails(walletModel);
                    setKeyboardListener(views);

                    if(TextUtils.isEmpty(walletModel.email) || TextUtils.isEmpty(walletModel.mobile)) {
                        disableContinueButton();
                    }

                } catch (RepositoryNotInitializedException e) {
                    CrashReporter.logThrowable(e);
                    finish();
                }
            }
        }
    }

    /**
     * Does nothing for a null model. The ISD field is shown but locked. The header uses the
     * account strings when walletSubtype is postpaid_wallets and the wallet strings for any other
     * value; calling equals on the literal means a null subtype takes the wallet branch without
     * error.
     */
    public void showWalletDetails(LinkWalletModel walletModel) {
        if(walletModel != null) {
            views.emailEditText.setText(walletModel.email);

            if(!TextUtils.isEmpty(walletModel.walletName)) {
                // The hint format receives the wallet name in upper case. When the name is empty
                // this step is skipped and the hint is left unchanged.
                views.emailEditText.setEditTextHint(String.format(ResourceHelper.getString(PaymentResources.Strings.payment_wallet_email_hint), walletModel.walletName.toUpperCase()));
            }

            views.mobileEditText.setText(walletModel.mobile);

            // isdCode is stored without a plus sign, so one is added here: "91" is shown as "+91".
            views.isdEditText.setCountryId(walletModel.countryId, "+" + walletModel.isdCode, false);
            views.isdEditText.setInputEnabled(false);

            HeaderViews header = new HeaderViews(views.headerView);

            if ("postpaid_wallets".equals(walletModel.walletSubtype)) {
                header.title.setText(String.format(ResourceHelper.getString(PaymentResources.Strings.payments_account_header_title), walletModel.walletName));
                header.subtitle.setText(ResourceHelper.getString(PaymentResources.Strings.payments_link_account_header_subtitle));
            } else {
                header.title.setText(String.format(ResourceHelper.getString(PaymentResources.Strings.payments_wallet_header_title), walletModel.walletName));
                header.subtitle.setText(ResourceHelper.getString(PaymentResources.Strings.payments_link_wallet_header_subtitle));
            }
        }
    }

    /**
     * Attaches the continue handler, text watchers that pass every edit to the presenter, and
     * focus listeners whose only effect is analytics.
     */
    public void setKeyboardListener(WalletViews views) {
        views.continueButton.setOnClickListener(new ContinueClickListener());

        views.emailEditText.setTextWatcher(new EmailTextWatcher(views.emailEditText));
        views.mobileEditText.setTextWatcher(new MobileTextWatcher(views.mobileEditText));

        views.emailEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean gotFocus) {
                if(gotFocus) {
                    // emailFocused pairs each focus gain with at most one EmailEntered event on
                    // the next focus loss. The tapped event carries the current email text as its
                    // tag.
                    emailFocused = true;
                    PaymentAnalytics.trackPaymentMethodDetailsEmailTapped(views.emailEditText.getText());
                } else {
                    if(emailFocused && views.emailEditText.getText() != null) {
                        emailFocused = false;
                        PaymentAnalytics.trackPaymentMethodDetailsEmailEntered(views.emailEditText.getText());
                    }
                }
            }
        });

        views.mobileEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean gotFocus) {
                // The phone event fires on focus loss, and only when the field holds text.
                if(!gotFocus) {
                    if (!TextUtils.isEmpty(views.mobileEditText.getText())) {
                        PaymentAnalytics.trackPaymentMethodDetailsPhoneEntered(views.mobileEditText.getText(), requiredFields);
                    }
                }
            }
        });
    }

    /**
     * Sets enabled and clickable together so that taps are ignored as well.
     */
    @Override
    public void disableContinueButton() {
        if(views != null) {
            views.continueButton.setEnabled(false);
            views.continueButton.setClickable(false);
        }
    }

    @Override
    public void showEmailError() {
        if(views != null) {
            views.emailEditText.setError(ResourceHelper.getString(PaymentResources.Strings.payments_link_wallet_email_error));
        }
    }

    /**
     * Clears the email error, then chains to the mobile check. The presenter enables continue only
     * if the mobile field is non-empty, so an email edit turns the button on only when both inputs
     * pass.
     */
    @Override
    public void onEmailValidated() {
        if(views != null) {
            views.emailEditText.setError("");
        }

        if(presenter != null) {
            presenter.onMobileFocusLost(views.mobileEditText.getText());
        }
    }

    /**
     * The presenter calls this after a non-empty mobile edit. It re-checks the current email text
     * so continue comes on only if the email is also valid.
     */
    @Override
    public void validateEmail() {
        if(presenter != null) {
            presenter.onEmailFocusLost(views.emailEditText.getText());
        }
    }

    @Override
    public void enableContinueButton() {
        if(views != null) {
            views.continueButton.setEnabled(true);
            views.continueButton.setClickable(true);
        }
    }

    /**
     * Copies the current field text into the model before the fragment is built, so the next step
     * receives the edits made on this screen.
     */
    @Override
    public void proceedToWallet() {
        if(walletModel != null) {
            walletModel.mobile = views.mobileEditText.getText();
            walletModel.email = views.emailEditText.getText();
        }

        showCreateWalletFragment();
    }

    @Override
    public void hideParentLayout() {
        views.parentLayout.setVisibility(View.GONE);
    }

    /**
     * Packs the model, when present, and the OTP state into the arguments and replaces the
     * fragment container. Any exception is printed and this screen stays as it was.
     */
    private void showCreateWalletFragment() {
        try {
            CreateWalletFragment walletFragment = new CreateWalletFragment();
            Bundle bundle = new Bundle();

            if(walletModel != null) {
                bundle.putSerializable("linkwalletmodel", walletModel);
            }

            bundle.putBoolean("show_otp_directly", showOtpDirectly);
            bundle.putString("track_id", trackId);
            bundle.putString("otp_message", otpMessage);
            walletFragment.setArguments(bundle);
            getFragmentManager().beginTransaction().replace(PaymentResources.Ids.fragment_container, walletFragment).commit();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tracks the tap, then asks the presenter to continue, which calls back into proceedToWallet.
     */
    class ContinueClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            PaymentAnalytics.trackPaymentMethodDetailsContinueTapped(requiredFields);
            presenter.onContinueClicked();
        }
    }

    /**
     * Only afterTextChanged acts. Each edit sends the full text to presenter.onEmailChanged, which
     * either validates or disables continue and shows the error.
     */
    class EmailTextWatcher implements TextWatcher {
        ZEditTextFinal emailField;

        public EmailTextWatcher(ZEditTextFinal field) {
            this.emailField = field;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if(presenter != null) {
                presenter.onEmailChanged(s.toString());
            }
        }
    }

    /**
     * Each edit sends the full text to presenter.onMobileChanged. Empty text disables continue;
     * any text triggers the email check.
     */
    class MobileTextWatcher implements TextWatcher {
        ZEditTextFinal mobileField;

        public MobileTextWatcher(ZEditTextFinal field) {
            this.mobileField = field;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if(presenter != null) {
                presenter.onMobileChanged(s.toString());
            }
        }
    }

    /**
     * Looks up each form view once from the activity's content view.
     */
    class WalletViews {
        public ZUKButton continueButton;
        public ZEditTextFinal emailEditText;
        public ZEditTextFinal mobileEditText;
        public IsdEditText isdEditText;
        public View headerView;
        public View parentLayout;

        public WalletViews() {
            continueButton = (ZUKButton) findViewById(PaymentResources.Ids.continue_button);
            emailEditText = (ZEditTextFinal) findViewById(PaymentResources.Ids.email_edit_text);
            mobileEditText = (ZEditTextFinal) findViewById(PaymentResources.Ids.mobile_edit_text);
            isdEditText = (IsdEditText) findViewById(PaymentResources.Ids.isd_text);
            headerView = findViewById(PaymentResources.Ids.header_view);
            parentLayout = findViewById(PaymentResources.Ids.parent_layout);
        }
    }

    /**
     * Set when the email field gains focus and cleared when the matching EmailEntered event is
     * sent.
     */
    boolean emailFocused = false;
    boolean linkInProgress = false;
    private boolean removePromo = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Acts only on request code 1037 with RESULT_OK. It replaces the model's country id and
        // ISD code with the result extras, turning the int ISD code into a string, and then
        // redraws the form.
        if(requestCode == 1037 && resultCode == RESULT_OK) {
            walletModel.countryId = intent.getExtras().getInt("country_id");
            walletModel.isdCode = intent.getExtras().getInt("country_isd_code") + "";
            showWalletDetails(walletModel);
        }
    }
}
