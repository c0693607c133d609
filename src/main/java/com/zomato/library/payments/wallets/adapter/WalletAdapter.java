/*
 * Turns one wallet and its list of transactions into RecyclerView rows. buildItems builds the row
 * list, the constructor installs it through setItems, and addTransactions appends to the same
 * transaction list and then rebuilds every row. createCustomViewHolder picks a view for each type
 * number, and onBindViewHolder reads each row's type and casts both the data and the holder to
 * match. showFooter and hideFooter add or remove a single progress row of type 5 at the end of the
 * list. Taps on the earn-credits row reach the caller through OnLoadMoreListener.
 */
package com.zomato.library.payments.wallets.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.library.payments.PaymentResources;
import com.zomato.library.payments.paymentmethods.recyclerview.viewmodels.PaymentPageHeaderViewModel;
import com.zomato.library.payments.paymentmethods.recyclerview.viewholders.PaymentPageHeaderViewHolder;
import com.zomato.library.payments.wallets.Wallet;
import com.zomato.library.payments.wallets.WalletTransaction;
import com.zomato.library.payments.wallets.viewholder.BalanceViewHolder;
import com.zomato.library.payments.wallets.viewholder.EarnCreditsViewHolder;
import com.zomato.library.payments.wallets.viewholder.TransactionViewHolder;
import com.zomato.library.payments.wallets.model.BalanceData;
import com.zomato.library.payments.wallets.model.EarnCreditsData;
import com.zomato.library.payments.wallets.model.PageHeaderData;
import com.zomato.library.payments.wallets.model.TransactionData;
import com.zomato.ui.android.CustomViews.ZProgressFooter;
import com.zomato.ui.android.binding.PageHeaderLayoutUikitBinding;
import com.zomato.ui.android.nitro.header.mvvm.data.HeaderRvData;
import com.zomato.ui.android.nitro.header.mvvm.holder.HeaderViewHolder;
import com.zomato.ui.android.sexyadapter.CustomRecyclerViewAdapter;
import com.zomato.ui.android.sexyadapter.CustomRecyclerViewData;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a flat list: page header, spacer, an optional balance section, three spacers, an optional
 * history section and a closing spacer. View types run from 1 to 7 and must match between the data
 * objects, createCustomViewHolder and onBindViewHolder.
 */
public class WalletAdapter extends CustomRecyclerViewAdapter {

    /**
     * Context used to inflate most rows; page header and progress footer rows use the parent's
     * context instead.
     */
    private Context context2;
    /**
     * The caller's list object is kept as it is, so addTransactions grows that same list.
     */
    private List<WalletTransaction> transactions;
    private OnLoadMoreListener listener;
    /**
     * When true, showFooter and hideFooter do nothing.
     */
    private boolean endReached;
    private int paddingSide = ResourceHelper.getDimensionOffset(PaymentResources.Dimensions.padding_side);
    private Wallet wallet;
    /**
     * Only matters inside the balance section, so the earn row never appears without a balance.
     */
    private boolean showEarnCredits;

    public WalletAdapter(Context context,
                         List<WalletTransaction> transactions,
                         boolean endReached,
                         OnLoadMoreListener listener,
                         Wallet wallet,
                         boolean showEarnCredits) {
        super(context);
        this.context2 = context;
        this.listener = listener;
        this.transactions = transactions;
        this.wallet = wallet;
        this.showEarnCredits = showEarnCredits;
        // Rows exist as soon as the adapter is built, before any binding happens.
        setItems(buildItems());
    }

