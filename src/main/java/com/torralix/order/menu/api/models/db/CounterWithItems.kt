/*
 * Room result pairing a counter row, embedded column by column, with every item_info row whose
 * counter_id equals its id.
 */
package com.torralix.order.menu.api.models.db

import android.arch.persistence.room.Embedded
import android.arch.persistence.room.Relation

class CounterWithItems {
    @Embedded
    var counter: CounterEntity? = null
    @Relation(parentColumn = "id", entityColumn = "counter_id")
    var items: List<ItemEntity>? = null
}
