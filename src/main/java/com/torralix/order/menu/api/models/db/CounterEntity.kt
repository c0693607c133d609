package com.torralix.order.menu.api.models.db

import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey

/**
 * One row per counter, keyed by id. Items point to this row through counter_id.
 */
@Entity(tableName = "counter_info")
class CounterEntity(@PrimaryKey val id: String, val counterName: String, val address: String?, val imageUrl: String?, val latitude: Double, val longitude: Double) {
    // The columns the DAO writes them to: vendor name and the two tax percentages.
    val vendorName: String? get() = imageUrl
    val cgst: Double get() = latitude
    val sgst: Double get() = longitude
}
