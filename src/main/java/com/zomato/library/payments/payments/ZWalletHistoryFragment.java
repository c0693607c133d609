/*
 * Shows wallet transaction history as a list that pages in more rows as the user scrolls.
 * onActivityCreated reads city_id and, when online, calls loadHistory. That requests the page held
 * in page, stores the result in history, builds a TransactionAdapter and installs a scroll
 * listener. When the last row comes into view while hasMore is "1" and loadingMore is false,
 * loadNextPage requests the next page and appends its transactions to history, which the adapter
 * displays. page, hasMore and loadingMore are the shared state that stops onScroll from starting a
 * second request while one is pending and ends paging when the server reports no more.
 */
package com.zomato.library.payments.payments;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zomato.commons.helpers.AppSettings;
import com.zomato.commons.network2.NetworkUtils;
import com.zomato.library.payments.PaymentResources;
import com.zomato.library.payments.payments.tasks.FetchWalletTask;
import com.zomato.library.payments.wallets.WalletPageData;
import com.zomato.library.payments.wallets.WalletTransaction;
import com.zomato.ui.android.EmptyStates.NoContentView;
import com.zomato.ui.android.TextViews.ZTextView;
import com.zomato.ui.android.styling.ViewUtils;
import com.zomato.ui.android.fragments.ZomatoFragment;
import com.zomato.zdatakit.interfaces.ViewListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class ZWalletHistoryFragment extends ZomatoFragment {

    private int screenWidth;
    private int screenHeight;
    /**
     * Last page number the server reported. loadNextPage pre-increments it for the request, and
     * its onWalletEmpty rolls it back.
     */
    private int page = 1;
    private Activity activity;
    int userId;
    private int cityId;
    private ListView listView;
    /**
     * Server flag: "1" means more pages exist and "0" means none. It starts at "0", so no paging
     * happens until the first page says otherwise.
     */
    private String hasMore = "0";
    /**
     * Accumulated result: the first page's WalletPageData, whose transaction list is replaced by
     * the growing merged list on each later page.
     */
    private WalletPageData history;
    private Bundle arguments;
    private Boolean loadingMore = false;
    /**
     * Progress footer shown under the list while more pages can load. It is inflated once in
     * onActivityCreated and added only when the list has no footer yet.
     */
    private View footerView;
    LayoutInflater inflater;
    private View rootView;
    /**
     * Created in loadHistory; loadNextPage assumes it already exists when a later page arrives.
     */
    private TransactionAdapter adapter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View layout = inflater.inflate(PaymentResources.Layouts.zpayments_zwallet_history_fragment_layout, container, false);
        listView = (ListView) layout.findViewById(PaymentResources.Ids.zwallet_history_listview);
        // A transparent divider hides the separators between rows.
        listView.setDivider( new ColorDrawable(getResources().getColor(PaymentResources.Colors.color_transparent)));
        return layout;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        activity = getActivity();
        rootView = getView();
        screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
        screenHeight = activity.getWindowManager().getDefaultDisplay().getHeight();
        userId = AppSettings.getInt("uid", 0);
        setToolbarTitle();
        inflater = LayoutInflater.from(activity);
        arguments = getArguments();

        if (arguments != null && arguments.containsKey("city_id")) {
            cityId = arguments.getInt("city_id");
        }

        // Inflated with a null parent because ListView supplies layout params when the footer is
        // added. It stays invisible until loadHistory learns more pages exist.
        footerView = inflater.inflate(PaymentResources.Layouts.progress_footer, null);
        footerView.setVisibility(View.INVISIBLE);
        // Online, this loads the first page. Offline, it shows the no-content view (type 0) with a
        // retry that, once connected, hides the view and loads the first page.
        if (NetworkUtils.isConnected(activity.getApplicationContext())) {
            activity.findViewById(PaymentResources.Ids.wallet_no_data_container).setVisibility(View.GONE);
            loadHistory();
        } else {
            listView.setVisibility(View.GONE);
            final NoContentView noContentView = (NoContentView) activity.findViewById(PaymentResources.Ids.wallet_no_data_container);
            noContentView.setVisibility(View.VISIBLE);
            noContentView.setNoContentViewType(0);
            noContentView.setOnRefreshClickListener(new ViewListener() {
                @Override
                public void onViewClicked(View view) {
                    if (NetworkUtils.isConnected(activity.getApplicationContext())) {
                        noContentView.setVisibility(View.GONE);
                        loadHistory();
                    }
                }
            });
        }
    }
    @Override
    public boolean onBackPressed() {
        return false;
    }

    private void setToolbarTitle() {
        ViewUtils.setActionBarTitle(activity.getResources().getString(PaymentResources.Strings.payment_credits_history), activity);
    }


    /**
     * Requests page+1 and appends the result to history. The pre-increment in start(cityId,
     * ++page) is why onWalletEmpty decrements page: a failed request must leave page on the last
     * loaded page so that the next attempt asks again. Example: page 1 loaded, so page is 1 and
     * this sends 2; on failure page drops back to 1, and on success it becomes the server's page
     * number.
     */
    private void loadNextPage() {
        // Blocks further page requests from onScroll until this one finishes
        loadingMore = true;
        new FetchWalletTask(){
            @Override
            protected void onWalletLoaded(WalletPageData wallet){
                if(isAdded() && !activity.isFinishing()){
                    NoContentView noContentView = (NoContentView) rootView.findViewById(PaymentResources.Ids.wallet_no_data_container);
                    listView.setVisibility(View.VISIBLE);
                    // Copies the held items first, then appends the new page, so earlier pages
                    // stay on top. Example: 20 held items plus 20 new ones give a 40-item list.
                    List<WalletTransaction> transactionList = new ArrayList<WalletTransaction>(ZWalletHistoryFragment.this.history.getTransactionItems());
                    // Cleared as soon as data arrives, so the next scroll to the end can trigger
                    // another page.
                    loadingMore = false;
                    for(WalletTransaction transaction: this.pageData.getTransactionItems()){
                        transactionList.add(transaction);
                    }
                    // The merged list is put on pageData and then handed to history. hasMore and
                    // page are taken from the newest page.
                    this.pageData.setTransactionItems(transactionList);
                    ZWalletHistoryFragment.this.history.setTransactionItems(this.pageData.getTransactionItems());
                    hasMore = this.pageData.getHasMore();
                    page = this.pageData.getPageNumber();
                    if (hasMore.equals("0") && footerView != null) {
                        footerView.setVisibility(View.GONE);
                    }
                    // Pointing the adapter at history's list and notifying makes the appended rows
                    // appear.
                    adapter.transactions = ZWalletHistoryFragment.this.history.getTransactionItems();
                    adapter.notifyDataSetChanged();
                    // On the last page the footer is removed on Lollipop and later, and only
                    // hidden on older versions.
                    if(listView != null && listView.getFooterViewsCount() > 0){
                        if (footerView != null) {
                            if (hasMore.equals("0")) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    listView.removeFooterView(footerView);
                                } else {
                                    footerView.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                    noContentView.setVisibility(View.GONE);
                }
            }
            @Override
            protected void onWalletEmpty(){
                // Reset before the isAdded check, so the flag clears even when the fragment is
                // already gone.
                loadingMore = false;
                page--;
                if(isAdded() && !activity.isFinishing()){
                    final NoContentView noContentView = (NoContentView) rootView.findViewById(PaymentResources.Ids.wallet_no_data_container);
                    noContentView.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                    // Type 0 is shown when offline and type 1 for an empty result while connected;
                    // no retry listener is set here.
                    if (!NetworkUtils.isConnected(activity.getApplicationContext())) {
                        noContentView.setNoContentViewType(0);
                    } else {
                        noContentView.setNoContentViewType(1);
                    }
                }
            }
            @Override
            protected void onStart(){
            }
        }.start(cityId,++page);
    }

    /**
     * Called only from onActivityCreated and its offline retry, before any page has loaded, so it
     * requests page 1. onStart shows the progress container, and a successful load replaces
     * history, the adapter and the scroll listener.
     */
    private void loadHistory(){
        new FetchWalletTask() {
            @Override
            protected void onStart() {
                rootView.findViewById(PaymentResources.Ids.zwallet_progress_container).setVisibility(View.VISIBLE);
            }

            @Override
            protected void onWalletLoaded(WalletPageData wallet) {
                if(isAdded() && !activity.isFinishing()){
                    rootView.findViewById(PaymentResources.Ids.zwallet_progress_container).setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                    history = pageData;
                    hasMore = history.getHasMore();
                    page = history.getPageNumber();
                    // The footer is added only when more pages exist and none is present yet, so
                    // repeated loads do not stack footers.
                    if(hasMore.equals("1")){
                        if(listView.getFooterViewsCount() == 0){
                            listView.addFooterView(footerView);
                        }

                        if(footerView != null){
                            footerView.setVisibility(View.VISIBLE);
                        }

                    }
                    adapter = new TransactionAdapter(history.getTransactionItems(), activity);
                    listView.setAdapter(adapter);
                    loadingMore = false;

                    // onScroll fires often during scrolling. lastItem >= totalItemCount means the
                    // final row is on screen, and the footer counts in totalItemCount. Example:
                    // first visible 15 and 6 visible gives lastItem 21; with 21 total, 21 >= 21
                    // triggers a load if hasMore is "1" and none is pending.
                    listView.setOnScrollListener(new AbsListView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(AbsListView view, int scrollState) {

                        }

                        @Override
                        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                            final int lastItem = firstVisibleItem + visibleItemCount;

                            if (hasMore.equals("1") && (lastItem >= totalItemCount
                                    && !loadingMore && hasMore.equals("1"))) {

                                if (NetworkUtils.isConnected(activity.getApplicationContext())) {
                                    activity.findViewById(PaymentResources.Ids.wallet_no_data_container).setVisibility(View.GONE);
                                    loadNextPage();
                                } else {
                                    listView.setVisibility(View.GONE);
                                    activity.findViewById(PaymentResources.Ids.wallet_no_data_container).setVisibility(View.VISIBLE);

                                    ((NoContentView) activity.findViewById(PaymentResources.Ids.wallet_no_data_container)).setOnRefreshClickListener(new ViewListener() {
                                        @Override
                                        public void onViewClicked(View view) {
                                            if (NetworkUtils.isConnected(activity.getApplicationContext())) {
                                                activity.findViewById(PaymentResources.Ids.wallet_no_data_container).setVisibility(View.GONE);
                                                loadNextPage();
                                            }
                                        }
                                    });
                                }
                            }
                        }
                    });
                    rootView.findViewById(PaymentResources.Ids.wallet_no_data_container).setVisibility(View.GONE);
                }
            }

            // First page came back empty: the no-content view is shown with type 0 offline or type
            // 1 online, and no retry listener is attached here.
            @Override
            protected void onWalletEmpty() {
                if(isAdded() && !activity.isFinishing()){
                    rootView.findViewById(PaymentResources.Ids.wallet_no_data_container).setVisibility(View.VISIBLE);
                    rootView.findViewById(PaymentResources.Ids.zwallet_progress_container).setVisibility(View.GONE);
                    listView.setVisibility(View.GONE);
                    if (!NetworkUtils.isConnected(activity.getApplicationContext())) {
                        ((NoContentView) rootView.findViewById(PaymentResources.Ids.wallet_no_data_container)).setNoContentViewType(0);
                    } else {
                        ((NoContentView) rootView.findViewById(PaymentResources.Ids.wallet_no_data_container)).setNoContentViewType(1);
                    }
                }
            }
        }.start(cityId,page);
    }


    /**
     * Renders one row per transaction. When the list is empty, getCount returns 1 so that getView
     * draws a single placeholder saying there is no history.
     */
    public class TransactionAdapter extends BaseAdapter
    {
        List<WalletTransaction> transactions;
        Context context;
        LayoutInflater inflater;

        public TransactionAdapter(List<WalletTransaction> transactions, Context context) {
            super();

            this.transactions = transactions;
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {

            if(transactions.size() == 0) return 1;
            else return transactions.size();
        }

        @Override
        public Object getItem(int position) {

            return null;
        }

        @Override
        public long getItemId(int position) {

            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            View rowView;

            if(transactions.size() > 0){
                rowView = ZWalletHistoryFragment.this.inflater.inflate(PaymentResources.Layouts.zpayment_transaction_list_item, null);

                TextView amount = (TextView)rowView.findViewById(PaymentResources.Ids.transaction_list_item_amount_label);
                TextView orderId = (TextView)rowView.findViewById(PaymentResources.Ids.transaction_list_item_extra_data);
                TextView date = (TextView)rowView.findViewById(PaymentResources.Ids.transaction_list_item_date_text);

                // Type "Purchase" (any letter case) is a debit, shown in red with a minus sign;
                // every other type is a credit, shown in green with a plus sign.
                if(transactions.get(position).getTransactionType().equalsIgnoreCase("Purchase")){
                    amount.setTextColor(activity.getResources().getColor(PaymentResources.Colors.color_red));
                    amount.setText("- " + transactions.get(position).getDisplayAmount());
                }
                else {
                    amount.setTextColor(activity.getResources().getColor(PaymentResources.Colors.color_green));
                    amount.setText("+ " + transactions.get(position).getDisplayAmount());
                }
                // An empty display text hides the extra-data line. Each row is freshly inflated,
                // so no reset is needed in the other branch.
                if(transactions.get(position).getDisplayText().equals("")){
                    orderId.setVisibility(View.GONE);
                }
                else{
                    orderId.setText(transactions.get(position).getDisplayText());
                }
                Calendar itemDate = Calendar.getInstance(Locale.getDefault());
                // getAddedOn is parsed as epoch seconds and multiplied by 1000 to get
                // milliseconds; for example 60 becomes 60000. A non-numeric value throws
                // NumberFormatException.
                itemDate.setTimeInMillis(Long.parseLong(transactions.get(position).getAddedOn()) * 1000);
                SimpleDateFormat format = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
                // Transactions from the current day show the "today" string. Others show
                // abbreviated month, day and year in the default locale.
                if(DateUtils.isToday(itemDate.getTimeInMillis())){
                    date.setText(getResources().getString(PaymentResources.Strings.payment_today));
                }
                else {
                    date.setText(format.format(itemDate.getTime()));
                }
            }
            else {
                // Placeholder row built in code: a white ZTextView with tiny text in the default
                // color, padded by the side and regular dimensions.
                rowView = new ZTextView(activity);
                rowView.setBackgroundColor(getResources().getColor(PaymentResources.Colors.color_white));
                ZTextView textView = (ZTextView) rowView;
                textView.setTextViewType(ZTextView.TextType.TINY);
                textView.setCustomColor(getResources().getColor(ZTextView.DEFAULT_TEXT_COLOR_RES));
                ((TextView) rowView).setText(activity.getResources().getString(PaymentResources.Strings.payment_no_transaction_history));
                rowView.setPadding(getResources().getDimensionPixelOffset(PaymentResources.Dimensions.padding_side),
                        getResources().getDimensionPixelOffset(PaymentResources.Dimensions.padding_regular),
                        getResources().getDimensionPixelOffset(PaymentResources.Dimensions.padding_side),
                        getResources().getDimensionPixelOffset(PaymentResources.Dimensions.padding_regular));
            }

            return rowView;
        }
    }
}
