package com.zomato.library.payments.payments.tasks;

import android.os.AsyncTask;

import com.zomato.commons.network.HttpManager;
import com.zomato.commons.network2.NetworkUtils;
import com.zomato.library.payments.common.PaymentContext;
import com.zomato.library.payments.network.ResponseParser;
import com.zomato.library.payments.wallets.WalletPageData;

/**
 * Loads one page of the user's own wallet for a city: its balance and transactions. The result
 * stays in pageData. On the main thread the subclass hears onStart, then onWalletLoaded when the
 * page holds a wallet, else onWalletEmpty.
 */
public abstract class FetchWalletTask extends AsyncTask<Void, Void, WalletPageData> {

    protected WalletPageData pageData;
    private int cityId;
    private int page;

    /**
     * Runs on THREAD_POOL_EXECUTOR so this task does not queue behind other tasks on the default
     * serial executor.
     */
    public void start(int cityId, int page) {
        this.cityId = cityId;
        this.page = page;
        executeOnExecutor(THREAD_POOL_EXECUTOR);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        onStart();
    }

    @Override
    protected WalletPageData doInBackground(Void... params) {
        String url = HttpManager.getBaseUrl() + "payments/get_zwallet.json?city_id=" + cityId + "&page=" + page
                + NetworkUtils.getLocaleParams() + "&service_type=" + PaymentContext.getInstance().getTag();
        try {
            return (WalletPageData) ResponseParser.fetchAndParse(url, "ZWALLET_INFO", -1);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(WalletPageData result) {
        super.onPostExecute(result);
        pageData = result;
        if (result != null && result.getWalletItems() != null && !result.getWalletItems().isEmpty()) {
            onWalletLoaded(result);
        } else {
            onWalletEmpty();
        }
    }

    protected void onStart() {
    }

    protected abstract void onWalletLoaded(WalletPageData walletPageData);

    protected void onWalletEmpty() {
    }
}
