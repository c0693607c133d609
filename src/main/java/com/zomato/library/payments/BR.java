package com.zomato.library.payments;

/**
 * Property ids of the payment bindings. Each value is the field id PaymentMethodsBinding or
 * PaymentMethodSheetBinding compares in onFieldChange; _all (0) refreshes all.
 */
public class BR {
    public static final int _all = 0;
    public static final int adapter = 189;
    public static final int anchorView = 24;
    public static final int expanded = 196;
    public static final int loading = 197;
    public static final int page = 121;
    public static final int refreshing = 80;
}
