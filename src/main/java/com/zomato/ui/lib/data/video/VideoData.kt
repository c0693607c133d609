/*
 * Gson-mapped video settings: a main player config, a separate snippet config, tracking names and
 * an aspect ratio, each starting from a default so absent keys leave a usable value.
 */
package com.zomato.ui.lib.data.video

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

open class VideoData : Serializable {
    @Expose
    @SerializedName("config")
    private var config: PlayerConfig = PlayerConfig()

    @Expose
    @SerializedName("snippet_config")
    private var snippetConfig: PlayerConfig = PlayerConfig()

    @Expose
    @SerializedName("tracking")
    private var tracking: VideoTracking = VideoTracking()

    @Expose
    @SerializedName("aspect_ratio")
    private var aspectRatio: Float = 9f/16f /// 16:9 by default

    companion object {

    }
}
