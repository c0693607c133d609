/*
 * Screen that lists banks from the PaymentMethodsViewModel singleton and hands the tapped one back
 * to the caller. onCreate reads the intent extras to load either the available banks for a bank
 * transfer or the saved banks, then builds a vertical list with a BankListAdapter. Tapping a bank
 * with status 1 returns it in the result bundle under the chosen subtype key, echoes back the
 * remove_promo flag and finishes. Tapping a bank with any other status goes to the not-active
 * dialog instead.
 */
package com.zomato.library.payments.banks;

import android.content.Intent;
import android.os.Bundle;

import com.zomato.commons.analytics.RepositoryNotInitializedException;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.library.payments.PaymentResources;
import com.zomato.library.payments.banks.adapter.BankListAdapter;
import com.zomato.library.payments.paymentmethods.banks.PaymentSubtype;
import com.zomato.library.payments.paymentmethods.repository.PaymentMethodsViewModel;
import com.zomato.ui.android.Helpers.LinearLayoutManager;
import com.zomato.ui.android.dialogs.CustomDialog;
import com.zomato.ui.android.nitro.helper.NitroRecyclerViewActivity;

import java.util.List;

public class BankSelectionActivity extends NitroRecyclerViewActivity {

    private List<Bank> banks;
    private String     subtype  = null;
    private boolean    removePromo = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // bindViews has to run first, because setupRecyclerView builds the list only once banks
        // has been set.
        bindViews();

        setupRecyclerView();
    }

    private void bindViews(){
        Bundle extras = getIntent().getExtras();
        try {
            PaymentSubtype type = null;
            // Without a subtype extra, neither list is loaded, banks stays null and
            // setupRecyclerView shows nothing.
            if(extras != null && extras.containsKey("subtype")) {
                type = (PaymentSubtype) extras.getSerializable("subtype");
                if(type != null && "bank_transfer".equals(type.getType())) {
                    banks = PaymentMethodsViewModel.getInstance().getAvailableBanks();
                    subtype = "bank_transfer";
                } else {
                    banks = PaymentMethodsViewModel.getInstance().getBanks();
                    subtype = "saved_bank";
                }
            }
            if(extras != null) {
                removePromo = extras.getBoolean("remove_promo", false);
            }
        } catch (RepositoryNotInitializedException e) {
            e.printStackTrace();
            finish();
        }

    }

    private void setupRecyclerView(){
        if(banks != null) {
            BankListAdapter adapter         = new BankListAdapter(banks, createBankSelectedListener());
            // orientation 1 is vertical
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, 1, false);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
            // A non-null but empty list still gets an adapter, yet the no-content state is shown
            // instead of the list.
            if (!ListUtils.isNullOrEmpty(banks)) {
                showContent();
            } else  {
                showNoContent(2);
            }
        }
    }

    private BankListAdapter.OnBankSelectedListener createBankSelectedListener(){
        return new BankListAdapter.OnBankSelectedListener() {
            @Override
            public void onBankSelected(Bank bank) {
                BankSelectionActivity.this.onBankSelected(bank);
            }
        };
    }

    private void onBankSelected(Bank bank){
        if(bank == null){
            return;
        }

        if(bank.getStatus() != 1) {
            showBankNotActiveDialog();
        } else {
            returnSelectedBank(bank);
        }
    }

    private void returnSelectedBank(Bank bank){
        Bundle bundle = new Bundle();
        // The bank is stored under the subtype string itself, so the caller must read it back with
        // "bank_transfer" or "saved_bank", matching the subtype it sent.
        bundle.putSerializable(subtype, bank);
        Intent i = new Intent();
        i.putExtras(bundle);
        i.putExtra("remove_promo", removePromo);
        setResult(RESULT_OK,i);
        finish();
    }

    private void showBankNotActiveDialog(){
        CustomDialog alert = new CustomDialog.Builder(this)
                .setContent(ResourceHelper.getString(PaymentResources.Strings.payment_bank_not_active))
                .setPositiveTextRes(PaymentResources.Strings.ok)
                .setCallback(new CustomDialog.ButtonCallback() {
                    @Override
                    public void onPositive(CustomDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegative(CustomDialog dialog) {

                    }
                })
                .build();
        alert.setCancelable(true);
    }
}
