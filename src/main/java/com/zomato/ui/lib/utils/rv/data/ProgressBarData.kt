/*
 * JSON model for a progress bar, read by Gson. It maps "progress", "bg_color" and
 * "progress_colors" to the total progress, the background color and a list of progress colors that
 * may contain nulls.
 */
package com.zomato.ui.lib.utils.rv.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.ColorData

data class ProgressBarData constructor(@SerializedName("progress")
                                       @Expose
                                       val totalProgress: Int,
                                       @SerializedName("bg_color")
                                       @Expose
                                       val bgColorData: ColorData?,
                                       @SerializedName("progress_colors")
                                       @Expose
                                       val progressColors: List<ColorData?>?)
