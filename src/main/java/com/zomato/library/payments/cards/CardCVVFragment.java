/*
 * Screen where the user types the CVV of a saved card so the card can be re-cached, with the
 * result returned to the calling activity. The card token, id, name, last four digits, source,
 * amount and an optional vault token come in as fragment arguments, read in onActivityCreated
 * before setupViews wires the header, CVV field and submit button. A TextWatcher enables submit
 * once the trimmed input has at least three characters. submitCvv runs RecacheCardTask on the
 * thread pool, and on success finishes the activity with RESULT_OK and the arguments minus the
 * card token plus the vault token. Analytics events are tracked on load, on each edit, on submit
 * and on back.
 */
package com.zomato.library.payments.cards;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.library.payments.PaymentResources;
import com.zomato.library.payments.tracking.PaymentAnalytics;
import com.zomato.library.payments.payments.tasks.RecacheCardTask;
import com.zomato.ui.android.buttons.ZUKButton;
import com.zomato.ui.android.fragments.ZomatoFragment;
import com.zomato.ui.android.nitro.TextViewNew.NitroTextView;
import com.zomato.ui.android.nitro.editText.ZEditTextFinal;
import com.zomato.ui.android.nitro.header.mvvm.holder.HeaderViews;
import com.zomato.ui.android.styling.ViewUtils;

public class CardCVVFragment extends ZomatoFragment {
    
    ZEditTextFinal cvvInput;
    ZUKButton submitButton;

    private View rootView;
    private Activity activity;
    /**
     * Stays empty unless the arguments contain "vault". It is sent with the recache request and
     * returned in the result on success.
     */
    private String vaultToken = "";
    String cardToken = "";
    /**
     * Defaults to 0 when the argument is absent, which the check in onActivityCreated treats as
     * invalid.
     */
    int cardId;
    /**
     * Used only as a parameter of the analytics events.
     */
    String source = "";
    String amount = "";

    /**
     * Kept so setupViews can read card_name and last_four_digits, and so onResult can clone the
     * arguments into the result.
     */
    Bundle arguments;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(PaymentResources.Layouts.zpayments_card_cvv, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Captured once and reused for the keyboard, toasts, screen width and setResult.
        this.activity = getActivity();
        rootView = getView();
        
        arguments = getArguments();

        if (arguments != null) {
            cardToken = arguments.getString("card_token", "");
            cardId = arguments.getInt("card_id", 0);
            source = arguments.getString("source");
            amount = arguments.getString("amount");
            
            // A card id below 1 or a blank token pops the back stack. Setup below still runs in
            // that case.
            if (cardId < 1 || cardToken.trim().length() < 1 ) {
                activity.getFragmentManager().popBackStack();
            }

            // Checked with containsKey so an absent key keeps the empty default instead of null.
            if (arguments.containsKey("vault")) {
                vaultToken = arguments.getString("vault");
            }
        }

        setupViews();
    }


