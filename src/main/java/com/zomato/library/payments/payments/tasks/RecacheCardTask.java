package com.zomato.library.payments.payments.tasks;

import android.os.AsyncTask;

/**
 * Stand-in for the card vault that takes a saved card's CVV again before a payment, which is not
 * served here. It keeps no card: every CVV is refused, so the caller's own failure path runs.
 */
public abstract class RecacheCardTask extends AsyncTask<Void, Void, Boolean> {

    private final String cardToken;
    private final String vaultToken;

    public RecacheCardTask(String cardToken, CharSequence cvv, String vaultToken) {
        this.cardToken = cardToken;
        this.vaultToken = vaultToken;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        onStart();
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return false;
    }

    @Override
    protected void onPostExecute(Boolean success) {
        super.onPostExecute(success);
        onResult(success);
    }

    protected void onStart() {
    }

    protected abstract void onResult(boolean success);
}
