/*
 * Renders a payment-method screen as a RecyclerView list of mixed rows and forwards taps on those
 * rows to the one PaymentMethodListener given at construction. createCustomViewHolder picks a
 * holder factory by integer view type, and onBindViewHolder uses the same type codes to fill that
 * holder from the matching entry of the inherited items list. Payment-method rows get a fresh
 * PaymentMethodViewModel on each bind. Its click and long-click callbacks switch on the view
 * model's action type and call the matching listener method with the row position captured at bind
 * time. refreshPaymentItems re-notifies wallet rows with certain statuses so they are bound again.
 */
package com.zomato.library.payments.paymentmethods.recyclerview;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.library.payments.PaymentResources;
import com.zomato.library.payments.banks.Bank;
import com.zomato.library.payments.cards.PaymentCard;
import com.zomato.library.payments.databinding.PaymentMethodItemBinding2;
import com.zomato.library.payments.paymentmethods.banks.PaymentMethodItem2;
import com.zomato.library.payments.paymentmethods.banks.PaymentOptionItem;
import com.zomato.library.payments.paymentmethods.banks.PaymentSubtype;
import com.zomato.library.payments.paymentmethods.recyclerview.viewmodels.PaymentMethodViewModel;
import com.zomato.library.payments.paymentmethods.recyclerview.viewmodels.PaymentPageHeaderViewModel;
import com.zomato.library.payments.paymentmethods.recyclerview.items.PaymentMessageItem;
import com.zomato.library.payments.paymentmethods.recyclerview.items.PaymentMethodItem;
import com.zomato.library.payments.paymentmethods.recyclerview.items.PaymentPageHeaderItem;
import com.zomato.library.payments.paymentmethods.recyclerview.viewholders.ActionViewHolder;
import com.zomato.library.payments.paymentmethods.recyclerview.viewholders.MessageViewHolder;
import com.zomato.library.payments.paymentmethods.recyclerview.viewholders.PaymentMethodViewHolder;
import com.zomato.library.payments.paymentmethods.recyclerview.viewholders.PaymentPageHeaderViewHolder;
import com.zomato.library.payments.wallets.Wallet;
import com.zomato.ui.android.binding.PageHeaderLayoutUikitBinding;
import com.zomato.ui.android.nitro.header.mvvm.data.HeaderRvData;
import com.zomato.ui.android.nitro.header.mvvm.holder.HeaderViewHolder;
import com.zomato.ui.android.sexyadapter.CustomRecyclerViewAdapter;
import com.zomato.ui.android.sexyadapter.CustomRecyclerViewData;

import java.util.List;

public class PaymentMethodAdapter extends CustomRecyclerViewAdapter {

    /**
     * Receives every row interaction; it is set once in the constructor and dereferenced without a
     * check inside the callbacks built here, so it must be non-null before any row is clicked.
     */
    PaymentMethodListener listener;