    @Override
    public void onResume() {
        super.onResume();

        // Cleared on every resume, so a CVV typed earlier is not shown again when the user returns
        // to this screen.
        if (cvvInput != null) {
            cvvInput.setText("");
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public boolean onBackPressed() {
        // Tracks the back tap with the amount and hides the soft keyboard before returning.
        PaymentAnalytics.trackEnterCvvBackTapped(amount, "card");
        ViewUtils.hideKeyboard(activity);
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home arrow goes through the same tracking and keyboard hiding as back, and
        // the event is consumed.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Needed for onOptionsItemSelected to receive the home item.
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
    }
    
    private void setupViews() {
        
        // Header
        HeaderViews headerViews = new HeaderViews(rootView.findViewById(PaymentResources.Ids.card_cvv_header));
        headerViews.title.setText(ResourceHelper.getString(PaymentResources.Strings.payment_enter_cvv));
        headerViews.subtitle.setVisibility(View.GONE);

        NitroTextView pageDesc = (NitroTextView) rootView.findViewById(PaymentResources.Ids.card_cvv_page_desc);
        // The description is formatted from the card_name and last_four_digits arguments.
        String desc = ResourceHelper.getStringFormatted(PaymentResources.Strings.payment_enter_cvv_of_card,
                arguments.getString("card_name"),
                arguments.getString("last_four_digits"));
        pageDesc.setText(desc);

        // CVV input
        int screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
        cvvInput = (ZEditTextFinal) rootView.findViewById(PaymentResources.Ids.card_cvv_enter_cvv);
        // The field is sized to a fifth of the screen width; for example, a 1080 px wide display
        // gives 216 px.
        cvvInput.getLayoutParams().width = screenWidth / 5;
        cvvInput.setTextWatcher(cvvWatcher);
        cvvInput.requestEditFocus();

        // Submit button
        submitButton = (ZUKButton) rootView.findViewById(PaymentResources.Ids.card_cvv_submit);
        submitButton.setButtonPrimaryText(ResourceHelper.getString(PaymentResources.Strings.payment_proceed));
        // Starts disabled and is enabled only by cvvWatcher once enough characters are entered.
        submitButton.setEnabled(false);
        submitButton.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {

                PaymentAnalytics.trackEnterCvvSubmitTapped(amount, "card");

                // Repeats the watcher's rule. Fewer than three trimmed characters shows a toast
                // instead of submitting.
                if(TextUtils.isEmpty(cvvInput.getText()) || cvvInput.getText().trim().length() < 3 ) {
                    Toast.makeText(activity, ResourceHelper.getString(PaymentResources.Strings.payment_enter_cvv_to_proceed), Toast.LENGTH_SHORT).show();
                }
                else {
                    submitCvv();
                }
            }
        });

        PaymentAnalytics.trackEnterCvvLoaded(amount, source, "card");
    }

    /**
     * Initialised with the fragment, before setupViews attaches it. Every edit sends an entry
     * event. For example, "12" keeps submit disabled, "123" enables it, and "12 " trims to "12"
     * and disables it.
     */
    TextWatcher cvvWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

        @Override
        public void afterTextChanged(Editable editable) {

            PaymentAnalytics.trackEnterCvvEntered(amount, "card");

            if(TextUtils.isEmpty(editable) || editable.toString().trim().length() < 3) {
                submitButton.setEnabled(false);
            }
            else {
                submitButton.setEnabled(true);
            }
        }
    };

    /**
     * Task to submit the entered CVV for the saved card
     */
    private void submitCvv() {
    	
        // The keyboard is hidden before the network call so the loading button is visible.
        ViewUtils.hideKeyboard(activity);
        
        // Sends the card token, the CVV text as typed (not trimmed) and the vault token.
        RecacheCardTask recacheCardTask = new RecacheCardTask(cardToken, cvvInput.getText(), vaultToken) {
            
            @Override
            protected void onStart() {
                // While the task runs, the button shows loading and is disabled so another tap
                // cannot start a second task.
                submitButton.setLoading(true);
                submitButton.setEnabled(false);
            }
            
            @Override
            protected void onResult(boolean success) {

                // The result may arrive after the fragment has been detached. In that case it is
                // ignored, because the views and activity would no longer belong to it.
                if(isAdded()) {
                    submitButton.setLoading(false);
                    submitButton.setEnabled(true);
                    if (success) {

                        // Works on a clone so the fragment's own arguments are not changed. The
                        // card token is dropped and the current vault token is written in.
                        final Bundle returnArguments = (Bundle) getArguments().clone();
                        returnArguments.remove("card_token");
                        returnArguments.putString("vault", vaultToken);
                        activity.setResult(Activity.RESULT_OK, new Intent().putExtras(returnArguments));
                        activity.finish();
                    } else {
                        Toast.makeText(activity, ResourceHelper.getString(PaymentResources.Strings.err_occurred), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        };
        
        // Runs on the shared thread pool instead of AsyncTask's default serial executor.
        recacheCardTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        
    }
    
}
