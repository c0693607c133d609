/*
 * Runs the form for adding a payment card: name, number, expiry, CVV, a personal, business or
 * other label with an optional nickname, and a save-for-future choice. Field listeners send input
 * to AddCardPresenter. Results come back through the AddCardView methods, which set or clear three
 * validity flags (number, expiry, CVV). Each of these changes ends in updateSubmitState, the
 * single place that enables the pay button. Tapping pay asks the presenter to update the save
 * checkbox, setCardHint leads to submitCard and buildAndSaveCard, and finishWithResult returns the
 * outcome. A global layout listener hides the pay button while the keyboard is open.
 */
package com.zomato.library.payments.paymentmethods.cards;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.zomato.commons.analytics.RepositoryNotInitializedException;
import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.commons.imageloading.ImageLoader;
import com.zomato.commons.logging.CrashReporter;
import com.zomato.library.payments.PaymentResources;
import com.zomato.library.payments.tracking.PaymentAnalytics;
import com.zomato.ui.android.ButtonsNew.ZCheckLabel;
import com.zomato.ui.android.EmptyStates.EmptyStateHolder;
import com.zomato.ui.android.SeparatorNew.NitroZSeparator;
import com.zomato.ui.android.dialogs.CustomDialog;
import com.zomato.ui.android.baseClasses.ZToolBarActivity;
import com.zomato.ui.android.buttons.ZUKButton;
import com.zomato.ui.android.buttons.ZUKToggleButton;
import com.zomato.ui.android.nitro.editText.ZEditTextFinal;
import com.zomato.ui.android.nitro.header.mvvm.holder.HeaderViews;
import com.zomato.ui.android.styling.ViewUtils;

/**
 * Registered as a global layout listener only between onStart and onStop.
 */
public class AddCardActivity extends ZToolBarActivity implements ViewTreeObserver.OnGlobalLayoutListener, AddCardView {

    private LinearLayout scrollLayout;
    /**
     * The length currently enforced on the card number field. It starts at 0, so the first
     * setMaxCardLength call (21 from resetCardState) always installs a filter.
     */
    private int maxCardLength;
    /**
     * Each of these three flags must be true, together with a non-empty name and one selected
     * label, before pay is enabled.
     */
    private boolean expiryValid = false;
    private boolean cvvValid = false;
    private boolean cardNumberValid = false;
    /**
     * -1 means the pay button's footprint has not been measured yet. After measuring, it holds the
     * bottom padding that keeps the scroll content clear of the button.
     */
    private int bottomPadding = -1;

    private AddCardPresenter presenter;

    private HeaderViews headerViewHolder;
    private NitroZSeparator separator;
    private ZEditTextFinal nameOnCard;
    private ZEditTextFinal cardNumber;
    private ZEditTextFinal expiryDate;
    private ZEditTextFinal cvv;
    private ZEditTextFinal otherNickname;
    private ImageView pciDssImage;
    private ImageView visaImage;
    private ImageView mastercardImage;
    private ZUKButton payButton;
    private ZUKToggleButton personalToggle;
    private ZUKToggleButton businessToggle;
    private ZUKToggleButton otherToggle;
    private ZCheckLabel saveCardCheck;