    public PaymentMethodAdapter(PaymentMethodListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        // Codes map to factories as follows: 5 to createActionViewHolder, 6 to
        // createAddBankViewHolder, 2 to the section header, 3 to the payment method row, 7 to the
        // message row and 1 to the page header; any other code falls through to return null.
        switch (viewType) {
            case 5:
                return createActionViewHolder(parent);
            case 6:
                return createAddBankViewHolder(parent);
            case 2:
                return createHeaderViewHolder(parent);
            case 3:
                return createPaymentMethodViewHolder(parent);
            case 7:
                return createMessageViewHolder(parent);
            case 1:
                return createPageHeaderViewHolder(parent);
            default:
                break;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {
        // Uses the same codes as createCustomViewHolder, so the cast inside each bind helper
        // matches the holder built for that position. Types 5 and 6 share one binder because both
        // produce ActionViewHolder instances, and an unmatched type binds nothing.
        switch (getItemViewType(i)) {
            case 5:
            case 6:
                bindActionViewHolder(holder, items.get(i));
                break;
            case 2:
                bindHeaderViewHolder(holder, items.get(i));
                break;
            case 3:
                bindPaymentMethodViewHolder(holder, items.get(i));
                break;
            case 7:
                bindMessageViewHolder(holder, items.get(i));
                break;
            case 1:
                bindPageHeaderViewHolder(holder, items.get(i));
                break;
        }
    }

    /**
     * Ignores the data item because the row only needs its click listener attached; what a click
     * does was fixed when the holder was created, by createActionViewHolder or
     * createAddBankViewHolder.
     */
    private void bindActionViewHolder(RecyclerView.ViewHolder holder, CustomRecyclerViewData customRecyclerViewData) {
        ((ActionViewHolder)holder).bindClickListener();
    }

    /**
     * An item of view type 2 must be a HeaderRvData, or this cast throws ClassCastException.
     */
    private void bindHeaderViewHolder(RecyclerView.ViewHolder holder, CustomRecyclerViewData customRecyclerViewData) {
        ((HeaderViewHolder)holder).bind((HeaderRvData)customRecyclerViewData);
    }

    private void bindPaymentMethodViewHolder(RecyclerView.ViewHolder holder, final CustomRecyclerViewData item) {
        // Position is read once here and captured by the callbacks below, so a click reports the
        // index the row had when it was bound rather than when it was clicked.
        int position = holder.getAdapterPosition();
        PaymentMethodViewHolder paymentMethodViewHolder = (PaymentMethodViewHolder)holder;
        final PaymentMethodItem paymentMethodItem = (PaymentMethodItem)item;
        // A new view model is built on every bind, wrapping the PaymentMethodItem and an anonymous
        // listener that closes over position and the adapter's listener.
        paymentMethodViewHolder.bind(new PaymentMethodViewModel(new PaymentMethodViewModel.PaymentMethodClickListener(){

            @Override
            public boolean onItemClick(PaymentMethodViewModel viewModel) {
                // Dispatches by action type. For example, type 2 calls onCardClicked with the view
                // model's card and the bound position. Returning true marks the click as handled,
                // and an unknown type returns false. Type 6 passes no position, and type 7 uses
                // the onBankClicked overload without a position.
                switch (viewModel.getActionType()) {
                    case 1: {
                        listener.onBankClicked(viewModel.getBank(), position);
                        return true;
                    }
                    case 2: {
                        listener.onCardClicked(viewModel.getCard(), position);
                        return true;
                    }
                    case 3: {
                        listener.onWalletClicked(viewModel.getWallet(), position);
                        return true;
                    }
                    case 4: {
                        listener.onWalletActionClicked(viewModel.getWallet(), position);
                        return true;
                    }
                    case 5: {
                        listener.onOptionClicked(viewModel.getOption(), position);
                        return true;
                    }
                    case 6: {
                        listener.onPaymentOptionClicked(viewModel.getPaymentMethodItem());
                        return true;
                    }
                    case 7: {
                        listener.onBankClicked(viewModel.getBank());
                        return true;
                    }
                    case 999: {
                        listener.onPaymentMethodClicked(viewModel.getDefaultOption(), position);
                        return true;
                    }
                }
                return false;
            }

            @Override
            public boolean onItemLongClick(View anchor, PaymentMethodViewModel viewModel) {
                // Long clicks follow the click table but pass the pressed view as an anchor for
                // types 1, 2, 3, 5, 6 and 7; types 4 and 999 call the same methods as a plain
                // click, with no anchor.
                switch (viewModel.getActionType()) {
                    case 1: {
                        listener.onBankClicked(anchor, viewModel.getBank(), position);
                        return true;
                    }
                    case 2: {
                        listener.onCardClicked(anchor, viewModel.getCard(), position);
                        return true;
                    }
                    case 3: {
                        listener.onWalletClicked(anchor, viewModel.getWallet(), position);
                        return true;
                    }
                    case 4: {
                        listener.onWalletActionClicked(viewModel.getWallet(), position);
                        return true;
                    }
                    case 5: {
                        listener.onOptionClicked(anchor, viewModel.getOption(), position);
                        return true;
                    }
                    case 6: {
                        listener.onPaymentOptionClicked(anchor, viewModel.getPaymentMethodItem());
                        return true;
                    }
                    case 7: {
                        listener.onBankClicked(anchor, viewModel.getBank());
                        return true;
                    }
                    case 999: {
                        listener.onPaymentMethodClicked(viewModel.getDefaultOption(), position);
                        return true;
                    }
                }
                return false;
            }
        }, paymentMethodItem));
    }

    /**
     * Wraps the PaymentPageHeaderItem in a new PaymentPageHeaderViewModel on each bind and hands
     * it to the holder.
     */
    private void bindPageHeaderViewHolder(RecyclerView.ViewHolder holder, CustomRecyclerViewData customRecyclerViewData) {
        PaymentPageHeaderViewHolder viewHolder = (PaymentPageHeaderViewHolder)holder;
        PaymentPageHeaderItem item = (PaymentPageHeaderItem)customRecyclerViewData;
        viewHolder.bind(new PaymentPageHeaderViewModel(item));
    }

    private void bindMessageViewHolder(RecyclerView.ViewHolder holder, CustomRecyclerViewData customRecyclerViewData) {
        ((MessageViewHolder)holder).bind((PaymentMessageItem) customRecyclerViewData);
    }

    private RecyclerView.ViewHolder createPaymentMethodViewHolder(ViewGroup parent) {
        // Inflates through the generated binding with attachToParent set to false, because
        // RecyclerView attaches the row itself; the holder keeps the binding for later binds.
        PaymentMethodItemBinding2 binding = PaymentMethodItemBinding2.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new PaymentMethodViewHolder(binding);
    }

    private RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
        // Header rows get left and right padding from the nitro_side_padding dimension and zero
        // top and bottom padding, which replaces whatever padding the layout declared.
        View view = LayoutInflater.from(parent.getContext()).inflate(PaymentResources.Layouts.item_header_layout, parent, false);
        view.setPadding(getSidePadding(), 0, getSidePadding(), 0);
        return new HeaderViewHolder(view);
    }

    private RecyclerView.ViewHolder createPageHeaderViewHolder(ViewGroup parent) {
        PageHeaderLayoutUikitBinding binding = PageHeaderLayoutUikitBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new PaymentPageHeaderViewHolder(binding);
    }

    private RecyclerView.ViewHolder createActionViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(PaymentResources.Layouts.zactionview_view_holder, parent, false);
        // The callback receives the adapter position that ActionViewHolder reads at click time and
        // passes it on to onActionClicked.
        return new ActionViewHolder(view, new ActionViewHolder.ActionClickListener() {
            @Override
            public boolean onActionClicked(int i) {
                listener.onActionClicked(i);
                return true;
            }
        });
    }

