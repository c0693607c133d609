/*
 * Captures OrderItemActionActive as the Gson type for ORDER_ITEM_ACTION_ACTIVE sections.
 */
package com.zomato.ui.lib.data.video.timeDependant

import com.google.gson.reflect.TypeToken

internal class OrderItemActionActiveToken : TypeToken<OrderItemActionActive>()
