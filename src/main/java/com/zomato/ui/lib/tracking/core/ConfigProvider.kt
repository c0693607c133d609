/*
 * Combines type resolution and Gson access with a tracking sink and a non-null key translation
 * that takes an image dimension.
 */
package com.zomato.ui.lib.tracking.core

import com.zomato.ui.lib.data.dimension.ImageDimension

interface ConfigProvider : TypeResolver, GsonProvider {
    val trackingSink: TrackingSink

    fun translate(key: String?, dimension: ImageDimension?): String
}
