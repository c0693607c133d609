/*
 * Hosts a single payments screen, chosen by which marker key the launching intent's extras
 * contain. The keys are checked in a fixed order, so the first match wins. The chosen fragment
 * receives the whole extras bundle as its arguments and is added only on first creation. Back
 * presses go first to the hosted fragment, then to the fragment back stack, and only then to the
 * default behaviour.
 */
package com.zomato.library.payments.common;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.zomato.library.payments.PaymentResources;
import com.zomato.library.payments.banks.BankSelectionFragment;
import com.zomato.library.payments.cards.CardCVVFragment;
import com.zomato.library.payments.cards.CardSelectionFragment;
import com.zomato.library.payments.payments.ZWalletFragment;
import com.zomato.library.payments.wallets.ExternalWalletFragment;
import com.zomato.library.payments.wallets.ExternalWalletRechargeFragment;
import com.zomato.library.payments.wallets.WalletSelectionFragment;
import com.zomato.library.payments.wallets.activity.WalletActivity;
import com.zomato.ui.android.baseClasses.ZToolBarActivity;

public class PaymentsFragmentContainerActivity extends ZToolBarActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(PaymentResources.Layouts.activity_fragment_container_layout);
        Bundle extras = getIntent().getExtras();

        // The navigation click routes through onBackPressed, so the toolbar's back action follows
        // the same fragment-first handling as the system back key.
        showTitleWithAction("", true, 0,
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });

        if (extras != null) {
            if (extras.containsKey("CardSelectionFragment")) {
                // Only on a fresh start; after recreation the fragment manager restores the
                // fragment that was already added, and adding another would stack a duplicate over
                // it.
                if (savedInstanceState == null) {
                    CardSelectionFragment frag = new CardSelectionFragment();
                    frag.setArguments(extras);
                    getFragmentManager().beginTransaction().add(PaymentResources.Ids.fragment, frag, "CardSelectionFragment").commit();
                }
            } else if (extras.containsKey("BankSelectionFragment")) {
                if (savedInstanceState == null) {
                    BankSelectionFragment frag = new BankSelectionFragment();
                    frag.setArguments(extras);
                    getFragmentManager().beginTransaction().add(PaymentResources.Ids.fragment, frag, "BankSelectionFragment").commit();
                }
            } else if (extras.containsKey("WalletSelectionFragment")) {
                if (savedInstanceState == null) {
                    WalletSelectionFragment frag = new WalletSelectionFragment();
                    frag.setArguments(extras);
                    getFragmentManager().beginTransaction().add(PaymentResources.Ids.fragment, frag, "WalletSelectionFragment").commit();
                }
            } else if (extras.containsKey("PaymentWebview")) {
                // Returns early and adds nothing, leaving only the toolbar and an empty container.
                return;
            } else if (extras.containsKey("ExternalWalletRechargeFragment")) {
                // Needs a non-null serializable "wallet" entry; without one, nothing is added.
                if (savedInstanceState == null && extras.containsKey("wallet") && extras.getSerializable("wallet") != null) {
                    ExternalWalletRechargeFragment frag = new ExternalWalletRechargeFragment();
                    frag.setArguments(extras);
                    getFragmentManager().beginTransaction().add(PaymentResources.Ids.fragment, frag, "ExternalWalletRechargeFragment").commit();
                }
            } else if (extras.containsKey("CardCVVFragment")) {
                // Requires all four keys to be present, a non-empty card_name and a non-zero
                // card_id; if any of these fails, the container stays empty.
                if (savedInstanceState == null && extras.containsKey("card_name") && !TextUtils.isEmpty(extras.getString("card_name")) &&
                        extras.containsKey("last_four_digits") && !TextUtils.isEmpty("last_four_digits") &&
                        extras.containsKey("card_token") && !TextUtils.isEmpty("card_token") &&
                        extras.containsKey("card_id") && extras.getInt("card_id") != 0) {
                    CardCVVFragment frag = new CardCVVFragment();
                    frag.setArguments(extras);
                    getFragmentManager().beginTransaction().add(PaymentResources.Ids.fragment, frag, "CardCVVFragment").commit();
                }
            } else if (extras.containsKey("ZWalletFragment")) {
                if (savedInstanceState == null) {
                    ZWalletFragment frag = new ZWalletFragment();
                    frag.setArguments(extras);
                    getFragmentManager().beginTransaction().add(PaymentResources.Ids.fragment, frag, "ZWalletFragment").commit();
                }
            } else if (extras.containsKey("ZWalletHistoryFragment")) {
                if (savedInstanceState == null) {
                    // Hands the extras on to WalletActivity and finishes this activity, so going
                    // back from the wallet screen does not return to an empty container.
                    Intent intent = new Intent(PaymentsFragmentContainerActivity.this, WalletActivity.class);
                    intent.putExtras(extras);
                    startActivity(intent);
                    finish();
                }
            } else if (extras.containsKey("ExternalWalletFragment")) {
                if (savedInstanceState == null) {
                    ExternalWalletFragment frag = new ExternalWalletFragment();
                    frag.setArguments(extras);
                    // Added without a tag, so findFragmentByTag cannot find it; back handling
                    // locates it by container id instead.
                    getFragmentManager().beginTransaction().add(PaymentResources.Ids.fragment, frag).commit();
                }
            }


        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Adds an entry to the saved state. onCreate only checks whether that bundle is null to
        // decide whether to add a fragment.
        outState.putInt("n", 1);
    }

    @Override
    public void onBackPressed() {
        // Fragment transactions can throw IllegalStateException once the state has been saved;
        // that exception is swallowed and the press is ignored.
        try {
            // The fragment in the container must extend ZomatoFragment; it gets the first chance
            // to consume the press, with true meaning it handled it.
            com.zomato.ui.android.fragments.ZomatoFragment fragment = (com.zomato.ui.android.fragments.ZomatoFragment) getFragmentManager().findFragmentById(PaymentResources.Ids.fragment);
            if (fragment != null) {
                if (!fragment.onBackPressed()) {
                    // With no back stack entries, the default behaviour runs and normally closes
                    // the activity. Otherwise the top entry is popped and pending transactions run
                    // at once, so the pop takes effect before this method returns.
                    if (getFragmentManager().getBackStackEntryCount() == 0) {
                        super.onBackPressed();
                    } else {
                        getFragmentManager().popBackStack();
                        getFragmentManager().executePendingTransactions();
                    }
                }
            } else {
                super.onBackPressed();
            }
        } catch (IllegalStateException e) {
            //Do nothing
        }
    }

}
