/*
 * Drives a four-digit code verification screen and leaves layout setup, code parsing and the
 * resend, call and edit actions to subclasses. After onCreate stamps the send time,
 * onActivityCreated reads the arguments, binds the header, code field and three buttons, wires
 * their listeners, starts the resend countdown and then calls the subclass hooks. When a broadcast
 * carries a message body, it goes to extractCodes, and the first four-character result fills the
 * code field. The code field's watcher accepts a complete entry by matching it against the known
 * code, or takes it as is when no code was passed. Resend and call stay disabled during a
 * countdown driven by a background Timer that posts each tick to the UI thread.
 */
package com.zomato.ui.android.activities.phoneverification;

import android.app.Activity;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v13.app.FragmentCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.zomato.commons.helpers.KeyboardHelper;
import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.commons.logging.CrashReporter;
import com.zomato.ui.android.ResourceIds;
import com.zomato.ui.android.activities.personaldetails.BasePersonalDetailsActivity;
import com.zomato.ui.android.buttons.ZUKButton;
import com.zomato.ui.android.fragments.ZomatoFragment;
import com.zomato.ui.android.nitro.TextViewNew.NitroTextView;
import com.zomato.ui.android.nitro.editText.ZEditTextFinal;
import com.zomato.ui.android.nitro.header.mvvm.holder.HeaderViews;
import com.zomato.zdatakit.permission.PermissionUtils;

import retrofit2.Call;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Subclasses must implement every abstract hook. The host must be an AppCompatActivity, and it
 * must also be a BasePersonalDetailsActivity when a known code is matched.
 */
public abstract class BasePhoneVerificationFragment extends ZomatoFragment implements FragmentCompat.OnRequestPermissionsResultCallback {

    /**
     * Read from the "res_id" argument, and 0 when absent.
     */
    protected int resId;

    protected AppCompatActivity activity;
    protected Fragment fragment;
    protected View rootView;

    protected Bundle arguments;
    /**
     * Read from the "verification_request_id" argument, defaulting to 0.
     */
    protected int verificationRequestId;
    /**
     * Expected code from the arguments. When it is empty, any four-character entry is accepted as
     * entered.
     */
    protected String verificationCode = "";

    /**
     * Last accepted code, set from an SMS match or by the watcher on a complete entry.
     */
    protected String enteredCode = "";

    /**
     * Set in onDestroyView and onDestroy and cleared in onActivityCreated. Countdown ticks already
     * queued on the UI thread check it and do nothing once the view is gone.
     */
    protected boolean destroyed = false;

    private long lastSmsTime = 0;

    /**
     * Checked by the resend and call click handlers, which do nothing while it is true.
     */
    protected boolean actionLocked = false;

    /**
     * Set when an incoming message yields a four-character code.
     */
    protected boolean codeReceived = false;
    /**
     * Chooses which button shows beside resend: the call button when true, the edit-number button
     * otherwise.
     */
    protected boolean ivrVerificationFlag = false;

    protected ZEditTextFinal otpEditText;
    protected ZUKButton firstActionButton, secondActionButton, alternateActionButton;

    /**
     * Replaced by each startResendCountdown call. It is cancelled when the count reaches zero,
     * when the activity is gone, or in onDestroyView.
     */
    protected Timer countdownTimer;
    /**
     * Seconds left in the current countdown. Every timer shares it, and it is reset to 30 when it
     * reaches zero.
     */
    int countdownSeconds = 30;
    /**
     * Seconds since the epoch of the last send, stamped on create and on every resend click.
     */
    protected long lastSentTime;

    /**
     * Created in onCreate; onDestroyView removes every callback and message posted to it.
     */
    private Handler handler;
    private Call<Object> pendingCall;

    /**
     * Returns candidate codes from a message body. The first whose trimmed length is 4 is used,
     * and a null or empty result is ignored.
     */
    protected abstract ArrayList<String> extractCodes(String messageBody);

    protected abstract void initLayout();

    protected abstract void initData();

    /**
     * Called for every non-empty message before codes are extracted, even if no code qualifies.
     */
    protected abstract void onSmsMessageReceived();

    /**
     * Called once a complete entry is accepted, after enteredCode has been set.
     */
    protected abstract void onCodeVerified();

    protected abstract void onResendCode();

    protected abstract void onCallMe();

    protected abstract void onEditPhoneNumber();

    /**
     * Called from onActivityCreated after the arguments field is set but before the base class
     * reads its own keys from it.
     */
    protected abstract void readArguments();

    /**
     * Called at the end of setupViews, after listeners are wired and the first countdown has
     * started, and before initData.
     */
    protected abstract void onVerificationViewsReady();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Casts the host, so a host that is not an AppCompatActivity throws here.
        this.activity = (AppCompatActivity) getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment = this;
        // Seconds, not milliseconds, since the epoch.
        lastSentTime = System.currentTimeMillis() / 1000;
        handler = new Handler();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs before the layout is inflated, so this hook cannot reach the fragment's views yet.
        initLayout();
        View viewRoot = inflater.inflate(ResourceIds.Layout.zpayments_wallet_create, container, false);
        viewRoot.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        return viewRoot;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view returned by onCreateView; bindViews finds every widget through it.
        rootView = getView();
        arguments = getArguments();
        readArguments();
        // These reads assume arguments were supplied; a null bundle throws here.
        verificationRequestId = arguments.getInt("verification_request_id", 0);
        verificationCode = arguments.getString("verification_code", "");
        resId = arguments.getInt("res_id");

