/*
 * Shows the user's wallet balance and a referral promo on one screen. onActivityCreated reads the
 * city id from the arguments. If the network is up, it starts two independent loads:
 * FetchWalletTask for the balance and ReferralTask for the referral code. If offline, it shows the
 * no-content view with retryListener, which reruns both loads. Each callback checks isAdded and
 * activity.isFinishing before touching views, because results can arrive after the screen is gone.
 * showPromo stores promoCode and shareText, which the copy and share handlers from
 * setupClickListeners read later, so those handlers use whatever the last referral load supplied,
 * or null before it.
 */
package com.zomato.library.payments.payments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.zomato.commons.helpers.AppSettings;
import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.commons.network2.NetworkUtils;
import com.zomato.library.payments.PaymentResources;
import com.zomato.library.payments.common.PaymentsFragmentContainerActivity;
import com.zomato.library.payments.payments.tasks.FetchWalletTask;
import com.zomato.library.payments.referral.ReferralInfo;
import com.zomato.library.payments.referral.ReferralTask;
import com.zomato.library.payments.wallets.Wallet;
import com.zomato.library.payments.wallets.WalletPageData;
import com.zomato.ui.android.EmptyStates.NoContentView;
import com.zomato.ui.android.styling.ViewUtils;
import com.zomato.ui.android.fragments.ZomatoFragment;
import com.zomato.zdatakit.interfaces.ViewListener;

public class ZWalletFragment extends ZomatoFragment {

    /**
     * Page number sent with the wallet request; nothing in this class changes it, so the balance
     * screen always asks for page 1.
     */
    private int page = 1;
    private Activity activity;
    int userId;
    /**
     * Stays 0 unless the arguments carry "city_id"; it is sent with the wallet request and
     * forwarded to the history screen.
     */
    private int cityId;
    private View contentView;
    private TextView balanceText;
    private String promoCode;
    private String shareText;
    private Wallet wallet;
    private Bundle arguments;
    private View rootView;
    /**
     * Used by the offline no-content view here and in onWalletEmpty. A tap does nothing while
     * still offline; otherwise it shows the progress container, hides the no-content view and
     * restarts both loads.
     */
    private final ViewListener retryListener = new ViewListener() {
        @Override
        public void onViewClicked(View view) {
            if (NetworkUtils.isConnected(activity.getApplicationContext())) {
                rootView.findViewById(PaymentResources.Ids.zwallet_progress_container).setVisibility(View.VISIBLE);
                rootView.findViewById(PaymentResources.Ids.wallet_no_data_container).setVisibility(View.GONE);
                loadBalance();
                loadReferral();
            }
        }
    };
    LayoutInflater inflater;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        View layout = inflater.inflate(PaymentResources.Layouts.zpayments_zwallet_fragment_layout, container, false);
        // contentView and balanceText are cached here because onActivityCreated and the async
        // callbacks reuse them and assume they are already set.
        contentView = layout.findViewById(PaymentResources.Ids.content_scroll);
        balanceText = (TextView) layout.findViewById(PaymentResources.Ids.zwallet_amount_display_text);
        return layout;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // activity must be assigned before setToolbarTitle and the later lookups, which all read
        // resources and views through it.
        activity = getActivity();
        rootView = getView();
        userId = AppSettings.getInt("uid", 0);
        setToolbarTitle();
        inflater = LayoutInflater.from(activity);
        arguments = getArguments();

