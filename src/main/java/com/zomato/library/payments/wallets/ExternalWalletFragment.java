/*
 * Shows one linked third-party wallet: its balance, an add-money entry that appears only when the
 * matching payment method allows recharge, and an unlink action. The wallet and the payment-method
 * collection both arrive as serializable arguments; if either is missing the host activity is
 * finished and nothing is set up. The balance is first drawn from the passed wallet, then replaced
 * when a wallet fetch returns a wallet with the same id. Recharge swaps in the recharge fragment
 * with the same arguments. Unlink asks for confirmation, runs a remove task and on success reports
 * the wallet id back to the activity with result code 77.
 */
package com.zomato.library.payments.wallets;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zomato.library.payments.PaymentResources;
import com.zomato.library.payments.common.PaymentContext;
import com.zomato.library.payments.paymentdetails.PaymentMethodsData;
import com.zomato.library.payments.paymentdetails.ValidPaymentMethod;
import com.zomato.library.payments.payments.tasks.FetchWalletsTask;
import com.zomato.library.payments.payments.tasks.RemoveWalletTask;
import com.zomato.ui.android.dialogs.CustomDialog;
import com.zomato.ui.android.fragments.ZomatoFragment;
import com.zomato.ui.android.styling.ViewUtils;

import java.util.ArrayList;

public class ExternalWalletFragment extends ZomatoFragment {

    View view;
    Activity activity;
    private Wallet wallet;
    Bundle arguments;
    PaymentMethodsData paymentMethodsCollection;
    /**
     * Set in onDestroy so that a remove-wallet result arriving after teardown does not touch the
     * view or activity.
     */
    boolean destroyed = false;
    LayoutInflater inflater;
    int displayWidth;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        // Inflated without a parent, so the root's layout params from XML are not applied; they
        // are replaced on the next line with match-parent params on both axes.
        View mView = inflater.inflate(PaymentResources.Layouts.zpayments_external_wallet, null);
        mView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        activity = getActivity();

        view = getView();

        displayWidth = activity.getWindowManager().getDefaultDisplay().getWidth();

        //Parse arguments
        arguments = getArguments();

        // Both keys are optional in the bundle; a missing one leaves its field null, and the check
        // below catches that.
        if (arguments != null) {
            if (arguments.containsKey("wallet"))
                wallet = (Wallet) arguments.getSerializable("wallet");
            if (arguments.containsKey("paymentMethodsCollection"))
                paymentMethodsCollection = (PaymentMethodsData) arguments.getSerializable("paymentMethodsCollection");
        }

        // The screen cannot be built without a wallet to display and the collection used to decide
        // on recharge, so the activity is closed instead.
        if (paymentMethodsCollection == null || wallet == null) {
            activity.finish();
            return;
        }

