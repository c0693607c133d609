/*
 * Fragment that shows banks in two sections, featured banks with icons and the rest as plain
 * names, and lets the user pick one with radio-style selectors. onActivityCreated sizes the icons
 * from the screen width, builds a greyscale filter for inactive banks and wires the action button.
 * It then reads the bank list and any preselected id from the arguments, where an id in saved
 * state takes priority. populateBankViews inflates one snippet per bank, and the click handlers
 * keep selectedBankId and selectedIcon in step. The hidden action button slides in once a bank is
 * chosen; pressing it returns the id as "bankId" in the activity result and finishes the activity.
 */
package com.zomato.library.payments.banks;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.commons.imageloading.ImageLoader;
import com.zomato.library.payments.PaymentResources;
import com.zomato.library.payments.paymentdetails.PaymentMethodsData;
import com.zomato.ui.android.IconFonts.IconFont;
import com.zomato.ui.android.ImageViews.round.RoundedImageView;
import com.zomato.ui.android.dialogs.CustomDialog;
import com.zomato.ui.android.fragments.ZomatoFragment;
import com.zomato.ui.android.styling.ViewUtils;

import java.util.ArrayList;

public class BankSelectionFragment extends ZomatoFragment {
    
	IconFont selectedIcon;
	ColorMatrixColorFilter greyscaleFilter;
	View rootView;
	LayoutInflater inflater;
	/**
	 * Zero means no bank is selected; populateBankViews marks a row only when this is non-zero.
	 */
	int selectedBankId;
	Bundle savedArguments;
	int bankIconSize;
	int screenWidth;
	private Activity activity;
	private LinearLayout popularBanksLayout;
	private LinearLayout allBanksLayout;
	private String unselectedRadioIcon;
	private String selectedRadioIcon;
	private ColorStateList greyColor;
	private ColorStateList greenColor;
	PaymentMethodsData paymentMethods = new PaymentMethodsData();
	ArrayList<Bank> banks = new ArrayList<Bank>();
	/**
	 * Set by populateBankViews when any bank is featured and never reset to false; it decides
	 * whether the popular-bank label stays visible.
	 */
	boolean hasPopularBanks = false;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = getActivity();
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View views = inflater.inflate(PaymentResources.Layouts.zpayments_bank_selection, container, false);
		this.inflater = inflater;
		return views;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	    Display display = activity.getWindowManager().getDefaultDisplay();
	    screenWidth = display.getWidth();
	    
	    rootView = getView();
	    setupActionBarTitle();
		// The action button starts hidden and appears only through showActionButton once a bank is
		// selected.
		rootView.findViewById(PaymentResources.Ids.action_button).setVisibility(View.GONE);
	    popularBanksLayout = (LinearLayout)rootView.findViewById(PaymentResources.Ids.popularBanksLayout);
	    allBanksLayout = (LinearLayout)rootView.findViewById(PaymentResources.Ids.allBanksLayout);
	    // Icons are a ninth of the screen width, e.g. a 1080 px wide screen gives 120 px square
	    // icons.
	    bankIconSize = screenWidth/9;
	    
	    ColorMatrix matrix = new ColorMatrix();
	    // Saturation 0 renders images in grey; populateBankViews applies this filter to inactive
	    // banks.
	    matrix.setSaturation(0);

	    greyscaleFilter = new ColorMatrixColorFilter(matrix);
		// This has to come after rootView is assigned, because it looks up views in rootView.
		setupActionButton();
		
		savedArguments = getArguments();
		// getArguments is used without a null check, so the fragment must be created with an
		// arguments bundle.
		if(savedArguments.containsKey("paymentMethodsCollection")){
			paymentMethods = (PaymentMethodsData) savedArguments.getSerializable("paymentMethodsCollection");
		}
		if(savedArguments.containsKey("selected_bank_id")){
			selectedBankId = savedArguments.getInt("selected_bank_id");
		}
		// A restored state replaces the id from the arguments, which keeps the user's choice
		// across recreation; the savedInstance flag is written by onSaveInstanceState.
		if(savedInstanceState != null && savedInstanceState.containsKey("savedInstance")){
			if(savedInstanceState.containsKey("selected_bank_id") 
					&& savedInstanceState.getSerializable("selected_bank_id")!=null){
				selectedBankId = savedInstanceState.getInt("selected_bank_id");
			}
		}
		