    /**
     * Builds the rows in a fixed order. Example: a wallet whose balance text is "50", with
     * showEarnCredits true and two transactions, gives 12 rows: page header, spacer, section
     * header, balance, earn credits, three spacers, section header, two transactions, closing
     * spacer. With no wallet and no transactions it gives 6 rows: page header and five spacers.
     */
    private List<CustomRecyclerViewData> buildItems() {
        List<CustomRecyclerViewData> customItems = new ArrayList<>();
        customItems.add(new PageHeaderData(
                ResourceHelper.getString(PaymentResources.Strings.payment_zomato_credits_only),
                ResourceHelper.getString(PaymentResources.Strings.payments_zomato_credits_as_cash)));
        customItems.add(createSpacer());
        // A null wallet or an empty balance text leaves out the whole balance section, including
        // the earn row.
        if (wallet != null && !TextUtils.isEmpty(wallet.getBalanceDisplay())) {
            HeaderRvData data = new HeaderRvData(ResourceHelper.getString(PaymentResources.Strings.payments_credit_balance), "");
            // The section header must carry type 2 so that it reaches the section-header holder
            // and the HeaderRvData cast in onBindViewHolder.
            data.setViewType(2);
            customItems.add(data);
            customItems.add(new BalanceData(wallet.getBalanceDisplay()));
            if (showEarnCredits) {
                customItems.add(new EarnCreditsData(ResourceHelper.getString(PaymentResources.Strings.payment_want_more_credits), ResourceHelper.getString(PaymentResources.Strings.payments_earn_credits_by_referring)));
            }
        }
        customItems.add(createSpacer());
        customItems.add(createSpacer());
        customItems.add(createSpacer());

        // The history header needs at least one list entry, while null entries are skipped below,
        // so a list holding only nulls gives a header with no rows under it.
        if (!ListUtils.isNullOrEmpty(transactions)) {
            HeaderRvData data = new HeaderRvData(ResourceHelper.getString(PaymentResources.Strings.payment_credits_history), "");
            data.setViewType(2);
            customItems.add(data);
            for (WalletTransaction transaction : transactions) {
                if (transaction != null) {
                    // The colour may be the marker int from getDisplayAmountColor when the entry
                    // sent no colour.
                    customItems.add(new TransactionData(transaction.getAddedOn(), transaction.getDisplayText(), transaction.getDisplayAmount(), transaction.getTransactionType(), transaction.getDisplayAmountColor(), true));
                }
            }
        }
        customItems.add(createSpacer());
        return customItems;
    }

    @Override
    public RecyclerView.ViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        int paddingSide = ResourceHelper.getDimensionOffset(PaymentResources.Dimensions.padding_side);

        RecyclerView.ViewHolder holder;

