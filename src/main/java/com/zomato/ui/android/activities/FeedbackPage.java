/*
 * Activity where the user types free-text feedback and submits it through
 * DataKitAPIService.sendFeedBack, or taps a support address to open a mail composer instead.
 * onCreate reads the intent extras first, picks the support address (and whether to log a
 * page-load event) from the mode, and then builds the form. The submit button is enabled only
 * while the text box holds non-whitespace text. Submitting shows a progress overlay, checks
 * connectivity and sends the message with a user id from the application's DataKitInfoProvider; a
 * status of 1 toasts thanks and closes the page. The address link disables its text view while the
 * composer is open, and onActivityResult enables it again.
 */
package com.zomato.ui.android.activities;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.commons.logging.CrashReporter;
import com.zomato.commons.logging.jumbo.JumboManager;
import com.zomato.commons.api.ApiCallback;
import com.zomato.commons.api.ServiceFactory;
import com.zomato.commons.network2.NetworkUtils;
import com.zomato.ui.android.EmptyStates.EmptyStateHolder;
import com.zomato.ui.android.ResourceIds;
import com.zomato.ui.android.baseClasses.ZToolBarActivity;
import com.zomato.ui.android.binding.PageHeaderUikitFeedbackBinding;
import com.zomato.ui.android.nitro.editText.ZEditTextFinal;
import com.zomato.ui.android.nitro.pageheader.PageHeaderViewModel;
import com.zomato.ui.android.styling.EmailLauncher;
import com.zomato.ui.android.styling.ViewUtils;
import com.zomato.ui.android.font.FontLoader;
import com.zomato.zdatakit.interfaces.DataKitAPIService;
import com.zomato.zdatakit.interfaces.DataKitInfoProvider;
import com.zomato.zdatakit.restaurantModals.RestaurantResponse;

import retrofit2.Call;
import retrofit2.Response;

public class FeedbackPage extends ZToolBarActivity {