        ivrVerificationFlag = arguments.getBoolean("ivr_verification_flag");

        // Reset so that countdown ticks for a recreated view are not skipped.
        destroyed = false;
        // Views are bound first so that initData in a subclass can use them.
        setupViews();
        initData();
    }

    /**
     * Handles a local broadcast whose "verification_message" extra holds the message text, and is
     * unregistered in onDestroy.
     */
    protected BroadcastReceiver smsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any failure, including a broadcast with no extras, is logged instead of thrown.
            try {

                Bundle bundle = intent.getExtras();
                String messageBody = bundle.getString("verification_message");

                if (TextUtils.isEmpty(messageBody))
                    return;

                onSmsMessageReceived();

                ArrayList<String> codes = extractCodes(messageBody);

                if (codes != null && codes.size() > 0) {
                    for (int i = 0; i < codes.size(); i++) {
                        // Only the first candidate whose trimmed length is 4 is used, and the loop
                        // returns right after it. For example, ["12345", "0987"] fills the field
                        // with "0987".
                        if (codes.get(i).trim().length() == 4) {
                            codeReceived = true;
                            enteredCode = codes.get(i);
                            // The untrimmed code is stored, but the field shows the trimmed form.
                            otpEditText.setText(String.valueOf(enteredCode).trim());

                            try {
                                KeyboardHelper.hideKeyboard(activity);
                            } catch (Exception e) {
                                CrashReporter.logThrowable(e);
                            }

                            return;
                        }
                    }
                }
            } catch (Exception e) {
                CrashReporter.logThrowable(e);
            }
        }
    };


    @Override
    public void onDestroy() {
        destroyed = true;
        // Unregisters through the application context's local broadcast manager, so activity must
        // still be set at this point.
        LocalBroadcastManager.getInstance(activity.getApplicationContext()).unregisterReceiver(smsReceiver);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        destroyed = true;
        // cleanup handler
        handler.removeCallbacksAndMessages(null);

        // cleanup call
        if (pendingCall != null) {
            pendingCall.cancel();
        }
        if (countdownTimer != null) {
            // Stops further ticks. Any tick already posted to the UI thread is skipped because
            // destroyed was set above.
            countdownTimer.cancel();
        }
        super.onDestroyView();
    }


    /**
     * Views are bound before listeners are attached, and both happen before the countdown changes
     * the button states.
     */
    private void setupViews() {
        bindViews();
        setupClickListeners();

        // The code field takes focus and the keyboard is refreshed only when SMS receive
        // permission is granted.
        if (PermissionUtils.hasReceiveSmsPermission(activity)) {
            otpEditText.requestEditFocus();
            KeyboardHelper.refreshInput(activity, otpEditText);
        }

        // setup view
        if (ivrVerificationFlag) {
            secondActionButton.setVisibility(View.VISIBLE);
            alternateActionButton.setVisibility(View.GONE);
        } else {
            secondActionButton.setVisibility(View.GONE);
            alternateActionButton.setVisibility(View.VISIBLE);
        }

        // The first countdown starts immediately, so resend and call are disabled when the screen
        // first appears.
        startResendCountdown();
        onVerificationViewsReady();
    }

    /**
     * Finds the views by id through rootView, so it must run after onActivityCreated sets that
     * field. The button labels use a fixed 30 until the first tick replaces them.
     */
    private void bindViews() {
        HeaderViews headerViews = new HeaderViews(rootView.findViewById(ResourceIds.Id.header));
        headerViews.title.setText(ResourceHelper.getString(ResourceIds.StringResources.ui_kit_verification_prompt));
        headerViews.subtitle.setVisibility(View.GONE);

        otpEditText = (ZEditTextFinal) rootView.findViewById(ResourceIds.Id.zetf_enter_otp_4_digit);

        firstActionButton = (ZUKButton) rootView.findViewById(ResourceIds.Id.zukb_first_action);
        secondActionButton = (ZUKButton) rootView.findViewById(ResourceIds.Id.zukb_second_action);
        alternateActionButton = (ZUKButton) rootView.findViewById(ResourceIds.Id.zukb_second_action_alternate);

        NitroTextView descText = (NitroTextView) rootView.findViewById(ResourceIds.Id.ntv_page_desc);
        // The description is formatted with the "verfication_phone" argument, which is empty when
        // absent.
        descText.setText(ResourceHelper.getStringFormatted(ResourceIds.StringResources.ui_kit_verification_code_message, arguments.getString("verfication_phone", "")));

        firstActionButton.setButtonPrimaryText(ResourceHelper.getStringWithInt(ResourceIds.StringResources.ui_kit_retry_in, 30));
        secondActionButton.setButtonPrimaryText(ResourceHelper.getStringWithInt(ResourceIds.StringResources.ui_kit_call_in, 30));
        alternateActionButton.setButtonPrimaryText(ResourceHelper.getString(ResourceIds.StringResources.ui_kit_edit_phone_number));
    }

    private void setupClickListeners() {

        otpEditText.setTextWatcher(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This local shadows the field of the same name, so the field is written through
                // BasePhoneVerificationFragment.this.
                String enteredCode = s.toString();

                // Nothing happens until the trimmed text is exactly four characters, so partial
                // input is ignored.
                if (enteredCode.trim().length() == 4) {
                    // compare with the known code if there is one, else take the entered code as is
                    if (verificationCode != null && verificationCode.trim().length() > 0) {
                        // The match ignores case. With a known code of "ab12", typing "AB12" is
                        // accepted, and the stored code keeps the known casing.
                        if (s.toString().equalsIgnoreCase(verificationCode)) {
                            BasePhoneVerificationFragment.this.enteredCode = verificationCode;
                            // After this subclass hook, the host is cast to
                            // BasePersonalDetailsActivity and given the phone and country id
                            // arguments, so the host must be of that type.
                            onCodeVerified();
                            ((BasePersonalDetailsActivity) activity).handleResult(arguments.getString("verfication_phone", ""),
                                    arguments.getString("verification_country_id", ""));

                            try {
                                KeyboardHelper.hideKeyboard(activity);
                            } catch (Exception e) {
                                CrashReporter.logThrowable(e);
                            }
                        } else {
                            // A wrong four-character entry only shows a toast; the field keeps its
                            // text.
                            Toast.makeText(activity, activity.getResources().getString(ResourceIds.StringResources.ui_kit_incorrect_verification_code), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        // With no known code, any four-character entry is accepted as its trimmed
                        // value, and no result is sent to the host.
                        BasePhoneVerificationFragment.this.enteredCode = s.toString().trim();
                        onCodeVerified();

                        try {
                            KeyboardHelper.hideKeyboard(activity);
                        } catch (Exception e) {
                            CrashReporter.logThrowable(e);
                        }
                    }
                }
            }
        });


        firstActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!actionLocked) {
                    // The send time is stamped before the subclass resends. A fresh countdown then
                    // disables both buttons again.
                    lastSentTime = System.currentTimeMillis() / 1000;
                    onResendCode();
                    startResendCountdown();
                }
            }
        });

        secondActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!actionLocked) {
                    // Unlike resend, this leaves lastSentTime unchanged, but it still restarts the
                    // countdown.
                    onCallMe();
                    startResendCountdown();
                }
            }
        });

        alternateActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Not gated by actionLocked or by the countdown.
                onEditPhoneNumber();
            }
        });
    }

    /**
     * Returns without doing anything if called before the views and the activity are available.
     */
    private void startResendCountdown() {
        // check bindings
        if (activity == null || rootView == null || firstActionButton == null || secondActionButton == null)
            return;

        // lock actions
        firstActionButton.setClickable(false);
        secondActionButton.setClickable(false);

        firstActionButton.setEnabled(false);
        firstActionButton.setButtonPrimaryText(ResourceHelper.getStringWithInt(ResourceIds.StringResources.ui_kit__retry_in, countdownSeconds));

        secondActionButton.setEnabled(false);
        secondActionButton.setButtonPrimaryText(ResourceHelper.getStringWithInt(ResourceIds.StringResources.ui_kit_call_in, countdownSeconds));


        // Fires at once and then every second on a background thread. With countdownSeconds at 30,
        // the first tick shows 29. The thirtieth tick, about 29 seconds after start, reaches 0: it
        // restores the resend and call labels, re-enables both buttons and resets the count to 30.
        countdownTimer = new Timer();
        countdownTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // The tick itself runs off the UI thread, so the button updates are posted through
                // runOnUiThread.
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!destroyed) {
                                countdownSeconds--;
                                if (countdownSeconds <= 0) {

                                    // reset
                                    countdownSeconds = 30;

                                    // reset first action button
                                    firstActionButton.setButtonPrimaryText(ResourceHelper.getString(ResourceIds.StringResources.ui_kit_resend_code));
                                    firstActionButton.setClickable(true);
                                    firstActionButton.setEnabled(true);

                                    // reset second action button
                                    secondActionButton.setButtonPrimaryText(ResourceHelper.getString(ResourceIds.StringResources.ui_kit_call_me));
                                    secondActionButton.setClickable(true);
                                    secondActionButton.setEnabled(true);

                                    // cancel
                                    countdownTimer.cancel();
                                } else {
                                    // update first action button
                                    firstActionButton.setButtonPrimaryText(ResourceHelper.getStringWithInt(ResourceIds.StringResources.ui_kit__retry_in, countdownSeconds));

                                    // update second action button
                                    secondActionButton.setButtonPrimaryText(ResourceHelper.getStringWithInt(ResourceIds.StringResources.ui_kit_call_in, countdownSeconds));
                                }
                            }
                        }
                    });
                } else {
                    // When there is no activity to post to, the timer stops itself.
                    countdownTimer.cancel();
                }
            }
        }, 0, 1000);

    }

}
