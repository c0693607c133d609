package com.zomato.ui.lib.data.video.timeDependant

/**
 * Section item of type "ORDER_ITEM_ACTION_ACTIVE"; nothing reads fields of its own yet.
 */
class OrderItemActionActive : VideoTimeDependantSectionItem()
