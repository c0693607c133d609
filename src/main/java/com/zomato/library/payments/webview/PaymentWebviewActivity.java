/*
 * Hosts the payment checkout page in a fragment and turns its redirects into an activity result:
 * 999 on success, 998 on cancel, and 997 on failure with message and desc extras. onCreate reads
 * the checkout details from the intent and adds one of two webview fragments, chosen by whether
 * BrowserSupport reports the Dortarix browser enabled, and passes itself to the fragment as a weak
 * callback. The fragment reports page starts, load results and each redirect URL back through the
 * callback methods. Started URLs collect in a shared PaymentDataStore that logUrlFlow sends off.
 * Back presses go through a confirm dialog that can post a cancel request for the track id before
 * finishing.
 */
package com.zomato.library.payments.webview;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import okhttp3.FormBody;
import okhttp3.Response;

import com.zomato.commons.logging.CrashReporter;
import com.zomato.commons.network.HttpManager;
import com.zomato.commons.network2.NetworkUtils;
import com.zomato.library.payments.PaymentResources;
import com.zomato.library.payments.network.ApiClient;
import com.zomato.library.payments.common.BrowserSupport;
import com.zomato.library.payments.common.PaymentContext;
import com.zomato.library.payments.tracking.PaymentAnalytics;
import com.zomato.library.payments.payments.logging.PaymentDataStore;
import com.zomato.library.payments.payments.logging.UrlFlowLoggingTask;
import com.zomato.ui.android.dialogs.CustomDialog;
import com.zomato.ui.android.baseClasses.ZToolBarActivity;
import com.zomato.ui.android.styling.ViewUtils;

import in.dortarix.godel.ui.DortarixBrowserFragment;

import java.lang.ref.WeakReference;
import java.net.URLDecoder;

import org.json.JSONObject;

public class PaymentWebviewActivity extends ZToolBarActivity implements PaymentWebviewCallback {

    /**
     * Collects the checkout URL, response URL, track id and every started page URL; logUrlFlow
     * hands it to UrlFlowLoggingTask.
     */
    PaymentDataStore paymentData = new PaymentDataStore();
    String checkoutUrl = "";
    String responseUrl = "";
    String trackId = "";
    String orderId = "";
    String amount = "";
    String source = "";
    /**
     * Read once in onCreate; it picks the fragment type and decides whether results are also sent
     * to Dortarix's PaymentTracker.
     */
    boolean dortarixEnabled = false;
    /**
     * Latched to true by the first redirect with a non-blank status and never reset, so later
     * calls to onBankSelected keep returning true.
     */
    boolean statusReceived = false;

    Activity activity;
    /**
     * Set only by the dialog's positive button; until then every back press shows the dialog
     * instead of leaving.
     */
    private boolean cancelConfirmed;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(PaymentResources.Layouts.activity_fragment_container_layout);
        activity = this;

        Bundle bundle = getIntent().getExtras();

