/*
 * Holds editable copies of the staging server settings for the dev options screen. The four
 * properties start from the values stored in UserPreferences when the model is created, and edits
 * stay in memory until saveSettings writes all four back. saveSettings then runs FWApp.initSdks
 * and shows a toast when that returns true; onSave only calls saveSettings.
 */
package com.torralix.order.devoptions

import android.widget.Toast
import com.torralix.order.application.FWApp
import com.torralix.order.user.UserPreferences
import com.torralix.order.user.UserPreferencesManager
import com.zomato.ui.android.mvvm.viewmodel.ViewModel

class DevOptionsViewModel : ViewModel() {


    private val userSession: UserPreferences = UserPreferencesManager()

    var stagingServerEnabled: Boolean = userSession.isStagingServerEnabled
        set(value) {
            if (value != field) {
                field = value
            }
        }

    var stagingServerEndPoint: String = userSession.stagingServerEndPoint
        set(value) {
            if (value != field) {
                field = value
            }
        }

    var stagingServerUserName: String = userSession.stagingServerUserName
        set(value) {
            if (value != field) {
                field = value
            }
        }

    var stagingServerUserPassword: String = userSession.stagingServerUserPassword
        set(value) {
            if (value != field) {
                field = value
            }
        }


    fun saveSettings() {
        userSession.stagingServerUserName = stagingServerUserName
        userSession.stagingServerEndPoint = stagingServerEndPoint
        userSession.isStagingServerEnabled = stagingServerEnabled
        userSession.stagingServerUserPassword = stagingServerUserPassword
        // The preferences are written first, so initSdks runs only after all four new values are
        // stored.
        if (FWApp.initSdks()){
            Toast.makeText(FWApp.appContext,"set successfully", Toast.LENGTH_LONG).show()
        }
    }

    fun onSave(){
        saveSettings()
    }


}
