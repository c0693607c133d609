package com.zomato.library.payments.payments.tasks;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.zomato.commons.network.HttpManager;
import com.zomato.commons.network2.NetworkUtils;
import com.zomato.library.payments.common.PaymentContext;
import com.zomato.library.payments.network.ResponseParser;
import com.zomato.library.payments.wallets.Wallet;

import java.util.ArrayList;

/**
 * Loads the user's wallets for a city off the main thread, all of them or only the given ids
 * (comma separated). On the main thread the subclass hears onStart first, then onWalletsLoaded
 * with a non-empty list, onEmpty for an empty one or onFailure when nothing came back, and last
 * onFinish.
 */
public abstract class FetchWalletsTask extends AsyncTask<Void, Void, ArrayList<Wallet>> {

    private int cityId;
    private String walletIds = "";

    /**
     * Runs on THREAD_POOL_EXECUTOR so this task does not queue behind other tasks on the default
     * serial executor.
     */
    public void start(int cityId, String walletIds) {
        this.cityId = cityId;
        this.walletIds = walletIds;
        executeOnExecutor(THREAD_POOL_EXECUTOR);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        onStart();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected ArrayList<Wallet> doInBackground(Void... params) {
        String url = HttpManager.getBaseUrl() + "payments/get_wallets.json?city_id=" + cityId + NetworkUtils.getLocaleParams()
                + "&service_type=" + PaymentContext.getInstance().getTag();
        if (!TextUtils.isEmpty(walletIds)) {
            url += "&wallet_ids=" + walletIds;
        }
        try {
            return (ArrayList<Wallet>) ResponseParser.fetchAndParse(url, "zwallets", -1);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(ArrayList<Wallet> wallets) {
        super.onPostExecute(wallets);
        if (wallets == null) {
            onFailure();
        } else if (wallets.isEmpty()) {
            onEmpty();
        } else {
            onWalletsLoaded(wallets);
        }
        onFinish();
    }

    protected void onStart() {
    }

    protected abstract void onWalletsLoaded(ArrayList<Wallet> wallets);

    protected void onEmpty() {
    }

    protected void onFailure() {
    }

    protected void onFinish() {
    }
}
