/*
 * Holds a layout's margins and paddings as Android dimension resource ids, not pixel sizes, and
 * each defaults to AppResources.DimenIds.dimen_0. As a data class it has value equality and copy,
 * so a caller can override only the sides it needs.
 */
package com.zomato.ui.lib.data.layout

import android.support.annotation.DimenRes
import com.google.gson.annotations.Expose
import com.zomato.ui.lib.AppResources
import java.io.Serializable

data class LayoutConfigData constructor(
    @DimenRes @Expose val marginTop: Int = AppResources.DimenIds.dimen_0,
    @DimenRes @Expose val marginBottom: Int = AppResources.DimenIds.dimen_0,
    @DimenRes @Expose val marginStart: Int = AppResources.DimenIds.dimen_0,
    @DimenRes @Expose val marginEnd: Int = AppResources.DimenIds.dimen_0,
    @DimenRes @Expose val paddingTop: Int = AppResources.DimenIds.dimen_0,
    @DimenRes @Expose val paddingBottom: Int = AppResources.DimenIds.dimen_0,
    @DimenRes @Expose val paddingStart: Int = AppResources.DimenIds.dimen_0,
    @DimenRes @Expose val paddingEnd: Int = AppResources.DimenIds.dimen_0
) : Serializable
