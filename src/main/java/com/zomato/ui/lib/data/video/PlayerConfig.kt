/*
 * Holds video player flags read by Gson from the keys named below. Every parameter has a default,
 * so Kotlin emits a no-argument constructor, and keys missing from the JSON keep 0 for seekbar and
 * full screen and 1 for the rest.
 */
package com.zomato.ui.lib.data.video

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PlayerConfig(

        @SerializedName("show_seekbar")
        @Expose
        private val showSeekbar: Int? = 0,

        @SerializedName("show_mute")
        @Expose
        private var showMute: Int? = 1,

        @SerializedName("expandable")
        @Expose
        private val expandable: Int? = 1,

        @SerializedName("autoplay")
        @Expose
        private var autoplay: Int? = 1,

        @SerializedName("orientation")
        @Expose
        private val orientation: Int? = 1,

        @SerializedName("force_full_screen")
        @Expose
        private val forceFullScreen: Int? = 0

) : Serializable {

    companion object {}
}
