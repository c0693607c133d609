/*
 * Shows a wallet screen whose list is filled page by page from PageLoader. onCreate reads the city
 * id and source from the intent, binds the views, then starts loading page one while the progress
 * view shows. Each loaded page comes back through the PageLoadListener: the first page builds a
 * WalletAdapter, later pages are appended to it, and a failure shows the empty view. Scrolling
 * near the end asks the loader for the next page, but only while hasMore is true and the device is
 * online. The empty view's refresh drops the adapter and starts again from page one.
 */
package com.zomato.library.payments.wallets.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zomato.commons.network2.NetworkUtils;
import com.zomato.library.payments.PaymentResources;
import com.zomato.library.payments.tracking.PaymentAnalytics;
import com.zomato.library.payments.common.PaymentContext;
import com.zomato.library.payments.wallets.Wallet;
import com.zomato.library.payments.wallets.WalletTransaction;
import com.zomato.library.payments.wallets.adapter.WalletAdapter;
import com.zomato.library.payments.wallets.loader.PageLoader;
import com.zomato.ui.android.EmptyStates.NoContentView;
import com.zomato.ui.android.Helpers.EndlessScrollListener;
import com.zomato.ui.android.ProgressView.ZProgressView;
import com.zomato.ui.android.baseClasses.ZToolBarActivity;
import com.zomato.zdatakit.interfaces.ViewListener;

import java.util.List;

/**
 * Activity that shows the wallet and its transaction history.
 */
public class WalletActivity extends ZToolBarActivity {

    private NoContentView emptyView;
    private ZProgressView progressView;
    private RecyclerView historyView;

    private int cityId;
    /**
     * Set from the latest page result; the scroll listener checks it before it asks for another
     * page.
     */
    private boolean hasMore;
    private WalletAdapter walletAdapter;
    private String source;

    /**
     * Replaced on every loadFirstPage call, so a refresh starts from a new loader at page one.
     */
    private PageLoader pageLoader;
    private EndlessScrollListener scrollListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(PaymentResources.Layouts.activity_wallet);

        showTitleWithIndent("", true, 0);
        // Order matters here: cityId must be read before loadFirstPage builds the loader, and
        // bindViews must run before it because showLoading and the callbacks use the views that
        // bindViews finds.
        readIntentExtras();
        bindViews();
        loadFirstPage();
    }

    /**
     * Reads the extra parameters passed in the intent
     */
    private void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        // cityId stays 0 when the extra is absent. source stays null when the intent has no extras
        // at all, and becomes an empty string only when extras exist without that key.
        if (bundle != null && bundle.containsKey("city_id")) {
            cityId = bundle.getInt("city_id");
        }

        if (bundle != null) {
            source = bundle.getString("source", "");
        }
    }

    /**
     * Load the first page of wallet transactions
     */
    private void loadFirstPage() {
        pageLoader = new PageLoader(createPageCallback(), cityId);
        showLoading();
        pageLoader.loadPage();
    }

    private PageLoader.PageLoadListener createPageCallback() {
        return new PageLoader.PageLoadListener() {

            @Override
            public void onPageLoaded(List<WalletTransaction> items, boolean hasMore, int pageNumber, Wallet wallet, boolean isEligibleForReferralPromo) {

                WalletActivity.this.hasMore = hasMore;
                // Only the first page swaps the progress and empty views for the list; later pages
                // arrive while the list is already showing.
                if (pageNumber == 1) {
                    progressView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.GONE);
                    historyView.setVisibility(View.VISIBLE);
                }
                // Removes the footer that the scroll listener shows while a further page loads.
                if (walletAdapter != null) {
                    walletAdapter.hideFooter();
                }

                showWallets(items, hasMore, wallet, isEligibleForReferralPromo);

                // Tracked on every loaded page, not only the first.
                PaymentAnalytics.trackCreditsScreenLoaded(source);
            }

            @Override
            public void onLoadStarted() {

            }

            @Override
            public void onLoadFailed() {
                showEmptyState();
                // The scroll listener exists once bindViews has run; here it is told that the load
                // failed.
                if (scrollListener != null) {
                    scrollListener.markLoadFailed();
                }
            }
        };
    }

    private void showEmptyState() {
        updateEmptyType();
        emptyView.setVisibility(View.VISIBLE);
        progressView.setVisibility(View.GONE);
    }

    private void updateEmptyType() {
        // Type 1 is used when a network connection is present and type 0 when there is none.
        if (NetworkUtils.isConnected(this)) {
            emptyView.setNoContentViewType(1);
        } else {
            emptyView.setNoContentViewType(0);
        }
    }

    private void showLoading() {
        progressView.setVisibility(View.VISIBLE);
        historyView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
    }

    private void showWallets(List<WalletTransaction> items, boolean hasMore, Wallet wallet, boolean isEligibleForReferralPromo) {
        // A null adapter means a fresh list, either the first page or the first page after a
        // refresh. Otherwise the items are added to the existing adapter.
        if (walletAdapter == null) {
            walletAdapter = new WalletAdapter(this, items, hasMore, createAdapterCallback(), wallet, isEligibleForReferralPromo);
            historyView.setAdapter(walletAdapter);
        } else {
            walletAdapter.addTransactions(items);
        }
    }

    private WalletAdapter.OnLoadMoreListener createAdapterCallback() {
        return new WalletAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The adapter's load-more callback only calls openAddMoney, which registers this
                // activity with the PaymentContext singleton; paging itself is driven by the
                // scroll listener.
                openAddMoney();
            }
        };
    }

    private void openAddMoney() {
        PaymentContext.getInstance().setContext(this);
    }

    private void bindViews() {
        historyView = (RecyclerView) this.findViewById(PaymentResources.Ids.wallet_history_recyclerview);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(WalletActivity.this);
        historyView.setLayoutManager(linearLayoutManager);

        // The listener must be built before it is added below, and it shares the list's layout
        // manager.
        setupScrollListener(linearLayoutManager);

        historyView.addOnScrollListener(scrollListener);

        progressView = (ZProgressView) this.findViewById(PaymentResources.Ids.wallet_progressview);
        emptyView = (NoContentView) this.findViewById(PaymentResources.Ids.wallet_nocontent);
        emptyView.setOnRefreshClickListener(new ViewListener() {
            @Override
            public void onViewClicked(@Nullable View v) {
                // Clearing the adapter makes the next onPageLoaded build a new one instead of
                // appending to the old list.
                walletAdapter = null;
                loadFirstPage();
            }
        });
    }

    private void setupScrollListener(LinearLayoutManager linearLayoutManager) {

        scrollListener = new EndlessScrollListener(linearLayoutManager) {

            @Override
            public void onLoadMore(int current_page, int totalCount, RecyclerView view) {
                // With no further pages or no connection, the listener is told the load failed and
                // no page is requested.
                if (hasMore && NetworkUtils.isConnected(WalletActivity.this)) {
                    if (walletAdapter != null) {
                        walletAdapter.showFooter();
                    }
                    if (pageLoader != null) {
                        // Moves the loader to the listener's page number and fetches it; the
                        // result comes back through onPageLoaded.
                        pageLoader.goToPage(current_page);
                    }
                } else {
                    markLoadFailed();
                }
            }
        };
    }
}