    public EmptyStateHolder emptyStateHolder;
    /**
     * Read from the launch extras and echoed back unchanged in finishWithResult.
     */
    private boolean removePromo = false;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(PaymentResources.Layouts.activity_add_card);
        showTitleWithAction("", true, 0, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        if (getIntent() != null && getIntent().getExtras() != null) {
            removePromo = getIntent().getExtras().getBoolean("remove_promo", false);
        }

        // views
        headerViewHolder = new HeaderViews(findViewById(PaymentResources.Ids.header));
        headerViewHolder.title.setText(PaymentResources.Strings.payments_add_a_card);
        scrollLayout = (LinearLayout) findViewById(PaymentResources.Ids.ll_scroll);

        nameOnCard = (ZEditTextFinal) findViewById(PaymentResources.Ids.edit_text_name_on_card);
        cardNumber = (ZEditTextFinal) findViewById(PaymentResources.Ids.edit_text_card_number);
        expiryDate = (ZEditTextFinal) findViewById(PaymentResources.Ids.edit_text_expiry_date);
        cvv = (ZEditTextFinal) findViewById(PaymentResources.Ids.edit_text_cvv);
        otherNickname = (ZEditTextFinal) findViewById(PaymentResources.Ids.edit_text_other_nickname);
        personalToggle = (ZUKToggleButton) findViewById(PaymentResources.Ids.toggle_button_personal);
        businessToggle = (ZUKToggleButton) findViewById(PaymentResources.Ids.toggle_button_business);
        otherToggle = (ZUKToggleButton) findViewById(PaymentResources.Ids.toggle_button_other);
        saveCardCheck = (ZCheckLabel) findViewById(PaymentResources.Ids.check_label_save_card);
        pciDssImage = (ImageView) findViewById(PaymentResources.Ids.image_view_pci_dss);
        visaImage = (ImageView) findViewById(PaymentResources.Ids.image_view_visa);
        mastercardImage = (ImageView) findViewById(PaymentResources.Ids.image_view_mastercard);
        payButton = (ZUKButton) findViewById(PaymentResources.Ids.button_pay);
        separator = (NitroZSeparator) findViewById(PaymentResources.Ids.separator);
        emptyStateHolder = new EmptyStateHolder(findViewById(PaymentResources.Ids.overlay_viewholder));

        // presenter
        presenter = new AddCardPresenter(this, getIntent().getExtras());

        // If the card types cannot load, the error is logged and the activity finishes. finish()
        // does not return early, so the rest of onCreate still runs.
        try {
            presenter.loadCardTypes();
        } catch (RepositoryNotInitializedException e) {
            CrashReporter.logThrowable(e);
            finish();
        }

        presenter.updateSaveOptionVisibility();

        // initial reset
        resetCardState();

        // The CVV length cap is fixed at 4 characters and does not change with the detected card
        // type.
        InputFilter[] FilterArray = new InputFilter[1];
        FilterArray[0] = new InputFilter.LengthFilter(4); //fixed to cvv
        cvv.setFilters(FilterArray);

        InputFilter[] FilterArray1 = new InputFilter[1];
        // The expiry field is likewise capped at a fixed 5 characters. Unlike the card number, its
        // filter is never replaced later.
        FilterArray1[0] = new InputFilter.LengthFilter(5); //fixed to exp date
        expiryDate.setFilters(FilterArray1);

        ImageLoader.load(pciDssImage, null, "drawable://" + PaymentResources.Drawables.pci_dss);
        ImageLoader.load(visaImage, null, "drawable://" + PaymentResources.Drawables.verified_by_visa);
        ImageLoader.load(mastercardImage, null, "drawable://" + PaymentResources.Drawables.mastercard_securecode);

        // The three label toggles act as a radio group: tapping one turns off whichever of the
        // other two is on. Only "other" shows the nickname field, and only if it ended up
        // selected, since a second tap can deselect it.
        personalToggle.setToggleButtonClickListener(new ZUKToggleButton.ToggleClickListener() {
            @Override
            public void onToggled(ZUKToggleButton zukToggleButton) {
                deselectOthers(businessToggle, otherToggle);
                updateNicknameVisibility(false);
                updateSubmitState();
            }
        });

        businessToggle.setToggleButtonClickListener(new ZUKToggleButton.ToggleClickListener() {
            @Override
            public void onToggled(ZUKToggleButton zukToggleButton) {
                deselectOthers(personalToggle, otherToggle);
                updateNicknameVisibility(false);
                updateSubmitState();
            }
        });

        otherToggle.setToggleButtonClickListener(new ZUKToggleButton.ToggleClickListener() {
            @Override
            public void onToggled(ZUKToggleButton zukToggleButton) {
                deselectOthers(personalToggle, businessToggle);
                updateNicknameVisibility(otherToggle.getSelectedState());
                updateSubmitState();
            }
        });

        // Pay does not submit directly. It logs the fixed list of field keys and asks the
        // presenter to update the save checkbox, and the actual submit happens later through
        // setCardHint.
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PaymentAnalytics.trackCardAdded("[\"name\", \"card\", \"ex_date\", \"cvv\", \"nick_name\", \"save_for_future\"]");
                AddCardActivity.this.presenter.updateSaveCheckbox();
            }
        });

        // The name is not validated beyond being non-empty, so every edit only refreshes the pay
        // button.
        nameOnCard.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitState();
            }
        });

        // ExpiryDateTextWatcher decides completeness. A complete date sets the flag, clears any
        // error and moves focus to the CVV field. An incomplete one only clears the flag.
        expiryDate.setTextWatcher(new ExpiryDateTextWatcher(expiryDate, new ExpiryDateTextWatcher.ExpiryListener() {
            @Override
            public void onExpiryComplete() {
                expiryValid = true;
                expiryDate.setError("");
                cvv.requestFocus();
                updateSubmitState();
            }

            @Override
            public void onExpiryIncomplete() {
                expiryValid = false;
                updateSubmitState();
            }
        }));

        expiryDate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String value = expiryDate.getText();
                if (!hasFocus) {
                    // The invalid-expiry error waits until focus leaves, so a half-typed date is
                    // not flagged. An empty field gets no error, and the analytics event fires
                    // only in this invalid case.
                    if (value != null && value.length() > 0 && !expiryValid) {
                        expiryDate.setError(ResourceHelper.getString(PaymentResources.Strings.payments_invalid_expiry_date));
                        PaymentAnalytics.trackEvent("O2PaymentMethodDetailsExpiryEntered");
                    }
                }
            }
        });

        cvv.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit clears the flag, and only markCvvValid sets it true again. Pay
                // therefore stays disabled until the presenter reports back.
                cvvValid = false;
                cvv.setError("");
                updateSubmitState();
                // The CVV goes to the presenter once it has at least three characters. Besides
                // this watcher, only markCvvValid and hideCardError change cvvValid.
                if (s.length() >= 3){
                    presenter.validateCardNumberLength(s.toString());
                }
            }
        });

        cvv.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Losing focus re-validates the CVV whatever its length, so a short CVV is also
                // checked.
                if(!hasFocus){
                    PaymentAnalytics.trackEvent("O2PaymentMethodDetailsCVVEntered");
                    presenter.validateCardNumberLength(cvv.getText());
                }
            }
        });

        cardNumber.setTextWatcher(new TextWatcher() {

            // previousText and currentText are the field text before and after the edit.
            // cursorPosition is where the edit began. afterTextChanged uses all three to reformat
            // the text and place the cursor.
            private String currentText;
            private String previousText;
            private int cursorPosition;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                currentText = s.toString();
                cursorPosition = start;
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Validity is dropped before any reformatting, so pay stays disabled until
                // showCardNumberOk reports a valid number again.
                cardNumber.setError("");
                cardNumberValid = false;
                updateSubmitState();

                // Clearing the field restores the default icon and the 21-character limit, and
                // skips all formatting.
                if (s.length() == 0) {
                    resetCardState();
                } else {

                    presenter.detectCardType(s.toString());

                    // The watcher is detached because the setText calls below would otherwise
                    // re-enter this method. It is reattached at the end of this branch.
                    cardNumber.clearTextWatcher();

                    // Handles backspace over a separator. If the old text ended in a space and the
                    // new text is exactly one character shorter, the digit before the space is
                    // removed too. Example: "4111 " becomes "4111" after backspace, and the field
                    // is set to "411".
                    if (previousText.length() != 0
                            && currentText.length() != 0) {
                        if (previousText.charAt(previousText.length() - 1) == ' ' &&
                                currentText.length() + 1 == previousText.length()) {
                            cardNumber.setText(currentText.substring(0, currentText.length() - 1));
                        }
                    }

                    // Once the old text was already a complete number, any growth is reverted to
                    // the old text. This blocks extra digits beyond a full card.
                    if (presenter.isCardNumberComplete(previousText)
                            && currentText.length() > previousText.length()) {
                        cardNumber.setText(previousText);
                    }

                    // The field text is reformatted by the presenter and read back, because the
                    // length filter may have trimmed what was set.
                    String cardNumberString = presenter.formatCardNumber(cardNumber.getText());
                    cardNumber.setText(cardNumberString);
                    String updatedText = cardNumber.getText();

                    int sizeCurrentText = updatedText.length();

                    int newIndex;

                    // On a deletion the cursor stays where the edit began, as long as that is
                    // still inside the new text. On insertions it jumps to the end. Example:
                    // deleting at index 2 of "4111 1111" leaves the cursor at 2.
                    if (previousText.length() > currentText.length()
                            && cursorPosition <= sizeCurrentText) {
                        newIndex = cursorPosition;
                    } else {
                        newIndex = sizeCurrentText;
                    }

                    cardNumber.setSelection(newIndex);

                    // Full validation runs only on a complete number. Partial numbers are checked
                    // only on focus loss.
                    if (presenter.isCardNumberComplete(updatedText)) {
                        presenter.validateCardNumber(updatedText);
                    }

                    // Reattaches this same watcher instance, so its saved previous and current
                    // text carry on.
                    cardNumber.setTextWatcher(this);
                }
            }
        });

        cardNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {

                String currentCardNumber = cardNumber.getText();

                // Leaving a non-empty number field validates it even when incomplete, so an error
                // can appear for a partial number.
                if (!hasFocus && currentCardNumber != null && currentCardNumber.length() != 0) {
                    presenter.validateCardNumber(currentCardNumber);
                    PaymentAnalytics.trackEvent("O2PaymentMethodDetailsNumberEntered");
                }
            }
        });

        nameOnCard.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                String name = nameOnCard.getText();
                if(!hasFocus){
                    // The name and nickname blur listeners only log analytics, and only when the
                    // field has text.
                    if (!TextUtils.isEmpty(name)){
                        PaymentAnalytics.trackEvent("O2PaymentMethodDetailsNameEntered");
                    }
                }
            }
        });

        otherNickname.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                String alias = otherNickname.getText();
                if(!hasFocus){
                    if (!TextUtils.isEmpty(alias)){
                        PaymentAnalytics.trackEvent("O2PaymentMethodDetailsNickNameEntered");
                    }
                }
            }
        });

        // Checking and unchecking log the same event, and shouldToggle always allows the change.
        saveCardCheck.setOnCheckChangeListener(new ZCheckLabel.CheckChangeListener() {
            @Override
            public void onChecked(ZCheckLabel zCheckLabel) {
                PaymentAnalytics.trackEvent("O2PaymentMethodDetailsSaveCardCheckboxTapped");
            }

            @Override
            public void onUnchecked(ZCheckLabel zCheckLabel) {
                PaymentAnalytics.trackEvent("O2PaymentMethodDetailsSaveCardCheckboxTapped");
            }

            @Override
            public boolean shouldToggle(ZCheckLabel zCheckLabel) {
                return true;
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        PaymentAnalytics.trackPaymentMethodDetailsBackTapped("[\"name\", \"card\", \"ex_date\", \"cvv\", \"nick_name\", \"save_for_future\"]");
    }

    /**
     * The nickname field takes the separator's place, so exactly one of the two is visible.
     * Showing the field also moves edit focus into it.
     */
    private void updateNicknameVisibility(boolean shouldShow) {
        if(shouldShow){
            separator.setVisibility(View.GONE);
            otherNickname.setVisibility(View.VISIBLE);
            otherNickname.requestEditFocus();
        } else {
            otherNickname.setVisibility(View.GONE);
            separator.setVisibility(View.VISIBLE);
        }
    }

    /**
     * toggle() is called only on selected buttons, so buttons that are already off stay off.
     */
    private void deselectOthers(ZUKToggleButton... buttons) {
        for (ZUKToggleButton button : buttons) {
            if (button.isSelectedState()) {
                button.toggle();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the registration in onStart, so layout callbacks stop while the activity is
        // not visible.
        scrollLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    @Override
    public void onDestroy() {
        // Hides the keyboard and detaches the four watchers set in onCreate before the base class
        // tears down.
        ViewUtils.hideKeyboard(this);
        nameOnCard.clearTextWatcher();
        cardNumber.clearTextWatcher();
        cvv.clearTextWatcher();
        expiryDate.clearTextWatcher();
        super.onDestroy();
    }

    private void updateSubmitState(){
        String name = this.nameOnCard.getText();
        // Example: name "A", all three flags true, and no label chosen leaves pay disabled until a
        // toggle is selected.
        boolean enabled = (name != null && name.length() != 0)
                && cardNumberValid
                && expiryValid
                && cvvValid
                && (this.personalToggle.isSelectedState() || this.businessToggle.isSelectedState() || this.otherToggle.isSelectedState());
        payButton.setEnabled(enabled);
    }

    private void resetCardState() {
        // The default icon and the 21-character limit apply until a card type is detected or after
        // the field is emptied.
        setCardIconRes(PaymentResources.Drawables.z_card_default);
        setMaxCardLength(21);
        this.cardNumberValid = false;
    }

    @Override
    public void onStart() {
        super.onStart();
        scrollLayout.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }


    /* AddCardView methods *******************************************************************/

    @Override
    public void markCvvValid() {
        // The only place cvvValid becomes true. Passing null removes the error.
        this.cvvValid = true;
        this.cvv.setError(null);
        updateSubmitState();
    }

    @Override
    public void hideCardError(){
        // Marks the CVV invalid. The invalid-CVV error appears only when something was typed, so
        // an empty field is not flagged.
        this.cvvValid = false;
        if (cvv.getText() != null && cvv.getText().length() != 0) {
            cvv.setError(ResourceHelper.getString(PaymentResources.Strings.payments_invalid_cvv));
        }
        updateSubmitState();
    }

    @Override
    public void setSaveEnabled(boolean b) {
        // true hides the CVV field and false shows it.
        cvv.setVisibility(b ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setSecureVisibility(int gone) {
        // The parameter holds a View visibility constant. Whenever the save option becomes visible
        // it is pre-checked.
        saveCardCheck.setVisibility(gone);
        if(gone == View.VISIBLE){
            saveCardCheck.setChecked(true);
        }
    }

    @Override
    public void onBankSelected(String message) {
        // The presenter's message is shown as the header subtitle.
        headerViewHolder.subtitle.setText(message);
    }

    @Override
    public void showCardValid() {
        // Marks the number invalid and shows the "card not supported" error.
        this.cardNumberValid = false;
        cardNumber.setError(ResourceHelper.getString(PaymentResources.Strings.payments_card_not_supported));
        updateSubmitState();
    }

    @Override
    public void setCardIconRes(int iconRes) {
        // The icon can be set from a resource id here, or from a text label in setCardTypeName.
        cardNumber.setRightDrawable(iconRes);
    }

    @Override
    public void setCardTypeName(String message) {
        cardNumber.setRightDrawable(message);
    }

    /**
     * setFilters replaces every filter on the field with this single length filter. The work is
     * skipped when the limit is unchanged.
     */
    public void setMaxCardLength(int maxCardNumberLength) {
        if (this.maxCardLength != maxCardNumberLength) {
            this.maxCardLength = maxCardNumberLength;
            InputFilter[] fArray = new InputFilter[1];
            fArray[0] = new InputFilter.LengthFilter(this.maxCardLength);
            cardNumber.setFilters(fArray);
        }
    }

    @Override
    public void showCardLengthError() {
        // Marks the number invalid and shows the "invalid card number" error.
        this.cardNumberValid = false;
        cardNumber.setError(ResourceHelper.getString(PaymentResources.Strings.payments_invalid_card_number));
        updateSubmitState();
    }

    @Override
    public void showCardNumberOk() {
        // A valid number clears the error and moves focus on to the expiry field.
        this.cardNumberValid = true;
        cardNumber.setError("");
        expiryDate.requestFocus();
        updateSubmitState();
    }

    @Override
    public void finishWithResult(Bundle extras) {
        Intent resultIntent = new Intent();
        // The presenter's extras are copied into the result, and removePromo is added alongside
        // them.
        resultIntent.putExtras(extras);
        resultIntent.putExtra("remove_promo", removePromo);
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    @Override
    public void setCardHint(String cardHint) {

        // A non-empty hint goes into a non-cancelable dialog whose OK button calls submitCard and
        // whose No button does nothing. A null or empty hint submits at once.
        if (!TextUtils.isEmpty(cardHint)) {
            CustomDialog dialog = new CustomDialog.Builder(this)
                    .setContent(cardHint)
                    .setPositiveTextRes(PaymentResources.Strings.ok)
                    .setNegativeTextRes(PaymentResources.Strings.no)
                    .setCallback(new CustomDialog.ButtonCallback() {
                        @Override
                        public void onPositive(CustomDialog dialog) {
                            submitCard();
                        }

                        @Override
                        public void onNegative(CustomDialog dialog) {

                        }
                    })
                    .build();
            dialog.setCancelable(false);

        } else {

            submitCard();

        }
    }

    @Override
    public void setSaveChecked(boolean b) {
        // true shows the expiry field and false hides it.
        expiryDate.setVisibility(b ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showMessage(String message) {
        // Any message also clears the loading overlay, so the form is usable again.
        setLoading(false);
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setLoading(boolean loading) {
        // The overlay root and its progress indicator always change visibility together.
        emptyStateHolder.setRootVisible(loading);
        emptyStateHolder.setProgressVisible(loading);
    }

    private void submitCard(){
        /**
         * do card submit
         */
        String name = nameOnCard.getText();
        String card = cardNumber.getText();
        String expiry = expiryDate.getText();
        String cvv = this.cvv.getText();
        String nickname = null;
        // The nickname follows the selected label. "Other" with an empty nickname field falls back
        // to the default "other" string. With no label selected, the nickname stays null.
        if(personalToggle.isSelectedState()){
            nickname = ResourceHelper.getString(PaymentResources.Strings.payments_nickname_personal);
        } else if(businessToggle.isSelectedState()){
            nickname = ResourceHelper.getString(PaymentResources.Strings.payments_nickname_business);
        } else if(otherToggle.isSelectedState()){
            nickname = otherNickname.getText();
            if(TextUtils.isEmpty(nickname)){
                nickname = ResourceHelper.getString(PaymentResources.Strings.payments_nickname_other);
            }
        }

        // 0 only when the save option is shown and left unchecked
        int saveForFuture = saveCardCheck.getVisibility() == View.VISIBLE
                && !saveCardCheck.isChecked() ? 0 : 1;
        // Hands every field as typed, including the formatted card number, to the presenter.
        presenter.buildAndSaveCard(name, card, expiry, cvv, nickname, saveForFuture);
    }

    @Override
    public void onGlobalLayout() {
        // Measures once, on the first layout where pay is visible. The padding is the button's
        // height plus its bottom margin, counted only if the button's top lies inside the scroll
        // layout. Example: top 800, bottom 944, margin 16 and height 1200 give 944 + 16 - 800 =
        // 160. A result of 0 leaves bottomPadding at -1, so the next layout tries again.
        if (bottomPadding == -1 && payButton.getVisibility() == View.VISIBLE) {
            int payButtonTop = payButton.getTop();		// view top
            int payButtonBottom = payButton.getBottom();		// view bottom
            int layoutHeight = scrollLayout.getHeight();	// parent height
            int splashPaddingRequired = 0;
            int payButtonBottomMargin = ((ViewGroup.MarginLayoutParams)payButton.getLayoutParams()).bottomMargin;

            if (layoutHeight > payButtonTop) // if the button is visible
                splashPaddingRequired = (payButtonBottom + payButtonBottomMargin) - payButtonTop;

            if (splashPaddingRequired != 0) {
                bottomPadding = splashPaddingRequired;
                scrollLayout.setPadding(scrollLayout.getPaddingStart(), 0, scrollLayout.getPaddingEnd(), bottomPadding);
            }
        }

        // While the keyboard is open, the button is hidden and the extra bottom padding removed.
        // When the keyboard closes, both come back after a 50 ms delay, and only if the button was
        // hidden.
        if (ViewUtils.isKeyboardOpen(scrollLayout.getRootView())) {
            payButton.setVisibility(View.GONE);
            if (bottomPadding > 0) {
                scrollLayout.setPadding(scrollLayout.getPaddingStart(), 0, scrollLayout.getPaddingEnd(), 0);
            }
        } else {
            if (payButton.getVisibility() == View.GONE) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        payButton.setVisibility(View.VISIBLE);
                        if (bottomPadding > 0) {
                            scrollLayout.setPadding(scrollLayout.getPaddingStart(), 0, scrollLayout.getPaddingEnd(), bottomPadding);
                        }
                    }
                }, 50);
            }
        }
    }
}
