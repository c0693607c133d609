/*
 * Links a payment wallet and then verifies it with a one-time code. After the activity is created,
 * the screen reads its arguments and wires the views. It then either shows the code prompt at once
 * (direct mode, which calls the LazyPay service with trackId) or starts the package's link task.
 * That task's result either finishes with the linked wallet, asks for a code, or removes this
 * fragment with an error. In link mode, proceed runs the inner LinkWalletTask, which posts
 * authReferenceId and the typed code. A one-second Timer counts down before resend is allowed
 * again, and the busy and destroyed flags guard clicks and timer ticks.
 */
package com.zomato.library.payments.wallets;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.zomato.commons.helpers.AppSettings;
import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.commons.logging.CrashReporter;
import com.zomato.commons.network.HttpManager;
import com.zomato.commons.api.ApiCallback;
import com.zomato.commons.network2.NetworkUtils;
import com.zomato.library.payments.R;
import com.zomato.library.payments.network.ApiClient;
import com.zomato.library.payments.common.PaymentContext;
import com.zomato.library.payments.linkpaytm.LinkWalletModel;
import com.zomato.library.payments.paymentmethods.banks.PaymentSubtype;
import com.zomato.library.payments.parsers.PaymentJsonParser;
import com.zomato.library.payments.wallets.network.LazyPayApi;
import com.zomato.ui.android.buttons.ZUKButton;
import com.zomato.ui.android.fragments.ZomatoFragment;
import com.zomato.ui.android.nitro.TextViewNew.NitroTextView;
import com.zomato.ui.android.nitro.editText.ZEditTextFinal;
import com.zomato.ui.android.nitro.header.mvvm.holder.HeaderViews;
import com.zomato.ui.android.styling.ViewUtils;

import okhttp3.FormBody;
import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import java.io.InputStream;
import java.util.Timer;
import java.util.TimerTask;

public class CreateWalletFragment extends ZomatoFragment {

	String walletName = "";
	String phoneNumber = "";

	int userId;
	/**
	 * True while the link task started by linkWallet is running. Resend clicks are ignored while
	 * it is set.
	 */
	boolean busy = false;
	/**
	 * Stored from a successful link result. The inner LinkWalletTask sends it back together with
	 * the typed code.
	 */
	String authReferenceId = "";
	Bundle arguments;

	Timer resendTimer;
	/**
	 * Seconds left before resend is allowed. It counts down from 60 and is set back to 60 when it
	 * reaches zero.
	 */
	int resendCountdown = 60;

	ZUKButton firstButton;
	ZUKButton secondButton;
	private Activity activity;
	private View rootView;
	int screenWidth;
	/**
	 * Set in onDestroy so that timer ticks already queued on the UI thread stop touching the
	 * views.
	 */
	private boolean destroyed = false;
	private String walletId = "";
	private String countryCode = "";
	ZEditTextFinal otpField;
	private boolean removePromo = false;
	private boolean showOtpDirectly;
	/**
	 * Chooses the LazyPay resend and submit calls over the link-wallet calls for both buttons.
	 */
	private boolean otpDirect;
	private String trackId;
	private String otpMessage;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Needed so that the home item reaches onOptionsItemSelected.
		setHasOptionsMenu(true);
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.zpayments_wallet_create, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		activity = getActivity();
		rootView = getView();
		// Falls back to 0 when no uid is stored.
		userId = AppSettings.getInt("uid", 0);
		screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
		arguments = getArguments();

		if (arguments != null)
			removePromo = arguments.getBoolean("remove_promo", false);

		// The copied values feed linkWallet (walletName, walletId, countryCode) and the default
		// prompt text (phoneNumber, countryCode).
		if (arguments != null && arguments.containsKey("linkwalletmodel")) {
			LinkWalletModel walletModel = (LinkWalletModel) arguments.getSerializable("linkwalletmodel");

			walletName = walletModel.walletId;
			phoneNumber = walletModel.walletName;
			walletId = walletModel.email;
			countryCode = walletModel.mobile;
		}

		// The views must be bound before either branch below, because showOtpPrompt and the link
		// callbacks both use rootView and otpField.
		setupViews();

		showOtpDirectly = arguments != null && arguments.containsKey("show_otp_directly")
				&& arguments.getBoolean("show_otp_directly");

