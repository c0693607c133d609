package com.zomato.ui.lib.organisms.snippets.rescards

import com.zomato.ui.lib.data.listing.VerticalSubtitleListingData

/**
 * A list of VerticalSubtitleListingData entries, which may be empty or null.
 */
interface ActionsHolder {
    val actions: List<VerticalSubtitleListingData>?
}
