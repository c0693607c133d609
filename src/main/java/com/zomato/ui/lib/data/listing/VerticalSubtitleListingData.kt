/*
 * Holds the text items Gson reads from the horizontal_subtitles JSON key, and the list is null
 * when absent.
 */
package com.zomato.ui.lib.data.listing

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.tag.ZTextData

data class VerticalSubtitleListingData(@SerializedName("horizontal_subtitles") @Expose val horizontalSubtitles: List<ZTextData>? = null)