        switch (viewType) {
            case 1: // page header
                PageHeaderLayoutUikitBinding headerBinding = PageHeaderLayoutUikitBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                holder = new PaymentPageHeaderViewHolder(headerBinding);
                break;
            case 2: // section header
                View itemView =  LayoutInflater.from(context2).inflate(PaymentResources.Layouts.item_header_layout, parent, false);
                // Pads the sides and the top of the section header but not the bottom.
                itemView.setPadding(paddingSide, paddingSide, paddingSide, 0);
                itemView.setLayoutParams(createFooterLayoutParams());
                holder = new HeaderViewHolder(itemView);
                break;
            case 3: // balance card
                View view1 = LayoutInflater.from(context2).inflate(PaymentResources.Layouts.balance_layout, parent, false);
                holder = new BalanceViewHolder(view1);
                break;
            case 4: // transaction
                View view2 = LayoutInflater.from(context2).inflate(PaymentResources.Layouts.wallet_item_history, parent, false);
                holder = new TransactionViewHolder(view2);
                break;
            case 5: // progress footer
                ZProgressFooter footer = new ZProgressFooter(parent.getContext());
                // The progress footer gets half the side padding on top and none at the bottom.
                footer.setPadding(paddingSide, (paddingSide / 2), paddingSide, 0);
                footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                holder = wrapView(footer);
                break;
            case 6: // spacer
                View spacer = new View(context2);
                // The spacer's height is the padding_medium dimension; it has no content.
                spacer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResourceHelper.getDimensionOffset(PaymentResources.Dimensions.padding_medium)));
                holder = wrapView(spacer);
                break;
            case 7: // earn credits
                View view3 = LayoutInflater.from(context2).inflate(PaymentResources.Layouts.item_earn_more_credits, parent, false);
                holder = new EarnCreditsViewHolder(view3, createEarnCreditsListener());
                break;
            default:
                // Any unknown type gets an empty view, so a holder is always returned.
                holder = wrapView(new View(context2));
                break;
        }

        return holder;
    }

    private EarnCreditsViewHolder.EarnCreditsClickListener createEarnCreditsListener() {
        return new EarnCreditsViewHolder.EarnCreditsClickListener() {
            @Override
            public void onEarnClick() {
                // The earn-credits tap is passed to the caller through the listener given to the
                // constructor.
                listener.onLoadMore();
            }
        };
    }

    private RecyclerView.LayoutParams createFooterLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // items is the list installed by setItems; the row's own type chooses the cast.
        CustomRecyclerViewData itemData = this.items.get(position);
        // getViewType() returns the same numbers as the view types. Types 5 and 6 are static views
        // with nothing to bind.
        switch (itemData.getViewType()) {
            case 1:
                PageHeaderData data = (PageHeaderData) itemData;
                ((PaymentPageHeaderViewHolder)holder).bind(new PaymentPageHeaderViewModel(data.getTitle(), data.getSubtitle(), null));
                break;
            case 2:
                HeaderRvData headerData = (HeaderRvData) itemData;
                // The separator flag is set on the data object at bind time, so every section
                // header shows one.
                headerData.setSeparatorVisible(true);
                ((HeaderViewHolder) holder).bind(headerData);
                break;
            case 3:
                ((BalanceViewHolder) holder).bind((BalanceData) itemData);
                break;
            case 4:
                ((TransactionViewHolder) holder).bind((TransactionData) itemData);
                break;
            case 7:
                ((EarnCreditsViewHolder) holder).bind((EarnCreditsData) itemData);
                break;
        }
    }

    private void addFooter() {
        // Adds a footer only when the list has rows and the last row is not already a footer, so
        // calling showFooter again does not stack a second one.
        if (!ListUtils.isNullOrEmpty(items) && getItemViewType(getItemCount() - 1) != 5) {
            addItem(new CustomRecyclerViewData(5));
        }
    }

    public void showFooter() {
        if (!endReached) {
            addFooter();
        }
    }

    public void hideFooter() {
        // Only a type 5 row in last place is removed; an empty list or any other last row is left
        // alone.
        if (!endReached && !ListUtils.isNullOrEmpty(items)) {
            CustomRecyclerViewData footer = items.get(items.size() - 1);

            if (footer.getViewType() == 5) {
                items.remove(items.size() - 1);
                // After the removal the size equals the footer's old index: with 13 rows the
                // footer sits at index 12, the size drops to 12, and index 12 is reported.
                notifyItemRemoved(items.size());
            }
        }
    }

    private CustomRecyclerViewData createSpacer() {
        // Spacer rows carry only a view type, which is why onBindViewHolder has nothing to bind
        // for type 6.
        CustomRecyclerViewData data = new CustomRecyclerViewData();
        data.setViewType(6);
        return data;
    }

    public void addTransactions(List<WalletTransaction> transactions) {
        // With a null list from the constructor this does nothing. Otherwise the full rebuild also
        // drops any footer row, because buildItems never adds type 5.
        if (this.transactions != null) {
            this.transactions.addAll(transactions);
            setItems(buildItems());
        }
    }

    /**
     * RecyclerView.ViewHolder is abstract, so plain views such as spacers and the footer need this
     * anonymous subclass to be held at all.
     */
    private RecyclerView.ViewHolder wrapView(final View itemView) {
        return new RecyclerView.ViewHolder(itemView) {
            @Override
            public String toString() {
                return super.toString();
            }
        };
    }

    /**
     * Also used for earn-credits taps, not only for loading more rows.
     */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
