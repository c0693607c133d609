/*
 * Shows the wallets from a PaymentMethodsData passed in the arguments, split into linked rows
 * (wallet id above 0) and unlinked rows. onActivityCreated reads the arguments and attaches a
 * Wallet to each third-party payment method by type. setupButtons then builds the rows through
 * populateWallets and starts a balance fetch for each linked wallet, whose results mergeWallets
 * writes back into the shared collection. Row clicks and the bottom button share the selection
 * state in selectedWalletId, selectedWallet and selectedIconView. A chosen linked wallet is
 * returned to the calling activity, while an unlinked one is sent to LinkWalletActivity, first
 * through an email prompt when the collection requires an email.
 */
package com.zomato.library.payments.wallets;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zomato.commons.helpers.AppSettings;
import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.commons.imageloading.ImageLoader;
import com.zomato.library.payments.R;
import com.zomato.library.payments.linkpaytm.LinkWalletActivity;
import com.zomato.library.payments.paymentdetails.BasePaymentsFragment;
import com.zomato.library.payments.paymentdetails.PaymentMethodsData;
import com.zomato.library.payments.paymentdetails.ValidPaymentMethod;
import com.zomato.library.payments.payments.tasks.FetchWalletsTask;
import com.zomato.ui.android.IconFonts.IconFont;
import com.zomato.ui.android.fragments.ZomatoFragment;
import com.zomato.ui.android.styling.ViewUtils;
import com.zomato.zdatakit.util.CommonUtils;

import java.util.ArrayList;

public class WalletSelectionFragment extends ZomatoFragment {
    /**
     * Type string of the selected wallet, compared with each payment method's type; empty means
     * nothing is selected yet.
     */
    String selectedWalletId = "";
    int restaurantCityId;
    ArrayList<ValidPaymentMethod> paymentMethods;
    ArrayList<Wallet> wallets;
    int displayWidth;
    LayoutInflater inflater;
    /**
     * The wallet the bottom button acts on; null hides the buttons. Its wallet id decides between
     * returning it and linking it.
     */
    Wallet selectedWallet;
    private Activity activity;
    private Bundle arguments;
    private View rootView;
    private String unselectedIcon, selectedIcon;
    private ColorStateList unselectedColor, selectedColor;
    /**
     * Selector icon of the row currently shown as selected, kept so the next selection can switch
     * it back to the unselected icon and color.
     */
    private IconFont selectedIconView;
    /**
     * Received through the arguments and handed back in the result and to LinkWalletActivity;
     * mergeWallets updates its wallet list in place after balance fetches.
     */
    private PaymentMethodsData paymentMethodsCollection;
    private LinearLayout linkedWalletsContainer, unlinkedWalletsContainer;
    /**
     * When true, picking an unlinked wallet asks for an email before LinkWalletActivity is
     * started.
     */
    private boolean requiresEmail;
    private String phone;
    private EditText emailField;
    /**
     * Kept so the previous watcher can be removed before a new one is added, which stops watchers
     * piling up each time the email prompt opens.
     */
    private TextWatcher emailWatcher;