		if(paymentMethods!=null){
			banks = paymentMethods.getBankObjects();
			// With no banks, the layouts stay as inflated and nothing is populated.
			if(banks != null && banks.size() > 0){
				populateBankViews();
			}
		}
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putBoolean("savedInstance", true);
		// Saves the current choice so onActivityCreated can restore it when the fragment is
		// recreated.
		outState.putInt("selected_bank_id", selectedBankId);
		super.onSaveInstanceState(outState);
	}
	
	private void setupActionButton() {
		unselectedRadioIcon = activity.getResources().getString(PaymentResources.Strings.zicon_unselected_radio_button);
		selectedRadioIcon = activity.getResources().getString(PaymentResources.Strings.zicon_selected_radio_button);
		greyColor = ColorStateList.valueOf(activity.getResources().getColor(PaymentResources.Colors.color_text_grey));
		greenColor = ColorStateList.valueOf(activity.getResources().getColor(PaymentResources.Colors.color_green));
		((TextView)rootView.findViewById(PaymentResources.Ids.action_button_text)).setText(ResourceHelper.getString(PaymentResources.Strings.payment_select_bank));
		// The result carries only the id; the button stays hidden until a bank is selected, so the
		// id sent is normally non-zero.
		rootView.findViewById(PaymentResources.Ids.action_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				bundle.putInt("bankId", selectedBankId);

				Intent i = new Intent();
				i.putExtras(bundle);
				activity.setResult(Activity.RESULT_OK, i);
				BankSelectionFragment.this.activity.finish();
			}
		});
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void onStop() {
		super.onStop();
	}
	
	private void setupActionBarTitle(){
		ViewUtils.setActionBarTitle(ResourceHelper.getString(PaymentResources.Strings.payment_select_bank), activity);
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
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}
	
	/**
	 * Does nothing and returns false; onOptionsItemSelected calls it for the home button and still
	 * reports that item as handled.
	 */
	@Override
	public boolean onBackPressed() {
		return false;
	}
	
	private void populateBankViews(){
		int position;
		// Clearing both sections first lets this run again without duplicating rows.
		popularBanksLayout.removeAllViews();
		allBanksLayout.removeAllViews();
		
		for(int i = 0; i < banks.size(); i++){
			Bank bank = banks.get(i);
			// The index is stored as the snippet tag so the click handler can look up the bank at
			// that position in banks.
			position = i;
			
			final RelativeLayout snippet = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(PaymentResources.Layouts.zpayments_bank_snippet, null);
			RoundedImageView bankImage = (RoundedImageView)snippet.findViewById(PaymentResources.Ids.bank_image);
			bankImage.getLayoutParams().width = bankIconSize;
			bankImage.getLayoutParams().height = bankIconSize;
			bankImage.setOval(false);
		    bankImage.setImageBitmap(null);
		    bankImage.setTag("");
			TextView bankName = (TextView)snippet.findViewById(PaymentResources.Ids.bank_name);
			
			final IconFont selector = (IconFont)snippet.findViewById(PaymentResources.Ids.bank_selector);
			// Featured banks go to the popular section with a centred name, and an icon is loaded
			// only when the URL is non-empty; other banks hide the icon and go to the full list.
			if(bank.featured == 1){
				hasPopularBanks = true;
				
				bankName.setGravity(Gravity.CENTER);
				snippet.setTag(position);
				bankImage.getLayoutParams().height = bankIconSize;
				bankImage.getLayoutParams().width = bankIconSize;
				bankName.setText(bank.getBankName());
				if((bank.getImgUrl() != null) && (bank.getImgUrl().length() > 0)){
					ImageLoader.load(bankImage, bank.getImgUrl());
				}
				popularBanksLayout.addView(snippet);
			} else{
				snippet.findViewById(PaymentResources.Ids.bank_image).setVisibility(View.GONE);
				snippet.setTag(position);
				bankName.setText(bank.getBankName());
				allBanksLayout.addView(snippet);
			}
			// Banks with a status other than 1 are drawn at 40% opacity with a greyscale icon, but
			// they stay clickable so a tap can show why they cannot be chosen.
			if(banks.get(i).getStatus() != 1){
				bankName.setAlpha(0.4f);
				selector.setAlpha(0.4f);
				bankImage.setColorFilter(greyscaleFilter);
			} else {
				bankName.setAlpha(1.0f);
				selector.setAlpha(1.0f);
				bankImage.clearColorFilter();
			}
			
			// Marks the preselected bank and keeps its selector in selectedIcon, so the next tap
			// on another bank can clear it; the action button is shown for this bank.
			if(selectedBankId != 0){
				if(banks.get(i).getBankId() ==  selectedBankId){
					((TextView)snippet.findViewById(PaymentResources.Ids.bank_selector)).setText(selectedRadioIcon);
					((TextView)snippet.findViewById(PaymentResources.Ids.bank_selector)).setTextColor(greenColor);
					selectedIcon = (IconFont)snippet.findViewById(PaymentResources.Ids.bank_selector);
					showActionButton();
				} 
			}

			snippet.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int selected_position = (Integer) snippet.getTag();
					// Tapping the bank that is already selected does nothing. Tapping another
					// active bank turns its selector green, greys the previous selector and
					// updates selectedBankId.
					if(banks.get(selected_position).getStatus() != 1){
						showBankInactiveDialog();
					} else if(selectedBankId != banks.get(selected_position).getBankId()){
						((TextView)snippet.findViewById(PaymentResources.Ids.bank_selector)).setText(selectedRadioIcon);
						((TextView)snippet.findViewById(PaymentResources.Ids.bank_selector)).setTextColor(greenColor);
						if(selectedIcon != null){
							selectedIcon.setText(unselectedRadioIcon);
							selectedIcon.setTextColor(greyColor);
						}
						selectedBankId = banks.get(selected_position).getBankId();
						selectedIcon = (IconFont) snippet.findViewById(PaymentResources.Ids.bank_selector);
						showActionButton();
					}
				}
			});
		}
		
		// Hides the separator of the last popular bank so the section does not end with a divider.
		if (popularBanksLayout != null && popularBanksLayout.getChildCount() > 0) {
			popularBanksLayout.getChildAt(popularBanksLayout.getChildCount() - 1).findViewById(PaymentResources.Ids.bank_separator).setVisibility(View.GONE);
		}
		if(!hasPopularBanks){
			this.rootView.findViewById(PaymentResources.Ids.popular_bank_label).setVisibility(View.GONE);
		}
	}
	
	private void showActionButton(){
		// The slide-in animation plays only while the button is hidden, so repeated selections do
		// not replay it.
		if(rootView.findViewById(PaymentResources.Ids.action_button).getVisibility() != View.VISIBLE){
			Animation translate = AnimationUtils.loadAnimation(activity, PaymentResources.Animations.translate);
			rootView.findViewById(PaymentResources.Ids.action_button).startAnimation(translate);
			rootView.findViewById(PaymentResources.Ids.action_button).setVisibility(View.VISIBLE);
		}
	}
	
	private void showBankInactiveDialog(){
		CustomDialog alert = new CustomDialog.Builder(activity)
				.setContent(ResourceHelper.getString(PaymentResources.Strings.payment_bank_not_active))
				.setPositiveTextRes(PaymentResources.Strings.ok)
				.setCallback(new CustomDialog.ButtonCallback() {
					@Override
					public void onPositive(CustomDialog dialog) {
                        dialog.dismiss();
					}
					
					@Override
					public void onNegative(CustomDialog dialog) {
					}
				})
		.build();
		alert.setCancelable(true);
	}
}
