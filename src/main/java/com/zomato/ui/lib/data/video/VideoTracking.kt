/*
 * Carries the tracking event names for pause, play and back and the identifiers for mute and
 * unmute, read by Gson from the annotated keys; any key left out of the JSON stays null.
 */
package com.zomato.ui.lib.data.video

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class VideoTracking(

        @SerializedName("pause_ename")
        @Expose
        private val pauseEventName: String? = null,
        @SerializedName("play_ename")
        @Expose
        private val playEventName: String? = null,
        @SerializedName("back_ename")
        @Expose
        private val backEventName: String? = null,

        @SerializedName("mute_identifier")
        @Expose
        private val muteIdentifier: String? = null,
        @SerializedName("unmute_identifier")
        @Expose
        private val unmuteIdentifier: String? = null

) : Serializable