    /**
     * This activity, used for the connectivity checks in submitFeedback and for the user id
     * lookup.
     */
    final Context context = this;
    private TextView feedbackText;
    private PageHeaderUikitFeedbackBinding binding;
    /**
     * Stays null when the extra is absent, and is sent as is with the page-load event.
     */
    private String triggerPage;
    /**
     * Optional category for sendFeedBack. When null or empty, the request gets null instead.
     */
    private String feedbackType;
    // 1 = order feedback, 2 = general help
    private int feedbackMode = 2;
    /**
     * Assigned in onCreate by casting the application context.
     */
    private DataKitInfoProvider feedbackApp;
    /**
     * Static, so every instance reads the address set by the most recent onCreate. buildEmailLink
     * depends on it, while openMailComposer uses this page's own copy in pageSupportEmail.
     */
    public static String supportEmail;
    /**
     * Fixed in onCreate, so the composer gets this page's address even if another instance later
     * changes the static field.
     */
    private String pageSupportEmail;
    /**
     * Created at the end of onCreate. showProgress dereferences it, so progress must not be shown
     * before then.
     */
    public EmptyStateHolder overlay;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, ResourceIds.Layout.feedback_page_ui_kit);
        showTitleWithIndent("", true, 0);
        // The application class must implement DataKitInfoProvider, or this cast throws
        // ClassCastException.
        feedbackApp = (DataKitInfoProvider) getApplicationContext();
        // Must run before the mode check, because it sets feedbackMode and the triggerPage that
        // trackPageLoad sends.
        readIntentExtras();
        // Only general-help mode logs the page load. Order mode just switches the address.
        if(feedbackMode==2) {
            trackPageLoad();
            supportEmail = "help@feedback.example";
        } else if (feedbackMode == 1) {
            supportEmail = "order@feedback.example";
        }
        pageSupportEmail = supportEmail;
        // Must come after the address is set, because buildEmailLink reads supportEmail while
        // building the link text.
        setupFeedbackForm();
        overlay = new EmptyStateHolder(findViewById(ResourceIds.Id.overlay_viewholder));
    }

    private void trackPageLoad(){
        JumboManager.trackUserLifecycleEvent("Feedback_pageload",triggerPage,"","","passive");
    }

    private void readIntentExtras(){
        if (getIntent() != null && getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("trigger_page")) {
                triggerPage = getIntent().getStringExtra("trigger_page");
            }

            if (getIntent().getExtras().containsKey("FEEDBACK_TYPE")) {
                feedbackType = getIntent().getStringExtra("FEEDBACK_TYPE");
            }

            // A missing extra counts as 2. Any value other than 1 or 2 (e.g. 3) falls through the
            // switch and leaves the initial 2.
            switch (getIntent().getIntExtra("FEEDBACK_TYPE_EXTRA", 2)) {
                case 1:
                    feedbackMode = 1;
                    break;
                case 2:
                    feedbackMode = 2;
            }
        }
    }

    private void setupFeedbackForm(){
        binding.setData(new PageHeaderViewModel(ResourceHelper.getString(ResourceIds.StringResources.ui_kit_feedback_header_title),ResourceHelper.getString(ResourceIds.StringResources.ui_kit_feedback_header_subtitle),null));
        feedbackText = binding.feedbackEmail;
        // SPANNABLE keeps the ClickableSpan attached. LinkMovementMethod below is what routes taps
        // to it, and the transparent highlight hides the tap tint.
        feedbackText.setText(buildEmailLink(), TextView.BufferType.SPANNABLE);
        feedbackText.setTextColor(ResourceHelper.getColor(ResourceIds.Color2.z_color_grey));
        feedbackText.setMovementMethod(LinkMovementMethod.getInstance());
        feedbackText.setHighlightColor(Color.TRANSPARENT);
        ZEditTextFinal feedbackEdittext = binding.feedbackContent;
        feedbackEdittext.setMaxLines(10);
        // Re-evaluates the button after each edit. "   " disables it, while " hi " enables it
        // because only trimmed emptiness counts.
        feedbackEdittext.setTextWatcher(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    if (TextUtils.isEmpty(s.toString().trim())) {
                        binding.submitButton.setEnabled(false);
                    } else {
                        binding.submitButton.setEnabled(true);
                    }
                } else {
                    binding.submitButton.setEnabled(false);
                }

            }
        });


        // The watcher reacts only to later edits, so the starting text sets the initial button
        // state. A fresh empty field starts disabled.
        final String content = feedbackEdittext.getText().toString();
        if (content != null) {
            if (TextUtils.isEmpty(content.toString().trim())) {
                binding.submitButton.setEnabled(false);
            } else {
                binding.submitButton.setEnabled(true);
            }

        } else {
            binding.submitButton.setEnabled(false);
        }

        binding.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitFeedback();
            }
        });

    }


    private void submitFeedback(){

        // The overlay goes up before the checks. showError hides it again on the offline path and
        // on every failed response.
        showProgress(true);
        if(!NetworkUtils.isConnected(context)){
            showError();
            return;
        }
        // A second guard against blank text, since the button is normally disabled in that case
        // anyway.
        if(binding.feedbackContent.getText().toString().equals("") || binding.feedbackContent.getText().toString().trim().length() <= 0){
            return;
        }
        final String message = binding.feedbackContent.getText().toString();
        String type = null;
        if(!TextUtils.isEmpty(feedbackType)){
            type = feedbackType;
        }


        // The call runs asynchronously. Exactly one of handleResponse or handleFailure reports the
        // outcome.
        ServiceFactory.createService(DataKitAPIService.class).sendFeedBack(message,getFeedbackUserId(),type).enqueue(new ApiCallback<RestaurantResponse>() {
            @Override
            public void handleResponse(Call<RestaurantResponse> call, Response<RestaurantResponse> response) {
                if(response.isSuccessful()){
                    // Success needs both an HTTP success code and a body status of 1. Any other
                    // status, or an HTTP error, shows the generic error.
                    if(response.body().getResponse().getStatus()==1){
                        showToast(ResourceHelper.getString(ResourceIds.StringResources.ui_kit_thank_you_for_feedback));
                        // Routes through onBackPressed, so the keyboard is hidden before the
                        // activity closes.
                        goBack(null);
                    } else{
                        showError();
                    }
                } else{
                    showError();
                }
            }

            @Override
            public void handleFailure(Call<RestaurantResponse> call, Throwable t) {
                showError();
                // Transport failures are also sent to the crash reporter, besides showing the
                // toast.
                CrashReporter.logThrowable(t);
            }
        });
    }




    /**
     * Formats the feedback_email string around supportEmail and makes the first occurrence of the
     * address clickable. For example, if the address starts at index 12 and is 20 characters long,
     * the span covers 12 to 32. If the formatted text doesn't contain the address, it stays plain
     * text with no link.
     */
    private SpannableString buildEmailLink() {
        String sendFeedbackText = ResourceHelper.getStringFormatted(ResourceIds.StringResources.feedback_email, supportEmail);

        String sendFeedbackTextUrl = supportEmail;

        SpannableString spannable = new SpannableString(sendFeedbackText);
        ClickableSpan click = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Disabled until onActivityResult sees the composer's request code.
                feedbackText.setEnabled(false);
                openMailComposer();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Draws the link without an underline, in the regular font, subtext size and
                // primary red.
                ds.setUnderlineText(false);
                ds.setTypeface(FontLoader.getTypeface(FeedbackPage.this, FontLoader.FontStyle.Regular));
                ds.setTextSize(ResourceHelper.getDimension(ResourceIds.Dimen.textview_subtext));
                ds.setColor(ResourceHelper.getColor(ResourceIds.Color2.z_color_primary_red));
            }
        };
        if (sendFeedbackText.indexOf(sendFeedbackTextUrl) > -1) {
            spannable.setSpan(click, sendFeedbackText.indexOf(sendFeedbackTextUrl), sendFeedbackText.indexOf(sendFeedbackTextUrl) + sendFeedbackTextUrl.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    /**
     * Pairs the composer launch with its result in onActivityResult.
     */
    private static final int MAIL_COMPOSITION_REQUEST_CODE = 1500;

    private void openMailComposer() {
        // The label and the getLabelFor value come from the application's DataKitInfoProvider. The
        // same getLabelFor value is also sent as the user id with submitted feedback.
        EmailLauncher.launch(this, new String[]{pageSupportEmail}, feedbackApp.getLabel(), feedbackApp.getLabelFor(this), getResources().getString(ResourceIds.StringResources.ui_kit_send_mail), MAIL_COMPOSITION_REQUEST_CODE);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result code, including a cancelled compose, enables the link again.
        if (requestCode == MAIL_COMPOSITION_REQUEST_CODE) {
            feedbackText.setEnabled(true);
        }
    }

    private String getFeedbackUserId(){
        return feedbackApp.getLabelFor(context);
    }


    @Override
    public void onBackPressed() {
        // Hides the keyboard before the default back handling, which the success path also goes
        // through via goBack.
        ViewUtils.hideKeyboard(this);
        super.onBackPressed();
    }

    public void goBack(View view) {
        onBackPressed();
    }

    /**
     * Hides the overlay first, then chooses the message by connectivity at that moment: offline
     * gives the no-internet text, otherwise "try again".
     */
    private void showError(){
        showProgress(false);
        if(!NetworkUtils.isConnected(this)){
            showToast(ResourceHelper.getString(ResourceIds.StringResources.app_no_internet_message));
        } else {
            showToast(ResourceHelper.getString(ResourceIds.StringResources.error_try_again));
        }
    }

    private void showToast(String message){
        Toast.makeText(this,message,Toast.LENGTH_SHORT).show();
    }

    public void showProgress(boolean show){
        // The overlay root and its spinner are always toggled together.
        overlay.setRootVisible(show);
        overlay.setProgressVisible(show);
    }
}
