/*
 * Copies two boolean settings from a config response into AppSettings, under the keys that
 * AppConfigManager's flags read.
 */
package com.torralix.order.home.appconfig

import com.torralix.order.home.appconfig.response.ConfigResponse
import com.torralix.order.network.ApiCallback
import com.zomato.commons.helpers.AppSettings

class ConfigCallback : ApiCallback<ConfigResponse>() {
    override fun onSuccess(response: ConfigResponse) {
        // If data is null, nothing is stored.
        response.data?.forEach {
            // An entry is used only when its key matches and its value is a Boolean. Other keys
            // and value types are skipped, and the stored flag keeps its earlier value.
            if (it.attributes?.key == "round_off" && it.attributes.value is Boolean)
                AppSettings.putBoolean("fw_should_round_off", it.attributes.value)

            else if (it.attributes?.key == "cart_validation_required" && it.attributes.value is Boolean)
                AppSettings.putBoolean("fw_btc_availability", it.attributes.value)
        }
    }

    /**
     * Failures are ignored, so previously saved flags stay in effect.
     */
    override fun onFailure(throwable: Throwable?) {

    }
}
