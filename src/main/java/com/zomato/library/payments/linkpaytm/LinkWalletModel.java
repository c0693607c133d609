/*
 * Serializable carrier for the wallet-link form, passed through Intent extras and fragment
 * arguments; isdCode holds the digits without a plus sign.
 */
package com.zomato.library.payments.linkpaytm;

import java.io.Serializable;

/**
 * Model for Linking wallet endpoints
 *
 */
public class LinkWalletModel implements Serializable {
    public int countryId;
    public String isdCode;
    public String walletSubtype;
    public String walletId = "";
    public String walletName = "";
    public String email = "";
    public String mobile = "";
}
