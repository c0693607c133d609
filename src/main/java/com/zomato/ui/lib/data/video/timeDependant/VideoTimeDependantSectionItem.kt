/*
 * Open base type that Gson parses through VideoTimeDependantSectionItemDeserializer.
 */
package com.zomato.ui.lib.data.video.timeDependant

import com.google.gson.annotations.JsonAdapter
import java.io.Serializable

@JsonAdapter(VideoTimeDependantSectionItemDeserializer::class)
open class VideoTimeDependantSectionItem : Serializable
