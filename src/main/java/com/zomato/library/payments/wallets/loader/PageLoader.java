/*
 * Fetches wallet pages for one city through FetchWalletTask and passes each result to a
 * PageLoadListener. page starts at 1 and is replaced by the page number the server returns. As a
 * result, loadPage fetches that page again, while goToPage first sets the page it is given.
 */
package com.zomato.library.payments.wallets.loader;

import com.zomato.library.payments.payments.tasks.FetchWalletTask;
import com.zomato.library.payments.wallets.Wallet;
import com.zomato.library.payments.wallets.WalletPageData;
import com.zomato.library.payments.wallets.WalletTransaction;

import java.util.List;

/**
 *
 * Helper Class to handle pagination from the network
 *
 */
public class PageLoader {

    public interface PageLoadListener {
        void onLoadStarted();

        void onPageLoaded(List<WalletTransaction> items, boolean hasMore, int pageNumber, Wallet wallet, boolean isEligibleForReferralPromo);

        void onLoadFailed();
    }

    private PageLoadListener callback;
    int page = 1;
    int cityId;

    public PageLoader(PageLoadListener callback, int cityId) {
        this.callback = callback;
        this.cityId = cityId;
    }

    public void goToPage(int pageNumber) {
        page = pageNumber;
        loadPage();
    }

    public void loadPage() {
        new FetchWalletTask() {

            @Override
            protected void onStart() {
                callback.onLoadStarted();
            }

            @Override
            protected void onWalletLoaded(WalletPageData walletPageData) {
                String hasMore = walletPageData.getHasMore();
                // From here on, page holds the server's page number, so a later loadPage fetches
                // this same page.
                page = walletPageData.getPageNumber();
                Wallet zomatoWallet = null;
                // Picks the first wallet whose type is zomato_wallet; if none matches, the
                // listener receives a null wallet.
                for (Wallet.WalletResponse response : walletPageData.getWallets()) {
                    Wallet wallet = response.getWallet();
                    if (wallet != null && wallet.getWalletType().equals("zomato_wallet")) {
                        zomatoWallet = wallet;
                        break;
                    }
                }

                // The server sends hasMore as a string, and only "1" counts as true.
                callback.onPageLoaded(walletPageData.getTransactionItems(), hasMore.equals("1"), page, zomatoWallet, walletPageData.isCanApplyReferralPromo());
            }

            @Override
            protected void onWalletEmpty() {
                // An empty result reaches the listener as a load failure.
                callback.onLoadFailed();
            }
        }.start(cityId, page);
    }


}
