/*
 * Builds the rows of a bank picker list for a RecyclerView and turns each row into a view holder.
 * The constructor calls buildItems, which wraps the title in a page header, the featured banks and
 * all other banks in BankData, and the section titles in SelectBankHeaderData. The view type each
 * data object returns selects both the holder made in createCustomViewHolder and the casts in
 * onBindViewHolder. A tap on a bank row goes from BankViewHolder through a listener created on
 * each bind to the OnBankSelectedListener passed to the constructor.
 */
package com.zomato.library.payments.banks.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.library.payments.PaymentResources;
import com.zomato.library.payments.banks.Bank;
import com.zomato.library.payments.banks.viewholder.BankViewHolder;
import com.zomato.library.payments.banks.viewholder.SectionHeaderViewHolder;
import com.zomato.library.payments.banks.viewholder.TextViewHolder;
import com.zomato.library.payments.banks.data.BankData;
import com.zomato.library.payments.banks.data.SelectBankHeaderData;
import com.zomato.library.payments.banks.data.SelectBankPageHeaderData;
import com.zomato.ui.android.nitro.TextViewNew.NitroTextView;
import com.zomato.ui.android.nitro.tablecell.ZListItem;
import com.zomato.ui.android.sexyadapter.CustomRecyclerViewAdapter;
import com.zomato.ui.android.sexyadapter.CustomRecyclerViewData;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unused"})
public class BankListAdapter extends CustomRecyclerViewAdapter {

    // These values must match what the data classes return from getViewType: 0 for
    // SelectBankHeaderData and 1 for BankData. Type 2, for SelectBankPageHeaderData, is written as
    // a literal in both switches.
    public final int headerViewType = 0;
    public final int bankViewType = 1;

    // May be null, in which case bank taps do nothing because createListener checks it at click
    // time.
    private OnBankSelectedListener listener;

    // Rows in display order. buildItems replaces the whole list and hands it to the base adapter
    // through setItems.
    List<CustomRecyclerViewData> items2;

    // The listener is stored before buildItems runs. Items are built once here, so a new bank list
    // needs a new adapter.
    public BankListAdapter(List<Bank> banks, OnBankSelectedListener listener) {
        super();
        this.listener = listener;

        buildItems(banks);
    }

    /**
     * Build the items list
     */
    private void buildItems(List<Bank> banks) {

        // Starts from an empty list, so calling buildItems again never leaves rows from an earlier
        // build.
        items2 = new ArrayList<>();

        // Page header
        items2.add(new SelectBankPageHeaderData(ResourceHelper.getString(PaymentResources.Strings.payment_select_bank)));

        // With a null or empty bank list only the page header row is shown, with no section
        // headers.
        if(!ListUtils.isNullOrEmpty(banks)) {

            // Featured Header
            List<CustomRecyclerViewData> popularBanks = filterBanks(banks, 1);
            // The popular section and its header appear only when at least one bank matches
            // featured 1. The All header below is added whenever banks is non-empty, even if no
            // bank matches featured 0.
            if(!ListUtils.isNullOrEmpty(popularBanks)) {
                items2.add(new SelectBankHeaderData(ResourceHelper.getString(PaymentResources.Strings.payment_popular_banks)));
                items2.addAll(popularBanks);
            }

            // All Header
            items2.add(new SelectBankHeaderData(ResourceHelper.getString(PaymentResources.Strings.payment_all_banks)));
            items2.addAll(filterBanks(banks, 0));
        }

        // Set items in the adapter
        setItems(items2);
    }

    /**
     * Filter popular/non-popular banks
     */
    private List<CustomRecyclerViewData> filterBanks(List<Bank> banks, int type) {
        // A bank is kept when its parent bank's featured value equals type. If it has no parent,
        // or the parent's value differs, the bank's own featured value is checked instead. Each
        // kept bank becomes a BankData, which shows the parent bank when there is one.
        List<CustomRecyclerViewData> filteredBanks = new ArrayList<>();
        for(Bank bank : banks) {
            Bank parentBank = bank.getParentBank();
            if(parentBank != null && parentBank.featured == type)
                filteredBanks.add(new BankData(bank));
            else if(bank.featured == type)
                filteredBanks.add(new BankData(bank));
        }
        return filteredBanks;
    }