    @Override
    public View onCreateView(LayoutInflater mInflater, ViewGroup container, Bundle savedInstanceState) {
        View linkBankView = mInflater.inflate(R.layout.zpayments_wallet_selection, container, false);
        // Stored for populateWallets, which inflates one row per visible wallet with it.
        this.inflater = mInflater;
        return linkBankView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        activity = getActivity();
        rootView = getView();

        displayWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
        linkedWalletsContainer = (LinearLayout) rootView.findViewById(R.id.linked_wallets_container);
        unlinkedWalletsContainer = (LinearLayout) rootView.findViewById(R.id.unlinked_wallets_container);

        emailField = (EditText) rootView.findViewById(R.id.email);

        // Runs after activity is assigned, because setupToolbar reads its resources.
        setupToolbar();

        arguments = getArguments();
        // Without arguments there is no wallet data to show, so the host activity is closed and
        // setup stops before any row is built.
        if (arguments == null) {
            activity.finish();
            return;
        }

        if (arguments.containsKey("paymentMethodsCollection")) {
            paymentMethodsCollection = (PaymentMethodsData) arguments.getSerializable("paymentMethodsCollection");
        }
        // A missing collection leaves requiresEmail false and phone null; launchLinkWallet then
        // falls back to the phone in app settings.
        if (paymentMethodsCollection != null) {
            requiresEmail = paymentMethodsCollection.isEmailRequired();
            phone = paymentMethodsCollection.getPhoneNumber();
        }

        if (arguments.containsKey("selected_wallet")) {
            // The preselected wallet's type becomes selectedWalletId, so populateWallets draws
            // that row as selected.
            selectedWallet = (Wallet) arguments.getSerializable("selected_wallet");
            selectedWalletId = selectedWallet.getType();
        }
        // getInt gives 0 when the key is absent; the value is passed to every balance fetch.
        restaurantCityId = arguments.getInt("restaurant_city_id");

        if (paymentMethodsCollection != null
                && paymentMethodsCollection.getThirdPartyWallets() != null
                && paymentMethodsCollection.getThirdPartyWallets().size() > 0) {
            paymentMethods = paymentMethodsCollection.getThirdPartyWallets();
            wallets = paymentMethodsCollection.getWalletObjects();
            // Each method first gets a blank Wallet, so later code can call getWallet on any of
            // them. A method with no matching wallet keeps this blank one and is listed as
            // unlinked as long as its id is not positive.
            for (ValidPaymentMethod method : paymentMethods) {
                method.setWallet(new Wallet());
            }
            if (wallets != null && wallets.size() > 0) {
                // Wallets are matched to methods by type, and the break stops at the first method
                // with that type. For wallets [A] and methods [A, B], only A gets the real wallet
                // and B keeps its blank one. A wallet whose type matches no method is attached
                // nowhere.
                for (Wallet wallet : wallets) {
                    for (ValidPaymentMethod method : paymentMethods) {
                        if (wallet.getType().equals(method.getType())) {
                            method.setWallet(wallet);
                            break;
                        }
                    }
                }
            }
        }

        setupButtons();
    }