        if (arguments != null && arguments.containsKey("city_id")) {
            cityId = arguments.getInt("city_id");
        }
        // Online, the progress container stays as laid out and both loads start in parallel, and
        // whichever result arrives first reveals contentView. Offline, spinner and content are
        // hidden and the no-content view gets type 0, which this class uses for no connection
        // (type 1 is for an empty result while connected).
        if (NetworkUtils.isConnected(activity.getApplicationContext())) {
            rootView.findViewById(PaymentResources.Ids.wallet_no_data_container).setVisibility(View.GONE);
            loadBalance();
            loadReferral();
        } else {
            rootView.findViewById(PaymentResources.Ids.zwallet_progress_container).setVisibility(View.GONE);
            contentView.setVisibility(View.GONE);
            final NoContentView noContentView = (NoContentView) rootView.findViewById(PaymentResources.Ids.wallet_no_data_container);
            noContentView.setVisibility(View.VISIBLE);
            noContentView.setNoContentViewType(0);
            noContentView.setOnRefreshClickListener(retryListener);
        }
        // Listeners are attached on both branches, so they are in place whenever the data later
        // arrives.
        setupClickListeners();
    }
    @Override
    public boolean onBackPressed() {
        // Returns false in every case, leaving back handling to the caller.
        return false;
    }

    private void setToolbarTitle() {
        ViewUtils.setActionBarTitle(activity.getResources().getString(PaymentResources.Strings.payment_zomato_credits), activity);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home item is consumed here (returns true) after calling onBackPressed; other
        // items go to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                this.onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Needed so this fragment receives onOptionsItemSelected for the home item.
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
    }

    private void setupClickListeners() {
        rootView.findViewById(PaymentResources.Ids.share_promo_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records in AppSettings that the share button was used, before the chooser opens.
                AppSettings.putBoolean("share_promo_button_already_clicked", true);
                // Sends shareText as plain text through the system chooser; the text comes from
                // the most recent showPromo call.
                Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareText);
                startActivity(Intent.createChooser(shareIntent, ResourceHelper.getString(PaymentResources.Strings.share_via)));
            }
        });
        rootView.findViewById(PaymentResources.Ids.free_meal_promocode_text_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the current promoCode; the same string resource serves as the clip label
                // and the toast text.
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText(activity.getResources().getString(PaymentResources.Strings.payment_toast_copy_promocode), promoCode);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(activity, activity.getResources().getString(PaymentResources.Strings.payment_toast_copy_promocode), Toast.LENGTH_LONG).show();
            }
        });
        rootView.findViewById(PaymentResources.Ids.zwallet_balance_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the container activity with the boolean extra naming the history fragment,
                // and passes cityId on so the history requests use the same city.
                Intent historyIntent = new Intent(activity, PaymentsFragmentContainerActivity.class);
                historyIntent.putExtra("ZWalletHistoryFragment", true);
                historyIntent.putExtra("city_id", cityId);
                startActivity(historyIntent);
            }
        });
    }

    /**
     * Fills the referral card and keeps the code and share message in fields for the click
     * handlers. Views are found through the activity, so this must run while the fragment's layout
     * is attached; loadReferral calls it only after its isAdded check.
     */
    public void showPromo(final ReferralInfo referralFlowData) {

        TextView titleTextView = (TextView) activity.findViewById(PaymentResources.Ids.free_meal_title);
        TextView messageTextView = (TextView) activity.findViewById(PaymentResources.Ids.free_meal_desc);
        TextView howItWorksButton = (TextView) activity.findViewById(PaymentResources.Ids.how_it_works_button);
        TextView promoCodeTextView = (TextView) getActivity().findViewById(PaymentResources.Ids.free_meal_promocode_text);
        titleTextView.setText(referralFlowData.getReferralTitle());
        messageTextView.setText(referralFlowData.getReferralMessage());
        // The detail message is read at tap time from the ReferralInfo captured by this listener.
        howItWorksButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showReferralDialog(referralFlowData.getReferralDetailMessage());
            }
        });
        promoCodeTextView.setText(referralFlowData.getReferralCode());
        promoCode = referralFlowData.getReferralCode();
        shareText = referralFlowData.getReferralShareMessage();
    }

    /**
     * Builds an AlertDialog around the custom referral layout showing message, with a single
     * button that only dismisses it.
     */
    public void showReferralDialog(String message){
        LayoutInflater inflater = (LayoutInflater)getActivity().getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(PaymentResources.Layouts.zpayments_referral_custom_dialog_layout, (ViewGroup)getActivity().findViewById(PaymentResources.Ids.referral_dialog_root));
        TextView messageText = (TextView)layout.findViewById(PaymentResources.Ids.referral_detail_message);
        messageText.setText(message);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(layout);
        builder.setPositiveButton(activity.getResources().getString(PaymentResources.Strings.payment_referral_custom_dialog_dismiss), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        AlertDialog alertDialog = builder.create();
        // Window features must be requested before the dialog is shown, so this line has to stay
        // ahead of show().
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.show();
    }

    /**
     * Fetches page 1 for cityId. onStart is empty because callers manage the progress container
     * themselves.
     */
    private void loadBalance(){
        new FetchWalletTask(){
            @Override
            protected void onWalletLoaded(WalletPageData wallet){
                // Skips all UI work if the fragment was detached or the activity is finishing by
                // the time the result arrives.
                if(isAdded() && !activity.isFinishing()) {
                    rootView.findViewById(PaymentResources.Ids.zwallet_progress_container).setVisibility(View.GONE);
                    contentView.setVisibility(View.VISIBLE);
                    NoContentView noContentView = (NoContentView) rootView.findViewById(PaymentResources.Ids.wallet_no_data_container);
                    // The current wallet may be null. The server text is used only when
                    // getBalanceDisplay is non-null and non-blank; otherwise the default balance
                    // string is shown.
                    ZWalletFragment.this.wallet = pageData.getCurrentWallet();
                    if(pageData.getCurrentWallet() != null && pageData.getCurrentWallet().getBalanceDisplay() != null && pageData.getCurrentWallet().getBalanceDisplay().trim().length() > 0)
                        ZWalletFragment.this.balanceText.setText(ZWalletFragment.this.wallet.getBalanceDisplay());
                    else
                        balanceText.setText(ResourceHelper.getString(PaymentResources.Strings.payment_zwallet_default_balance));
                    // A balance of zero or below turns the text red; a positive balance leaves the
                    // current color unchanged.
                    if(ZWalletFragment.this.wallet != null && ZWalletFragment.this.wallet.getBalance() <= 0)
                        balanceText.setTextColor(activity.getResources().getColor(PaymentResources.Colors.color_red));
                    noContentView.setVisibility(View.GONE);
                }
            }

            @Override
            protected void onWalletEmpty(){
                // Nothing usable came back, so content is hidden and the no-content view shown.
                // Offline gets type 0 plus the retry listener; online gets type 1 and no retry is
                // attached.
                if(isAdded() && !activity.isFinishing()) {
                    rootView.findViewById(PaymentResources.Ids.zwallet_progress_container).setVisibility(View.GONE);
                    final NoContentView noContentView = (NoContentView) rootView.findViewById(PaymentResources.Ids.wallet_no_data_container);
                    noContentView.setVisibility(View.VISIBLE);
                    contentView.setVisibility(View.GONE);
                    if (!NetworkUtils.isConnected(activity.getApplicationContext())) {
                        noContentView.setNoContentViewType(0);
                        noContentView.setOnRefreshClickListener(retryListener);
                    } else {
                        noContentView.setNoContentViewType(1);
                    }
                }
            }
            @Override
            protected void onStart() {
            }
        }.start(cityId,page);
    }

    /**
     * Loads referral info independently of the balance. The promo section appears only when a
     * non-empty code arrives and AppSettings "referralEnabled" is true (its default); failure
     * leaves the screen unchanged.
     */
    private void loadReferral(){
        new ReferralTask(){
            @Override
            protected void onReferralLoaded(ReferralInfo referralInfo) {
                if(isAdded() && !activity.isFinishing()) {
                    if (!TextUtils.isEmpty(referralInfo.getReferralCode()) && AppSettings.getBoolean("referralEnabled", true)) {
                        // contentView is revealed here too, so a referral result that arrives
                        // before the balance still shows the screen.
                        contentView.setVisibility(View.VISIBLE);
                        showPromo(referralInfo);
                        rootView.findViewById(PaymentResources.Ids.share_promo_container).setVisibility(View.VISIBLE);
                        rootView.findViewById(PaymentResources.Ids.wallet_no_data_container).setVisibility(View.GONE);
                    }
                }
            }

            @Override
            protected void onReferralFailed(){
            }

            @Override
            protected void onLoadStart() {
            }
        }.execute();
    }
}
