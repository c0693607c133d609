/*
 * Turns JSON response streams into payment model objects using one shared Gson. Each method reads
 * an envelope type and returns its inner response. The wallet-settings and bank parsers also
 * flatten per-item wrapper objects into plain model lists and store those lists on the result.
 * Streams are read with the default charset and are not closed here.
 */
package com.zomato.library.payments.parsers;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zomato.library.payments.addbank.CardPaymentResponse;
import com.zomato.library.payments.addbank.WalletPaymentResponse;
import com.zomato.library.payments.banks.Bank;
import com.zomato.library.payments.banks.BankListResponse;
import com.zomato.library.payments.paymentdetails.PaymentDetailsResponse;
import com.zomato.library.payments.paymentdetails.PaymentMethodsData;
import com.zomato.library.payments.referral.ReferralInfo;
import com.zomato.library.payments.referral.ReferralResponse;
import com.zomato.library.payments.wallets.Wallet;
import com.zomato.library.payments.wallets.WalletCheckoutResponse;
import com.zomato.library.payments.wallets.WalletFetchResponse;
import com.zomato.library.payments.wallets.WalletLinkResponse;
import com.zomato.library.payments.wallets.WalletPageData;
import com.zomato.library.payments.wallets.WalletTransaction;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class PaymentJsonParser {

	private static Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
	
	public static WalletPageData parseWalletSettings(InputStream stream) {
		// An empty stream makes Gson return null, and calling getResponse on it then throws a
		// NullPointerException.
		WalletPageData wrapper = gson.fromJson(new InputStreamReader(stream), WalletPageData.WalletPageResponse.class).getResponse();
		if (wrapper != null) {
			if (wrapper.getWallets() != null) {
				ArrayList<Wallet> walletItems = new ArrayList<>();
				// Each wrapper's inner wallet is added even if it is null, which is why the check
				// below tests the first item for null.
				for (Wallet.WalletResponse walletResponse : wrapper.getWallets()) {
					walletItems.add(walletResponse.getWallet());
				}
				wrapper.setWalletItems(walletItems);
			}
			if (wrapper.getTransactions() != null) {
				ArrayList<WalletTransaction> walletTransactionItems = new ArrayList<>();
				for (WalletTransaction.TransactionResponse transactionResponse : wrapper.getTransactions()) {
					walletTransactionItems.add(transactionResponse.getTransaction());
				}
				wrapper.setTransactionItems(walletTransactionItems);
			}
			// The current wallet is set only when the first wallet item exists, is non-null and
			// has a positive id. For example, a first wallet with id 0 leaves it unset.
			if (wrapper.getWalletItems() != null &&
					wrapper.getWalletItems().size() > 0 &&
					wrapper.getWalletItems().get(0) != null &&
					wrapper.getWalletItems().get(0).getWalletId() > 0) {
				wrapper.setCurrentWallet(wrapper.getWallet());
			}


		}
		return wrapper;
	}
	
	public static WalletLinkResponse parseWalletOptions(InputStream stream) {
		WalletLinkResponse wrapper = gson.fromJson(new InputStreamReader(stream), WalletLinkResponse.LinkResponseEnvelope.class).getResponse();
		return wrapper;
	}
	
	public static WalletFetchResponse parseWalletRecharge(InputStream stream) {
		WalletFetchResponse wrapper = gson.fromJson(new InputStreamReader(stream), WalletFetchResponse.FetchResponseEnvelope.class).getResponse();
		return wrapper;
	}
	
	public static ArrayList<Bank> parseBanks(InputStream stream) {
		BankListResponse response = gson.fromJson(new InputStreamReader(stream), BankListResponse.ResponseWrapper.class).getResponse();
		ArrayList<Bank> bankList = new ArrayList<>();
		// A null bank list in the response throws here. The flattened list is stored on the
		// response but only the list is returned.
		for (Bank.BankWrapper wrapper : response.getBanks()) {
			bankList.add(wrapper.getBank());
		}
		response.setBankList(bankList);
		return bankList;
	}
	
	public static CardPaymentResponse parsePaymentDetails(InputStream stream) {
		return gson.fromJson(new InputStreamReader(stream), CardPaymentResponse.ResponseWrapper.class).getResponse();
	}

	public static PaymentMethodsData parseDetailsWrapper(InputStream stream) {
		// A null envelope response throws NullPointerException rather than returning null. The
		// object lists the screens read are filled from the parsed wrappers here.
		PaymentMethodsData paymentMethodsData = gson.fromJson(new InputStreamReader(stream), PaymentDetailsResponse.PaymentDetailsEnvelope.class).getResponse().getPaymentMethods();
		PaymentMethodsData.unwrapAll(paymentMethodsData);
		return paymentMethodsData;
	}
	
	
	/**
	 * ReferralResponse is read directly as the top-level type, and its response is returned.
	 */
	public static ReferralInfo parseCardInfo(InputStream stream){
		return gson.fromJson(new InputStreamReader(stream), ReferralResponse.class).getResponse();
	}

	public static WalletPaymentResponse parseCardList(InputStream stream) {
		return gson.fromJson(new InputStreamReader(stream),  WalletPaymentResponse.ResponseWrapper.class).getResponse();
	}

	public static WalletCheckoutResponse parseWalletBalance(InputStream stream) {
		return gson.fromJson(new InputStreamReader(stream), WalletCheckoutResponse.CheckoutResponseEnvelope.class).getResponse();
	}

}