    private void setupButtons() {
        /*ICON SETUP*/
        unselectedIcon = activity.getResources().getString(R.string.zicon_unselected_radio_button);
        selectedIcon = activity.getResources().getString(R.string.zicon_selected_radio_button);
        unselectedColor = ColorStateList.valueOf(activity.getResources().getColor(R.color.color_text_grey));
        selectedColor = ColorStateList.valueOf(activity.getResources().getColor(R.color.color_green));

        ((TextView) rootView.findViewById(R.id.otpTextView)).setText(getString(R.string.payment_wallet_otp,
                AppSettings.getString("phone", "")));
        ((EditText) rootView.findViewById(R.id.phone)).setText(AppSettings.getString("phone", ""));

        // With no third-party wallets the activity is asked to finish, but the rest of this method
        // still runs on the existing views.
        if (paymentMethodsCollection != null
                && paymentMethodsCollection.getThirdPartyWallets() != null
                && paymentMethodsCollection.getThirdPartyWallets().size() > 0) {
            populateWallets();
        } else {
            activity.finish();
        }

        final LinearLayout buttonsContainer = (LinearLayout) rootView.findViewById(R.id.buttons_container);
        TextView proceedText = (TextView) buttonsContainer.findViewById(R.id.proceed_button).findViewById(R.id.proceedTextView);
        proceedText.setText(getString(R.string.payment_link_wallet));
        TextView actionText = (TextView) buttonsContainer.findViewById(R.id.action_button).findViewById(R.id.action_button_text);
        actionText.setText(getString(R.string.payment_use_wallet));
        // One listener on the whole container serves both buttons. Which action runs depends only
        // on selectedWallet's id, which matches the button updateButtonVisibility shows.
        buttonsContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks after the fragment is detached, or before any row is chosen, are ignored.
                if (!isAdded())
                    return;
                if (selectedWallet == null)
                    return;
                // A linked wallet goes back to the calling activity together with the collection,
                // which balance fetches may have refreshed, and the activity closes.
                if (selectedWallet.getWalletId() > 0) {
                    Bundle results = new Bundle();
                    results.putSerializable("wallet", selectedWallet);
                    results.putSerializable("paymentMethodsCollection", paymentMethodsCollection);
                    Intent intent = new Intent();
                    intent.putExtras(results);
                    activity.setResult(BasePaymentsFragment.RESULT_WALLET_SELECTED, intent);
                    activity.finish();
                } else {
                    String email = emailField.getText().toString();
                    // With an email required, linking takes two presses: the first opens the email
                    // prompt and the second checks the text. Empty text focuses the field with an
                    // error and opens the keyboard, a valid address starts linking, and anything
                    // else shows a toast.
                    if (requiresEmail) {
                        if (isEmailInputVisible()) {
                            if (TextUtils.isEmpty(email)) {
                                emailField.requestFocus();
                                ViewUtils.showKeyboard(activity, emailField);
                                emailField.setError(ResourceHelper.getString(R.string.required_field));
                            } else if (CommonUtils.isValidEmail(email)) {
                                launchLinkWallet(email);
                            } else {
                                Toast.makeText(activity, ResourceHelper.getString(R.string.valid_email), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            setEmailInputVisible(true, email);
                        }
                    } else {
                        // Without the email requirement linking starts at once; the empty string
                        // makes launchLinkWallet use the stored email.
                        launchLinkWallet("");
                    }
                }
            }
        });
        // The layout listener hides the buttons while the soft keyboard is open and shows them
        // again afterwards. It is attached only when the activity contains this container.
        View parentView = activity.findViewById(R.id.wallet_selection_container);
        if (parentView != null) {
            parentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (ViewUtils.isKeyboardOpen(rootView.getRootView()))
                        buttonsContainer.setVisibility(View.GONE);
                    else
                        buttonsContainer.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    private void launchLinkWallet(String emailId) {
        try {
            // The fragment's own arguments bundle is extended and forwarded. LinkWalletActivity
            // therefore also receives the original keys, such as restaurant_city_id and
            // selected_wallet, plus the chosen wallet's type and display text.
            arguments.putString("type", selectedWallet.getType());
            arguments.putString("display_text", selectedWallet.getDisplayText());
            // A typed email wins; an empty one falls back to the email in app settings, or empty
            // if none is stored.
            if (TextUtils.isEmpty(emailId)) {
                arguments.putString("email", AppSettings.getString("email", ""));
            } else {
                arguments.putString("email", emailId);
            }
            arguments.putSerializable("paymentMethodsCollection", paymentMethodsCollection);
            // The collection's phone number is preferred, then the phone in app settings.
            if (TextUtils.isEmpty(phone)) {
                arguments.putString("phone", AppSettings.getString("phone", ""));
            } else {
                arguments.putString("phone", phone);
            }
            Intent intent = new Intent(getActivity(), LinkWalletActivity.class);
            intent.putExtras(arguments);
            startActivity(intent);
        } catch (Exception ex) {
            // Any failure here is only printed, and no activity is started.
            ex.printStackTrace();
        }
    }

    private void populateWallets() {
        // Both lists are cleared first so that a repeated call does not duplicate rows.
        linkedWalletsContainer.removeAllViews();
        unlinkedWalletsContainer.removeAllViews();
        for (int i = 0; i < paymentMethodsCollection.getThirdPartyWallets().size(); i++) {

            final ValidPaymentMethod paymentMethod = paymentMethodsCollection.getThirdPartyWallets().get(i);
            // Methods marked invisible get no row at all, linked or not.
            if (!paymentMethod.isVisible())
                continue;
            View walletView;
            walletView = inflater.inflate(R.layout.zpayments_wallet_snippet, null);
            // This type tag is replaced further down by a Boolean enabled flag, which loadBalance
            // reads when it re-enables the row.
            walletView.setTag(paymentMethod.getType());

            TextView nameTextView = (TextView) walletView.findViewById(R.id.wallet_name);
            nameTextView.setText(paymentMethodsCollection.getThirdPartyWallets().get(i).getDisplayText());

            walletView.findViewById(R.id.wallet_proceed_icon).setVisibility(View.GONE);
            final ImageView walletImageView = (ImageView) walletView.findViewById(R.id.wallet_image);

            // getDimension returns pixels, which are assigned as the layout width and height.
            int maxImageWidth1 = (int) getResources().getDimension(R.dimen.zpayments_wallet_width);
            int maxImageHeight1 = (int) getResources().getDimension(R.dimen.zpayments_wallet_height);
            walletImageView.getLayoutParams().height = maxImageHeight1;
            walletImageView.getLayoutParams().width = maxImageWidth1;

            // An image is requested only for a non-empty URL; otherwise the image view is left as
            // inflated, at the size set above.
            if (paymentMethodsCollection.getThirdPartyWallets().get(i).getImgUrl() != null
                    && paymentMethodsCollection.getThirdPartyWallets().get(i).getImgUrl().length() > 0) {
                loadWalletImage(i, walletImageView, maxImageWidth1, maxImageHeight1);
            }

            // Marks the row of the wallet preselected in the arguments and remembers its icon, so
            // the first click on another row can clear it.
            if (selectedWalletId != null && selectedWalletId.length() > 0
                    && paymentMethod.getType().equals(selectedWalletId)) {
                TextView selectionTextView = (TextView) walletView.findViewById(R.id.wallet_selector);
                selectionTextView.setText(selectedIcon);
                selectionTextView.setTextColor(selectedColor);
                selectedIconView = (IconFont) walletView.findViewById(R.id.wallet_selector);
            }

            walletView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicking the row that is already selected does nothing.
                    String previousWalletId = selectedWalletId;
                    if (paymentMethod.getType().equals(previousWalletId))
                        return;

                    // selectedWallet is the method's own wallet object, so setting its type and
                    // display text here also changes the object held in the collection. For a
                    // method without a matched wallet, it is the blank one set in
                    // onActivityCreated.
                    selectedWallet = paymentMethod.getWallet();
                    selectedWallet.setType(paymentMethod.getType());
                    selectedWallet.setDisplayText(paymentMethod.getDisplayText());

                    TextView selectionTextView = (TextView) walletView.findViewById(R.id.wallet_selector);
                    selectionTextView.setText(selectedIcon);
                    selectionTextView.setTextColor(selectedColor);

                    // selectedIconView is still null on the first selection when nothing was
                    // preselected.
                    if (selectedIconView != null) {
                        selectedIconView.setText(unselectedIcon);
                        selectedIconView.setTextColor(unselectedColor);
                    }

                    selectedWalletId = paymentMethod.getType();
                    selectedIconView = (IconFont) walletView.findViewById(R.id.wallet_selector);

                    // Refreshes the bottom buttons, since the new wallet may be linked or
                    // unlinked.
                    updateButtonVisibility();
                }
            });

