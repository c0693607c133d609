/*
 * Room table of cart items, one row per item id, each tied to a stored counter through counter_id.
 */
package com.torralix.order.menu.api.models.db

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.ForeignKey
import android.arch.persistence.room.Index
import android.arch.persistence.room.PrimaryKey

/**
 * Deleting a counter row cascades to its items, and the counter_id index serves that foreign key
 * and the per-counter queries.
 */
@Entity(tableName = "item_info",
        foreignKeys = [ForeignKey(entity = CounterEntity::class,
                                  parentColumns = ["id"],
                                  childColumns = ["counter_id"],
                                  onDelete = ForeignKey.CASCADE)],
        indices = [Index(value = ["counter_id"])])
/**
 * The itemId property maps to the id column, which is the name the DAO queries use.
 */
class ItemEntity(@PrimaryKey @ColumnInfo(name = "id") val itemId: String,
                 @ColumnInfo(name = "counter_id") val counterId: String,
                 @ColumnInfo(name = "item_name") val itemName: String,
                 @ColumnInfo(name = "veg_tag_image_url") val vegTagImageUrl: String,
                 @ColumnInfo(name = "quantity") var quantity: Int,
                 @ColumnInfo(name = "price") val price: Double,
                 /** Whether the counter's taxes apply to the item (the column the DAO writes). */
                 @ColumnInfo(name = "shouldApplyTax") val shouldApplyTax: Boolean,
                 @ColumnInfo(name = "calories") val calories: String) {
    /** The line the cart row shows under the item: its calories. */
    val description: String get() = calories
}