        // The toolbar back action is tracked and then routed through onBackPressed, so it gets the
        // same cancel confirmation as the system back key.
        showTitleWithAction("", true, 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PaymentAnalytics.trackNamedEventWithDetail("O2PaymentMethodWebViewBackTapped", amount);
                onBackPressed();
            }
        });

        paymentData = new PaymentDataStore();
        dortarixEnabled = BrowserSupport.isDortarixBrowserEnabled();

        // Without extras nothing is set up: the fields stay empty and no fragment is added.
        if (bundle != null) {
            checkoutUrl = bundle.getString("checkout_url", "");
            responseUrl = bundle.getString("response_url", "");
            trackId = bundle.getString("track_id", "");
            orderId = bundle.getString("order_id", "");
            amount = bundle.getString("amount", "");
            source = bundle.getString("source", "");

            paymentData.setCheckoutUrl(checkoutUrl);
            paymentData.setResponseUrl(responseUrl);
            paymentData.setTrackId(trackId);
            if (dortarixEnabled) {
                // Fragments are added only on first creation; after a configuration change the
                // fragment manager restores the existing one, and adding another would stack a
                // second webview in the container.
                if (savedInstanceState == null) {

                    Bundle args = new Bundle();
                    args.putString("merchantId", PaymentContext.getInstance().getName());
                    args.putString("clientId", PaymentContext.getInstance().getLabel());
                    args.putString("orderId", orderId);
                    args.putString("transactionId", trackId);
                    args.putString("url", checkoutUrl);
                    args.putString("response_url", responseUrl);

                    // If building or committing the Dortarix fragment throws, the error is logged
                    // and the container stays empty.
                    try {
                        DortarixPaymentWebview fragment = new DortarixPaymentWebview();
                        fragment.setCallback(new WeakReference<>(this));
                        fragment.setArguments(args);
                        fragment.a(false);
                        fragment.b(new DortarixBrowserFragment.a_2() {
                            @Override
                            public void a(WebView webView, JSONObject jsonObject) {
                            }

                            @Override
                            public void a(WebView paramWebView) {

                            }
                        });

                        getSupportFragmentManager()
                                .beginTransaction()
                                .add(PaymentResources.Ids.fragment, fragment, "PaymentWebview")
                                .commit();

                    } catch (Throwable t) {
                        CrashReporter.logThrowable(t);
                    }
                }
            } else if (savedInstanceState == null) {
                PaymentWebview fragment = new PaymentWebview();
                fragment.setCallback(new WeakReference<PaymentWebviewCallback>(this));
                // This path passes the whole intent bundle as arguments, while the Dortarix path
                // builds a new bundle with its own keys.
                fragment.setArguments(bundle);

                getSupportFragmentManager()
                        .beginTransaction()
                        .add(PaymentResources.Ids.fragment, fragment, "PaymentWebview")
                        .commit();
            }
        }
    }

    @Override
    public boolean onBankSelected(String url) {
        // Each redirect URL is handled by its status query parameter. For example,
        // ...?status=success finishes with 999, and ...?status=failed&message=m finishes with 997
        // and message m. ...?status= (present but blank) also finishes with 997. A URL with no
        // status parameter finishes nothing and only returns the latched flag.
        Uri uri = Uri.parse(url);

        String status = "";
        String message = "";
        String desc = "";
        boolean redirectFromWebView = false;

        if (uri.getQueryParameter("status") != null && uri.getQueryParameter("status").trim().length() > 0) {
            status = uri.getQueryParameter("status");
            statusReceived = true;
            redirectFromWebView = true;
        } else if (uri.getQueryParameter("status") != null) {
            redirectFromWebView = true;
        }

        if (uri.getQueryParameter("message") != null) {
            message = uri.getQueryParameter("message");
        }

        if (uri.getQueryParameter("desc") != null) {
            try {
                // getQueryParameter has already decoded the value once and this decodes it again;
                // a malformed escape such as a lone % throws IllegalArgumentException, and then
                // the once-decoded text is kept.
                desc = URLDecoder.decode(uri.getQueryParameter("desc"));
            } catch (IllegalArgumentException e) {
                desc = uri.getQueryParameter("desc");
            }
        }

        // The URL flow is logged for every redirect, whether or not it ends the activity.
        logUrlFlow();

        // The comparison ignores case, so SUCCESS also finishes as a success.
        if (status != null && status.equalsIgnoreCase("success")) {
            finishSuccess();
        } else if (redirectFromWebView) {
            // Dortarix is notified before the result is set and the activity finishes.
            if (dortarixEnabled) {
                notifyDortarix(in.dortarix.godel.core.PaymentTracker.statusFailure);
            }
            // A failure while setting the result or finishing is logged rather than thrown back
            // into the fragment.
            try {
                Intent data = new Intent();
                data.putExtra("message", message);
                data.putExtra("desc", desc);
                PaymentWebviewActivity.this.setResult(997, data);
                PaymentWebviewActivity.this.finish();
            } catch (Exception e) {
                CrashReporter.logThrowable(e);
            }
        }

        return statusReceived;
    }

    @Override
    public void onPageStarted(String url) {
        // Every page start is tracked and added to the URL list that logUrlFlow logs.
        PaymentAnalytics.trackPaymentMethodWebViewLoaded(amount, source);
        paymentData.addUrl(url);

    }

    @Override
    public void logUrlFlow() {
        // Log the url flow
        UrlFlowLoggingTask task = new UrlFlowLoggingTask();
        // Each call starts a new task with the same shared PaymentDataStore, so each run is handed
        // all URLs gathered so far.
        task.start(paymentData, activity);
    }

    public void cancelTransactionAsync() {
        CancelTransactionTask task = new CancelTransactionTask();
        // Runs on the thread pool executor, so the request does not wait behind tasks on
        // AsyncTask's default serial executor.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public void finishCancelled() {
        // Notifies Dortarix, then finishes with 998.
        if (dortarixEnabled) {
            notifyDortarix(in.dortarix.godel.core.PaymentTracker.statusCancelled);
        }

        PaymentWebviewActivity.this.setResult(998);
        PaymentWebviewActivity.this.finish();
    }

    @Override
    public void onLoadFailure() {
        // Any throwable from the toast or the back stack pop is logged rather than propagated to
        // the fragment.
        try {
            PaymentAnalytics.trackNamedEventWithDetail("O2PaymentMethodWebViewLoadFailure", amount);

            Toast.makeText(activity.getApplicationContext(),
                    activity.getResources().getString(PaymentResources.Strings.err_occurred),
                    Toast.LENGTH_SHORT)
                    .show();
            FragmentManager fm = getSupportFragmentManager();
            fm.popBackStack();
        } catch (Throwable t) {
            CrashReporter.logThrowable(t);
        }
    }

    @Override
    public void onLoadSuccess() {
        PaymentAnalytics.trackNamedEventWithDetail("O2PaymentMethodWebViewLoadSuccess", amount);
    }

    public void finishSuccess() {
        // Sent as a local broadcast on the PaymentContext context before finishing, so in-app
        // receivers of WALLET_MODIFIED_BROADCAST learn of the payment.
        LocalBroadcastManager.getInstance(PaymentContext.getInstance().getContext()).sendBroadcast(new Intent("WALLET_MODIFIED_BROADCAST"));

        if (dortarixEnabled) {
            notifyDortarix(in.dortarix.godel.core.PaymentTracker.statusSuccess);
        }
        PaymentWebviewActivity.this.setResult(999);
        PaymentWebviewActivity.this.finish();
    }

    private void notifyDortarix(String status) {
        // Errors from the Dortarix status call are logged and swallowed, so the caller still sets
        // its result and finishes.
        try {
            in.dortarix.godel.core.PaymentTracker.getInstance().sendPaymentStatus(trackId, status);
        } catch (Throwable t) {
            CrashReporter.logThrowable(t);
        }
    }

    @Override
    public void onBackPressed() {
        // The first press shows the dialog. Its positive button sets cancelConfirmed and calls
        // this method again, which then finishes with 998 before the default back handling runs.
        if (!cancelConfirmed) {
            showCancelDialog();
        } else {
            finishCancelled();
            super.onBackPressed();
        }
    }

    private class CancelTransactionTask extends AsyncTask<Void, Void, Boolean> {
        /**
         * Filled on the background thread and read in onPostExecute on the main thread, carrying
         * the response between the two steps.
         */
        Response response;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            return cancelRequest(params);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            closeResponse(result);
        }

        protected Boolean cancelRequest(Void... params) {
            boolean status = false;
            // Create request body
            FormBody.Builder bodyBuilder = new FormBody.Builder();
            bodyBuilder.add("track_id", trackId);

            try {
                // Sends the track id as a form body to the payments cancel endpoint on the shared
                // base URL, with locale parameters appended; an exception is logged and leaves
                // response null.
                String url = HttpManager.getBaseUrl() + "payments/cancel_transaction.json?" + NetworkUtils.getLocaleParams();
                response = ApiClient.execute(url, bodyBuilder.build());
            } catch (Exception e) {
                CrashReporter.logThrowable(e);
            }

            return status;
        }

        protected void closeResponse(Boolean status) {
            // Closes the response body on the main thread in both branches; every exception here,
            // including one raised when response is null, is logged.
            try {
                if (response != null && response.code() == 200) {
                    try {
                        response.body().close();
                    } catch (Exception e) {
                        CrashReporter.logThrowable(e);
                    }
                } else {
                    response.body().close();
                }
            } catch (Exception e) {
                CrashReporter.logThrowable(e);
            }
        }
    }

    private void showCancelDialog() {
        final WeakReference<CustomDialog.ButtonCallback> mButtonCallback = new WeakReference<>(new CustomDialog.ButtonCallback() {
            @Override
            public void onPositive(CustomDialog dialog) {

                // Set before onBackPressed is called below, so the re-entrant call finishes
                // instead of reopening the dialog.
                cancelConfirmed = true;

                // The cancel request and URL flow log go out only for a non-blank track id; the
                // activity finishes as cancelled either way.
                if (trackId != null && trackId.trim().length() > 0) {
                    // Send a cancel request
                    cancelTransactionAsync();
                    logUrlFlow();
                }

                dialog.dismiss();
                onBackPressed();
            }

            @Override
            public void onNegative(CustomDialog dialog) {
                // Leaves cancelConfirmed false, so the next back press asks again.
                dialog.dismiss();
            }
        });

        if (mButtonCallback != null && mButtonCallback.get() != null) {
            CustomDialog cd = new CustomDialog.Builder(activity)
                    .setContent(getResources().getString(PaymentResources.Strings.payment_cancel_transaction))
                    .setPositiveTextRes(PaymentResources.Strings.yes)
                    .setNegativeTextRes(PaymentResources.Strings.no)
                    .setCallback(mButtonCallback.get())
                    .build();
            cd.setCancelable(false);
        }

    }

    @Override
    protected void onPause() {
        // Hides the soft keyboard whenever the screen is paused, including when the activity
        // finishes.
        ViewUtils.hideKeyboard(activity);
        super.onPause();
    }
}
