/*
 * Drives the add-card screen through an AddCardView that it holds weakly. As the user types,
 * detectCardType picks the first supported card rule whose regex matches, and formatting,
 * completeness, length and Luhn checks all depend on that choice. loadCardTypes must run first,
 * because it fetches the repository and the rule list from PaymentMethodsViewModel. On save,
 * buildAndSaveCard builds a PaymentCard and either returns it straight to the view or passes it to
 * tokenizeCard, which tries up to three times before addCardAsync posts the token and returns the
 * stored card. Both network steps run as AsyncTasks on the shared thread pool.
 */
package com.zomato.library.payments.paymentmethods.cards;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.zomato.commons.analytics.RepositoryNotInitializedException;
import com.zomato.commons.analytics.SessionManager;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.commons.logging.CrashReporter;
import com.zomato.library.payments.PaymentResources;
import com.zomato.library.payments.addbank.CardPaymentResponse;
import com.zomato.library.payments.cards.PaymentCard;
import com.zomato.library.payments.tracking.PaymentAnalytics;
import com.zomato.library.payments.paymentmethods.banks.CardValidationRules;
import com.zomato.library.payments.paymentmethods.banks.PaymentSubtype;
import com.zomato.library.payments.paymentmethods.repository.PaymentMethodsViewModel;
import com.zomato.library.payments.payments.tasks.AddCardTask;
import com.zomato.library.payments.payments.tasks.TokenizeCardTask;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class AddCardPresenter {

    /**
     * Set only by loadCardTypes. Methods called before then skip the repository-driven step,
     * except updateSaveCheckbox, which needs it already set.
     */
    private PaymentMethodsViewModel cardRepository;

    /**
     * The rule matched by the latest detectCardType call, or null when nothing matched. Formatting
     * and validation methods fall back or return early on null.
     */
    private CardValidationRules selectedCardType;
    /**
     * Kept in repository order, and the order matters because detection stops at the first regex
     * that matches.
     */
    private List<CardValidationRules> supportedCardTypes;

    /**
     * Weak so the presenter does not keep a destroyed screen alive. Every method and async
     * callback re-reads it and skips UI work once it has been cleared.
     */
    private WeakReference<AddCardView> viewRef;
    private PaymentSubtype subtype;
    /**
     * Stays null unless the extras carry a subtype, and is passed unchanged to AddCardTask.
     */
    private String vault;
    /**
     * Compared case-insensitively with "accounts_page" in buildAndSaveCard to decide whether
     * tokenizing is skipped.
     */
    private String source = "";

    AddCardPresenter(AddCardView view, Bundle extras) {
        this.viewRef = new WeakReference<>(view);

        // The three extras are read only when "subtype" is present; without it source stays "" for
        // the analytics call below.
        if(extras != null && extras.containsKey("subtype")){
            subtype = (PaymentSubtype) extras.getSerializable("subtype");
            source = extras.getString("source", "");
            vault = extras.getString("vault", "");
        }

        PaymentAnalytics.trackAddCardScreenOpened(source);
    }

    /**
     * Compares the input length with the selected rule's CVV length. A null input, an unequal
     * length, or (with no rule) fewer than three characters calls hideCardError; an equal length,
     * or (with no rule) three or more characters, calls markCvvValid. For example, with a CVV
     * length of 3, "12" hides the error and "123" marks it valid.
     */
    void validateCardNumberLength(String cardNumber) {
        final AddCardView view = viewRef.get();
        if(view == null) return;
        if (cardNumber == null) {
            view.hideCardError();
        } else if (selectedCardType != null) {
            if (selectedCardType != null && cardNumber.length() != selectedCardType.getCvvLength())
                view.hideCardError();
            else {
                view.markCvvValid();
            }
        } else if (cardNumber != null && cardNumber.length() < 3) {
            view.hideCardError();
        } else {
            view.markCvvValid();
        }
    }

    /**
     * This method constructs the card object based on valid fields provided.
     */
    void buildAndSaveCard(String phone,
                          String cardNumberString,
                          String expiry,
                          String cardName,
                          String email,
                          int flags) {
        // If any step below throws, the catch only logs to CrashReporter, and the view gets
        // neither a message nor a result.
        PaymentCard card = new PaymentCard();
        try {
            // Removes the spaces added by formatCardNumber, so the header text and digit slices
            // hold digits only.
            cardNumberString = stripNonDigits(cardNumberString);
            card.setValidForPayment(true);
            card.setExpanded(true);
            card.setHeaderText(cardNumberString);

            // The footer is set only when the repository has been loaded and its primary flag is
            // set.
            if(cardRepository != null && cardRepository.isPrimaryFlagSet()){
                card.setFooterText(cardName);
            }


            card.setFirstName(phone);
            card.setLastName("");

            card.setCardName(email);


            card.setPhone("");
            // The flags value is stored as the card state and also decides below whether the card
            // is tokenized.
            card.setState(flags);

            if(selectedCardType != null) {
                card.setImageUrl(selectedCardType.getImageUrl());
            }

            // Numbers of seven or more digits get both slices, and shorter ones leave them unset.
            // For example, "4111111111111111" gives "411111" and "1111".
            if (cardNumberString.length() > 6) {
                card.setFirstSixDigits(cardNumberString.substring(0, 6));
                card.setLastFourDigits(cardNumberString.substring(cardNumberString.length() - 4));
            }

            // Expects "MM/YY", so "08/27" gives month 8 and year 2027. Input without a slash
            // throws ArrayIndexOutOfBoundsException and non-digits throw NumberFormatException;
            // both end in the catch.
            String[] data = expiry.split("/");
            card.setExpiryYear(Integer.parseInt("20" + data[1]));
            card.setExpiryMonth(Integer.parseInt(data[0]));
            card.setSelected(true);

            // Returns the card without any network call when opened from the accounts page, when
            // flags is 0, or when the session is not allowed. In that case the card carries no
            // card id.
            if(source.equalsIgnoreCase("accounts_page") ||
                    flags == 0 ||
                    !SessionManager.getInstance().isAllowed()
                    ){
                Bundle bundle = new Bundle();
                bundle.putSerializable("saved_card", card);
                AddCardView view = viewRef.get();
                if(view != null) view.finishWithResult(bundle);
                return;
            }

            // Allows three attempts in total before tokenizeCard gives up.
            tokenizeCard(card, 3);
        } catch (Exception e) {
            CrashReporter.logThrowable(e);
        }
    }

    //method is called recursively
    public void tokenizeCard(final PaymentCard card, final int retries) {
        // A count of zero or less stops before any task is started.
        if(retries <= 0) {
            CustomEvent crashyTokenizeCardEvent = new CustomEvent("AddCardPresenter Tokenize Failure");
            Answers.getInstance().logCustom(crashyTokenizeCardEvent);

            AddCardView view = viewRef.get();
            if(view != null)
                view.showMessage(ResourceHelper.getString(PaymentResources.Strings.something_went_wrong_generic));
            return;
        }

        new TokenizeCardTask(card) {
            @Override
            protected void onStart() {
                AddCardView view = viewRef.get();
                if(view != null){
                    view.setLoading(true);
                }
            }

            @Override
            protected void onToken(String token) {
                if (TextUtils.isEmpty(token)) {
                    // No token received, retry with one attempt less
                    tokenizeCard(card, retries - 1);
                } else {
                    addCardAsync(token, card);
                }
            }

            @Override
            protected void onFailure() {
                tokenizeCard(card, retries - 1);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * On success the server's default-method card is returned if the whole nested chain is
     * present. Otherwise the local card is returned, given the returned card id and
     * collapsed.
     */
    void addCardAsync(String tokenString, final PaymentCard card) {
        // Sends the token together with the card's name, the vault from the extras and a fixed
        // "0".
        new AddCardTask(tokenString, card.getCardName(), vault, "0"){
            @Override
            protected void onStart() {

            }

            @Override
            protected void onResult(CardPaymentResponse response) {
                // A null response, or a non-success response without a message, logs "AddCardAsync
                // Failure" and shows the generic message. A non-success response with a message
                // shows the server's text instead.
                if (response != null) {
                    if ("success".equals(response.getStatus())) {
                        PaymentCard savedCard = card;
                        if(response.getUserDefaultPaymentMethod() != null
                                && response.getUserDefaultPaymentMethod().getUserPreferredPayment() != null
                                && response.getUserDefaultPaymentMethod().getUserPreferredPayment().getDefaultPaymentObject() != null
                                && response.getUserDefaultPaymentMethod().getUserPreferredPayment().getDefaultPaymentObject().getCard() != null) {
                            savedCard = response.getUserDefaultPaymentMethod().getUserPreferredPayment().getDefaultPaymentObject().getCard();
                        } else {
                            savedCard.setCardId(response.getCardId());
                            savedCard.setExpanded(false);
                        }

                        CustomEvent crashyTokenizeCardEvent = new CustomEvent("AddCardPresenter AddCardAsync Success");
                        Answers.getInstance().logCustom(crashyTokenizeCardEvent);

                        Bundle bundle = new Bundle();
                        bundle.putSerializable("saved_card", savedCard);

                        AddCardView view = viewRef.get();
                        if(view != null)
                            view.setLoading(false);

                        if(view != null)
                            view.finishWithResult(bundle);
                    } else if (!TextUtils.isEmpty(response.getMessage())) {
                        AddCardView view = viewRef.get();
                        if(view != null)
                            view.showMessage(response.getMessage());

                        CustomEvent crashyTokenizeCardEvent = new CustomEvent("AddCardPresenter AddCardAsync Failure With Message").
                                putCustomAttribute("Message", response.getMessage());
                        Answers.getInstance().logCustom(crashyTokenizeCardEvent);
                    } else {
                        AddCardView view = viewRef.get();
                        if(view != null)
                            view.showMessage(ResourceHelper.getString(PaymentResources.Strings.something_went_wrong_generic));

                        CustomEvent crashyTokenizeCardEvent = new CustomEvent("AddCardPresenter AddCardAsync Failure");
                        Answers.getInstance().logCustom(crashyTokenizeCardEvent);
                    }
                } else {
                    CustomEvent crashyTokenizeCardEvent = new CustomEvent("AddCardPresenter AddCardAsync Failure");
                    Answers.getInstance().logCustom(crashyTokenizeCardEvent);

                    AddCardView view = viewRef.get();
                    if(view != null)
                        view.showMessage(ResourceHelper.getString(PaymentResources.Strings.something_went_wrong_generic));
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * getInstance may throw RepositoryNotInitializedException, which reaches the caller and leaves
     * both fields unset.
     */
    void loadCardTypes() throws RepositoryNotInitializedException {
        cardRepository = PaymentMethodsViewModel.getInstance();

        supportedCardTypes = cardRepository.getSavedMethods();

        AddCardView view = viewRef.get();
        // The repository footer text goes to onBankSelected only when it is non-null.
        if(view != null && cardRepository.getFooterText() != null) view.onBankSelected(cardRepository.getFooterText());
    }

    /**
     * With no loaded repository the visibility is left as it is; otherwise the secondary flag
     * chooses VISIBLE or GONE.
     */
    void updateSaveOptionVisibility(){
        final AddCardView view = viewRef.get();
        if(view == null) return;

        if(cardRepository != null){
            if(cardRepository.isSecondaryFlagSet()){
                view.setSecureVisibility(View.VISIBLE);
            } else {
                view.setSecureVisibility(View.GONE);
            }
        }

    }
    /**
     * Method to detect the card type while user is editing the card number
     * It sets the selected card type if matched else null
     *
     * @param cardNumber The string containing the series characters entered so far by the user
     */
    void detectCardType(@NonNull String cardNumber) {
        // Returns without touching selectedCardType, so an earlier selection survives when no
        // rules are loaded or the view is gone.
        if (ListUtils.isNullOrEmpty(supportedCardTypes)) return;

        AddCardView view = viewRef.get();
        if(view == null) return;

        cardNumber = stripNonDigits(cardNumber);

        Pattern pattern;
        Matcher matcher;
        boolean find;
        // Becomes true once any matcher reads to the end of the digits, meaning the result could
        // still change as more input arrives.
        boolean hitEnd = false;

        for (CardValidationRules cardType : supportedCardTypes) {

            // Each rule's regex is compiled on every call, and find() accepts a match anywhere in
            // the digits, not only from the start.
            pattern = Pattern.compile(cardType.getRegex());
            matcher = pattern.matcher(cardNumber);
            find = matcher.find();

            if (!hitEnd) hitEnd = matcher.hitEnd();

            if (find) {
                selectedCardType = cardType;
                break;
            } else selectedCardType = null;
        }

        if (selectedCardType != null) {
            view.setCardTypeName(selectedCardType.getImageUrl());

            // Save is enabled only when the rule's CVV length is 0, and checked only when its
            // expiry value is 1.
            view.setSaveEnabled((selectedCardType.getCvvLength() == 0));
            view.setSaveChecked((selectedCardType.getExpiry() == 1));

        } else {
            view.setSaveEnabled(false);
            view.setSaveChecked(true);
            view.setCardIconRes(PaymentResources.Drawables.z_card_default);

            // showCardValid is called only when no rule matched and no regex read to the end of
            // the digits.
            if (!hitEnd)
                view.showCardValid();
        }
    }

    /**
     * Reads cardRepository without a null check, so loadCardTypes must already have run.
     */
    public void updateSaveCheckbox(){
        AddCardView view = viewRef.get();
        if(view != null){
            String message = cardRepository.getCardReverseTransactionMessage();
            view.setCardHint(message);
        }
    }

    /**
     * Method to validate the entire card number
     */
    void validateCardNumber(String cardNumber) {
        final AddCardView view = viewRef.get();
        // Nothing is shown until a rule has been detected.
        if(view == null || selectedCardType == null) return;

        // Luhn is checked only for rules that require it, and a Luhn failure is reported through
        // showCardLengthError, the same call used for a wrong length.
        if (selectedCardType.isLuhn()) {
            if (!isLuhnValid(cardNumber)) {
                view.showCardLengthError();
                return;
            }
        }

        int validLength = stripNonDigits(cardNumber).length();
        boolean isValidNumber = false;

        // For example, with lengths [16], 15 digits give showCardLengthError and 16 digits give
        // showCardNumberOk.
        final List<Integer> lengths = selectedCardType.getLengths();
        final int size = lengths.size();
        for (int i = 0; i < size; i++) {
            if (validLength == (lengths.get(i))) {
                isValidNumber = true;
                break;
            }
        }

        if (isValidNumber)
            view.showCardNumberOk();
        else
            view.showCardLengthError();
    }

    /**
     * Method to format the card number based on card type pattern
     *
     * @param cardNumber card number without formatting
     * @return CharSequence containing the formatted card number
     */
    String formatCardNumber(String cardNumber) {
        // Strips existing separators first, so formatting already formatted text gives the same
        // result.
        cardNumber = stripNonDigits(cardNumber);

        String formattedNumString = cardNumber;

        // With no selected rule, the digits come back without spaces.
        if (selectedCardType != null) {
            Pattern pattern = Pattern.compile(selectedCardType.getFormat());
            Matcher matcher = pattern.matcher(cardNumber);
            StringBuilder formattedNum = new StringBuilder();

            // Every non-null capture group of every match is joined with single spaces. Digits
            // outside any group are dropped, and a format that never matches yields an empty
            // string. For example, a format of four-digit groups turns "4111111111111111" into
            // "4111 1111 1111 1111".
            while (matcher.find()) {
                int numMatches = matcher.groupCount();
                for (int i = 1; i <= numMatches; i++) {
                    String match = matcher.group(i);
                    if (match != null) {
                        formattedNum.append(match + " ");
                    }
                }
            }
            formattedNumString = formattedNum.toString().trim();
        }

        return formattedNumString;
    }

    boolean isCardNumberComplete(String cardNumber) {
        if (selectedCardType == null) {
            return false;
        }

        cardNumber = stripNonDigits(cardNumber);
        // A number counts as complete only at the longest allowed length, so a rule allowing 16 or
        // 19 digits needs all 19. Collections.max throws NoSuchElementException on an empty
        // lengths list.
        return cardNumber.length() == Collections.max(selectedCardType.getLengths());
    }

    /**
     * Method to remove extra characters apart from digits in a given string.
     *
     * @param str The string to be processed
     * @return The string with all non-digit characters removed
     */
    private String stripNonDigits(@NonNull String str) {

        // \D matches any non-digit character, so separators and letters are all removed.
        str = str.replaceAll("[\\D]", "");
        return str;
    }

    /**
     * Function to return the check digit according to Luhn Algorithm
     *
     * @param str The string whose check digit is to be calculated
     *
     * @return The check digit for the number
     */
    private String luhnCheckDigit(String str) {

        if(str == null) return null;

        // Callers pass only stripped digits, so each character maps to 0–9.
        int[] numArray = new int[str.length()];

        for (int i = 0; i < str.length(); i++) {
            numArray[i] = Character.getNumericValue(str.charAt(i));
        }

        // Doubles every second digit, starting from the rightmost digit of the payload and moving
        // left, and subtracts 9 from any result of 10 or more.
        for (int i = numArray.length - 1; i >= 0; i -= 2) {

            numArray[i] += numArray[i];

            if (numArray[i] >= 10) {
                numArray[i] = numArray[i] - 9;
            }
        }

        int sum = 0;
        for (int num : numArray) {
            sum += num;
        }

        // Multiplying the sum by 9 and keeping the last digit gives the check digit. For payload
        // "7992739871", the adjusted digits sum to 67, and 67 × 9 = 603, so the check digit is
        // "3".
        sum = sum * 9;
        String sumText = "" + sum;

        return sumText.substring(sumText.length() - 1);
    }

    /**
     * A function to determine validity of number according to Luhn Algorithm
     *
     * @param str The string whose validity is to be checked
     * @return True if the number satisfies Luhn Algo else returns false
     */
    private boolean isLuhnValid(@NonNull String str) {

        str = stripNonDigits(str);

        int size = str.length();
        // An empty string is invalid. A single digit leaves an empty payload whose check digit is
        // "0", so "0" is the only one-digit input that passes.
        if (size == 0) {
            return false;
        }

        boolean valid;

        // Splits the number into a payload and its final digit; the number is valid when that
        // digit equals the one computed from the payload.
        char last = str.charAt(str.length() - 1);
        String check = str.substring(0, str.length() - 1);

        String expectedLast = luhnCheckDigit(check);
        char lastDigit = expectedLast.charAt(0);

        valid = (last == lastDigit);

        return valid;
    }
}