		// Direct mode skips the link request and shows the prompt with the passed trackId and
		// message. Otherwise linkWallet(true) starts linking with the full progress view.
		if (showOtpDirectly) {
			trackId = arguments.getString("track_id");
			otpMessage = arguments.getString("otp_message");
			otpDirect = true;
			showOtpPrompt();
		} else {
			linkWallet(true);
		}
	}

	@Override public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroy() {
		// Set before the timer is cancelled, so any tick already posted to the UI thread does
		// nothing.
		destroyed = true;
		if (resendTimer != null) {
			resendTimer.cancel();
		}
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		int itemId = item.getItemId();
		if (itemId == android.R.id.home) {
			onBackPressed();
			return true;

		} else {
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public boolean onBackPressed() {
		// Only hides the keyboard. It returns false, leaving the rest of back handling to the
		// caller.
		ViewUtils.hideKeyboard(activity);
		return false;
	}

	@Override public void onResume() {
		super.onResume();
	}

	private void setupViews() {
		HeaderViews headerView = new HeaderViews(rootView.findViewById(R.id.header));
		headerView.title.setText(ResourceHelper.getString(R.string.payments_verification_prompt));
		headerView.subtitle.setVisibility(View.GONE);
		rootView.findViewById(R.id.zetf_enter_otp_4_digit).setVisibility(View.GONE);
		otpField = (ZEditTextFinal) rootView.findViewById(R.id.zetf_enter_otp_general);
		otpField.setVisibility(View.VISIBLE);
		otpField.setTextWatcher(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Keeps proceed enabled only while the trimmed code is non-empty.
				updateVerifyButton();
			}
		});

		firstButton = (ZUKButton) rootView.findViewById(R.id.zukb_first_action);
		firstButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A resend in direct mode asks LazyPay to resend. In link mode it repeats the link
				// request without the progress view. Either way the countdown starts again.
				if (!busy) {
					if (otpDirect) {
						resendOtp();
					} else {
						linkWallet(false);
					}
					startResendTimer();
				}
			}
		});

		secondButton = (ZUKButton) rootView.findViewById(R.id.zukb_second_action);
		secondButton.setButtonPrimaryText(ResourceHelper.getString(R.string.payment_proceed));
		secondButton.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				ViewUtils.hideKeyboard(activity);
				// An empty or whitespace-only code only shows a toast.
				if (otpField.getText() == null || otpField.getText().trim().length() <= 0) {
					Toast.makeText(activity, ResourceHelper.getString(R.string.payment_enter_otp_to_proceed),
							Toast.LENGTH_SHORT).show();
				} else {
					if (otpDirect) {
						submitOtp();
					} else {
						// This is the inner task declared below, not the package-level task of the
						// same name that linkWallet uses.
						new LinkWalletTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					}
				}
			}
		});

		startResendTimer();
	}

	private void submitOtp() {
		Call<Object> otpCall = LazyPayApi.provider.getService().sendLazyPayOtp(trackId,
				otpField.getText().toString());
		otpCall.enqueue(createOtpCallback());
	}

	/**
	 * A successful response finishes with result 999, and a transport failure finishes with 997.
	 * An unsuccessful HTTP response does nothing and leaves the screen open.
	 */
	@NonNull private Callback<Object> createOtpCallback() {
		return new ApiCallback<Object>() {
			@Override public void handleResponse(Call<Object> call, Response<Object> response) {
				if (response.isSuccessful()) {
					activity.setResult(999);
					activity.finish();
				}
			}

			@Override public void handleFailure(Call<Object> call, Throwable throwable) {
				activity.setResult(997);
				activity.finish();
			}
		};
	}

	/**
	 * Only a failure is handled, by finishing with 997. Any response keeps the screen open for the
	 * new code.
	 */
	private void resendOtp() {
		Call<Object> resendOtpCall = LazyPayApi.provider.getService().resendLazyPayOtp(trackId,
				otpField.getText().toString());
		resendOtpCall.enqueue(new ApiCallback<Object>() {
			@Override public void handleFailure(Call<Object> call, Throwable throwable) {
				activity.setResult(997);
				activity.finish();
			}

			@Override public void handleResponse(Call<Object> call, Response<Object> response) {

			}
		});
	}

	private void updateVerifyButton() {
		if (otpField.getText().trim().length() > 0) {
			secondButton.setClickable(true);
			secondButton.setEnabled(true);
		} else {
			secondButton.setClickable(false);
			secondButton.setEnabled(false);
		}
	}

	/**
	 * Returns early if the view is not ready. Otherwise it disables both buttons and shows the
	 * countdown. Proceed stays disabled until the code text changes again through
	 * updateVerifyButton.
	 */
	private void startResendTimer() {

		if (activity == null || rootView == null || rootView.findViewById(R.id.zukb_first_action) == null) {
			return;
		}
		firstButton.setClickable(false);
		firstButton.setEnabled(false);
		firstButton.setButtonPrimaryText(ResourceHelper.getStringWithInt(R.string.payment_retry_in, resendCountdown));
		secondButton.setClickable(false);
		secondButton.setEnabled(false);
		resendTimer = new Timer();
		// Runs with no delay and then every 1000 ms, so the first tick turns 60 into 59 at once.
		// Resend is re-enabled when the count reaches 0, about 59 seconds later.
		resendTimer.scheduleAtFixedRate(new TimerTask() { // Define the task
					public void run() {
						if (activity != null) {
							// The timer thread is not the UI thread, so the button changes are
							// posted through runOnUiThread.
							activity.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									if (!destroyed) {
										resendCountdown--;
										if (resendCountdown <= 0) {
											// Reset here so that the next startResendTimer again
											// counts from 60.
											resendCountdown = 60;

											firstButton.setButtonPrimaryText(
													ResourceHelper.getString(R.string.payment_resend_code));
											firstButton.setEnabled(true);
											firstButton.setClickable(true);
											// Stops further ticks. A new Timer is created on the
											// next resend.
											resendTimer.cancel();
										} else {
											firstButton.setButtonPrimaryText(
													ResourceHelper.getStringWithInt(R.string.payment_retry_in,
															resendCountdown));

										}
									}
								}
							});
						} else {
							resendTimer.cancel();
						}
					}
				},
				0, // Delay in milliseconds before task is to be
				// executed.
				1000 // Time in milliseconds between execution.
		);
	}

	private void linkWallet(final boolean showProgress) {
		// Uses the package-level LinkWalletTask, named in full because the inner class has the
		// same name. Its onLinkStart hook sets busy and, when showProgress is true, swaps the form
		// for the progress view. onLinked reads the task's status and message.
		new com.zomato.library.payments.wallets.LinkWalletTask(activity, walletName, walletId, countryCode) {
			@Override
			protected void onLinkStart() {
				if (showProgress) {
					rootView.findViewById(R.id.progress_bar_container).setVisibility(View.VISIBLE);
					rootView.findViewById(R.id.header).setVisibility(View.GONE);
					rootView.findViewById(R.id.data_container).setVisibility(View.GONE);
					rootView.findViewById(R.id.no_content_view).setVisibility(View.GONE);
				}
				busy = true;
			}

			@Override protected void onLinked(String authReferenceId, Wallet wallet, boolean postLogin) {
				// Skips all view work once the fragment is no longer attached.
				if(!isAdded()) return;
				CreateWalletFragment.this.authReferenceId = authReferenceId;
				busy = false;
				rootView.findViewById(R.id.progress_bar_container).setVisibility(View.GONE);

				// A null status only hides the progress bar and leaves the form as is.
				// "success" either finishes with the linked wallet or asks for an OTP when
				// authReferenceId is set. Any other value removes this fragment and shows message,
				// or a generic error when that is empty.
				if (status != null) {
					if (status.equals("success")) {
						if (wallet != null && postLogin) {
							onWalletLinked(wallet);
						} else if (!TextUtils.isEmpty(authReferenceId)) {
							showOtpPrompt();
						}
					} else {

						String errorMsg;
						if (!TextUtils.isEmpty(message)) {
							errorMsg = message;
						} else {
							errorMsg = ResourceHelper.getString(R.string.error_try_again);
						}

						if (activity != null) {
							// Removing the fragment ends this flow. The toast shows the server
							// message or the generic retry text.
							getFragmentManager().beginTransaction().remove(CreateWalletFragment.this).commit();
							Toast
									.makeText(activity, errorMsg
											, Toast.LENGTH_SHORT).show();
						}
					}
				}
			}
		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
	}

	/**
	 * Shows the header and the form, with the passed message or a default formatted from
	 * phoneNumber and countryCode. It then focuses the code field and forces the soft keyboard
	 * open.
	 */
	private void showOtpPrompt() {
		rootView.findViewById(R.id.no_content_view).setVisibility(View.GONE);
		rootView.findViewById(R.id.header).setVisibility(View.VISIBLE);
		rootView.findViewById(R.id.data_container).setVisibility(View.VISIBLE);
		NitroTextView nitroTextView = (NitroTextView) rootView.findViewById(R.id.ntv_page_desc);
		if (TextUtils.isEmpty(otpMessage)) {
			nitroTextView.setText(
					ResourceHelper.getStringFormatted(R.string.payment_verification_code_wallet,
							new Object[]{phoneNumber, countryCode}));
		} else {
			nitroTextView.setText(otpMessage);
		}
		nitroTextView.setVisibility(View.VISIBLE);
		otpField.requestEditFocus();

		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
	}

	private void onWalletLinked(Wallet wallet) {
		// Only a wallet with a positive id finishes the screen. A null wallet or an id of zero or
		// less leaves it open.
		if (wallet != null && wallet.getWalletId() > 0) {

			if (activity != null) {
				// When the launching intent carries walletsubtype, its subtitle, description and
				// their colours are copied onto the wallet before it is returned.
				if (activity.getIntent().getExtras() != null && activity.getIntent().getExtras()
						.containsKey("walletsubtype")) {
					PaymentSubtype subtype = (PaymentSubtype) activity.getIntent().getExtras()
							.getSerializable("walletsubtype");
					wallet.setLabel(subtype.getSubtitle());
					wallet.setHint(subtype.getSubtitleColor());
					wallet.setInfo(subtype.getDescription());
					wallet.setNote(subtype.getDescriptionColor());
				}
			}

			Bundle bundle = new Bundle();
			bundle.putSerializable("linked_wallet", wallet);
			Intent intent = new Intent();
			intent.putExtra("remove_promo", removePromo);
			intent.putExtras(bundle);

			// Tells local listeners that the wallet set changed.
			LocalBroadcastManager.getInstance(PaymentContext.getInstance().getContext())
					.sendBroadcast(new Intent("WALLET_MODIFIED_BROADCAST"));

			// The RESULT_OK intent carries linked_wallet and the remove_promo flag.
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
		}
	}

	/**
	 * Completes link mode by posting the stored authReferenceId and the typed code to the
	 * link-wallet endpoint, then returning any wallet it gets back.
	 */
	private class LinkWalletTask extends AsyncTask<String, Integer, Void> {
		String resultStatus = "";
		/**
		 * The default message, so an exception before parsing still produces the generic error
		 * toast.
		 */
		String resultMessage = activity.getResources().getString(R.string.error_try_again);
		String otpCode = "";
		Wallet linkedWallet;

		protected Void doInBackground(String... params) {

			String apiUrl = HttpManager.getBaseUrl() + "payments/link_wallet.json?" + NetworkUtils.getLocaleParams();
			apiUrl += "&service_type=" + PaymentContext.getInstance().getTag();
			InputStream response = null;

			try {
				FormBody.Builder body = new FormBody.Builder();
				body.add("auth_reference_id", authReferenceId);
				body.add("auth_code", otpCode);
				okhttp3.Response callResponse = ApiClient.execute(apiUrl, body.build());
				// The stream is closed in finally. A failure while closing is logged and not
				// rethrown.
				response = NetworkUtils.getResponseStream(callResponse);

				WalletFetchResponse jsonResponse = PaymentJsonParser.parseWalletRecharge(response);
				resultStatus = jsonResponse.getStatus();
				resultMessage = jsonResponse.getMessage();
				linkedWallet = jsonResponse.getWallet();
			} catch (Exception e) {
				CrashReporter.logThrowable(e);
			} finally {
				if (response != null) {
					try {
						response.close();
					} catch (Exception e) {
						CrashReporter.logThrowable(e);
					}
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			onLinkResult(result);
		}

		protected void onPreExecute() {
			rootView.findViewById(R.id.progress_bar_container).setAlpha(0.5f);
			rootView.findViewById(R.id.progress_bar_container).setVisibility(View.VISIBLE);
			// The code is read here on the UI thread, before doInBackground runs, because views
			// must not be touched from the background.
			otpCode = otpField.getText().toString();
			super.onPreExecute();
		}

		protected void onLinkResult(Void voidobj) {
			// When the fragment is detached, the host activity is finished instead of views being
			// updated.
			if(!isAdded()){
				activity.finish();
				return;
			}
			rootView.findViewById(R.id.progress_bar_container).setAlpha(1.0f);

			// Shows the server message, or the default error if the request failed before parsing.
			if (resultMessage != null && resultMessage.trim().length() > 0) {
				Toast.makeText(activity, resultMessage, Toast.LENGTH_LONG).show();
			}

			rootView.findViewById(R.id.progress_bar_container).setVisibility(View.GONE);

			// A null or invalid wallet leaves the screen open with the form usable again.
			onWalletLinked(linkedWallet);

		}
	}
}
