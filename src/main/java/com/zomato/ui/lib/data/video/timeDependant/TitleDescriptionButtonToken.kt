/*
 * Captures TitleDescriptionButtonData as the Gson type for TITLE_DESCRIPTION_BUTTON sections.
 */
package com.zomato.ui.lib.data.video.timeDependant

import com.google.gson.reflect.TypeToken

internal class TitleDescriptionButtonToken : TypeToken<TitleDescriptionButtonData>()
