/*
 * Gson model for a list of banks, each kept in a Bank.BankWrapper as in the JSON so that reading
 * it tags it with the BANK type. A separate, unannotated bankList is filled through setBankList.
 * ResponseWrapper reads the model from under "response".
 */
package com.zomato.library.payments.banks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class BankListResponse implements Serializable {

	@Expose
	@SerializedName("banks")
	ArrayList<Bank.BankWrapper> banks;
	
	ArrayList<Bank> bankList;
	
	public ArrayList<Bank.BankWrapper> getBanks(){
		return banks;
	}
	
	public void setBankList(ArrayList<Bank> bankList){
		this.bankList = bankList;
	}

    public static class ResponseWrapper implements Serializable {

        @Expose
        @SerializedName("response")
        BankListResponse response = new BankListResponse();

        public BankListResponse getResponse() {
            return response;
        }
    }
}