            //Setup disabled buttons
            if (paymentMethod.getStatus() != 1) {
                // Any status other than 1 disables and dims the row, and Android does not deliver
                // clicks to a disabled view, so such a wallet cannot be picked. The Boolean tag
                // records the outcome for loadBalance.
                walletView.setTag(false);
                walletView.setEnabled(false);
                walletView.setAlpha(0.5f);
            } else {
                walletView.setTag(true);
            }

            // A method counts as linked when its wallet has a positive id. Its row shows the
            // balance known so far and joins the linked list before a fresh balance is fetched.
            if (paymentMethod.getWallet() != null
                    && paymentMethod.getWallet().getWalletId() > 0) {
                walletView.findViewById(R.id.wallet_balance).setVisibility(View.VISIBLE);
                ((TextView) walletView.findViewById(R.id.wallet_balance)).setText(paymentMethod.getWallet().getBalanceDisplay());
                linkedWalletsContainer.addView(walletView);
                //Load balance
                loadBalance(walletView, paymentMethod.getWallet().getWalletId());
            } else {
                walletView.findViewById(R.id.wallet_balance).setVisibility(View.GONE);
                unlinkedWalletsContainer.addView(walletView);
            }
        }

        // The last linked row drops its separator so the list does not end with a divider.
        if (linkedWalletsContainer.getChildCount() > 0) {
            linkedWalletsContainer.setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.linked_wallets_header_container).setVisibility(View.VISIBLE);
            linkedWalletsContainer.getChildAt(linkedWalletsContainer.getChildCount() - 1).findViewById(R.id.separator).setVisibility(View.GONE);
        } else {
            linkedWalletsContainer.setVisibility(View.GONE);
            rootView.findViewById(R.id.linked_wallets_header_container).setVisibility(View.GONE);
        }

        // The OTP notice and the separator belong to the unlinked section and are shown only when
        // that section has rows.
        if (unlinkedWalletsContainer.getChildCount() > 0) {
            unlinkedWalletsContainer.setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.unlinked_wallets_header_container).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.otpTextView).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.unlinked_wallet_separator).setVisibility(View.VISIBLE);
        } else {
            unlinkedWalletsContainer.setVisibility(View.GONE);
            rootView.findViewById(R.id.unlinked_wallets_header_container).setVisibility(View.GONE);
            rootView.findViewById(R.id.otpTextView).setVisibility(View.GONE);
            rootView.findViewById(R.id.unlinked_wallet_separator).setVisibility(View.GONE);
        }

        // The buttons are set after all rows exist, so a preselected wallet gets the right button
        // straight away.
        updateButtonVisibility();
    }

    private void loadWalletImage(int i, final ImageView imageView, int maxImageWidth, int maxImageHeight) {
        ImageLoader.load(imageView, paymentMethodsCollection.getThirdPartyWallets().get(i).getImgUrl());
    }

    private void updateButtonVisibility() {
        // No selection hides the whole button bar. A linked wallet (id above 0) shows the action
        // button, labelled for using the wallet; otherwise the proceed button, labelled for
        // linking it, is shown.
        if (selectedWallet != null) {
            rootView.findViewById(R.id.buttons_container).setVisibility(View.VISIBLE);

            if (selectedWallet.getWalletId() > 0) {
                rootView.findViewById(R.id.buttons_container).findViewById(R.id.action_button).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.buttons_container).findViewById(R.id.proceed_button).setVisibility(View.GONE);
            } else {
                rootView.findViewById(R.id.buttons_container).findViewById(R.id.action_button).setVisibility(View.GONE);
                rootView.findViewById(R.id.buttons_container).findViewById(R.id.proceed_button).setVisibility(View.VISIBLE);
            }

        } else {
            rootView.findViewById(R.id.buttons_container).setVisibility(View.GONE);
        }
    }

    private void setEmailInputVisible(boolean visible, String email) {
        // Showing the prompt hides the wallet list and moves focus to the email field, and hiding
        // it brings the list back. The visibility of ask_email_container is the only record of
        // this state, and isEmailInputVisible reads it.
        if (visible) {
            rootView.findViewById(R.id.ask_email_container).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.wallet_scroll_view).setVisibility(View.GONE);
            emailField.requestFocus();
            emailField.removeTextChangedListener(emailWatcher);
            emailWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (!isAdded())
                        return;
                    // The error set after an empty submit is cleared as soon as the field has
                    // text.
                    if (!TextUtils.isEmpty(s)) {
                        emailField.setError(null);
                    }
                }
            };
            emailField.addTextChangedListener(emailWatcher);
        } else {
            rootView.findViewById(R.id.wallet_scroll_view).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.ask_email_container).setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private void setupToolbar() {
        String title = activity.getResources().getString(R.string.payment_select_wallet);
        ViewUtils.setActionBarTitle(title, activity);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home item goes through onBackPressed and is reported as handled whatever
        // that returns.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onBackPressed() {
        // Returns true only when it consumed the press by closing the email prompt and its
        // keyboard; false leaves back handling to the caller.
        if (isAdded() && isEmailInputVisible()) {
            ViewUtils.hideKeyboard(activity);
            setEmailInputVisible(false, "");
            return true;
        }
        return false;
    }

    private boolean isEmailInputVisible() {
        return rootView.findViewById(R.id.ask_email_container).getVisibility() == View.VISIBLE;
    }

    /**
     * Fetches fresh data for one linked wallet. The position parameter holds the wallet id, which
     * is sent to the task as a string together with restaurantCityId.
     */
    private void loadBalance(final View walletView, final int position) {
        new FetchWalletsTask() {

            @Override
            protected void onStart() {
                // While loading, the row is disabled and dimmed so it cannot be picked, and its
                // spinner is shown.
                if (walletView != null) {
                    walletView.setEnabled(false);
                    walletView.setAlpha(0.5f);
                    walletView.findViewById(R.id.wallet_loader).setVisibility(View.VISIBLE);
                }
            }

            @Override
            protected void onWalletsLoaded(final ArrayList<Wallet> wallets) {
                // Results that arrive after the fragment is detached are dropped.
                if (!isAdded())
                    return;
                if (walletView != null) {
                    walletView.findViewById(R.id.wallet_loader).setVisibility(View.GONE);
                    // mergeWallets runs before the balance text is set from the first fetched
                    // wallet, so the collection and the row show the same data.
                    mergeWallets(wallets);

                    // Only rows tagged true, meaning status 1, are enabled again; other rows stay
                    // disabled and dimmed.
                    if (walletView.getTag() != null
                            && walletView.getTag().equals(true)) {
                        walletView.setEnabled(true);
                        walletView.setAlpha(1f);
                    }
                    ((TextView) walletView.findViewById(R.id.wallet_balance)).setText(wallets.get(0).getBalanceDisplay());
                }
            }

            @Override
            protected void onEmpty() {
                // An empty result hides the spinner but, unlike onWalletsLoaded, does not
                // re-enable the row, so it stays dimmed and cannot be clicked.
                walletView.findViewById(R.id.wallet_loader).setVisibility(View.GONE);
            }

            @Override
            protected void onFinish() {

            }

        }.start(restaurantCityId, "" + position);
    }

    /**
     * Replaces, in place, every entry of the collection's wallet list, and every method's wallet,
     * that has the same wallet id as a fetched wallet. This way the collection handed back and the
     * wallet picked on selection carry fresh data.
     * Fetched wallets with no match are not added.
     */
    private void mergeWallets(ArrayList<Wallet> fetchedWallets) {
        // Unlike the type match in onActivityCreated, neither loop stops at a match, so every
        // entry with the same id is replaced. For fetched id 7 and a list with ids [5, 7], only
        // index 1 is set.
        for (Wallet replacement : fetchedWallets) {
            for (int j = 0; j < paymentMethodsCollection.getWalletObjects().size(); j++) {
                if (replacement.getWalletId() == paymentMethodsCollection.getWalletObjects().get(j).getWalletId()) {
                    paymentMethodsCollection.getWalletObjects().set(j, replacement);
                }
            }
            for (ValidPaymentMethod method : paymentMethodsCollection.getThirdPartyWallets()) {
                if (method.getWallet() != null && method.getWallet().getWalletId() == replacement.getWalletId()) {
                    method.setWallet(replacement);
                }
            }
        }
    }
}
