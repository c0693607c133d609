/*
 * Starts an asynchronous config fetch whose callback stores flags in AppSettings. It reads those
 * flags back as booleans, which stay false until a fetch has saved them.
 */
package com.torralix.order.home.appconfig

import com.zomato.commons.helpers.AppSettings

class AppConfigManager(private val appConfigService: AppConfigService) {

    fun refresh() {
        // Returns at once, and the flags change only when the callback runs.
        appConfigService.getAppConfig().enqueue(ConfigCallback())
    }

    companion object Flags {

        fun shouldRoundOff(): Boolean {
            return AppSettings.getBoolean("fw_should_round_off", false)
        }

        fun isBtcAvailable(): Boolean {
            return AppSettings.getBoolean("fw_btc_availability", false)
        }
    }
}
