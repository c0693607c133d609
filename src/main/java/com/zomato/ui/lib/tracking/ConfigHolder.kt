/*
 * Static access point that forwards Gson, tracking sink, config and translation requests to a
 * single provider. Every accessor gives null while that provider is null.
 */
package com.zomato.ui.lib.tracking

import com.google.gson.Gson
import com.zomato.ui.lib.data.dimension.ImageDimension
import com.zomato.ui.lib.tracking.core.ConfigProvider
import com.zomato.ui.lib.tracking.core.TrackingSink

/**
 * Static access point to the configured [ConfigProvider].
 */
object ConfigHolder {
    private var provider: ConfigProvider? = null
    val gson: Gson?
        get() = provider?.gson
    val config: ConfigProvider? get() = provider
    val trackingSink: TrackingSink?
        get() = provider?.trackingSink

    /**
     * Returns null instead of the provider's non-null String when no provider is set.
     */
    fun translate(key: String?, dimension: ImageDimension?): String? {
        return provider?.translate(key, dimension)
    }
}
