/*
 * Static helpers for the payment screens: they classify payment types and statuses, format amounts
 * and card numbers for display, and report the installed UPI apps to analytics. The formatting
 * methods put the currency before or after the number depending on a flag, and formatAmount and
 * formatSymbolText fall back to the rupee sign when the currency is null or blank.
 */
package com.zomato.library.payments.common;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.zomato.commons.logging.jumbo.JumboEvent;
import com.zomato.commons.logging.jumbo.JumboManager;
import com.zomato.library.payments.banks.Bank;
import com.zomato.library.payments.cards.PaymentCard;
import com.zomato.library.payments.paymentmethods.banks.PaymentOptionItem;
import com.zomato.library.payments.paymentmethods.banks.PaymentSubtype;
import com.zomato.zdatakit.util.CommonUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class PaymentUtils {

    private static final List<String> offlineMethods = Arrays.asList("cash", "mbway");

    /**
     * Matches case-insensitively, so "CASH" and "MbWay" count as offline; a null type matches
     * nothing and returns false.
     */
    public static boolean isOfflineMethod(String paymentType) {
        for (String method : offlineMethods) {
            if (method.equalsIgnoreCase(paymentType)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Example: ("$", 12.5, false) gives "$12.50", and (null, 12.5, true) gives "12.50" followed by
     * the rupee sign.
     */
    public static String formatAmount(String currency, Double amount, boolean isCurrencyAfter) {
        String amountStr = formatTwoDecimals(amount);
        if (currency == null || currency.trim().length() < 1) {
            currency = "\u20b9";
        }
        return isCurrencyAfter ? amountStr + currency : currency + amountStr;
    }

    public static String formatTwoDecimals(Double amount) {
        String amountStr = "";
        try {
            // Uses the device's default locale, so the decimal separator can be a comma, as in
            // "12,50".
            amountStr = String.format(Locale.getDefault(), "%.2f", amount);
        } catch (Exception e) {
            // Fallback path rounds to two decimals but drops trailing zeros, so 12.5 becomes
            // "12.5" rather than "12.50".
            amountStr += Math.round(amount * 100) / 100.0;
        }
        return amountStr;
    }

    public static String formatSymbolText(String currency, String text, boolean isCurrencyAfter) {
        String amountStr = text;
        if (currency == null || currency.trim().length() < 1) {
            currency = "\u20b9";
        }
        amountStr = isCurrencyAfter ? amountStr + currency : currency + amountStr;
        return amountStr;
    }

    /**
     * Truncates toward zero, so 12.99 shows as "12". Unlike the other formatters, it does not
     * replace a blank currency.
     */
    public static String formatWholeAmount(String currency, Double amount, boolean isCurrencyAfter) {
        //To remove decimals from amount
        int roundedAmountInt = amount.intValue();
        String amountStr = "" + roundedAmountInt;
        return isCurrencyAfter ? amountStr + currency : currency + amountStr;
    }


    /**
     * Inserts a space after the 4th, 8th and 12th characters and never at the end.
     * "4111111111111111" becomes "4111 1111 1111 1111", "12345678" becomes "12345678" with a space
     * after "1234", and a 19-digit number keeps its last 7 digits together.
     */
    public static String groupCardNumber(String cardNumber) {
        int length = cardNumber.length();
        StringBuilder finalStr = new StringBuilder();
        for(int i=1;i<=length;i++){
            char c =  cardNumber.charAt(i-1);
            finalStr.append(c);
            if(i%4 == 0 && i < 16 && i != length){
                finalStr.append(" ");
            }
        }
        return finalStr.toString();
    }

    /**
     * Each supported type is reduced to a status value and checked by isActiveValue; a card's
     * boolean is mapped to 1 or 0 first. Any other type is inactive.
     */
    public static boolean isActiveMethod(Object o) {
        if (o == null)
            return false;

        if (o instanceof Bank) {
            return isActiveValue(((Bank) o).getStatus());
        } else if (o instanceof PaymentCard) {
            return isActiveValue(((PaymentCard) o).isActive() ? 1 : 0);
        } else if (o instanceof PaymentSubtype) {
            return isActiveValue(((PaymentSubtype) o).getStatus());
        } else if (o instanceof PaymentOptionItem) {
            return isActiveValue(((PaymentOptionItem) o).getStatus());
        } else {
            return false;
        }
    }

    /**
     * Only the exact, case-sensitive string "active" or an Integer equal to 1 counts as active;
     * "ACTIVE", a Long 1 or null all return false.
     */
    private static boolean isActiveValue(Object status) {
        if (status instanceof String && ((String) status).equals("active")) {
            return true;
        }
        //noinspection RedundantIfStatement
        if (status instanceof Integer && ((Integer) status) == 1) {
            return true;
        } else {
            return false;
        }
    }

    @NonNull
    public static String getUpiApps() {
        String upiApps = CommonUtils.joinWithComma(CommonUtils.getPackagesForUrl("upi://pay"));
        JumboManager.sendEvent(JumboEvent.builder().setEventName("X-PAYMENTS-UPI-APPS").setValue1(upiApps).build());
        return upiApps;
    }

    /**
     * Converts a string status to corresponding status code
     *
     * @param status nullable
     * @return <ul>
     * <li>Pending - 2</li>
     * <li>Success - 0</li>
     * <li>Failed or anything else - 1</li>
     * </ul>
     */
    public static int toStatusCode(@Nullable String status) {
        if (TextUtils.isEmpty(status)) {
            return 1;
        }

        // Trimming and lowercasing make " Success " map to 0 and "PENDING" map to 2.
        status = status.trim().toLowerCase();

        switch (status) {
            case "pending":
                return 2;

            case "success":
                return 0;

            case "failed":
            default:
                return 1;
        }
    }
}
