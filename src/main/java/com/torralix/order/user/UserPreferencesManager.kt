/*
 * Implements UserPreferences by binding each property to one AppSettings key, reading with a fixed
 * fallback and writing on every assignment, so separate instances see the same state. Two setters
 * do more than store their own key: accessToken also fills the library's "access_token" key and
 * clientId hands the value to HttpManager, so both must be changed through these properties rather
 * than by writing AppSettings directly. Outside the interface it adds hasBeneficiaryName plus
 * three properties for an alert timestamp and a full-page blocker.
 */
package com.torralix.order.user

import com.zomato.commons.helpers.AppSettings
import com.zomato.commons.network.HttpManager

/**
 * Every property goes straight to AppSettings with no caching. Getters return the given
 * default while a key is unset, and renaming a key orphans values already stored.
 */
class UserPreferencesManager: UserPreferences {
    override var userId: String
        get() {
           return AppSettings.getString("fw_user_id", "")
        }
        set(value) {
            AppSettings.putString("fw_user_id", value)
        }
    override var userName: String
        get() = AppSettings.getString("fw_user_name", "")
        set(value) {
            AppSettings.putString("fw_user_name", value)
        }
    override var accessToken: String
        get() = AppSettings.getString("fw_access_token", "")
        set(value) {
            // The getter reads only this key; the write below mirrors it for the library, and the
            // two stay equal only while the token is assigned through this setter.
            AppSettings.putString("fw_access_token", value)
            // The library's requests (HttpManager, StyleUtils.isLoggedIn) read the session here.
            AppSettings.putString("access_token", value)
        }
    override var isUserActivated: Boolean
        get() = AppSettings.getBoolean("fw_is_user_activated", false)
        set(value) {
        AppSettings.putBoolean("fw_is_user_activated", value)

    }

    override var hasUserSelectedCafe: Boolean
        get() = AppSettings.getBoolean("fw_has_user_selected_cafe", false)
        set(value) {
        AppSettings.putBoolean("fw_has_user_selected_cafe", value)
    }

    override var phoneNumber: String
        get() = AppSettings.getString("fw_user_phone_number", "")
        set(value) {
            AppSettings.putString("fw_user_phone_number", value)
        }
    override var clientId: String
        get() = AppSettings.getString("fw_client_id", "")
        set(value) {
            AppSettings.putString("fw_client_id", value)
            // Only assignment reaches HttpManager; reading the property never does, so a client id
            // restored from storage is passed to HttpManager only when it is assigned here again.
            HttpManager.setClientId(value)
        }
    override var qrCardNumber: String
        get() = AppSettings.getString("fw_qr_card_number", "")
        set(value) {
            AppSettings.putString("fw_qr_card_number", value)
        }
    override var qrCode: String
        get() = AppSettings.getString("fw_qr_code", "")
        set(value) {
            AppSettings.putString("fw_qr_code", value)
        }
    override var email: String
        get() = AppSettings.getString("fw_email_id", "")
        set(value) {
            AppSettings.putString("fw_email_id", value)
        }
    /**
     * Stored as a Float while UserProfile.e2zBalance is a Double, so copying it takes toFloat()
     * and keeps only about seven significant digits.
     */
    override var e2zBalance: Float
        get() = AppSettings.getFloat("fw_e2z_balance", 0f)
        set(value) {
            AppSettings.putFloat("fw_e2z_balance", value)
        }

    override var isE2zEnabled: Boolean
        get() = AppSettings.getBoolean("fw_e2z_enabled", false)
        set(value) {
            AppSettings.putBoolean("fw_e2z_enabled", value)
        }


    override var isRatedApp: Boolean
        get() = AppSettings.getBoolean("fw_has_rated_app", false)
        set(value) {
            AppSettings.putBoolean("fw_has_rated_app", value)
        }

    override var isPinSet: Boolean
        get() = AppSettings.getBoolean("fw_has_set_pin", false)
        set(value) {
            AppSettings.putBoolean("fw_has_set_pin", value)
        }

    /**
     * Defaults to true, unlike the other flags here, so an install that never stored the key reads
     * as approved.
     */
    override var isSimplApproved: Boolean
        get() = AppSettings.getBoolean("fw_is_simpl_approved", true)
        set(value) {
            AppSettings.putBoolean("fw_is_simpl_approved", value)
        }

    /**
     * The getter never yields null: an unset key reads as "" and the setter below stores null as
     * "", so the nullable type matters only on writes.
     */
    override var beneficiaryName: String?
        get() = AppSettings.getString("fw_beneficiary_name", "")
        set(value) {
        if(value!=null){
            AppSettings.putString("fw_beneficiary_name", value)
        }else{
            AppSettings.putString("fw_beneficiary_name", "")
        }
    }

    // Whether a beneficiary name has been stored at all
    fun hasBeneficiaryName(): Boolean {
        // Tests key presence, not content: after beneficiaryName = null the key holds "" and this
        // returns true, while the getter alone cannot tell unset from empty.
        return AppSettings.contains("fw_beneficiary_name")
    }

    override var isSambaEnabled: Boolean
        get() = AppSettings.getBoolean("fw_samba_enabled", false)
        set(value) {
            AppSettings.putBoolean("fw_samba_enabled", value)
        }

    override var isStagingServerEnabled: Boolean
        get() = AppSettings.getBoolean("STAGING_SERVER_ENABLED", false)
        set(value) {
            AppSettings.putBoolean("STAGING_SERVER_ENABLED", value)
        }

    override var stagingServerEndPoint: String
        get() = AppSettings.getString("STAGING_SERVER_END_POINT", "")
        set(value) {
            AppSettings.putString("STAGING_SERVER_END_POINT", value)
        }
    override var stagingServerUserName: String
        get() = AppSettings.getString("staging_server_user_name", "")
        set(value) {
            AppSettings.putString("staging_server_user_name", value)
        }
    override var stagingServerUserPassword: String
        get() = AppSettings.getString("staging_server_user_password", "")
        set(value) {
            AppSettings.putString("staging_server_user_password", value)
        }

    /**
     * Reads 0L until first written; nothing here fixes the unit, so readers and writers must agree
     * on one.
     */
    var alertLastShownTime: Long
        get() = AppSettings.getLong("fw_alert_last_shown_time", 0L)
        set(value) {
            AppSettings.putLong("fw_alert_last_shown_time", value)
        }

    /**
     * Defaults to true, so the blocker reads as active until false is stored.
     */
    var isFullPageBlockerActive: Boolean
        get() = AppSettings.getBoolean("fw_is_full_page_blocker_active", true)
        set(value) {
            AppSettings.putBoolean("fw_is_full_page_blocker_active", value)
        }

    var fullPageBlockerContent: String
        get() = AppSettings.getString("fw_full_page_blocker_content", "")
        set(value) {
            AppSettings.putString("fw_full_page_blocker_content", value)
        }
}
