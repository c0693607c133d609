/*
 * Declares the read/write properties for persisted user and session state that
 * UserPreferencesManager backs with AppSettings; every property is non-null except
 * beneficiaryName, so implementations must supply a value even when nothing is stored.
 */
package com.torralix.order.user

/**
 * Persisted user state.
 */
interface UserPreferences {
    var accessToken: String
    var userId: String
    var userName: String
    var phoneNumber: String
    var clientId: String
    var email: String
    var qrCode: String
    var qrCardNumber: String
    var isE2zEnabled: Boolean
    var e2zBalance: Float
    var isUserActivated: Boolean
    var hasUserSelectedCafe: Boolean
    var isPinSet: Boolean
    var isRatedApp: Boolean
    var isSimplApproved: Boolean
    var beneficiaryName: String?
    var isSambaEnabled: Boolean
    var isStagingServerEnabled: Boolean
    var stagingServerEndPoint: String
    var stagingServerUserName: String
    var stagingServerUserPassword: String
}
