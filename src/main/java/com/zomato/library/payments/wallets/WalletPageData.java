/*
 * Maps one wallet page response from JSON: wrapped wallets, wrapped transactions, a page number
 * held as a string, a has-more flag held as an int, a referral-promo flag and a single wallet.
 * walletItems, transactionItems and currentWallet have no JSON key, so they are filled only
 * through their setters. Every list starts out empty rather than null. WalletPageResponse maps the
 * outer "response" object.
 */
package com.zomato.library.payments.wallets;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WalletPageData implements Serializable {

    /**
     * Starts as an empty Wallet, so getCurrentWallet is non-null until a caller sets null.
     */
    private Wallet currentWallet = new Wallet();
    @Expose
    @SerializedName("wallets")
    ArrayList<Wallet.WalletResponse> wallets = new ArrayList<>();

    ArrayList<Wallet> walletItems = new ArrayList<>();

    @Expose
    @SerializedName("has_more")
    private int hasMore = 0;

    @Expose
    @SerializedName("transactions")
    private List<WalletTransaction.TransactionResponse> transactions = new ArrayList<>();

    List<WalletTransaction> transactionItems = new ArrayList<>();

    @Expose
    @SerializedName("page")
    private String page = "0";

    @Expose
    @SerializedName("can_apply_referral_promo")
    private boolean canApplyReferralPromo;

    @Expose
    @SerializedName("wallet")
    private Wallet wallet;

    public Wallet getCurrentWallet() {
        return currentWallet;
    }

    public void setCurrentWallet(Wallet currentWallet) {
        this.currentWallet = currentWallet;
    }

    public ArrayList<Wallet> getWalletItems() {
        return walletItems;
    }

    public void setWalletItems(ArrayList<Wallet> walletItems) {
        this.walletItems = walletItems;
    }

    public ArrayList<Wallet.WalletResponse> getWallets() {
        return wallets;
    }

    public List<WalletTransaction> getTransactionItems() {
        return transactionItems;
    }

    public void setTransactionItems(List<WalletTransaction> transactionItems) {
        this.transactionItems = transactionItems;
    }

    public List<WalletTransaction.TransactionResponse> getTransactions() {
        return transactions;
    }

    public String getHasMore() {
        // Returns the int as text, so 1 becomes "1" and the default becomes "0".
        return String.valueOf(hasMore);
    }

    public int getPageNumber() {
        // Parses the page string on each call: "3" gives 3, and a non-numeric value throws
        // NumberFormatException.
        return Integer.valueOf(page);
    }

    public Wallet getWallet() {
        return wallet;
    }

    public boolean isCanApplyReferralPromo() {
        return canApplyReferralPromo;
    }

    public static class WalletPageResponse implements Serializable {
        @Expose
        @SerializedName("response")
        private WalletPageData response;

        public WalletPageResponse() {
            // Pre-fills an empty page so that getResponse has a value even before any JSON is
            // read.
            response = new WalletPageData();
        }

        public WalletPageData getResponse() {
            return response;
        }
    }
}
