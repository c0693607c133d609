/*
 * Loads referral info on a background thread and reports the outcome to subclass hooks.
 * onPreExecute calls onLoadStart on the UI thread, doInBackground builds the URL and parses the
 * reply, and onPostExecute routes through handleResult to onReferralLoaded or onReferralFailed.
 * execute() runs the task on AsyncTask's shared thread pool instead of the serial default.
 */
package com.zomato.library.payments.referral;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.zomato.commons.network.HttpManager;
import com.zomato.commons.network2.NetworkUtils;
import com.zomato.library.payments.network.ResponseParser;

public abstract class ReferralTask extends AsyncTask<Void, Void, Boolean> {

    ReferralInfo referralInfo;
    private int cityId;
    private String shareType = "";

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        onLoadStart();
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return fetchReferralInfo(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        handleResult(result);
    }

    public void execute() {
        executeOnExecutor(THREAD_POOL_EXECUTOR);
    }


    protected Boolean fetchReferralInfo(Void... params) {
        String url;
        // Only the GOLD share type adds share_type and city_id. With shareType GOLD and cityId 4,
        // the URL ends in referralcode.json?share_type=GOLD&city_id=4 followed by the locale
        // params.
        if (!TextUtils.isEmpty(shareType) && shareType.equals("GOLD")) {
            url = HttpManager.getBaseUrl() + "referralcode.json?share_type=" + shareType + "&city_id=" + cityId + NetworkUtils.getLocaleParams();
        } else {
            url = HttpManager.getBaseUrl() + "referralcode.json?" + NetworkUtils.getLocaleParams();
        }
        try {
            // Any exception while fetching, parsing or casting yields false, and a null parse
            // result also yields false.
            referralInfo = (ReferralInfo) ResponseParser.fetchAndParse(url, "REFERRAL", -1);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return referralInfo != null ? true : false;
    }

    protected void handleResult(Boolean result) {
        super.onPostExecute(result);
        // referralInfo is non-null here, because a true result is returned only after the null
        // check in fetchReferralInfo.
        if (result) {
            onReferralLoaded(referralInfo);
        } else {
            onReferralFailed();
        }
    }

    protected abstract void onLoadStart();

    protected abstract void onReferralLoaded(ReferralInfo referralInfo);
    protected abstract void onReferralFailed();
}
