package com.zomato.ui.lib.data.video.timeDependant

/**
 * Section item of type "TITLE_DESCRIPTION_BUTTON"; nothing reads fields of its own yet.
 */
class TitleDescriptionButtonData : VideoTimeDependantSectionItem()