        // The fetch is started first; setupButtons then draws the balance from the passed wallet,
        // so a value is shown until the fetch replaces it.
        refreshWallet();
        setupTitle();
        setupButtons();
    }

    private void refreshWallet() {
        new FetchWalletsTask() {
            @Override
            protected void onStart() {

            }

            @Override
            protected void onFinish() {

            }

            @Override
            protected void onWalletsLoaded(ArrayList<Wallet> walletArrayList) {

                // Adopts the first fetched wallet whose id matches the current one and rewrites
                // the balance text; if none matches, the old wallet and text stay.
                for (Wallet w : walletArrayList) {
                    if (w.getWalletId() == wallet.getWalletId()) {
                        wallet = w;
                        ((TextView) view.findViewById(PaymentResources.Ids.zwallet_amount_display_text)).setText(wallet.getBalanceDisplay());
                        break;
                    }
                }
            }

            @Override
            protected void onEmpty() {

            }
        }.start(PaymentContext.getInstance().getCount(), "" + wallet.getWalletId());
    }

    private void setupButtons() {

        ((TextView) view.findViewById(PaymentResources.Ids.zwallet_amount_display_text)).setText(wallet.getBalanceDisplay());

        // The recharge row (header, button and separator) is shown only when a payment method of
        // this wallet's type exists and reports recharge as available; otherwise all three are
        // hidden.
        if (findPaymentMethod(wallet.getType()) != null && findPaymentMethod(wallet.getType()).isRechargeAvailable()) {
            view.findViewById(PaymentResources.Ids.add_money_header).setVisibility(View.VISIBLE);
            view.findViewById(PaymentResources.Ids.recharge_wallet).setVisibility(View.VISIBLE);
            view.findViewById(PaymentResources.Ids.recharge_wallet_separator).setVisibility(View.VISIBLE);

            view.findViewById(PaymentResources.Ids.recharge_wallet).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The transaction runs only while the fragment is attached.
                        if (isAdded()) {
                            ExternalWalletRechargeFragment rechargeFragment = new ExternalWalletRechargeFragment();
                            // The recharge fragment receives this fragment's own bundle, so it
                            // sees the same wallet argument; the back-stack entry lets back return
                            // to this screen.
                            rechargeFragment.setArguments(arguments);
                            getFragmentManager().beginTransaction().replace(PaymentResources.Ids.fragment, rechargeFragment).addToBackStack(null).commit();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        } else {

            view.findViewById(PaymentResources.Ids.add_money_header).setVisibility(View.GONE);
            view.findViewById(PaymentResources.Ids.recharge_wallet).setVisibility(View.GONE);
            view.findViewById(PaymentResources.Ids.recharge_wallet_separator).setVisibility(View.GONE);
        }


        view.findViewById(PaymentResources.Ids.unlink_wallet).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The message names the wallet. unlinkWallet runs only from the positive button,
                // and setCancelable(false) keeps the dialog from being dismissed without a choice.
                CustomDialog dialog = new CustomDialog.Builder(activity)
                        .setContent(getResources().getString(PaymentResources.Strings.payment_remove_wallet_message, wallet.getDisplayText()))
                        .setPositiveTextRes(PaymentResources.Strings.payment_unlink)
                        .setNegativeTextRes(PaymentResources.Strings.dialog_cancel)
                        .setCallback(new CustomDialog.ButtonCallback() {
                            @Override
                            public void onPositive(CustomDialog dialog) {
                                dialog.dismiss();
                                unlinkWallet();
                            }

                            @Override
                            public void onNegative(CustomDialog dialog) {
                                dialog.dismiss();
                            }
                        }).build();
                dialog.setCancelable(false);
            }
        });
    }

    private void unlinkWallet() {
        new RemoveWalletTask() {

            @Override
            protected void onStart() {
                // Shows the progress overlay at half opacity while the remove request runs;
                // onRemoved hides it again.
                view.findViewById(PaymentResources.Ids.progress_container).setVisibility(View.VISIBLE);
                view.findViewById(PaymentResources.Ids.progress_container).setAlpha(0.5f);
            }

            @Override
            protected void onRemoved(Object[] objects) {
                // Results arriving after the fragment is detached or destroyed are dropped.
                if (isAdded() && !destroyed) {
                    String[] objectArray = (String[]) objects;

                    view.findViewById(PaymentResources.Ids.progress_container).setVisibility(View.GONE);

                    // The result array is read by position: element 0 is the status, element 1 a
                    // failure message and element 2 the removed wallet id. On success the id goes
                    // back as wallet_id with result code 77 and the screen closes through the
                    // activity's back handling. A failed status that carries a message shows that
                    // message; anything else shows a generic retry error.
                    if (objects != null && objects.length > 0 && "success".equalsIgnoreCase(objectArray[0])) {
                        Intent intent = new Intent();
                        intent.putExtra("wallet_id", objectArray[2]);
                        activity.setResult(77, intent);
                        activity.onBackPressed();
                    } else if (objects != null && objects.length > 1 && "failed".equalsIgnoreCase(objectArray[0]))
                        Toast.makeText(activity, objectArray[1], Toast.LENGTH_LONG).show();
                    else {
                        Toast.makeText(activity, getString(PaymentResources.Strings.error_try_again), Toast.LENGTH_LONG).show();
                    }
                }
            }
        }.start(activity, wallet.getWalletId());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void setupTitle() {
        String walletText = activity.getResources().getString(PaymentResources.Strings.payment_wallet);
        ViewUtils.setActionBarTitle(wallet.getDisplayText() != null ? wallet.getDisplayText() : walletText, activity);
    }


    @Override
    public boolean onBackPressed() {
        // Going back from this screen leaves result code 79 on the host activity.
        activity.setResult(79);
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Flagged before super.onDestroy so the remove-task callback sees it.
        destroyed = true;
        super.onDestroy();
    }

    /**
     * Returns the first third-party wallet method whose type equals the given type, or null when
     * none does; type must be non-null because equals is called on it.
     */
    private ValidPaymentMethod findPaymentMethod(String type) {
        for (ValidPaymentMethod paymentMethod : paymentMethodsCollection.getThirdPartyWallets()) {
            if (type.equals(paymentMethod.getType())) {
                return paymentMethod;
            }
        }
        return null;
    }
}
