package com.zomato.library.payments.paymentmethods.cards;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.library.payments.PaymentResources;
import com.zomato.ui.android.nitro.editText.ZEditTextFinal;

import java.util.Calendar;

/**
 * Formats and validates a card expiry date as MM/YY while it is being typed.
 */
class ExpiryDateTextWatcher implements TextWatcher {
    private ZEditTextFinal editText;
    private ExpiryListener listener;

    private String currentText;
    private String previousText;
    private boolean expiryErrorShown = false;

    ExpiryDateTextWatcher(ZEditTextFinal editText, ExpiryListener listener) {
        this.editText = editText;
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        previousText = s.toString();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        currentText = s.toString();
    }

    @Override
    public void afterTextChanged(final Editable s) {
        // The watcher is detached while the text is rewritten, so its own edits do not re-enter
        // afterTextChanged, and reattached at the end.
        editText.clearTextWatcher();
        editText.setError("");
        expiryErrorShown = false;

        // Deleting slash on deleting year.
        if (previousText.length() == 3
                && previousText.charAt(2) == '/'
                && currentText.length() == 2) {
            editText.setText("" + currentText.charAt(0));
            editText.setSelection(1);
        }

        listener.onExpiryIncomplete();
        formatExpiry(s);
        editText.setTextWatcher(this);
    }

    private void formatExpiry(Editable outputStr) {
        CharSequence date = formatMonth(getMonthPart());
        CharSequence year = validateYear(getYearPart());

        // Once both parts have two digits and no error is shown, the text is left as typed. A
        // slash is added once the month has two digits or a year exists.
        if (isExpiryComplete(date, year) && !expiryErrorShown) {
            listener.onExpiryComplete();
        } else if (date.length() != 2 && TextUtils.isEmpty(year)) {
            replaceText(outputStr, date);
        } else {
            replaceText(outputStr, date + "/" + year);
        }

        if (date.length() == 2) editText.setSelection(outputStr.length());
    }

    private boolean isExpiryComplete(CharSequence date, CharSequence year) {
        return date.length() == 2 && year.length() == 2;
    }

    /**
     * Method to format month of expiry entered by the user
     * Prepends 0 to the month if a single digit above 1 is entered and shows an error if the
     * entered month is greater than 12 or is 00
     *
     * @param monthStr The string containing the month entered by the user
     */
    private CharSequence formatMonth(String monthStr) {
        if (TextUtils.isEmpty(monthStr)) return "";

        // The first typed character decides the month: "5" becomes "05", while "1" waits for a
        // second digit.
        int month = Integer.parseInt(editText.getText().subSequence(0, 1).toString());

        if (monthStr.length() == 1) {
            if (month > 1) {
                monthStr = "0" + month;
            }
        } else if (monthStr.length() == 2) {
            int secondChar = Integer.parseInt(editText.getText().subSequence(1, 2).toString());

            // month is either greater than 12 or is 00
            if ((month > 1)
                    || (month == 1 && secondChar > 2)
                    || (month == 0 && secondChar == 0)) {
                return showInvalidDate(monthStr);
            }
        }

        return monthStr;

    }

    /**
     * Method to validate year fields.
     * For the current year, it takes in to check whether the current month has already been reached.
     */
    private CharSequence validateYear(String yearStr) {

        if (yearStr.length() == 1) {
            Calendar calendar = Calendar.getInstance();
            // This yields the decade digit, not the last digit: 2024 gives 2.
            int currentYearLastDigit = calendar.get(Calendar.YEAR);
            Integer jInt = new Integer(currentYearLastDigit);
            String tempStr = jInt.toString();
            currentYearLastDigit = Integer.parseInt(tempStr.substring(2, 3));

            // Year must be from this year/decade
            if (Integer.parseInt(yearStr.substring(0, 1)) < currentYearLastDigit) {
                return showInvalidDate(yearStr);
            }

        } else if (yearStr.length() == 2) {
            Calendar calendar = Calendar.getInstance();
            int currentMonth = calendar.get(Calendar.MONTH);

            // Calendar.MONTH is zero-based.
            currentMonth += 1;
            // Two-digit year, e.g. 2024 gives 24.
            int currentYear = calendar.get(Calendar.YEAR) - 2000;
            int enteredYear = Integer.parseInt(yearStr);

            if (TextUtils.isEmpty(getMonthPart())) {
                if (enteredYear < currentYear) {
                    return showInvalidDate(yearStr);
                }
            } else {
                int enteredMonth = Integer.parseInt(getMonthPart());
                // Year must not be in the past, and for the current year the entered month
                // must not be before the current month
                if (enteredYear < currentYear
                        || (enteredMonth < currentMonth && enteredYear == currentYear)) {
                    return showInvalidDate(yearStr);
                }
            }
    }

        return yearStr;
    }

    /**
     * The entry is kept as typed so the user can see it. The flag stops onExpiryComplete until the
     * next edit clears it.
     */
    private CharSequence showInvalidDate(String text) {
        editText.setError(ResourceHelper.getString(PaymentResources.Strings.payments_invalid_expiry_date));
        expiryErrorShown = true;

        if (text != null && text.length() > 0) return text.subSequence(0, text.length());

        return "";
    }

    private String getMonthPart() {
        String text = editText.getText();
        int index = text.indexOf("/");
        if (index != -1) {
            return text.substring(0, index);
        } else {
            return text;
        }
    }

    private String getYearPart() {
        String text = editText.getText();
        int index = text.indexOf("/");
        if (index != -1) {
            index += 1;
            if (index < editText.getText().length()) {
                return text.substring(index);
            }
        }
        return "";
    }

    /**
     * Filters are removed for the replace, so a length or character filter cannot reject the added
     * slash or padding, then restored.
     */
    private void replaceText(Editable output, CharSequence str) {
        InputFilter[] inputFilters = output.getFilters();
        output.setFilters(new InputFilter[0]);
        output.replace(0, output.length(), str);
        output.setFilters(inputFilters);
    }

    public interface ExpiryListener {
        void onExpiryComplete();
        void onExpiryIncomplete();
    }
}
