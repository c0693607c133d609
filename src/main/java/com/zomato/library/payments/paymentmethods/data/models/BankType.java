package com.zomato.library.payments.paymentmethods.data.models;

/**
 * What a {@link com.zomato.library.payments.banks.Bank} entry stands for; banks read from the
 * server are always BANK.
 */
public enum BankType {
    BANK
}
