package com.torralix.order.user

/**
 * Persisted user state. Some flags here are write-only; reading them back needs the concrete class
 * or the store.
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
    fun setUserActivated(value: Boolean)
    fun setHasUserSelectedCafe(value: Boolean)
    var isPinSet: Boolean
    var isRatedApp: Boolean
    var isSimplApproved: Boolean
    fun setBeneficiaryName(value: String?)
    var isSambaEnabled: Boolean
    var isStagingServerEnabled: Boolean
    var stagingServerEndPoint: String
    var stagingServerUserName: String
    var stagingServerUserPassword: String
}