    private RecyclerView.ViewHolder createMessageViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(PaymentResources.Layouts.item_message, parent, false);
        return new MessageViewHolder(view);
    }

    @NonNull
    private RecyclerView.ViewHolder createAddBankViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(PaymentResources.Layouts.item_add_bank, parent, false);
        // Reuses ActionViewHolder with a different layout; this callback ignores the position and
        // calls onAddBankClicked.
        return new ActionViewHolder(view, new ActionViewHolder.ActionClickListener() {

            @Override
            public boolean onActionClicked(int i) {
                listener.onAddBankClicked();
                return true;
            }
        });
    }

    /**
     * Walks the inherited items list and asks RecyclerView to rebind each PaymentMethodItem that
     * has a wallet and a status of 3 or 4; rebinding builds fresh view models for those rows.
     * indexOf returns the first entry equal to the item, so if the same item appears twice, only
     * its first index is notified.
     */
    public void refreshPaymentItems() {
        List<CustomRecyclerViewData> items = getItems();
        for (CustomRecyclerViewData dataObj: items) {
            if (dataObj instanceof PaymentMethodItem) {
                PaymentMethodItem data = (PaymentMethodItem) dataObj;
                if (data != null && data.getWallet() != null && (data.getStatus() == 3 || data.getStatus() == 4)) {
                    notifyItemChanged(items.indexOf(data));
                }
            }
        }
    }

    /**
     * Reads the nitro_side_padding dimension through ResourceHelper; createHeaderViewHolder calls
     * it twice for each header it builds.
     */
    private int getSidePadding() {
        return ResourceHelper.getDimensionOffset(PaymentResources.Dimens.nitro_side_padding);
    }

    /**
     * Callbacks for every row interaction. Each returns a boolean, but the adapter ignores these
     * values and returns its own true. The overloads that take a View anchor are called from long
     * clicks, and the others from plain clicks or action rows.
     */
    public interface PaymentMethodListener {
        boolean onBankClicked(Bank bank);
        boolean onBankClicked(Bank bank, int position);
        boolean onCardClicked(PaymentCard card, int position);
        boolean onWalletClicked(Wallet wallet, int position);
        boolean onWalletActionClicked(Wallet wallet, int position);
        boolean onPaymentMethodClicked(PaymentSubtype paymentSubtype, int position);
        boolean onOptionClicked(PaymentOptionItem option, int position);
        boolean onAddBankClicked();
        boolean onActionClicked(int position);
        boolean onCardClicked(View anchor, PaymentCard card, int position);
        boolean onWalletClicked(View anchor, Wallet wallet, int position);
        boolean onOptionClicked(View anchor, PaymentOptionItem option, int position);
        boolean onBankClicked(View anchor, Bank bank, int position);
        boolean onPaymentOptionClicked(PaymentMethodItem2 option);
        boolean onPaymentOptionClicked(View anchor, PaymentMethodItem2 option);
        boolean onBankClicked(View anchor, Bank bank);
    }
}
