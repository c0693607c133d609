package com.zomato.library.payments.payments.tasks;

import android.os.AsyncTask;

import com.zomato.library.payments.cards.PaymentCard;

/**
 * Stand-in for the card vault the payment library hands a card to for a token, which is not
 * served here. It keeps no card: every card comes back without a token, so the callers' own
 * "no token" path runs. gateway names the vault the token would come from; there is none.
 */
public abstract class TokenizeCardTask extends AsyncTask<Void, Void, String> {

    protected String gateway = "";
    private final PaymentCard card;

    public TokenizeCardTask(PaymentCard card) {
        this.card = card;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        onStart();
    }

    @Override
    protected String doInBackground(Void... params) {
        return null;
    }

    @Override
    protected void onPostExecute(String token) {
        super.onPostExecute(token);
        onToken(token);
    }

    protected void onStart() {
    }

    protected abstract void onToken(String token);

    protected void onFailure() {
    }
}
