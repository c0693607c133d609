package com.zomato.library.payments.paymentmethods.banks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Holds the "vault_type" value found under "card_vault_settings".
 */
public class VaultTypeData {

    @SerializedName("vault_type")
    @Expose
    private String vaultType;

    public String getVaultType() {
        return vaultType;
    }

    /** The vault the settings name, which is what identifies them. */
    public String getId() {
        return vaultType;
    }
}