    @Override
    public RecyclerView.ViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {

        // Read on each holder creation. Bank rows and the page header use it left and right, and
        // section headers use it left and twice on top.
        int padding = ResourceHelper.getDimensionOffset(PaymentResources.Dimens.padding_side);

        // Render views
        switch (viewType) {
            case headerViewType:
                NitroTextView headerTextView = new NitroTextView(parent.getContext());
                headerTextView.setTextViewType(16);
                // Section titles get left padding and double top padding to separate sections.
                // There is no right or bottom padding.
                headerTextView.setPadding(padding, padding * 2, 0, 0);
                TextViewHolder textViewHolder = new TextViewHolder(headerTextView);
                return textViewHolder;

            case bankViewType:
                ZListItem bankItem = new ZListItem(parent.getContext());
                bankItem.setPadding(padding, 0, padding, 0);
                BankViewHolder bankViewHolder = new BankViewHolder(bankItem);
                return bankViewHolder;

            // Inflated with the parent for layout params but not attached, because RecyclerView
            // attaches holder views itself.
            case 2:
                View headerView = LayoutInflater.from(parent.getContext()).inflate(PaymentResources.Layouts.item_header_layout, parent, false);
                headerView.setPadding(padding, 0, padding, 0);
                SectionHeaderViewHolder headerViewHolder = new SectionHeaderViewHolder(headerView);
                return headerViewHolder;
            default:
                // Any other view type gets a blank View so the adapter still returns a holder.
                return createEmptyHolder(new View(parent.getContext()));
        }
    }

    /**
     * To bind data to views
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        CustomRecyclerViewData item = getItem(position);
        // The casts below rely on getViewType matching the data class, for example 1 always meaning
        // BankData.
        int viewType = item.getViewType();

        switch (viewType) {

            case headerViewType:
                TextViewHolder headerViewHolder = (TextViewHolder)viewHolder;
                SelectBankHeaderData headerData = (SelectBankHeaderData) item;
                headerViewHolder.bindText(headerData.getTitle());
                break;

            case bankViewType:
                BankViewHolder bankHolder = (BankViewHolder)viewHolder;
                BankData bankData = (BankData) item;
                // A new click listener is made on every bind. It reads the adapter's listener only
                // when a tap happens.
                bankHolder.bind(bankData.getBank(), createListener());
                break;

            // No default branch: a row of any other view type is left unbound.
            case 2:
                SectionHeaderViewHolder pageHeaderViewHolder = (SectionHeaderViewHolder)viewHolder;
                SelectBankPageHeaderData pageHeaderData = (SelectBankPageHeaderData) item;
                pageHeaderViewHolder.bindTitle(pageHeaderData.getTitle());
                break;
        }
    }

    // RecyclerView.ViewHolder is abstract, so an anonymous subclass is needed. The toString
    // override only defers to super.
    private RecyclerView.ViewHolder createEmptyHolder(View view) {

        RecyclerView.ViewHolder emptyHolder = new RecyclerView.ViewHolder(view) {

            @Override
            public String toString() {
                return super.toString();
            }
        };

        return emptyHolder;
    }

    /**
     * Returns a listener for bank interaction
     */
    private BankViewHolder.OnBankClickListener createListener() {

        // The returned listener forwards the tapped bank to the adapter's OnBankSelectedListener
        // when one was given.
        return new BankViewHolder.OnBankClickListener() {

            @Override
            public void onBankClick(Bank bank) {

                if(listener != null) {
                    listener.onBankSelected(bank);
                }
            }
        };
    }

    // Implemented by the screen that hosts the list. It receives the Bank bound to the tapped row,
    // which is the parent bank if there is one.
    public interface OnBankSelectedListener {
        void onBankSelected(Bank bank);
    }
}
