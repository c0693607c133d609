package com.zomato.ui.lib.organisms.snippets.rescards

import com.zomato.ui.lib.data.listing.VerticalSubtitleListingData

/**
 * A non-null list of VerticalSubtitleListingData entries, which may be empty.
 */
interface ActionsHolder {
    val actions: List<VerticalSubtitleListingData>
}
